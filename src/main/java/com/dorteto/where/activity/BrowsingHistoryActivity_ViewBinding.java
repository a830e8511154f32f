/*
 * Binds BrowsingHistoryActivity's views by id from a root view and routes clicks on five of them
 * to its onViewClicked. The one-argument constructor uses the activity's window decor view as that
 * root. Each required lookup fails with the quoted field description if the id is missing or has
 * the wrong type. unbind nulls the target fields and detaches the click listeners, and a second
 * call throws IllegalStateException.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowsingHistoryActivity_ViewBinding implements Unbinder {
  private BrowsingHistoryActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View imgBreakView;

  private View tvEditView;

  private View checkboxView;

  private View tvDelView;

  private View linerarEditView;

  public BrowsingHistoryActivity_ViewBinding(BrowsingHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowsingHistoryActivity_ViewBinding(final BrowsingHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakView = view;
    // DebouncingOnClickListener forwards to doClick and suppresses rapid repeat clicks, so one tap
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycler, smallLabel and tvSearch are bound without click handlers.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_edit, "field 'linerarEdit' and method 'onViewClicked'");
    target.linerarEdit = Utils.castView(view, R.id.linerar_edit, "field 'linerarEdit'", LinearLayout.class);
    linerarEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    BrowsingHistoryActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvEdit = null;
    target.recycler = null;
    target.smallLabel = null;
    target.checkbox = null;
    target.tvDel = null;
    target.linerarEdit = null;
    target.tvSearch = null;

    // The listeners are removed so that these views no longer call into the activity after
    // unbinding.
    imgBreakView.setOnClickListener(null);
    imgBreakView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    linerarEditView.setOnClickListener(null);
    linerarEditView = null;
  }
}
