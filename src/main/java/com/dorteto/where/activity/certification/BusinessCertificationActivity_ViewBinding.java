/*
 * Wires up the certification form's views. The constructor resolves each id under the root view
 * and writes it into the activity's fields; for the three views that forward to onViewClicked, it
 * also attaches a debouncing listener and keeps the view so unbind can detach it. The three
 * recycler views and the edit field are only assigned. unbind is single-use and clears seven
 * activity fields, then the three listeners.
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
 * Binds the @BindView fields of the activity's layout and routes clicks on img_break, linerar_save
 * and tv_release to onViewClicked, as its @OnClick list says.
 */
public class BusinessCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private BusinessCertificationActivity target;

  private View viewImgBreak;

  private View viewLinerarSave;

  private View viewTvRelease;

  public BusinessCertificationActivity_ViewBinding(BusinessCertificationActivity target) {
    // Uses the decor view as the search root, so this works only once the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCertificationActivity_ViewBinding(final BusinessCertificationActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when img_break is absent, or
    // when castView finds a view of another type.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    viewImgBreak = view;
    // Each listener reads the target captured from the constructor parameter, not this.target, so
    // it keeps the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_save, "field 'linerarSave' and method 'onViewClicked'");
    target.linerarSave = Utils.castView(view, R.id.linerar_save, "field 'linerarSave'", LinearLayout.class);
    viewLinerarSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views get no listener, so no view reference is kept for them.
    target.recyclerRzcl = Utils.findRequiredViewAsType(source, R.id.recycler_rzcl, "field 'recyclerRzcl'", RecyclerView.class);
    target.recyclerMlt = Utils.findRequiredViewAsType(source, R.id.recycler_mlt, "field 'recyclerMlt'", RecyclerView.class);
    target.recyclerHjt = Utils.findRequiredViewAsType(source, R.id.recycler_hjt, "field 'recyclerHjt'", RecyclerView.class);
    target.editCertificationInformation = Utils.findRequiredViewAsType(source, R.id.edit_certification_information, "field 'editCertificationInformation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessCertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.linerarSave = null;
    target.recyclerRzcl = null;
    target.recyclerMlt = null;
    target.recyclerHjt = null;
    target.editCertificationInformation = null;
    target.tvRelease = null;

    // The activity fields are already nulled at this point; the listeners are cleared through this
    // binding's own view references, which are unaffected by that.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewLinerarSave.setOnClickListener(null);
    viewLinerarSave = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
  }
}
