/*
 * Binds HelpPhotoActivity's annotated view fields by id from a source view, and routes clicks on
 * four of those views to its onViewClicked method. The constructor looks up and casts each view
 * and attaches a debouncing listener. The view fields keep those views so that unbind can clear
 * their listeners and null every reference exactly once.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class HelpPhotoActivity_ViewBinding implements Unbinder {
  private HelpPhotoActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View view7f090124;

  private View view7f090330;

  private View view7f0901c7;

  private View view7f0903af;

  @UiThread
  public HelpPhotoActivity_ViewBinding(HelpPhotoActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPhotoActivity_ViewBinding(final HelpPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Stops with an error naming the field if the id is absent or the view has another type.
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    view7f090124 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onViewClicked'");
    target.tvAbout = Utils.castView(view, R.id.tv_about, "field 'tvAbout'", ImageView.class);
    view7f090330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linerar_save, "field 'linerarSave' and method 'onViewClicked'");
    target.linerarSave = Utils.castView(view, R.id.linerar_save, "field 'linerarSave'", LinearLayout.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onViewClicked'");
    target.tvRelease = Utils.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
    view7f0903af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPhotoActivity target = this.target;
    // A second unbind fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerPhoto = null;
    target.imgBreak = null;
    target.tvAbout = null;
    target.linerarSave = null;
    target.tvRelease = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // capture.
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090330.setOnClickListener(null);
    view7f090330 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0903af.setOnClickListener(null);
    view7f0903af = null;
  }
}
