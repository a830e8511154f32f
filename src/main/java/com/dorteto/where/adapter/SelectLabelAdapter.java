/*
 * Shows each user tag's name in a row and registers the row's checkbox as a child click target, so
 * the hosting screen handles the checked state.
 */
package com.dorteto.where.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.UserTagBean;

import java.util.List;

public class SelectLabelAdapter extends BaseQuickAdapter<UserTagBean.DataBean, BaseViewHolder> {

    public CheckBox checkBox;

    public SelectLabelAdapter(int layoutResId, @Nullable List<UserTagBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserTagBean.DataBean item) {
        helper.setText(R.id.tv_shop_name, item.getName());
        // Holds only the checkbox of the most recently bound row, because each bind overwrites it.
        checkBox = helper.getView(R.id.checkbox);
        helper.addOnClickListener(R.id.checkbox);
    }
}
