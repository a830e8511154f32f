/*
 * Lists DivisionBean entries for region selection, binding only each entry's name into tv_address.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.DivisionBean;

import java.util.List;

public class RegionAddressSelectAdapter extends BaseQuickAdapter<DivisionBean, BaseViewHolder> {

    public RegionAddressSelectAdapter(int layoutResId, List<DivisionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DivisionBean item) {
        helper.setText(R.id.tv_address,item.getName());

    }

}
