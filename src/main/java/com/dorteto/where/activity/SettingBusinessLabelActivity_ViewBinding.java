/*
 * The two-argument constructor finds each required id under the given root view, casts it to the
 * field's type and assigns it into the activity. For the four clickable views it also keeps the
 * view in a private field and attaches a debouncing listener. unbind undoes this exactly once: it
 * nulls the activity's eight view fields, then clears the four listeners through the kept views.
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

/**
 * Binds the @BindView fields of the activity's layout and routes clicks on img_break,
 * linear_callPhone, linear_label and tv_save to onViewClicked, as its @OnClick list says.
 */
public class SettingBusinessLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private SettingBusinessLabelActivity target;

  /**
   * These four fields exist only so unbind can remove each click listener after the activity's own
   * fields have been nulled.
   */
  private View viewImgBreak;

  private View viewLinearCallPhone;

  private View viewLinearLabel;

  private View viewTvSave;

  public SettingBusinessLabelActivity_ViewBinding(SettingBusinessLabelActivity target) {
    // Searches the window's decor view, so the content layout must already be set. A missing id
    // makes findRequiredView throw IllegalStateException, using the description string to name the
    // field.
    this(target, target.getWindow().getDecorView());
  }

  public SettingBusinessLabelActivity_ViewBinding(final SettingBusinessLabelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    viewImgBreak = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once. The handler can tell the views apart only
    // through the View it is given.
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
    // Views with no click handler are found and cast in one step and are not kept here, because
    // unbind has no listener to detach from them.
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_callPhone, "field 'linearCallPhone' and method 'onViewClicked'");
    target.linearCallPhone = Utils.castView(view, R.id.linear_callPhone, "field 'linearCallPhone'", LinearLayout.class);
    viewLinearCallPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_label, "field 'linearLabel' and method 'onViewClicked'");
    target.linearLabel = Utils.castView(view, R.id.linear_label, "field 'linearLabel'", LinearLayout.class);
    viewLinearLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingBusinessLabelActivity target = this.target;
    // A second call finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.tvSave = null;
    target.tvIntroduction = null;
    target.linearCallPhone = null;
    target.tvPhoneNumber = null;
    target.linearLabel = null;
    target.recyclerLabel = null;
    target.tvLabel = null;

    // Clearing the listeners drops the anonymous listeners, which hold the activity through the
    // captured target.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewLinearCallPhone.setOnClickListener(null);
    viewLinearCallPhone = null;
    viewLinearLabel.setOnClickListener(null);
    viewLinearLabel = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
