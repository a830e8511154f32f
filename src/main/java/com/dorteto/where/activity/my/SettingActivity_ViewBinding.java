/*
 * Wires SettingActivity's ten annotated views to the layout. Eight clickable rows and buttons get
 * a debouncing listener that forwards to onViewClicked, while imgStyle and tvCacheNumber are only
 * looked up and cast. Each clickable View is also kept in a field here so unbind can remove its
 * listener. unbind nulls all ten target fields, detaches the eight listeners and refuses a second
 * call.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  private SettingActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach that view's listener.
   */
  private View imgBreakView;
  private View relativeSetPasswordView;
  private View relativeSettingPrivacyView;
  private View relativeUserAgreementView;
  private View relativeAboutView;
  private View relativeClearCacheView;
  private View relativeSignOutView;
  private View relativePrivacyPolicyView;

  /**
   * Uses the decor view of the activity's window as the search root for every id.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id throws with a message naming the field and, for
    // clickable views, onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // The view passed on to onViewClicked lets that method switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only view: it is found and cast in one call, with no listener and no saved View.
    target.imgStyle = Utils.findRequiredViewAsType(source, R.id.img_style, "field 'imgStyle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_set_password, "field 'relativeSetPassword' and method 'onViewClicked'");
    target.relativeSetPassword = Utils.castView(view, R.id.relative_set_password, "field 'relativeSetPassword'", RelativeLayout.class);
    relativeSetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_setting_privacy, "field 'relativeSettingPrivacy' and method 'onViewClicked'");
    target.relativeSettingPrivacy = Utils.castView(view, R.id.relative_setting_privacy, "field 'relativeSettingPrivacy'", RelativeLayout.class);
    relativeSettingPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_user_agreement, "field 'relativeUserAgreement' and method 'onViewClicked'");
    target.relativeUserAgreement = Utils.castView(view, R.id.relative_user_agreement, "field 'relativeUserAgreement'", RelativeLayout.class);
    relativeUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_about, "field 'relativeAbout' and method 'onViewClicked'");
    target.relativeAbout = Utils.castView(view, R.id.relative_about, "field 'relativeAbout'", RelativeLayout.class);
    relativeAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only like imgStyle, so it has no listener and no saved View field.
    target.tvCacheNumber = Utils.findRequiredViewAsType(source, R.id.tv_cache_number, "field 'tvCacheNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_clear_cache, "field 'relativeClearCache' and method 'onViewClicked'");
    target.relativeClearCache = Utils.castView(view, R.id.relative_clear_cache, "field 'relativeClearCache'", RelativeLayout.class);
    relativeClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_sign_out, "field 'relativeSignOut' and method 'onViewClicked'");
    target.relativeSignOut = Utils.castView(view, R.id.relative_sign_out, "field 'relativeSignOut'", RelativeLayout.class);
    relativeSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The target field keeps its underscore name relative_privacy_policy, and the error message
    // uses that same name.
    view = Utils.findRequiredView(source, R.id.relative_privacy_policy, "field 'relative_privacy_policy' and method 'onViewClicked'");
    target.relative_privacy_policy = Utils.castView(view, R.id.relative_privacy_policy, "field 'relative_privacy_policy'", RelativeLayout.class);
    relativePrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind: target is read, checked and cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten target fields are nulled, including the two display-only ones.
    target.imgBreak = null;
    target.imgStyle = null;
    target.relativeSetPassword = null;
    target.relativeSettingPrivacy = null;
    target.relativeUserAgreement = null;
    target.relativeAbout = null;
    target.tvCacheNumber = null;
    target.relativeClearCache = null;
    target.relativeSignOut = null;
    target.relative_privacy_policy = null;

    // Only the eight clickable views had listeners, so only those are detached here.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    relativeSetPasswordView.setOnClickListener(null);
    relativeSetPasswordView = null;
    relativeSettingPrivacyView.setOnClickListener(null);
    relativeSettingPrivacyView = null;
    relativeUserAgreementView.setOnClickListener(null);
    relativeUserAgreementView = null;
    relativeAboutView.setOnClickListener(null);
    relativeAboutView = null;
    relativeClearCacheView.setOnClickListener(null);
    relativeClearCacheView = null;
    relativeSignOutView.setOnClickListener(null);
    relativeSignOutView = null;
    relativePrivacyPolicyView.setOnClickListener(null);
    relativePrivacyPolicyView = null;
  }
}
