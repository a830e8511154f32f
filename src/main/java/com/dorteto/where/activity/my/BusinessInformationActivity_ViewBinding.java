/*
 * Connects BusinessInformationActivity's annotated fields to views found by id under a root view
 * and routes clicks on three of them to onViewClicked. The constructor looks up each view, checks
 * it against the expected type and stores it in the activity; the back icon and both rows also get
 * a listener. unbind undoes this: it clears the activity's fields, removes the three listeners and
 * drops its own references.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class BusinessInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private BusinessInformationActivity target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View imgBreakView;
  private View relativeBusinessInformationView;
  private View relativeBusinessPhoneView;

  @UiThread
  public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target) {
    // With no root given, lookups start from the window's decor view, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessInformationActivity_ViewBinding(final BusinessInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // The text argument names the field and method for the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives in the same frame, so
    // a double tap cannot, for example, open two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.tvBusinessInformation = Utils.findRequiredViewAsType(source, R.id.tv_business_information, "field 'tvBusinessInformation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_business_information, "field 'relativeBusinessInformation' and method 'onViewClicked'");
    target.relativeBusinessInformation = Utils.castView(view, R.id.relative_business_information, "field 'relativeBusinessInformation'", RelativeLayout.class);
    relativeBusinessInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBusinessPhone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'tvBusinessPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_business_phone, "field 'relativeBusinessPhone' and method 'onViewClicked'");
    target.relativeBusinessPhone = Utils.castView(view, R.id.relative_business_phone, "field 'relativeBusinessPhone'", RelativeLayout.class);
    relativeBusinessPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessInformationActivity target = this.target;
    // A second call to unbind fails here instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is captured in a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    this.target = null;

    target.imgBreak = null;
    target.tvBusinessName = null;
    target.tvBusinessType = null;
    target.tvBusinessAddress = null;
    target.recyclerLabel = null;
    target.tvBusinessInformation = null;
    target.relativeBusinessInformation = null;
    target.tvBusinessPhone = null;
    target.relativeBusinessPhone = null;

    // Removing listeners means these views no longer hold callbacks that point back at the
    // activity.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    relativeBusinessInformationView.setOnClickListener(null);
    relativeBusinessInformationView = null;
    relativeBusinessPhoneView.setOnClickListener(null);
    relativeBusinessPhoneView = null;
  }
}
