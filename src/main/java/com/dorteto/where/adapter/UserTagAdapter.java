/*
 * Shows each user tag as its name followed by its count in parentheses; for example, a tag named
 * Food with count 12 reads "Food(12)".
 */
package com.dorteto.where.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.UserTagBean;

import java.util.List;

public class UserTagAdapter extends BaseQuickAdapter<UserTagBean.DataBean, BaseViewHolder> {

    public UserTagAdapter(int layoutResId, @Nullable List<UserTagBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserTagBean.DataBean item) {
        helper.setText(R.id.flow_text, item.getName() + "(" + item.getCount() + ")");
    }
}
