/*
 * Binds SettingForgetPwdActivity's five annotated views. imgBreak and tvConfirm forward debounced
 * clicks to onViewClicked, while the phone label and the two password fields are only looked up
 * and cast. unbind nulls the five fields, removes the two listeners and throws if called again.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class SettingForgetPwdActivity_ViewBinding implements Unbinder {
  private SettingForgetPwdActivity target;

  private View imgBreakView;
  /**
   * Only the two clickable views are kept, so unbind can remove their listeners.
   */
  private View tvConfirmView;

  public SettingForgetPwdActivity_ViewBinding(SettingForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingForgetPwdActivity_ViewBinding(final SettingForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listeners; a missing or wrongly typed view throws during binding.
    target.tvUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_number, "field 'tvUserPhoneNumber'", TextView.class);
    target.editNewPsd = Utils.findRequiredViewAsType(source, R.id.edit_new_psd, "field 'editNewPsd'", EditText.class);
    target.editNew2Psd = Utils.findRequiredViewAsType(source, R.id.edit_new2_psd, "field 'editNew2Psd'", EditText.class);
  }

  @Override
  public void unbind() {
    SettingForgetPwdActivity target = this.target;
    // A repeat unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
  }
}
