/*
 * Binds the views of a FriendHomeActivity2 layout to that activity's fields with ButterKnife, and
 * later releases them. The constructor looks up each view by resource id, casts it to its field's
 * type and stores it on the target. Three of those views, linear_follow, iv_back and iv_date, also
 * get click listeners that forward to target.onViewClicked. The binding keeps the target and those
 * three views so that unbind can null every field and detach every listener, after which the
 * instance cannot be reused.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorteto.where.R;

public class FriendHomeActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private FriendHomeActivity2 target;

  /**
   * Kept only so unbind can remove the click listener from the linear_follow view; the two fields
   * below do the same for iv_back and iv_date.
   */
  private View view7f090195;

  private View view7f090163;

  private View view7f090167;

  /**
   * Searches the activity's window decor view, so it must run after the activity's content view is
   * set, or the lookups below fail.
   */
  public FriendHomeActivity2_ViewBinding(FriendHomeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendHomeActivity2_ViewBinding(final FriendHomeActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent from source or
    // the view is not of the requested class, so a layout that drops or retypes a view fails here.
    target.ivParallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'ivParallax'", ImageView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    target.relativeAvatar = Utils.findRequiredViewAsType(source, R.id.relative_avatar_, "field 'relativeAvatar'", RelativeLayout.class);
    target.tvFsNumber = Utils.findRequiredViewAsType(source, R.id.tv_fs_number, "field 'tvFsNumber'", TextView.class);
    target.tvAttentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tvAttentionNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.imgAttentionStatus = Utils.findRequiredViewAsType(source, R.id.img_attention_status, "field 'imgAttentionStatus'", ImageView.class);
    target.tvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttentionStatus'", TextView.class);
    // Found and cast in two steps because the untyped view is also needed to attach the listener
    // and to remember it for unbind.
    view = Utils.findRequiredView(source, R.id.linear_follow, "field 'linearFollow' and method 'onViewClicked'");
    target.linearFollow = Utils.castView(view, R.id.linear_follow, "field 'linearFollow'", LinearLayout.class);
    view7f090195 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the runnable it posts after a
    // handled click has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, letting one activity method serve linear_follow,
        // iv_back and iv_date.
        target.onViewClicked(v);
      }
    });
    target.linerarAttention = Utils.findRequiredViewAsType(source, R.id.linerar_attention, "field 'linerarAttention'", LinearLayout.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.linerarNames = Utils.findRequiredViewAsType(source, R.id.linerar_names, "field 'linerarNames'", LinearLayout.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.rlAllinfo = Utils.findRequiredViewAsType(source, R.id.rl_allinfo, "field 'rlAllinfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbarAvatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolbarAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tv_browse_number = Utils.findRequiredViewAsType(source, R.id.tv_browse_number, "field 'tv_browse_number'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendHomeActivity2 target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.ivParallax = null;
    target.imgUserAvatar = null;
    target.relativeAvatar = null;
    target.tvFsNumber = null;
    target.tvAttentionNumber = null;
    target.tvLikeNumber = null;
    target.imgAttentionStatus = null;
    target.tvAttentionStatus = null;
    target.linearFollow = null;
    target.linerarAttention = null;
    target.tvBusinessName = null;
    target.imgSex = null;
    target.linerarNames = null;
    target.tvIntroduction = null;
    target.rlAllinfo = null;
    target.ivBack = null;
    target.toolbarAvatar = null;
    target.tvTitle = null;
    target.ivDate = null;
    target.collapsingToolbar = null;
    target.imgType = null;
    target.tv_browse_number = null;

    // The anonymous listeners hold the final target parameter, so detaching them drops the views'
    // reference to the activity; the view fields are then nulled as well.
    view7f090195.setOnClickListener(null);
    view7f090195 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
