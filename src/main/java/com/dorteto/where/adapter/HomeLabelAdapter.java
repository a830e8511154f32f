/*
 * Binds each label of an explore-content result to a row built from the constructor's layout
 * resource, filling only tv_label with the label name.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.ExploreContentBean;

import java.util.List;

public class HomeLabelAdapter extends BaseQuickAdapter<ExploreContentBean.LabelBean, BaseViewHolder> {

    public HomeLabelAdapter(int layoutResId, List<ExploreContentBean.LabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExploreContentBean.LabelBean item) {
        helper.setText(R.id.tv_label, item.getName());
    }
}
