/*
 * Binds HelpActivity's views. img_break, tl_tabs and vp_content each get a field and a debounced
 * click listener that forwards to onViewClicked. recycler and smallLabel are looked up and cast
 * with no listener. unbind nulls the five fields and removes the three listeners, and it can run
 * only once.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * These references are kept only so unbind can remove their listeners. recycler and smallLabel
   * get no listener, so no reference to them is kept.
   */
  private View imgBreakView;

  private View tlTabsView;

  private View vpContentView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is the root, so the lookups below search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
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
    // Setting a click listener also makes the pager clickable, so taps on it reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookup and cast happen in one step, and it fails naming the field if the id is missing or
    // the view is of another class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A null target means unbind has already run; clearing it next makes any later call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tlTabs = null;
    target.vpContent = null;
    target.recycler = null;
    target.smallLabel = null;

    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tlTabsView.setOnClickListener(null);
    tlTabsView = null;
    vpContentView.setOnClickListener(null);
    vpContentView = null;
  }
}
