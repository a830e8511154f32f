/*
 * Runs once when the activity is bound: ten views are looked up in the given root and written into
 * the activity, and three of them get a debounced click forwarder. unbind later reverses both
 * steps. The back view is found by R.id.img_break but stored in the activity field imgClose, while
 * the private reference here is named viewImgBreak.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

/**
 * Binds the @BindView fields of the activity's layout and routes clicks on img_break, tv_release
 * and img_about to onViewClicked, as its @OnClick list says.
 */
public class EditDynamicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Once it is null, unbind throws.
   */
  private EditDynamicActivity target;

  private View viewImgBreak;

  private View viewTvRelease;

  private View viewImgAbout;

  public EditDynamicActivity_ViewBinding(EditDynamicActivity target) {
    // Searches the window's decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EditDynamicActivity_ViewBinding(final EditDynamicActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling go straight through findRequiredViewAsType. A missing id or
    // wrong class throws here, before any listener is attached.
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    // Click views are first found as a plain View and stored for unbind, then cast. A wrong class
    // throws from castView.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    viewTvRelease = view;
    // The forwarder passes the tapped view, so onViewClicked has to switch on its id among
    // tv_release, img_about and img_break.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_about, "field 'imgAbout' and method 'onViewClicked'");
    target.imgAbout = Utils.castView(view, R.id.img_about, "field 'imgAbout'", ImageView.class);
    viewImgAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text names imgClose, so a layout missing img_break reports that field.
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_break, "field 'imgClose'", ImageView.class);
    viewImgBreak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler_photo_zx = Utils.findRequiredViewAsType(source, R.id.recycler_photo_zx, "field 'recycler_photo_zx'", RecyclerView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    target.tvTextNumbers = Utils.findRequiredViewAsType(source, R.id.tv_text_numbers, "field 'tvTextNumbers'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDynamicActivity target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPhoto = null;
    target.editTitle = null;
    target.editContent = null;
    target.tvRelease = null;
    target.imgAbout = null;
    target.imgClose = null;
    target.recycler_photo_zx = null;
    target.tv_online = null;
    target.tvTextNumber = null;
    target.tvTextNumbers = null;

    // Listeners are removed in a different order from binding. Each view is independent, so the
    // order has no effect.
    viewImgBreak.setOnClickListener(null);
    viewImgBreak = null;
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewImgAbout.setOnClickListener(null);
    viewImgAbout = null;
  }
}
