/*
 * Ties UpdateBusinessInformationActivity's annotated fields and click handler to the views in its
 * layout, and undoes that in unbind. Views are found by id under a root view, and any that is
 * absent or of the wrong type makes the lookup fail. The back arrow and confirm view both call
 * onViewClicked through debouncing listeners. They are also stored in two View fields so unbind
 * can detach those listeners.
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

public class UpdateBusinessInformationActivity_ViewBinding implements Unbinder {
  private UpdateBusinessInformationActivity target;

  private View view2131296548;

  private View view2131297100;

  public UpdateBusinessInformationActivity_ViewBinding(UpdateBusinessInformationActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBusinessInformationActivity_ViewBinding(final UpdateBusinessInformationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view2131296548 = view;
    // Repeat clicks arriving before the listener re-enables itself are dropped, so a fast double
    // tap calls onViewClicked once.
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
    // The text field and counter label have no click handler, so they are only stored in the
    // target.
    target.editInformation = Utils.findRequiredViewAsType(source, R.id.edit_information, "field 'editInformation'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateBusinessInformationActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvConfirm = null;
    target.editInformation = null;
    target.tvTextNumber = null;

    // Listeners are detached so the views stop referring to the activity after unbind.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
