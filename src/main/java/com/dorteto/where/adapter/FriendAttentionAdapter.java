/*
 * Binds each followed business to a row showing its name, introduction, fan count, circular avatar
 * and a follow toggle. The toggle's look depends on getMyFollow: 1 shows the followed state, and
 * any other value shows the follow prompt. Taps on the avatar and the toggle are only registered
 * here, and the owner's item-child-click listener decides what they do. The toggle changes
 * appearance only when the item data changes and the row is rebound.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.FriendFollowBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

/**
 * 关注列表
 */
public class FriendAttentionAdapter extends BaseQuickAdapter<FriendFollowBean.ListBean, BaseViewHolder> {

    public FriendAttentionAdapter(int layoutResId, @Nullable List<FriendFollowBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendFollowBean.ListBean item) {
        helper.setText(R.id.item_tv_name, item.getBusinessName());
        helper.setText(R.id.item_tv_introduction,item.getBusinessIntroduction());
        // For example, 12 fans is shown as "粉丝: 12".
        helper.setText(R.id.item_tv_fan_number, "粉丝: " + item.getFans());

        helper.addOnClickListener(R.id.img_user_avatar);
        helper.addOnClickListener(R.id.linear_follow);
        LinearLayout attention = helper.getView(R.id.linear_follow);
        ImageView addImg = helper.getView(R.id.img_add);
        TextView textView = helper.getView(R.id.tv_attention_merchant);
        // Both branches set the background, icon, text and colour. This way, a recycled row never
        // carries over the previous item's toggle; 1 gives "已关注" in text_03, and any other value
        // gives "关注" in white.
        if (item.getMyFollow() == 1) {
            attention.setBackgroundResource(R.drawable.attention_flase);
            addImg.setImageResource(R.mipmap.followed);
            textView.setText("已关注");
            textView.setTextColor(mContext.getResources().getColor(R.color.text_03));
        } else {
            attention.setBackgroundResource(R.drawable.attention_true);
            addImg.setImageResource(R.mipmap.add);
            textView.setText("关注");
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        ImageView imageView = helper.getView(R.id.img_user_avatar);
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(imageView);
    }

}
