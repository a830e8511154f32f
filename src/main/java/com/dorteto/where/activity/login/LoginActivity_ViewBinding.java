/*
 * Binds the login screen's views into a LoginActivity's fields and routes clicks on nine of them
 * to that activity's onViewClicked method. Construction does all the work: it looks up each of 18
 * view ids, checks its type, stores the view in the activity, and attaches click listeners where
 * needed. unbind reverses this exactly once. It clears the activity's view fields, then removes
 * every listener the constructor set.
 */
package com.dorteto.where.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.dorteto.where.utils.CodeEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind sets it to null and uses that null to
   * detect a second call.
   */
  private LoginActivity target;

  /**
   * The clickable views are also held here because unbind nulls the activity's fields before it
   * detaches listeners, so it needs its own references to reach these views.
   */
  private View imgBreakClick;
  private View tvCodeLoginClick;
  private View tvForgetPsdClick;
  private View tvPsdLoginClick;
  private View tvCountdownClick;
  private View tvUserAgreementClick;
  private View tvPrivacyPolicyClick;
  private View relativeGetCodeClick;
  private View relativeLoginClick;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so any id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source tree, and the quoted
    // description is used in that error message.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView. The same view object is kept below as
    // imgBreakClick.
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakClick = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding the clicked view
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.editPhoneNumberPsd = Utils.findRequiredViewAsType(source, R.id.edit_phone_number_psd, "field 'editPhoneNumberPsd'", EditText.class);
    target.editPsd = Utils.findRequiredViewAsType(source, R.id.edit_psd, "field 'editPsd'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    tvForgetPsdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerarPsdLogin = Utils.findRequiredViewAsType(source, R.id.linerar_psd_login, "field 'linerarPsdLogin'", LinearLayout.class);
    target.editPhoneNumberCode = Utils.findRequiredViewAsType(source, R.id.edit_phone_number_code, "field 'editPhoneNumberCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_psd_login, "field 'tvPsdLogin' and method 'onViewClicked'");
    target.tvPsdLogin = Utils.castView(view, R.id.tv_psd_login, "field 'tvPsdLogin'", TextView.class);
    tvPsdLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerarCodeLogin = Utils.findRequiredViewAsType(source, R.id.linerar_code_login, "field 'linerarCodeLogin'", LinearLayout.class);
    target.tvCodePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_phone_number, "field 'tvCodePhoneNumber'", TextView.class);
    // The layout's view for this id must be a CodeEditText, or binding fails here.
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown' and method 'onViewClicked'");
    target.tvCountdown = Utils.castView(view, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    tvCountdownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_User_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_User_agreement, "field 'tvUserAgreement'", TextView.class);
    tvUserAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linerar_input_code = Utils.findRequiredViewAsType(source, R.id.linerar_input_code, "field 'linerar_input_code'", LinearLayout.class);
    // Each clickable view follows the same three steps: find it, cast it into the activity field,
    // remember it for unbind, and then attach a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.relative_get_code, "field 'relative_get_code' and method 'onViewClicked'");
    target.relative_get_code = Utils.castView(view, R.id.relative_get_code, "field 'relative_get_code'", RelativeLayout.class);
    relativeGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_login, "field 'relative_login' and method 'onViewClicked'");
    target.relative_login = Utils.castView(view, R.id.relative_login, "field 'relative_login'", RelativeLayout.class);
    relativeLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any access to these activity fields gives null, so the activity must not
    // touch its views once unbind has run.
    target.imgBreak = null;
    target.editPhoneNumberPsd = null;
    target.editPsd = null;
    target.tvLogin = null;
    target.tvCodeLogin = null;
    target.tvForgetPsd = null;
    target.linerarPsdLogin = null;
    target.editPhoneNumberCode = null;
    target.tvPsdLogin = null;
    target.linerarCodeLogin = null;
    target.tvCodePhoneNumber = null;
    target.etSmsCode = null;
    target.tvCountdown = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.linerar_input_code = null;
    target.relative_get_code = null;
    target.relative_login = null;

    // Removing each listener drops the anonymous listener objects, and with them their captured
    // reference to the activity.
    imgBreakClick.setOnClickListener(null);
    imgBreakClick = null;
    tvCodeLoginClick.setOnClickListener(null);
    tvCodeLoginClick = null;
    tvForgetPsdClick.setOnClickListener(null);
    tvForgetPsdClick = null;
    tvPsdLoginClick.setOnClickListener(null);
    tvPsdLoginClick = null;
    tvCountdownClick.setOnClickListener(null);
    tvCountdownClick = null;
    tvUserAgreementClick.setOnClickListener(null);
    tvUserAgreementClick = null;
    tvPrivacyPolicyClick.setOnClickListener(null);
    tvPrivacyPolicyClick = null;
    relativeGetCodeClick.setOnClickListener(null);
    relativeGetCodeClick = null;
    relativeLoginClick.setOnClickListener(null);
    relativeLoginClick = null;
  }
}
