/*
 * Looks up the back image, the tab strip and the view pager under the given root view, stores each
 * in the matching field of MyWalletActivity, and sends clicks on all three to its onViewClicked
 * through debouncing listeners. Each clickable view is also kept in a field here so that unbind
 * can later detach its listener. The binding is single use: unbind clears the activity's fields
 * and the listeners, and a second call throws.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Held only so unbind can reach this view and remove its click listener.
   */
  private View view7f090124;

  private View view7f09031b;

  private View view7f0903e7;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted text names
    // the field and the method in that error message.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_tabs, "field 'tlTabs' and method 'onViewClicked'");
    target.tlTabs = Utils.castView(view, R.id.tl_tabs, "field 'tlTabs'", TabLayout.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vp_content, "field 'vpContent' and method 'onViewClicked'");
    target.vpContent = Utils.castView(view, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view7f0903e7 = view;
    // Even the pager gets a click listener, so a tap on its own area also reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tlTabs = null;
    target.vpContent = null;

    // Listeners are removed through the views kept here, because the activity's fields were just
    // cleared.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f0903e7.setOnClickListener(null);
    view7f0903e7 = null;
  }
}
