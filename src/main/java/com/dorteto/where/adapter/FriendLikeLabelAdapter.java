/*
 * Shows each business label of a liked post as one text item by setting tv_label to the label's
 * name. FriendLikeAdapter creates one instance per bound row with that row's labels.
 */
package com.dorteto.where.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.FriendLoveBean;

import java.util.List;

public class FriendLikeLabelAdapter extends BaseQuickAdapter<FriendLoveBean.ListBean.BusinessLabelBean, BaseViewHolder> {

    public FriendLikeLabelAdapter(int layoutResId, @Nullable List<FriendLoveBean.ListBean.BusinessLabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendLoveBean.ListBean.BusinessLabelBean item) {

        helper.setText(R.id.tv_label,item.getName());
    }

}
