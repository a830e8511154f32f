/*
 * Resolves ten views under a root view into the activity's fields. It attaches a debouncing
 * listener to img_break, tv_download, linerar_save and tv_release, and each listener forwards the
 * tapped view to the single onViewClicked(View) handler. The four recycler views and two edit
 * fields are only assigned. The binding must be created after the content view exists, and unbind
 * releases everything once: the ten fields first, then the four listeners.
 */
package com.dorteto.where.activity.certification;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

/**
 * Binds the @BindView fields of the activity's layout and routes clicks on img_break, tv_download,
 * linerar_save and tv_release to onViewClicked, as its @OnClick list says.
 */
public class ScenicCertificationActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; that null value is what makes a repeated unbind fail.
   */
  private ScenicCertificationActivity2 target;

  /**
   * These four fields mirror the clickable views so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View viewImgBreak;

  private View viewTvDownload;

  private View viewLinerarSave;

  private View viewTvRelease;

  public ScenicCertificationActivity2_ViewBinding(ScenicCertificationActivity2 target) {
    // The decor view holds the content layout only after setContentView, so constructing earlier
    // fails on the first findRequiredView.
    this(target, target.getWindow().getDecorView());
  }

  public ScenicCertificationActivity2_ViewBinding(final ScenicCertificationActivity2 target, View source) {
    this.target = target;

    View view;
    // A lookup failure stops the constructor at that point: views bound earlier keep their fields
    // and listeners, and later ones stay unassigned.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    viewImgBreak = view;
    // Rapid repeated taps reach onViewClicked once, because the debouncing listener ignores clicks
    // until it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only found and cast. They take no part in click handling, so the binding
    // keeps no reference of its own to them.
    target.recyclerRzcl = Utils.findRequiredViewAsType(source, R.id.recycler_rzcl, "field 'recyclerRzcl'", RecyclerView.class);
    target.recyclerMlt = Utils.findRequiredViewAsType(source, R.id.recycler_mlt, "field 'recyclerMlt'", RecyclerView.class);
    target.recyclerHjt = Utils.findRequiredViewAsType(source, R.id.recycler_hjt, "field 'recyclerHjt'", RecyclerView.class);
    target.recyclerSqgh = Utils.findRequiredViewAsType(source, R.id.recycler_sqgh, "field 'recyclerSqgh'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linerar_save, "field 'linerarSave' and method 'onViewClicked'");
    target.linerarSave = Utils.castView(view, R.id.linerar_save, "field 'linerarSave'", LinearLayout.class);
    viewLinerarSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two edit fields are looked up last, so an absent id here throws after all four listeners
    // are already attached.
    target.editCertificationInformation = Utils.findRequiredViewAsType(source, R.id.edit_certification_information, "field 'editCertificationInformation'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
  }

  @Override
  public void unbind() {
    ScenicCertificationActivity2 target = this.target;
    // A repeated unbind throws IllegalStateException before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvDownload = null;
    target.recyclerRzcl = null;
    target.recyclerMlt = null;
    target.recyclerHjt = null;
    target.recyclerSqgh = null;
    target.linerarSave = null;
    target.tvRelease = null;
    target.editCertificationInformation = null;
    target.editName = null;

    // Setting each listener to null releases the anonymous listener and, with it, the captured
    // activity.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewLinerarSave.setOnClickListener(null);
    viewLinerarSave = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
  }
}
