/*
 * Shows each HomeTagBean's name in item_tv_label and registers that text view for BaseQuickAdapter
 * child clicks, so the screen handles tag taps.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.HomeTagBean;

import java.util.List;

public class HomeTagAdapter extends BaseQuickAdapter<HomeTagBean, BaseViewHolder> {

    public HomeTagAdapter(int layoutResId, List<HomeTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTagBean item) {
        helper.setText(R.id.item_tv_label,item.getName());
        helper.addOnClickListener(R.id.item_tv_label);
    }
}
