/*
 * Binds home tag entries into cells showing the tag name and its icon, cropped to a circle.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.HomeTagBean;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.List;

public class HomeIconLabelAdapter extends BaseQuickAdapter<HomeTagBean,BaseViewHolder> {
    public HomeIconLabelAdapter(int layoutResId, List<HomeTagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTagBean item) {
        helper.setText(R.id.tv_label_name,item.getName());
        ImageView imgIcon = helper.getView(R.id.img_icon);
        // The icon URL is loaded through GlideCircleTransform, which crops it to a circle.
        Glide.with(mContext).load(item.getUrl()).transform(new GlideCircleTransform(mContext)).into(imgIcon);
    }
}
