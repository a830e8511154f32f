/*
 * Connects the views of a FriendHomeActivity layout to the activity's fields through ButterKnife,
 * and undoes that connection on unbind. The constructor resolves each resource id in source, casts
 * the view to the field's type and assigns it. relative_break, relative_more and
 * linerar_attention_status also receive debounced click listeners that call target.onViewClicked.
 * unbind nulls every assigned field, strips those three listeners and clears target, so it may be
 * called only once.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;

public class FriendHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards means the bindings are gone.
   */
  private FriendHomeActivity target;

  /**
   * Holds the relative_break view solely so unbind can strip its listener; the next two fields do
   * the same for relative_more and linerar_attention_status.
   */
  private View view7f090262;

  private View view7f09027b;

  private View view7f0901ac;

  /**
   * Uses the window decor view as source, so the activity's layout must already be set or the
   * required lookups throw.
   */
  public FriendHomeActivity_ViewBinding(FriendHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendHomeActivity_ViewBinding(final FriendHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // missing, and castView does the same when the view is of another class.
    view = Utils.findRequiredView(source, R.id.relative_break, "field 'relativeBreak' and method 'onViewClicked'");
    target.relativeBreak = Utils.castView(view, R.id.relative_break, "field 'relativeBreak'", RelativeLayout.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_more, "field 'relativeMore' and method 'onViewClicked'");
    target.relativeMore = Utils.castView(view, R.id.relative_more, "field 'relativeMore'", RelativeLayout.class);
    view7f09027b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.relativeAvatar = Utils.findRequiredViewAsType(source, R.id.relative_avatar_, "field 'relativeAvatar'", RelativeLayout.class);
    target.tvFsNumber = Utils.findRequiredViewAsType(source, R.id.tv_fs_number, "field 'tvFsNumber'", TextView.class);
    target.tvAttentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tvAttentionNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.imgAttentionStatus = Utils.findRequiredViewAsType(source, R.id.img_attention_status, "field 'imgAttentionStatus'", ImageView.class);
    target.tvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttentionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linerar_attention_status, "field 'linerarAttentionStatus' and method 'onViewClicked'");
    target.linerarAttentionStatus = Utils.castView(view, R.id.linerar_attention_status, "field 'linerarAttentionStatus'", LinearLayout.class);
    view7f0901ac = view;
    // Clicks on these views are debounced: once one is handled, further clicks are ignored until a
    // runnable posted to the view runs, so a double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linerarAttention = Utils.findRequiredViewAsType(source, R.id.linerar_attention, "field 'linerarAttention'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.linerarNames = Utils.findRequiredViewAsType(source, R.id.linerar_names, "field 'linerarNames'", LinearLayout.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // Distinct from relative_avatar_ above: relative_avatar feeds relativeAvatars, while
    // relative_avatar_ feeds relativeAvatar.
    target.relativeAvatars = Utils.findRequiredViewAsType(source, R.id.relative_avatar, "field 'relativeAvatars'", RelativeLayout.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    // Only references to tlTabs and vpContent are stored; nothing here links the tabs to the
    // pager.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    FriendHomeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeBreak = null;
    target.relativeMore = null;
    target.imgUserAvatar = null;
    target.relativeAvatar = null;
    target.tvFsNumber = null;
    target.tvAttentionNumber = null;
    target.tvLikeNumber = null;
    target.imgAttentionStatus = null;
    target.tvAttentionStatus = null;
    target.linerarAttentionStatus = null;
    target.linerarAttention = null;
    target.tvBusinessName = null;
    target.imgSex = null;
    target.linerarNames = null;
    target.tvIntroduction = null;
    target.relativeAvatars = null;
    target.tlTabs = null;
    target.vpContent = null;
    target.imgBg = null;

    // Each listener captures target, so removing it keeps the views from holding the activity
    // after unbind.
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f09027b.setOnClickListener(null);
    view7f09027b = null;
    view7f0901ac.setOnClickListener(null);
    view7f0901ac = null;
  }
}
