/*
 * Binds imgBreak and recyclerAboutDou into AboutHappyBeanActivity and gives both a debounced click
 * listener that forwards to onViewClicked. It keeps copies of the two views so unbind can remove
 * the listeners after clearing the activity's fields. unbind may run only once; a second call
 * throws because target is already null.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class AboutHappyBeanActivity_ViewBinding implements Unbinder {
    private AboutHappyBeanActivity target;

    private View clickImgBreak;
    private View clickRecyclerAboutDou;

    public AboutHappyBeanActivity_ViewBinding(AboutHappyBeanActivity target) {
        // With the decor view as root, this works only after the layout is set; otherwise the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    public AboutHappyBeanActivity_ViewBinding(final AboutHappyBeanActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        clickImgBreak = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recycler_about_dou, "field 'recyclerAboutDou' and method 'onViewClicked'");
        // The view at this id must be a RecyclerView in the layout, or castView throws. Its
        // listener is set on the RecyclerView itself, not on its items.
        target.recyclerAboutDou = Utils.castView(view, R.id.recycler_about_dou, "field 'recyclerAboutDou'", RecyclerView.class);
        clickRecyclerAboutDou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AboutHappyBeanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBreak = null;
        target.recyclerAboutDou = null;

        clickImgBreak.setOnClickListener(null);
        clickImgBreak = null;
        clickRecyclerAboutDou.setOnClickListener(null);
        clickRecyclerAboutDou = null;
    }
}
