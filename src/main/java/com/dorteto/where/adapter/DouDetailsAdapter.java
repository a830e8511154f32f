/*
 * Fills one record row from LeTouRecordingBean.DataBean. The event text goes into tv_days,
 * createTime formatted by StampToDate.stampToDate into tv_time, and the count followed by the 乐豆
 * unit into tv_number.
 */
package com.dorteto.where.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.LeTouRecordingBean;
import com.dorteto.where.utils.StampToDate;

import java.util.List;

public class DouDetailsAdapter extends BaseQuickAdapter<LeTouRecordingBean.DataBean, BaseViewHolder> {
    public DouDetailsAdapter(int layoutResId, @Nullable List<LeTouRecordingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LeTouRecordingBean.DataBean item) {
        helper.setText(R.id.tv_days, item.getEvent());
        helper.setText(R.id.tv_time, StampToDate.stampToDate(item.getCreateTime()));
        // String concatenation turns the count into text, so a count of 5 shows as 5 乐豆 and is not
        // taken as a resource id.
        helper.setText(R.id.tv_number, item.getCount() + " 乐豆");

    }
}
