/*
 * Displays one message passed in through the intent extras "type", "content" and "createTime".
 * Type 1 is titled as a system message and any other type, including a missing extra read as 0, as
 * a friend message. createTime is parsed as a long and formatted by StampToDate, and the back
 * button closes the screen.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.StampToDate;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_edit_home)
    ImageView imgEditHome;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private Intent intent;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_details;
    }

    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak, 15);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        if (intent.getIntExtra("type",0)==1) {
            tvTitle.setText("系统消息");
        }else {
            tvTitle.setText("好友消息");
        }
        tvContent.setText(intent.getStringExtra("content"));
        // createTime must be a numeric string; Long.valueOf throws NumberFormatException for null
        // or non-numeric text.
        tvTime.setText(StampToDate.stampToDate(Long.valueOf(intent.getStringExtra("createTime"))));
    }

    @OnClick(R.id.img_break)
    public void onViewClicked() {
        finish();
    }

}
