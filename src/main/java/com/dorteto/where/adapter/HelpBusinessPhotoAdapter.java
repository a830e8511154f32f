/*
 * Binds each merchant entry into a row showing its name, introduction, total and applied help
 * counts, a follow button and a round avatar. The follow button's background, icon, text and
 * colour are chosen from the entry's withFollow flag.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.HelpMerchantBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

public class HelpBusinessPhotoAdapter extends BaseQuickAdapter<HelpMerchantBean.DataBean, BaseViewHolder> {
    public HelpBusinessPhotoAdapter(int layoutResId, List<HelpMerchantBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpMerchantBean.DataBean item) {
        helper.setText(R.id.tv_business_name,item.getName());
        helper.setText(R.id.tv_introduction,item.getBusinessIntroduction());
        // The labels are prefixed literal text plus the raw counts: getNoAdopt feeds the total and
        // getAdopt feeds the applied count.
        helper.setText(R.id.tv_all_help,"所有助力:  "+item.getNoAdopt());
        helper.setText(R.id.tv_use_help,"应用助力:  "+item.getAdopt());
        ImageView imgHead = helper.getView(R.id.img_user_avatar);
        LinearLayout linearFollow = helper.getView(R.id.linear_follow);
        ImageView imgAdd = helper.getView(R.id.img_add);
        TextView tvFollow = helper.getView(R.id.tv_attention_merchant);
        // Only the value 1 gets the followed styling; every other value gets the follow-prompt
        // styling, so both branches reset all four properties.
        if (item.getWithFollow() ==1){
            linearFollow.setBackgroundResource(R.drawable.attention_flase);
            imgAdd.setImageResource(R.mipmap.followed);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.text_03));
        }else {
            linearFollow.setBackgroundResource(R.drawable.attention_true);
            imgAdd.setImageResource(R.mipmap.add);
            tvFollow.setText("关注");
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // The avatar is cropped to a circle by GlideCircleTransform.
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(imgHead);

    }
}
