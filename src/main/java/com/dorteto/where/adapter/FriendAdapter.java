/*
 * Binds each friend entry to a row showing a display name, a count of follows shared with the
 * user, and a circular avatar loaded through Glide. The name shown is the remark name when one is
 * set, otherwise the user name.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.FriendShipBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<FriendShipBean.ListBean, BaseViewHolder> {

    public FriendAdapter(int layoutResId, @Nullable List<FriendShipBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendShipBean.ListBean item) {
        helper.setText(R.id.item_tv_name, item.getUserName());
        // isEmpty is called on getRemarkName directly, so the remark name must be non-null. An
        // empty remark falls back to the user name.
        if (item.getRemarkName().isEmpty()) {
            helper.setText(R.id.item_tv_name, item.getUserName());
        } else {
            helper.setText(R.id.item_tv_name, item.getRemarkName());
        }
        // The count is placed before the fixed suffix; for example, 3 becomes "3个共同关注".
        helper.setText(R.id.item_tv_common, item.getWithFollow() + "个共同关注");

        ImageView imageView = helper.getView(R.id.item_img_avatar);
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(imageView);
    }

}
