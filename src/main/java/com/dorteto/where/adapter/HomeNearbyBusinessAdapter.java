/*
 * Fills each nearby-business row with the ByPointBean's name and address; the layout comes from
 * the constructor and BaseQuickAdapter manages holders.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.ByPointBean;

import java.util.List;

public class HomeNearbyBusinessAdapter extends BaseQuickAdapter<ByPointBean, BaseViewHolder> {

    public HomeNearbyBusinessAdapter(int layoutResId, List<ByPointBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ByPointBean item) {
        helper.setText(R.id.item_tv_name, item.getName());
        helper.setText(R.id.item_tv_address, item.getAddress());
    }
}
