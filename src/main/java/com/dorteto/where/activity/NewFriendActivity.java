/*
 * Shows the new-friend screen. The layout comes from getLayoutId, the annotated fields are filled
 * by view binding, and initData widens the back button's touch area. Taps are dispatched by view
 * id in onViewClicked: back closes the screen and the add-friend text opens AddFriendActivity.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;

/**
 * @function 新朋友界面
 */

public class NewFriendActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_add_friend)
    TextView tvAddFriend;
    @BindView(R.id.tv_friend_text)
    TextView tvFriendText;
    @BindView(R.id.relative_search_friend)
    RelativeLayout relativeSearchFriend;
    @BindView(R.id.recycler_add_friend_history)
    RecyclerView recyclerAddFriendHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // This runs in initData, after the fields are bound, because imgBreak must be non-null
        // here; the 15 is passed as ExpandUtils expects it.
        ExpandUtils.expandTouchArea(imgBreak,15);

    }

    /**
     * The three ids listed here must match the ids whose listeners the binding class installs,
     * since each listener calls this single method.
     */
    @OnClick({R.id.img_break, R.id.tv_add_friend, R.id.relative_search_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_add_friend:
                // The new screen is stacked on top, so returning from it lands back on this one.
                startActivity(new Intent(this,AddFriendActivity.class));
                break;
            case R.id.relative_search_friend:

                break;
        }
    }


}
