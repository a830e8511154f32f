/*
 * Connects MyDynamicActivity's view fields to views found under a root view and sends their clicks
 * to it. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. The five clickable views also get a debouncing listener that passes the clicked view
 * to onViewClicked, and this binding keeps its own reference to each of them. unbind reverses all
 * of this: it nulls the target's fields, removes those listeners and drops its own references.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicActivity_ViewBinding implements Unbinder {
  private MyDynamicActivity target;

  private View imgBreakView;
  private View imgEditView;
  private View checkboxView;
  private View tvDelView;
  private View tvCarryOutView;

  @UiThread
  public MyDynamicActivity_ViewBinding(MyDynamicActivity target) {
    // The one-argument form uses the activity's decor view as the root, so the layout must already
    // be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicActivity_ViewBinding(final MyDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it accepted, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in a single call and are not kept by this
    // binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linerarEdit = Utils.findRequiredViewAsType(source, R.id.linerar_edit, "field 'linerarEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_carry_out, "field 'tvCarryOut' and method 'onViewClicked'");
    target.tvCarryOut = Utils.castView(view, R.id.tv_carry_out, "field 'tvCarryOut'", TextView.class);
    tvCarryOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.imgEdit = null;
    target.recycler = null;
    target.smallLabel = null;
    target.checkbox = null;
    target.tvSearch = null;
    target.tvDel = null;
    target.linerarEdit = null;
    target.tvCarryOut = null;

    // Removing the listeners stops these views from holding the activity through the listener
    // classes.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvCarryOutView.setOnClickListener(null);
    tvCarryOutView = null;
  }
}
