/*
 * Binds a NewFriendActivity to five views found under a root view, writing each into the matching
 * field of the activity. The back image, the add-friend text and the search row also get click
 * listeners that all forward to the activity's onViewClicked, which tells them apart by view id.
 * The friend text and the history recycler are bound only as fields. The three clickable views are
 * held in private fields so that unbind can strip their listeners. unbind clears the target first
 * and throws on any later call, so one binding is undone exactly once.
 */
package com.dorteto.where.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorteto.where.R;

public class NewFriendActivity_ViewBinding implements Unbinder {
    private NewFriendActivity target;

    private View view7f090124;
    private View view7f090332;
    private View view7f090287;

    @UiThread
    public NewFriendActivity_ViewBinding(NewFriendActivity newFriendActivity) {
        // Uses the decor view as the lookup root, so it only works after the activity's content
        // view has been set.
        this(newFriendActivity, newFriendActivity.getWindow().getDecorView());
    }

    @UiThread
    public NewFriendActivity_ViewBinding(final NewFriendActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes findRequiredView or castView throw, and
        // the string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.img_break, "field 'imgBreak' and method 'onViewClicked'");
        target.imgBreak = Utils.castView(view, R.id.img_break, "field 'imgBreak'", ImageView.class);
        view7f090124 = view;
        // Each listener captures the final target, so clicks keep reaching that activity until
        // unbind detaches them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'tvAddFriend' and method 'onViewClicked'");
        target.tvAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'tvAddFriend'", TextView.class);
        view7f090332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines lookup and cast for views that need no click handler.
        target.tvFriendText = Utils.findRequiredViewAsType(source, R.id.tv_friend_text, "field 'tvFriendText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_search_friend, "field 'relativeSearchFriend' and method 'onViewClicked'");
        target.relativeSearchFriend = Utils.castView(view, R.id.relative_search_friend, "field 'relativeSearchFriend'", RelativeLayout.class);
        view7f090287 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerAddFriendHistory = Utils.findRequiredViewAsType(source, R.id.recycler_add_friend_history, "field 'recyclerAddFriendHistory'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewFriendActivity target = this.target;
        // A second unbind finds target null and throws instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBreak = null;
        target.tvAddFriend = null;
        target.tvFriendText = null;
        target.relativeSearchFriend = null;
        target.recyclerAddFriendHistory = null;

        // Listeners are cleared via the views held here, since the activity's fields are already
        // null by this point.
        view7f090124.setOnClickListener(null);
        view7f090124 = null;
        view7f090332.setOnClickListener(null);
        view7f090332 = null;
        view7f090287.setOnClickListener(null);
        view7f090287 = null;
    }
}
