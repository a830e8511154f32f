/*
 * Connects UpdateBusinessContactActivity's annotated fields and click handler to its layout views,
 * and releases them again in unbind. Each view is looked up by id from a root view; a lookup fails
 * if the view is absent or of the wrong type. Both clickable views are wired to onViewClicked
 * through debouncing listeners. The two View fields remember those clickable views so unbind can
 * remove their listeners.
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

public class UpdateBusinessContactActivity_ViewBinding implements Unbinder {
  private UpdateBusinessContactActivity target;

  private View view2131296548;

  private View view2131297100;

  public UpdateBusinessContactActivity_ViewBinding(UpdateBusinessContactActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBusinessContactActivity_ViewBinding(final UpdateBusinessContactActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view2131296548 = view;
    // The debouncing listener drops a repeat click that comes before it re-enables itself, so a
    // quick double tap on confirm sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields get no listener, so they are stored in the target only and unbind just
    // clears them.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
  }

  @Override
  public void unbind() {
    UpdateBusinessContactActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvConfirm = null;
    target.editName = null;
    target.editPhoneNumber = null;

    // Removing the listeners stops these views from keeping references back to the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
