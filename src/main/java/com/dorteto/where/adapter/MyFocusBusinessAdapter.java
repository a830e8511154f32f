/*
 * Fills each followed-business row with the business name and address from MyFollowBean.ListBean;
 * BaseQuickAdapter supplies holder creation and binding.
 */
package com.dorteto.where.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MyFollowBean;

import java.util.List;

public class MyFocusBusinessAdapter extends BaseQuickAdapter<MyFollowBean.ListBean, BaseViewHolder> {

    public MyFocusBusinessAdapter(int layoutResId, List<MyFollowBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.ListBean item) {
        helper.setText(R.id.item_tv_name, item.getBusinessName());
        helper.setText(R.id.item_tv_address, item.getBusinessAddress());

    }
}
