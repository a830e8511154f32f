/*
 * Binds AddLabelActivity's five annotated fields to views under a root view and routes clicks on
 * three of them (back image, save text, add-tag text) to onViewClicked. unbind clears the fields
 * and detaches those listeners, and may run only once.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dorteto.where.R;

public class AddLabelActivity_ViewBinding implements Unbinder {
    private AddLabelActivity target;
    private View view2131296548;
    private View view2131297200;
    private View view2131297075;

    /**
     * The decor view covers the activity's whole window, so every bound id is looked up there.
     */
    public AddLabelActivity_ViewBinding(AddLabelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddLabelActivity_ViewBinding(final AddLabelActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, so the layout must contain each of these
        // views.
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        view2131296548 = view;
        // Clicks pass through a debouncing listener before reaching onViewClicked with the clicked
        // view, whose id picks the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131297200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two label views get no click handler here; the activity sets their selection
        // callbacks itself.
        target.labelsYxz = Utils.findRequiredViewAsType(source, R.id.labels_yxz, "field 'labelsYxz'", LabelsView.class);
        target.labelsAll = Utils.findRequiredViewAsType(source, R.id.labels_all, "field 'labelsAll'", LabelsView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'tvAddLabel' and method 'onViewClicked'");
        target.tvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'tvAddLabel'", TextView.class);
        view2131297075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddLabelActivity target = this.target;
        // Throws on a second call, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBreak = null;
        target.tvSave = null;
        target.labelsYxz = null;
        target.labelsAll = null;
        target.tvAddLabel = null;

        // Listeners are removed from the stored views so they no longer hold the activity after
        // unbinding.
        view2131296548.setOnClickListener(null);
        view2131296548 = null;
        view2131297200.setOnClickListener(null);
        view2131297200 = null;
        view2131297075.setOnClickListener(null);
        view2131297075 = null;
    }
}
