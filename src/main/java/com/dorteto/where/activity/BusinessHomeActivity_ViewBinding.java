/*
 * Looks up the views of a BusinessHomeActivity layout by id, assigns them to the activity's fields
 * and sends clicks on four of them to its onViewClicked method. Every lookup is required: a
 * missing id or mismatched view type throws during construction. unbind clears all twelve fields
 * and the four listeners, and calling it again throws.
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

public class BusinessHomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; being null afterwards is what makes a repeated unbind throw.
   */
  private BusinessHomeActivity target;

  /**
   * Holds the clicked views only, because just these carry listeners that unbind must detach.
   */
  private View viewLayoutMsg;

  private View viewRelativeBreak;

  private View viewRelativeAvatar;

  private View viewLinerarNumber;

  public BusinessHomeActivity_ViewBinding(BusinessHomeActivity target) {
    // Uses the window's decor view as the lookup root, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessHomeActivity_ViewBinding(final BusinessHomeActivity target, View source) {
    this.target = target;

    View view;
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // Here the avatar image is only bound, not clickable; clicks are taken by its enclosing
    // relativeAvatar layout.
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_avatar, "field 'relativeAvatar' and method 'onViewClicked'");
    target.relativeAvatar = Utils.castView(view, R.id.relative_avatar, "field 'relativeAvatar'", RelativeLayout.class);
    viewRelativeAvatar = view;
    // Debouncing drops a repeat click that arrives before clicks are re-enabled on the main
    // thread, so onViewClicked does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each of the four listeners passes the clicked view, which is the only input the shared
        // handler has to tell which was pressed.
        target.onViewClicked(clicked);
      }
    });
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.linerarName = Utils.findRequiredViewAsType(source, R.id.linerar_name, "field 'linerarName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linerar_number, "field 'linerarNumber' and method 'onViewClicked'");
    target.linerarNumber = Utils.castView(view, R.id.linerar_number, "field 'linerarNumber'", LinearLayout.class);
    viewLinerarNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvMsgNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tvMsgNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_msg, "field 'layoutMsg' and method 'onViewClicked'");
    target.layoutMsg = Utils.castView(view, R.id.layout_msg, "field 'layoutMsg'", RelativeLayout.class);
    viewLayoutMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field name uses an underscore, unlike the other fields; castView's message names it the
    // same way.
    view = Utils.findRequiredView(source, R.id.relative_break, "field 'relative_break' and method 'onViewClicked'");
    target.relative_break = Utils.castView(view, R.id.relative_break, "field 'relative_break'", RelativeLayout.class);
    viewRelativeBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessHomeActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity must not touch these views after unbind.
    target.imgBg = null;
    target.imgUserAvatar = null;
    target.relativeAvatar = null;
    target.tvBusinessName = null;
    target.imgSex = null;
    target.linerarName = null;
    target.linerarNumber = null;
    target.tlTabs = null;
    target.vpContent = null;
    target.tvMsgNumber = null;
    target.layoutMsg = null;
    target.relative_break = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    viewRelativeAvatar.setOnClickListener(null);
    viewRelativeAvatar = null;
    viewLinerarNumber.setOnClickListener(null);
    viewLinerarNumber = null;
    viewLayoutMsg.setOnClickListener(null);
    viewLayoutMsg = null;
    viewRelativeBreak.setOnClickListener(null);
    viewRelativeBreak = null;
  }
}
