/*
 * Shows each saved address with its remark as the label and its name as the address text, and
 * makes the whole address block a child-click target.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.CommonAddressBean;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<CommonAddressBean, BaseViewHolder> {

    public MyAddressAdapter(int layoutResId, List<CommonAddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonAddressBean item) {
        helper.setText(R.id.item_tv_label, item.getAddressRemark());
        helper.setText(R.id.item_tv_address, item.getAddressName());
        // Registering linear_address sends taps to the screen's BaseQuickAdapter child-click
        // listener, which gets the tapped row's position.
        helper.addOnClickListener(R.id.linear_address);
    }


}
