/*
 * Binds LegalizeBusinessInfoActivity's ten view fields from a root view. Three of them (the back
 * icon, the shop address row and the next button) get debouncing click listeners that pass the
 * clicked view to the single onViewClicked, which switches on its id. The three clickable views
 * are also kept here so unbind can detach their listeners after clearing every target field.
 * unbind may run only once; a second call throws because the target is already null.
 */
package com.dorteto.where.activity.legalize;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class LegalizeBusinessInfoActivity_ViewBinding implements Unbinder {
  private LegalizeBusinessInfoActivity target;

  /**
   * These three references exist only so unbind can remove the listeners.
   */
  private View imgBreakView;

  private View relativeShopAddressView;

  private View tvNextView;

  @UiThread
  public LegalizeBusinessInfoActivity_ViewBinding(LegalizeBusinessInfoActivity target) {
    // With no explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalizeBusinessInfoActivity_ViewBinding(final LegalizeBusinessInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout, instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the shared handler can tell the three clickable views
        // apart by id.
        target.onViewClicked(clicked);
      }
    });
    // Plain fields with no listener are looked up and cast in one step.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_shop_address, "field 'relativeShopAddress' and method 'onViewClicked'");
    target.relativeShopAddress = Utils.castView(view, R.id.relative_shop_address, "field 'relativeShopAddress'", RelativeLayout.class);
    relativeShopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.editBusinessIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_businessIntroduction, "field 'editBusinessIntroduction'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalizeBusinessInfoActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.editName = null;
    target.tvShopAddress = null;
    target.relativeShopAddress = null;
    target.tvBusinessType = null;
    target.tvIdCard = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.tvNext = null;
    target.editBusinessIntroduction = null;

    // Clearing the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    relativeShopAddressView.setOnClickListener(null);
    relativeShopAddressView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
