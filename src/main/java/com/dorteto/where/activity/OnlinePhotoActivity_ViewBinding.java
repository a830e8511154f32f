/*
 * Binds an OnlinePhotoActivity to five views found under a root view and stores them in the
 * activity's fields. The back image and the confirm text get click listeners that both call
 * onViewClicked, where the id picks the action. The recycler, the refresh layout and the empty
 * view are bound as fields only, and the activity fills them later. The two clickable views are
 * kept here so unbind can remove their listeners. After unbind the activity's view fields are
 * null, so code running later, such as a late network callback, finds no views.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlinePhotoActivity_ViewBinding implements Unbinder {
    private OnlinePhotoActivity target;

    private View view7f090124;
    private View view7f09034c;

    @UiThread
    public OnlinePhotoActivity_ViewBinding(OnlinePhotoActivity onlinePhotoActivity) {
        // The decor view is the lookup root, so the content layout must be set before this
        // constructor is called.
        this(onlinePhotoActivity, onlinePhotoActivity.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePhotoActivity_ViewBinding(final OnlinePhotoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        view7f090124 = view;
        // Debouncing ignores further clicks until the current one is handled, so a fast double tap
        // on back cannot finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        view7f09034c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining three views are looked up and cast in one step and get no click listener.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OnlinePhotoActivity target = this.target;
        // Throwing on a cleared target enforces a single unbind per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBreak = null;
        target.tvConfirm = null;
        target.recycler = null;
        target.smallLabel = null;
        target.emptyView = null;

        // The saved views still hold the listeners even though the target's fields were nulled
        // above, so they are detached here.
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f09034c.setOnClickListener(null);
        view7f09034c = null;
    }
}
