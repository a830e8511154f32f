/*
 * Wires HelpDetailsActivity's three view fields to views found by id under a root view and
 * attaches a click listener to each that forwards to onViewClicked. unbind undoes all of it.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;

public class HelpDetailsActivity_ViewBinding implements Unbinder {
  private HelpDetailsActivity target;

  private View imgBreakView;
  private View tlTabsView;
  private View vpContentView;

  public HelpDetailsActivity_ViewBinding(HelpDetailsActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HelpDetailsActivity_ViewBinding(final HelpDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the root; the description string names
    // the field and method that needed it, for that error message.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // The listener captures target, which is why unbind has to remove it again.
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
  public void unbind() {
    HelpDetailsActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching
    // already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tlTabs = null;
    target.vpContent = null;

    // Detaching the listeners drops the references they hold to the activity.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tlTabsView.setOnClickListener(null);
    tlTabsView = null;
    vpContentView.setOnClickListener(null);
    vpContentView = null;
  }
}
