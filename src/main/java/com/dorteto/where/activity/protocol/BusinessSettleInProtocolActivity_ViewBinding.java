/*
 * Connects a BusinessSettleInProtocolActivity to its views. The constructor looks up the back
 * image, text, next button and checkbox under a root view and stores them in the activity's
 * fields. It also routes clicks on the back image and the next button to the activity's
 * onViewClicked(View). unbind reverses this and may run only once per binding.
 */
package com.dorteto.where.activity.protocol;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class BusinessSettleInProtocolActivity_ViewBinding implements Unbinder {
  private BusinessSettleInProtocolActivity target;

  private View imgBreakClickView;

  private View tvNextClickView;

  public BusinessSettleInProtocolActivity_ViewBinding(BusinessSettleInProtocolActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set first
    // or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessSettleInProtocolActivity_ViewBinding(final BusinessSettleInProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakClickView = view;
    // Both clickable views share one handler, and the activity tells them apart by the View passed
    // in. The debouncing listener ignores a second click posted right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BusinessSettleInProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvText = null;
    target.tvNext = null;
    target.checkbox = null;

    imgBreakClickView.setOnClickListener(null);
    imgBreakClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
