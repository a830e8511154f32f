/*
 * Attaches UserAgreementActivity's annotated fields and click handler to its layout views, and
 * detaches them in unbind. Each view is looked up by id under a root view, and the lookup fails if
 * the view is absent or of the wrong type. The back arrow and the title both forward debounced
 * clicks to onViewClicked. They are also kept in two View fields so unbind can remove those
 * listeners.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  private View view2131296548;

  private View view2131297221;

  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view2131296548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131297221 = view;
    // The title is clickable only because it is listed in the activity's click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content view needs no listener and is only stored.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvTitle = null;
    target.tvContent = null;

    // Clearing the listeners drops the views' references back to the activity.
    view2131296548.setOnClickListener(null);
    view2131296548 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
