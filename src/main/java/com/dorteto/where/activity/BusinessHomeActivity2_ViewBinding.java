/*
 * Binds the views of a business-home screen to fields of a BusinessHomeActivity2 by id and routes
 * clicks on four of them to the activity's single onViewClicked handler. The constructor does all
 * lookups at once, so a layout missing any listed id, or holding a view of the wrong type, fails
 * right there. unbind reverses the work: it nulls every field it set, detaches the four click
 * listeners, and may run only once.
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

public class BusinessHomeActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private BusinessHomeActivity2 target;

  /**
   * Only the clickable views are kept here, so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewIvBack;

  private View viewImgUserAvatar;

  private View viewLinearFollow;

  private View viewIvDate;

  public BusinessHomeActivity2_ViewBinding(BusinessHomeActivity2 target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessHomeActivity2_ViewBinding(final BusinessHomeActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // or the view is not an ImageView.
    target.ivParallax = Utils.findRequiredViewAsType(source, R.id.iv_parallax, "field 'ivParallax'", ImageView.class);
    // A clickable view is first fetched as a plain View so the same reference can be cast into the
    // field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'imgUserAvatar' and method 'onViewClicked'");
    target.imgUserAvatar = Utils.castView(view, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    viewImgUserAvatar = view;
    // The debouncing listener ignores a click that lands before the main thread re-enables clicks,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same method, so the activity can only tell them apart
        // through the clicked view passed here.
        target.onViewClicked(clicked);
      }
    });
    // The id ends in an underscore and the field name does not; the lookup depends only on the id.
    target.relativeAvatar = Utils.findRequiredViewAsType(source, R.id.relative_avatar_, "field 'relativeAvatar'", RelativeLayout.class);
    target.tvFsNumber = Utils.findRequiredViewAsType(source, R.id.tv_fs_number, "field 'tvFsNumber'", TextView.class);
    target.tvAttentionNumber = Utils.findRequiredViewAsType(source, R.id.tv_attention_number, "field 'tvAttentionNumber'", TextView.class);
    target.tvLikeNumber = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tvLikeNumber'", TextView.class);
    target.imgAttentionStatus = Utils.findRequiredViewAsType(source, R.id.img_attention_status, "field 'imgAttentionStatus'", ImageView.class);
    target.tvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'tvAttentionStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_follow, "field 'linearFollow' and method 'onViewClicked'");
    target.linearFollow = Utils.castView(view, R.id.linear_follow, "field 'linearFollow'", LinearLayout.class);
    viewLinearFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarAvatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolbarAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    target.tvBrowseNumber = Utils.findRequiredViewAsType(source, R.id.tv_browse_number, "field 'tvBrowseNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessHomeActivity2 target = this.target;
    // A second call to unbind hits this guard instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null, so view access must
    // stop before unbind.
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
    target.tvBrowseNumber = null;

    // The anonymous listeners capture the final target, so detaching them lets the views release
    // the activity.
    viewImgUserAvatar.setOnClickListener(null);
    viewImgUserAvatar = null;
    viewLinearFollow.setOnClickListener(null);
    viewLinearFollow = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
  }
}
