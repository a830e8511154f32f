/*
 * Connects AddFriendActivity's annotated fields to views under a root view and wires two click
 * listeners to its onViewClicked; unbind reverses this once. Unbind depends on target and the
 * stored views still being set, so it must come after construction and run only one time.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

/**
 * 添加好友
 */
public class AddFriendActivity_ViewBinding implements Unbinder {
    private AddFriendActivity target;
    private View view2131296548;
    private View view2131296903;

    /**
     * Uses the window's decor view as the search root, so every id is looked up in the activity's
     * whole view tree.
     */
    public AddFriendActivity_ViewBinding(AddFriendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
        this.target = target;

        View view;
        target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
        // The same view is kept in a field so unbind can later detach its listener.
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        view2131296548 = view;
        // The debouncing listener forwards the click to onViewClicked with the clicked view, so
        // the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFriendText = Utils.findRequiredViewAsType(source, R.id.tv_friend_text, "field 'tvFriendText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_search_friend, "field 'relativeSearchFriend' and method 'onViewClicked'");
        target.relativeSearchFriend = Utils.castView(view, R.id.relative_search_friend, "field 'relativeSearchFriend'", RelativeLayout.class);
        view2131296903 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddFriendActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frame = null;
        target.imgBreak = null;
        target.tvFriendText = null;
        target.relativeSearchFriend = null;

        view2131296548.setOnClickListener(null);
        view2131296548 = null;
        view2131296903.setOnClickListener(null);
        view2131296903 = null;
    }
}
