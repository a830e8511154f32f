/*
 * Shows each business label of a liked post as a single text item; MyLikeDetailsAdapter creates
 * one of these for each row, using the item_label layout.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MyLoveBean;

import java.util.List;

public class MyLikeLabelAdapter extends BaseQuickAdapter<MyLoveBean.ListBean.BusinessLabelBean, BaseViewHolder> {

    public MyLikeLabelAdapter(int layoutResId, List<MyLoveBean.ListBean.BusinessLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLoveBean.ListBean.BusinessLabelBean item) {
        // Only the label name is bound, into tv_label.
        helper.setText(R.id.tv_label,item.getName());

    }
}
