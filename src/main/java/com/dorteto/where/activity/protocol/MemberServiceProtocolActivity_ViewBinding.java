/*
 * Binds a MemberServiceProtocolActivity to its back image and text view, found under a root view,
 * and sends back-image clicks to the activity's no-argument onViewClicked(). The clicked view is
 * kept in a field so unbind can remove its listener.
 */
package com.dorteto.where.activity.protocol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class MemberServiceProtocolActivity_ViewBinding implements Unbinder {
  private MemberServiceProtocolActivity target;

  private View imgBreakClickView;

  public MemberServiceProtocolActivity_ViewBinding(MemberServiceProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberServiceProtocolActivity_ViewBinding(final MemberServiceProtocolActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when R.id.img_break is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberServiceProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the null check above.
    this.target = null;

    target.imgBreak = null;
    target.tvText = null;

    imgBreakClickView.setOnClickListener(null);
    imgBreakClickView = null;
  }
}
