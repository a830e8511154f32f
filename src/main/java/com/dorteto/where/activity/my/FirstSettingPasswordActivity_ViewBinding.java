/*
 * Binds FirstSettingPasswordActivity's views. img_break, tv_confirm and tv_user_phone_number each
 * get their field set and a click listener that forwards to onViewClicked. The two password
 * EditTexts are only looked up and cast. unbind clears all five fields but detaches listeners from
 * the three clickable views only, and it throws if called a second time.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class FirstSettingPasswordActivity_ViewBinding implements Unbinder {
  private FirstSettingPasswordActivity target;

  /**
   * Held only so its listener can be removed in unbind. The EditTexts need no such reference
   * because they get no listener.
   */
  private View imgBreakView;

  private View tvConfirmView;

  private View tvUserPhoneNumberView;

  @UiThread
  public FirstSettingPasswordActivity_ViewBinding(FirstSettingPasswordActivity target) {
    // Using the decor view as the root covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSettingPasswordActivity_ViewBinding(final FirstSettingPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails on a missing id, and the castView that follows fails on a view of the
    // wrong class. Each error message names the field.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone_number, "field 'tvUserPhoneNumber' and method 'onViewClicked'");
    target.tvUserPhoneNumber = Utils.castView(view, R.id.tv_user_phone_number, "field 'tvUserPhoneNumber'", TextView.class);
    tvUserPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call, and is used where no
    // listener is attached.
    target.editNewPsd = Utils.findRequiredViewAsType(source, R.id.edit_new_psd, "field 'editNewPsd'", EditText.class);
    target.editNew2Psd = Utils.findRequiredViewAsType(source, R.id.edit_new2_psd, "field 'editNew2Psd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSettingPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind stops at the guard above.
    this.target = null;

    target.imgBreak = null;
    target.tvConfirm = null;
    target.tvUserPhoneNumber = null;
    target.editNewPsd = null;
    target.editNew2Psd = null;

    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvUserPhoneNumberView.setOnClickListener(null);
    tvUserPhoneNumberView = null;
  }
}
