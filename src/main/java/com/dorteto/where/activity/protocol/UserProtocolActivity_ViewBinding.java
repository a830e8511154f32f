/*
 * Binds UserProtocolActivity's back image and text view to views under a root view and routes
 * back-image clicks to the activity's onViewClicked(). unbind clears the fields and the listener,
 * and throws if already called.
 */
package com.dorteto.where.activity.protocol;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View imgBreakClickView;

  public UserProtocolActivity_ViewBinding(UserProtocolActivity target) {
    // Searches from the window's decor view, so this constructor suits an activity whose content
    // view is already set.
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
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
    UserProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading and nulling target before clearing the fields keeps a repeat unbind from touching
    // the activity.
    this.target = null;

    target.imgBreak = null;
    target.tvText = null;

    imgBreakClickView.setOnClickListener(null);
    imgBreakClickView = null;
  }
}
