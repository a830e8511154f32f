/*
 * Binds a NearbyFollowBusinessActivity to its views with ButterKnife helpers. The constructor
 * looks up the back image, the map view and the recycler under a root view and stores each one in
 * the activity's fields. Clicks on the back image and the map view are routed to the activity's
 * onViewClicked. Those two views are also kept here so that unbind can detach their listeners
 * later. unbind may run only once per binding; a second call throws because target has already
 * been cleared.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorteto.where.R;

public class NearbyFollowBusinessActivity_ViewBinding implements Unbinder {
    private NearbyFollowBusinessActivity target;

    private View view7f090124;
    private View view7f0901dc;

    @UiThread
    public NearbyFollowBusinessActivity_ViewBinding(NearbyFollowBusinessActivity nearbyFollowBusinessActivity) {
        // The window's decor view is the search root, so the activity's content layout must
        // already be set when this runs, or the required lookups throw.
        this(nearbyFollowBusinessActivity, nearbyFollowBusinessActivity.getWindow().getDecorView());
    }

    @UiThread
    public NearbyFollowBusinessActivity_ViewBinding(final NearbyFollowBusinessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        view7f090124 = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mapView, "field 'mapView' and method 'onViewClicked'");
        target.mapView = Utils.castView(view, R.id.mapView, "field 'mapView'", MapView.class);
        view7f0901dc = view;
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
        NearbyFollowBusinessActivity target = this.target;
        // target doubles as the "still bound" flag, which is why it is read, checked and cleared
        // before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBreak = null;
        target.mapView = null;
        target.recycler = null;

        // Listeners are removed through the saved views, because the target's fields were nulled
        // just above.
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
    }
}
