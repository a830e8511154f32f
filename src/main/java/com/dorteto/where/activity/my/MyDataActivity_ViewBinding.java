/*
 * Binds MyDataActivity's thirteen view fields to views found under a root, by id and checked type.
 * The three views named in the activity's @OnClick list also get a click listener forwarding to
 * onViewClicked. They are kept in fields so unbind can remove that listener; unbind then clears
 * every field it set and refuses to run twice.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class MyDataActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private MyDataActivity target;

  /**
   * Kept only for the views that carry a listener, so unbind can detach it.
   */
  private View imgBreakView;
  private View imgHomeView;
  private View tvDaysBrowseView;

  public MyDataActivity_ViewBinding(MyDataActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public MyDataActivity_ViewBinding(final MyDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout type change shows up at
    // bind time rather than as a later ClassCastException.
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click arriving while an earlier
    // one is still being debounced, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home, "field 'imgHome' and method 'onViewClicked'");
    target.imgHome = Utils.castView(view, R.id.img_home, "field 'imgHome'", ImageView.class);
    imgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one call; they need no stored reference
    // because unbind only nulls the activity's field.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvAllAttention = Utils.findRequiredViewAsType(source, R.id.tv_all_attention, "field 'tvAllAttention'", TextView.class);
    target.tvAttentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tvAttentionNumber'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.tvHomeBrowse = Utils.findRequiredViewAsType(source, R.id.tv_home_browse, "field 'tvHomeBrowse'", TextView.class);
    target.imgPrompt = Utils.findRequiredViewAsType(source, R.id.img_prompt, "field 'imgPrompt'", ImageView.class);
    target.tvAllDynamicAttention = Utils.findRequiredViewAsType(source, R.id.tv_all_dynamic_attention, "field 'tvAllDynamicAttention'", TextView.class);
    target.tvDaysDynamicAttention = Utils.findRequiredViewAsType(source, R.id.tv_days_dynamic_attention, "field 'tvDaysDynamicAttention'", TextView.class);
    target.linerarHead = Utils.findRequiredViewAsType(source, R.id.linerar_head, "field 'linerarHead'", LinearLayout.class);
    target.tvAllBrowse = Utils.findRequiredViewAsType(source, R.id.tv_all_browse, "field 'tvAllBrowse'", TextView.class);
    // tv_days_browse is both a field and a click source, so it takes the two-step find-then-cast
    // path like the images above.
    view = Utils.findRequiredView(source, R.id.tv_days_browse, "field 'tvDaysBrowse' and method 'onViewClicked'");
    target.tvDaysBrowse = Utils.castView(view, R.id.tv_days_browse, "field 'tvDaysBrowse'", TextView.class);
    tvDaysBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyDataActivity target = this.target;
    // Throwing here keeps a second unbind from dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.imgHome = null;
    target.imgUserAvatar = null;
    target.tvAllAttention = null;
    target.tvAttentionNumber = null;
    target.tvFavorite = null;
    target.tvHomeBrowse = null;
    target.imgPrompt = null;
    target.tvAllDynamicAttention = null;
    target.tvDaysDynamicAttention = null;
    target.linerarHead = null;
    target.tvAllBrowse = null;
    target.tvDaysBrowse = null;

    // Removing the listeners drops their captured reference to the activity.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    tvDaysBrowseView.setOnClickListener(null);
    tvDaysBrowseView = null;
  }
}
