/*
 * Shows the add-friend screen: getLayoutId supplies the layout, onCreate binds the views, and
 * clicks go through onViewClicked. The back image closes the screen, and the search row places an
 * AddFriendFragment into the frame container. initData widens the back image's touch area.
 */
package com.dorteto.where.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.fragment.AddFriendFragment;
import com.dorteto.where.utils.ExpandUtils;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_friend_text)
    TextView tvFriendText;
    @BindView(R.id.relative_search_friend)
    RelativeLayout relativeSearchFriend;
    @BindView(R.id.frame)
    FrameLayout frame;

    @Override
    protected void initView() {


    }
    @Override
    protected void initData() {

      ExpandUtils.expandTouchArea(imgBreak,15);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches on view id; any other id falls through and does nothing.
     */
    @OnClick({R.id.img_break, R.id.relative_search_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_search_friend:
                setFragment();
                break;
        }
    }
//    添加fragment
    private void setFragment() {
        // Uses add rather than replace, so each tap on the search row stacks another fragment
        // instance in the same container.
        getSupportFragmentManager().beginTransaction().add(R.id.frame,new AddFriendFragment(AddFriendActivity.this)).commit();
    }
}
