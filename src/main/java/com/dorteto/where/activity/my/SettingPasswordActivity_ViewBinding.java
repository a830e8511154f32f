/*
 * Butter Knife binding for SettingPasswordActivity: the constructor finds each annotated view in
 * the layout and writes it into the activity's fields. It also hooks the three clickable views to
 * onViewClicked, and unbind reverses all of this. The View fields keep the clickable views so that
 * unbind can detach their listeners after the activity fields are cleared.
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

public class SettingPasswordActivity_ViewBinding implements Unbinder {
  private SettingPasswordActivity target;

  private View imgBreakView;
  private View confirmView;
  private View forgetView;

  public SettingPasswordActivity_ViewBinding(SettingPasswordActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPasswordActivity_ViewBinding(final SettingPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes the description string when the layout
    // has no view with this id.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap on back, confirm or forget does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so only the field is set.
    target.tvUserPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_number, "field 'tvUserPhoneNumber'", TextView.class);
    target.editOldPsd = Utils.findRequiredViewAsType(source, R.id.edit_old_psd, "field 'editOldPsd'", EditText.class);
    target.editNewPsd = Utils.findRequiredViewAsType(source, R.id.edit_new_psd, "field 'editNewPsd'", EditText.class);
    target.editNew2Psd = Utils.findRequiredViewAsType(source, R.id.edit_new2_psd, "field 'editNew2Psd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "field 'tvForgetPsd' and method 'onViewClicked'");
    target.tvForgetPsd = Utils.castView(view, R.id.tv_forget_psd, "field 'tvForgetPsd'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvConfirm = null;
    target.tvUserPhoneNumber = null;
    target.editOldPsd = null;
    target.editNewPsd = null;
    target.editNew2Psd = null;
    target.tvForgetPsd = null;

    // Removing the listeners stops these views from holding the handlers, which refer to the
    // activity.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
