/*
 * Binds each search result bean into one list row: name, introduction, follower count, distance
 * from the stored position, a type badge, the follow button state and a circular avatar. Each bind
 * re-reads the saved coordinates from the "Positioning" preferences, so rows bound after those
 * values change use the new position. The follow area and the avatar are registered as child click
 * targets, so taps on them go to whatever child-click listener the hosting screen sets on this
 * adapter and are not handled here.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.ExplorationSearchBean;
import com.dorteto.where.utils.GetJuLiUtils;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<ExplorationSearchBean, BaseViewHolder> {
    private SharedPreferences sharedPreferences;
    /**
     * Cached coordinates of the stored position; every bind overwrites them, and only the distance
     * text reads them.
     */
    private double latitude = 0, longitude = 0;

    public SearchAdapter(int layoutResId, @Nullable List<ExplorationSearchBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ExplorationSearchBean item) {

        sharedPreferences = mContext.getSharedPreferences("Positioning", Context.MODE_PRIVATE);

        // Coordinates are stored as strings. When nothing is saved, the fixed default string is
        // parsed instead, and a stored value that is not a number makes Double.valueOf throw
        // NumberFormatException.
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));

        Log.e("经纬度：", "convert: " + latitude + "    " + longitude);

        // The distance helper takes the stored longitude and latitude first, then the item's
        // longitude and latitude, and "km" is appended to whatever it returns.
        helper.setText(R.id.item_tv_name, item.getBusinessName())
                .setText(R.id.item_tv_introduction, item.getBusinessIntroduction())
                .setText(R.id.item_tv_fan_number, "粉丝: " + item.getFollowNum())
                .setText(R.id.item_tv_distance, GetJuLiUtils.getDistance(longitude, latitude, item.getLng(), item.getLat()) + "km");
        final LinearLayout linerarFollow = helper.getView(R.id.linerar_follow);
        final ImageView imgAdd = helper.getView(R.id.img_add);
        final TextView tvAttention = helper.getView(R.id.tv_attention_merchant);
        final ImageView imgType = helper.getView(R.id.img_type);
        helper.addOnClickListener(R.id.linerar_follow);
        helper.addOnClickListener(R.id.img_user_avatar);

        // Types 2 to 6 each pick a badge. Any other value shows no badge.
        if (item.getType() == 2) {
            imgType.setImageResource(R.mipmap.img_type_business);
        } else if (item.getType() == 3) {
            imgType.setImageResource(R.mipmap.img_type_scenic_area);
        } else if (item.getType() == 4) {
            imgType.setImageResource(R.mipmap.img_type_government);
        } else if (item.getType() == 5) {
            imgType.setImageResource(R.mipmap.img_type_farmers);
        } else if (item.getType() == 6) {
            imgType.setImageResource(R.mipmap.img_type_outdoor);
        } else {
            // Clearing the badge matters because row views are recycled; without it a row could
            // keep the badge of an earlier item.
            imgType.setImageDrawable(null);
        }

        // Only a follow value of exactly 1 shows the followed style; any other value, including 0,
        // shows the follow prompt. Each branch sets background, icon, text and colour, so a
        // recycled row keeps nothing from the other state.
        if (item.getFollow() == 1) {
            linerarFollow.setBackgroundResource(R.drawable.attention_flase);
            imgAdd.setImageResource(R.mipmap.followed);
            tvAttention.setText("已关注");
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.text_03));
        } else {
            linerarFollow.setBackgroundResource(R.drawable.attention_true);
            imgAdd.setImageResource(R.mipmap.add);
            tvAttention.setText("关注");
            tvAttention.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        ImageView imgAvatar = helper.getView(R.id.img_user_avatar);
        // The head image URL is loaded and cropped to a circle before it is placed in the avatar
        // view.
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(imgAvatar);
    }
}
