/*
 * Binds each message to a row: a type label, the content, the creation time formatted through
 * StampToDate, and an unread dot that is hidden once the status marks it read.
 */
package com.dorteto.where.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MsgListBean;
import com.dorteto.where.utils.StampToDate;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgListBean.DataBean, BaseViewHolder> {

    public MsgAdapter(int layoutResId, List<MsgListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.DataBean item) {
        // Type 1 is labeled "系统消息"; every other type falls back to "好友消息".
        if (item.getType() == 1) {
            helper.setText(R.id.tv_msg_type, "系统消息");
        } else {
            helper.setText(R.id.tv_msg_type, "好友消息");
        }

        helper.setText(R.id.tv_msg_content, item.getContent());

        // createTime is parsed with Long.valueOf, so a value that is not a whole number throws
        // NumberFormatException during bind.
        helper.setText(R.id.tv_msg_time, StampToDate.stampToDate(Long.valueOf(item.getCreateTime())));

        View view = helper.getView(R.id.view_msg);

        // Only status 1 hides the dot; any other status keeps it visible.
        if (item.getStatus() == 1) {
            //已读
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }
}
