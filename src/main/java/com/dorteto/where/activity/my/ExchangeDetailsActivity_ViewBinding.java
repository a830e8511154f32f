/*
 * Connects ExchangeDetailsActivity to its views. Each id is looked up under a root view, stored in
 * the matching activity field, and given a click listener that forwards to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind reverses this by
 * nulling the fields and listeners, and it may run only once; a second call throws
 * IllegalStateException.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;

public class ExchangeDetailsActivity_ViewBinding implements Unbinder {
  private ExchangeDetailsActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener after the activity field has
   * been cleared.
   */
  private View imgBreakView;

  private View tlTabsView;

  private View vpContentView;

  @UiThread
  public ExchangeDetailsActivity_ViewBinding(ExchangeDetailsActivity target) {
    // Searching from the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeDetailsActivity_ViewBinding(final ExchangeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs' and method 'onViewClicked'");
    target.tlTabs = Utils.castView(view, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    tlTabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_content, "field 'vpContent' and method 'onViewClicked'");
    target.vpContent = Utils.castView(view, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    vpContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeDetailsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tlTabs = null;
    target.vpContent = null;

    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tlTabsView.setOnClickListener(null);
    tlTabsView = null;
    vpContentView.setOnClickListener(null);
    vpContentView = null;
  }
}
