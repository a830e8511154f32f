/*
 * Binds MyHomeActivity's back and edit images, title text and detail recycler from a root view,
 * and routes clicks on both images to onViewClicked(View). unbind clears those fields and removes
 * both listeners. A second unbind call throws IllegalStateException.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class MyHomeActivity_ViewBinding implements Unbinder {
  private MyHomeActivity target;

  /**
   * The back image, kept only so unbind can remove its click listener; the edit image below is
   * kept for the same reason.
   */
  private View view7f090124;

  private View view7f09012c;

  public MyHomeActivity_ViewBinding(MyHomeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyHomeActivity_ViewBinding(final MyHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_home, "field 'imgEditHome' and method 'onViewClicked'");
    target.imgEditHome = Utils.castView(view, R.id.img_edit_home, "field 'imgEditHome'", ImageView.class);
    view7f09012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and recycler need no click handling, so each is looked up and cast in one call.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recycler_home_details = Utils.findRequiredViewAsType(source, R.id.recycler_home_details, "field 'recycler_home_details'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyHomeActivity target = this.target;
    // Fails fast if the bindings were already cleared, because target is set to null just after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.imgEditHome = null;
    target.tv_title = null;
    target.recycler_home_details = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f09012c.setOnClickListener(null);
    view7f09012c = null;
  }
}
