/*
 * Butter Knife binding for SettingPrivacyActivity. The constructor finds each view, stores it in
 * the activity, and sends clicks on the back icon and the three privacy rows to onViewClicked. The
 * label TextViews are bound without listeners. unbind clears the activity fields, then detaches
 * and drops the four stored clickable views, and it may run only once.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class SettingPrivacyActivity_ViewBinding implements Unbinder {
  private SettingPrivacyActivity target;

  /**
   * Clickable views are kept here, apart from the activity fields, so that unbind can remove their
   * listeners after those fields are nulled.
   */
  private View imgBreakView;
  private View likeView;
  private View attentionView;
  private View circleView;

  public SettingPrivacyActivity_ViewBinding(SettingPrivacyActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPrivacyActivity_ViewBinding(final SettingPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // Each clickable view gets its own debouncing listener that passes the view to onViewClicked,
    // which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeLike = Utils.findRequiredViewAsType(source, R.id.tv_see_like, "field 'tvSeeLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_see_like, "field 'relativeSeeLike' and method 'onViewClicked'");
    target.relativeSeeLike = Utils.castView(view, R.id.relative_see_like, "field 'relativeSeeLike'", RelativeLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeAttention = Utils.findRequiredViewAsType(source, R.id.tv_see_attention, "field 'tvSeeAttention'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_see_attention, "field 'relativeSeeAttention' and method 'onViewClicked'");
    target.relativeSeeAttention = Utils.castView(view, R.id.relative_see_attention, "field 'relativeSeeAttention'", RelativeLayout.class);
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSeeCircle = Utils.findRequiredViewAsType(source, R.id.tv_see_circle, "field 'tvSeeCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_see_circle, "field 'relativeSeeCircle' and method 'onViewClicked'");
    target.relativeSeeCircle = Utils.castView(view, R.id.relative_see_circle, "field 'relativeSeeCircle'", RelativeLayout.class);
    circleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvFollow is bound only as a field, with no click handler.
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPrivacyActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvSeeLike = null;
    target.relativeSeeLike = null;
    target.tvSeeAttention = null;
    target.relativeSeeAttention = null;
    target.tvSeeCircle = null;
    target.relativeSeeCircle = null;
    target.tvFollow = null;

    // Removing the listeners stops these views from holding handlers that refer to the activity.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    circleView.setOnClickListener(null);
    circleView = null;
  }
}
