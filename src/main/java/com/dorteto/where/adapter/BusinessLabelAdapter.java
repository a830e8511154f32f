/*
 * Shows one HomeContentBean.LabelListBean per row by writing the label's name into tv_label. The
 * layout id and backing list go straight to BaseQuickAdapter, which calls convert for each row it
 * binds.
 */
package com.dorteto.where.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.HomeContentBean;

import java.util.List;

public class BusinessLabelAdapter extends BaseQuickAdapter<HomeContentBean.LabelListBean,BaseViewHolder> {
    public BusinessLabelAdapter(int layoutResId, @Nullable List<HomeContentBean.LabelListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeContentBean.LabelListBean item) {
        helper.setText(R.id.tv_label,item.getName());
    }
}
