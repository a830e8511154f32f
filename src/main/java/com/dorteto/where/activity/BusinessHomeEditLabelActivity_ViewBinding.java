/*
 * Each binding is built for one activity and undone once. The constructor finds every view in the
 * given root, type-checks it into the activity's field and keeps its own reference to each
 * clickable view. unbind nulls the activity fields first and then removes the listeners through
 * those references. Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks
 * before they reach the activity.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dorteto.where.R;

/**
 * Binds the @BindView fields of the activity's layout and routes clicks on img_break, tv_add_label,
 * tv_save, labels and labels_self to onViewClicked, as its @OnClick list says.
 */
public class BusinessHomeEditLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is the only sign that the binding
   * has already been cleared.
   */
  private BusinessHomeEditLabelActivity target;

  /**
   * Holds the same view as the activity's imgBreak field. It is kept here so unbind can still
   * remove the listener after the activity field is nulled.
   */
  private View viewImgBreak;

  private View viewTvAddLabel;

  private View viewTvSave;

  private View viewLabels;

  private View viewLabelsSelf;

  public BusinessHomeEditLabelActivity_ViewBinding(BusinessHomeEditLabelActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessHomeEditLabelActivity_ViewBinding(final BusinessHomeEditLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent. castView then throws if
    // the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    viewImgBreak = view;
    // Every forwarder passes the clicked view itself, so onViewClicked has to tell the five click
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'tvAddLabel' and method 'onViewClicked'");
    target.tvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'tvAddLabel'", TextView.class);
    viewTvAddLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labels, "field 'labels' and method 'onViewClicked'");
    target.labels = Utils.castView(view, R.id.labels, "field 'labels'", LabelsView.class);
    viewLabels = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labels_self, "field 'labels_self' and method 'onViewClicked'");
    target.labels_self = Utils.castView(view, R.id.labels_self, "field 'labels_self'", LabelsView.class);
    viewLabelsSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no click handling, so no private reference is kept and unbind only nulls
    // their fields.
    target.tvLabelNumber = Utils.findRequiredViewAsType(source, R.id.tv_label_number, "field 'tvLabelNumber'", TextView.class);
    target.labels_yxz = Utils.findRequiredViewAsType(source, R.id.labels_yxz, "field 'labels_yxz'", LabelsView.class);
  }

  @Override
  public void unbind() {
    BusinessHomeEditLabelActivity target = this.target;
    // A second unbind call fails here, before it could touch view references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvAddLabel = null;
    target.tvSave = null;
    target.labels = null;
    target.labels_self = null;
    target.tvLabelNumber = null;
    target.labels_yxz = null;

    // Removing each listener drops the anonymous forwarder, which holds a reference to the
    // activity, from the view.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewTvAddLabel.setOnClickListener(null);
    viewTvAddLabel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLabels.setOnClickListener(null);
    viewLabels = null;
    viewLabelsSelf.setOnClickListener(null);
    viewLabelsSelf = null;
  }
}
