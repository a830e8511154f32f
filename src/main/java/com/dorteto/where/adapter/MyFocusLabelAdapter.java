/*
 * Shows each business label of a followed business as a single text item; MyFocusDetailsAdapter
 * creates one of these for each row, using the item_label layout.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MyFollowBean;

import java.util.List;

public class MyFocusLabelAdapter extends BaseQuickAdapter<MyFollowBean.ListBean.BusinessLabelBean, BaseViewHolder> {

    public MyFocusLabelAdapter(int layoutResId, List<MyFollowBean.ListBean.BusinessLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.ListBean.BusinessLabelBean item) {
        // Only the label name is bound, into tv_label.
        helper.setText(R.id.tv_label,item.getName());

    }
}
