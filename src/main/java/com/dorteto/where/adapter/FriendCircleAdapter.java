/*
 * Binds each person in the friend circle to a row showing the user name, personal signature, fan
 * count, circular avatar and a follow toggle. The view ids and toggle logic match the follow-list
 * adapter, but user fields are shown instead of business fields. Avatar and toggle taps go to the
 * owner's item-child-click listener.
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
import com.dorteto.where.bean.FriendCircleBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

public class FriendCircleAdapter extends BaseQuickAdapter<FriendCircleBean.ListBean, BaseViewHolder> {

    public FriendCircleAdapter(int layoutResId, @Nullable List<FriendCircleBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendCircleBean.ListBean item) {
        helper.setText(R.id.item_tv_name, item.getUserName());
        helper.setText(R.id.item_tv_introduction,item.getPersonalSignature());
        // The fan count follows the fixed prefix; for example, 5 is shown as "粉丝: 5".
        helper.setText(R.id.item_tv_fan_number, "粉丝: " + item.getFans());
        ImageView imageView = helper.getView(R.id.img_user_avatar);
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(imageView);

        helper.addOnClickListener(R.id.img_user_avatar);
        helper.addOnClickListener(R.id.linear_follow);
        LinearLayout attention = helper.getView(R.id.linear_follow);
        ImageView addImg = helper.getView(R.id.img_add);
        TextView textView = helper.getView(R.id.tv_attention_merchant);
        // Only myFollow == 1 shows the followed style. Every view is set in both branches, so
        // recycled rows keep no stale toggle state.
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
    }

}
