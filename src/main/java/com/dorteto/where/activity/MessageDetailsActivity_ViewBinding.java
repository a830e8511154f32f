/*
 * Binds MessageDetailsActivity's back, title, edit, content-title, content and time views from a
 * root view. Only the back button gets a listener, and it calls onViewClicked() with no argument.
 * unbind nulls those fields and detaches that listener, and it throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class MessageDetailsActivity_ViewBinding implements Unbinder {
  private MessageDetailsActivity target;

  /**
   * The back button view, kept only so unbind can remove its click listener.
   */
  private View view7f090124;

  public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target) {
    // Uses the window's decor view as the root, so every required view must already be in the
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailsActivity_ViewBinding(final MessageDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These views need no click handling, so each is looked up and cast in one call. A missing id
    // or a wrong type fails with the given description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgEditHome = Utils.findRequiredViewAsType(source, R.id.img_edit_home, "field 'imgEditHome'", ImageView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailsActivity target = this.target;
    // target is set to null next, so a second unbind call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvTitle = null;
    target.imgEditHome = null;
    target.tvContentTitle = null;
    target.tvContent = null;
    target.tvTime = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
