/*
 * Renders one photo page of a post: Glide loads the image into img, with its shooting time, its
 * position out of the total and a distance band showing how far from the business it was taken.
 * Taps on the image go to the owner's child-click listener.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.PhotoListBean;
import com.dorteto.where.utils.GlideRoundTransform;
import com.dorteto.where.utils.StampToDate;

import java.util.List;

public class DynamicPhotoAdapter extends BaseQuickAdapter<PhotoListBean, BaseViewHolder> {
    public DynamicPhotoAdapter(int layoutResId, @Nullable List<PhotoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PhotoListBean item) {
        // takePhotoTime is parsed with Long.valueOf before formatting, so a non-numeric value
        // throws NumberFormatException.
        helper.setText(R.id.tv_shoot_time, StampToDate.stampToDate(Long.valueOf(item.getTakePhotoTime()))); //  拍摄时间
        // Appending an empty string turns the int into text; an int passed on its own to setText
        // would be read as a string resource id.
        helper.setText(R.id.tv_current_number, item.getCurrent() + ""); //  当前第几张图片
        helper.setText(R.id.tv_total_number, item.getSize() + ""); //  总共多少张
        ImageView img_content = helper.getView(R.id.img);//封面
        helper.addOnClickListener(R.id.img);
        Glide.with(mContext)
                .load(item.getPhotoUrl())
                .transform(new CenterCrop(), new GlideRoundTransform(mContext, 10))
                .into(img_content);
        // 拍摄位置距商家的距离
        if (Integer.valueOf(item.getBusinessDistance()) <= 1001) {
            // The first branch of a ladder checked from top to bottom, with each threshold one
            // above a whole thousand, so exactly 1001 still reads <1km and 1002 reads <2km. For
            // example, 4500 fails 1001 through 4001 and matches 5001, showing <5km, and a negative
            // value lands here.
            helper.setText(R.id.tv_distance, "距商家  <1km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 2001) {
            helper.setText(R.id.tv_distance, "距商家  <2km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 3001) {
            helper.setText(R.id.tv_distance, "距商家  <3km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 4001) {
            helper.setText(R.id.tv_distance, "距商家  <4km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 5001) {
            helper.setText(R.id.tv_distance, "距商家  <5km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 6001) {
            helper.setText(R.id.tv_distance, "距商家  <6km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 7001) {
            helper.setText(R.id.tv_distance, "距商家  <7km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 8001) {
            helper.setText(R.id.tv_distance, "距商家  <8km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 9001) {
            helper.setText(R.id.tv_distance, "距商家  <9km");
        } else if (Integer.valueOf(item.getBusinessDistance()) <= 10001) {
            helper.setText(R.id.tv_distance, "距商家  <10km");
        } else {
            // Values above 10001 end up here. A non-numeric businessDistance makes the first
            // Integer.valueOf throw NumberFormatException before any distance text is set.
            helper.setText(R.id.tv_distance, "距商家  >10km");
        }
    }
}
