/*
 * Connects CertifiedPersonalDataActivity's annotated fields to views found by id under a root
 * view. The back icon, the get-code button and the next button also get listeners that call
 * onViewClicked. unbind nulls every bound field, removes those three listeners and marks the
 * binding as cleared.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class CertifiedPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a later unbind throw.
   */
  private CertifiedPersonalDataActivity target;

  /**
   * Only the three clickable views are kept here, because only they have listeners for unbind to
   * remove.
   */
  private View imgBreakView;
  private View tvGetCodeView;
  private View tvNextView;

  @UiThread
  public CertifiedPersonalDataActivity_ViewBinding(CertifiedPersonalDataActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedPersonalDataActivity_ViewBinding(final CertifiedPersonalDataActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, lookup fails with a message naming the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // The debouncing listener drops a repeat click in the same frame, so a double tap on next
    // cannot send two verification requests that way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.checkboxMan = Utils.findRequiredViewAsType(source, R.id.checkbox_man, "field 'checkboxMan'", CheckBox.class);
    target.checkboxWoman = Utils.findRequiredViewAsType(source, R.id.checkbox_woman, "field 'checkboxWoman'", CheckBox.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is bound last, after the next button, but every bound field is set before the
    // constructor returns.
    target.edit_id_card = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'edit_id_card'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedPersonalDataActivity target = this.target;
    // The check and the nulling of target together make unbind valid only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.editName = null;
    target.checkboxMan = null;
    target.checkboxWoman = null;
    target.editPhoneNumber = null;
    target.tvGetCode = null;
    target.editCode = null;
    target.tvNext = null;
    target.edit_id_card = null;

    // Listeners are detached after the fields are cleared, using the references kept in this
    // object, not the activity's fields.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
