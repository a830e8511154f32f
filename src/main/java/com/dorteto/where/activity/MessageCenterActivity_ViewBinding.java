/*
 * Binds MessageCenterActivity's views from a root view and routes clicks on the back, all-read and
 * three category views to onViewClicked(View). Each clicked view is kept so unbind can detach its
 * listener. The one-argument constructor uses the window's decor view as the root. unbind clears
 * the target's fields and listeners, and a second call throws IllegalStateException.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-cleared marker.
   */
  private MessageCenterActivity target;

  /**
   * This field and the four below hold the clickable views only so unbind can remove their click
   * listeners.
   */
  private View view7f090124;

  private View view7f090339;

  private View view7f0901c1;

  private View view7f0901bd;

  private View view7f0901b5;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Views are searched under the activity window's decor view, so the layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    // Every click is forwarded with the clicked view, so onViewClicked can tell the five views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tvAllRead' and method 'onViewClicked'");
    target.tvAllRead = Utils.castView(view, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
    view7f090339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_praise, "field 'linerarPraise' and method 'onViewClicked'");
    target.linerarPraise = Utils.castView(view, R.id.linerar_praise, "field 'linerarPraise'", LinearLayout.class);
    view7f0901c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_new_add, "field 'linerarNewAdd' and method 'onViewClicked'");
    target.linerarNewAdd = Utils.castView(view, R.id.linerar_new_add, "field 'linerarNewAdd'", LinearLayout.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_friend_updates, "field 'linerarFriendUpdates' and method 'onViewClicked'");
    target.linerarFriendUpdates = Utils.castView(view, R.id.linerar_friend_updates, "field 'linerarFriendUpdates'", LinearLayout.class);
    view7f0901b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler and the refresh layout have no click handling, so each is looked up and cast in
    // one call.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Fails fast on a repeated unbind instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvAllRead = null;
    target.linerarPraise = null;
    target.linerarNewAdd = null;
    target.linerarFriendUpdates = null;
    target.recycler = null;
    target.smallLabel = null;

    // Listeners are detached so these views no longer hold the activity through the anonymous
    // click classes.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
    view7f0901b5.setOnClickListener(null);
    view7f0901b5 = null;
  }
}
