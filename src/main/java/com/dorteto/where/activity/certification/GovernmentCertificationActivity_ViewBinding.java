/*
 * Binds the certification activity's views and click handlers for ButterKnife. The constructor
 * looks up each id in the given root view and stores it in the activity's field. Six of those
 * views get a debouncing click listener that forwards to onViewClicked. unbind reverses this by
 * nulling the activity's fields and detaching each listener, and it can run only once.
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

public class GovernmentCertificationActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which marks the bindings as cleared.
   */
  private GovernmentCertificationActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View imgBreakClickView;

  private View tvSelectedAddressClickView;

  private View tvDownloadClickView;

  private View recyclerRzghClickView;

  private View linerarSaveClickView;

  private View linerarReleaseClickView;

  /**
   * Uses the window's decor view as the root, so any view in the activity's layout can be found.
   */
  public GovernmentCertificationActivity_ViewBinding(GovernmentCertificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GovernmentCertificationActivity_ViewBinding(final GovernmentCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The message names both the
    // field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakClickView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selected_address, "field 'tvSelectedAddress' and method 'onViewClicked'");
    target.tvSelectedAddress = Utils.castView(view, R.id.tv_selected_address, "field 'tvSelectedAddress'", TextView.class);
    tvSelectedAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text fields are bound by type only and get no click listener.
    target.editInputInformation = Utils.findRequiredViewAsType(source, R.id.edit_input_information, "field 'editInputInformation'", EditText.class);
    target.editCertificationInformation = Utils.findRequiredViewAsType(source, R.id.edit_certification_information, "field 'editCertificationInformation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid RecyclerView also forwards clicks to onViewClicked, like the other five views.
    view = Utils.findRequiredView(source, R.id.recycler_rzgh, "field 'recyclerRzgh' and method 'onViewClicked'");
    target.recyclerRzgh = Utils.castView(view, R.id.recycler_rzgh, "field 'recyclerRzgh'", RecyclerView.class);
    recyclerRzghClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_save, "field 'linerarSave' and method 'onViewClicked'");
    target.linerarSave = Utils.castView(view, R.id.linerar_save, "field 'linerarSave'", LinearLayout.class);
    linerarSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_release, "field 'linerarRelease' and method 'onViewClicked'");
    target.linerarRelease = Utils.castView(view, R.id.linerar_release, "field 'linerarRelease'", LinearLayout.class);
    linerarReleaseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GovernmentCertificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvSelectedAddress = null;
    target.editInputInformation = null;
    target.editCertificationInformation = null;
    target.tvDownload = null;
    target.recyclerRzgh = null;
    target.linerarSave = null;
    target.linerarRelease = null;

    // Removing each listener drops the view's reference to the activity, and nulling the field
    // drops this object's reference to the view.
    imgBreakClickView.setOnClickListener(null);
    imgBreakClickView = null;
    tvSelectedAddressClickView.setOnClickListener(null);
    tvSelectedAddressClickView = null;
    tvDownloadClickView.setOnClickListener(null);
    tvDownloadClickView = null;
    recyclerRzghClickView.setOnClickListener(null);
    recyclerRzghClickView = null;
    linerarSaveClickView.setOnClickListener(null);
    linerarSaveClickView = null;
    linerarReleaseClickView.setOnClickListener(null);
    linerarReleaseClickView = null;
  }
}
