/*
 * Binds NearbyBusinessActivity's views from a root view and routes clicks on the back button and
 * the map to its onViewClicked; unbind undoes all of this. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. It keeps the two clicked
 * views so that unbind can remove their listeners.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorteto.where.R;

public class NearbyBusinessActivity_ViewBinding implements Unbinder {
  private NearbyBusinessActivity target;

  private View imgBreakClickView;

  private View mapViewClickView;

  public NearbyBusinessActivity_ViewBinding(NearbyBusinessActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyBusinessActivity_ViewBinding(final NearbyBusinessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
    target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
    imgBreakClickView = view;
    // The debouncing listener drops clicks that follow too quickly and hands the rest to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapView, "field 'mapView' and method 'onViewClicked'");
    target.mapView = Utils.castView(view, R.id.mapView, "field 'mapView'", MapView.class);
    mapViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NearbyBusinessActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBreak = null;
    target.mapView = null;
    target.recycler = null;

    imgBreakClickView.setOnClickListener(null);
    imgBreakClickView = null;
    mapViewClickView.setOnClickListener(null);
    mapViewClickView = null;
  }
}
