/*
 * Connects a BusinessDynamicActivity to its views. The constructor finds each required view by id
 * under a source view and stores it in the activity's field. The back button and the follow layout
 * each get a debouncing click listener that forwards to onViewClicked. unbind clears the fields
 * and those two listeners. The description strings passed to Utils name the field or method
 * involved, for the error raised when a view is missing or has the wrong type.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BusinessDynamicActivity_ViewBinding implements Unbinder {
    private BusinessDynamicActivity target;

    /**
     * These two views are kept here, apart from the target's fields, so unbind can still detach
     * their listeners after the fields are nulled.
     */
    private View viewImgBreak;
    private View viewLinerarFollow;

    /**
     * Uses the window's decor view as the source, so every id must be somewhere in the activity's
     * window.
     */
    public BusinessDynamicActivity_ViewBinding(BusinessDynamicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BusinessDynamicActivity_ViewBinding(final BusinessDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView are separate steps because the same View is needed untyped
        // for the listener and typed for the field.
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        viewImgBreak = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards the
        // view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgUserAvatar'", ImageView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
        target.tvAttentionMerchant = Utils.findRequiredViewAsType(source, R.id.tv_attention_merchant, "field 'tvAttentionMerchant'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linerar_follow, "field 'linerarFollow' and method 'onViewClicked'");
        target.linerarFollow = Utils.castView(view, R.id.linerar_follow, "field 'linerarFollow'", LinearLayout.class);
        viewLinerarFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smallLabel = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'smallLabel'", SmartRefreshLayout.class);
    }

    /**
     * Can run only once: a second call finds target already null and throws.
     */
    @Override
    public void unbind() {
        BusinessDynamicActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgBreak = null;
        target.imgUserAvatar = null;
        target.imgType = null;
        target.tvMerchantName = null;
        target.tvDistance = null;
        target.imgAdd = null;
        target.tvAttentionMerchant = null;
        target.linerarFollow = null;
        target.recyclerLabel = null;
        target.recycler = null;
        target.smallLabel = null;

        // Detaching the listeners stops these views from holding on to the activity through the
        // anonymous listeners' reference to target.
        viewImgBreak.setOnClickListener(null);
        viewImgBreak = null;
        viewLinerarFollow.setOnClickListener(null);
        viewLinerarFollow = null;
    }
}
