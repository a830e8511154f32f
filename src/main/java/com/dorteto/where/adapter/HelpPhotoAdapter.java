/*
 * Binds photo entries into image cells, giving them alternating heights for a staggered look, and
 * reports taps on the image as child clicks.
 */
package com.dorteto.where.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.PhotoDetailsBean;

import java.util.List;

public class HelpPhotoAdapter extends BaseQuickAdapter<PhotoDetailsBean, BaseViewHolder> {
    public HelpPhotoAdapter(int layoutResId, List<PhotoDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoDetailsBean item) {
        ImageView imgPhoto = helper.getView(R.id.img_photo);
        // Taps on the image reach the adapter's OnItemChildClickListener with the item position.
        helper.addOnClickListener(R.id.img_photo);
        Glide.with(App.getContext()).load(item.getPhtotUrl()).into(imgPhoto);
        // Heights are in pixels. Numbers divisible by 3 (3, 6, 9) get 250 and all others get 350.
        // New RelativeLayout params replace any existing ones, which assumes the image sits in a
        // RelativeLayout.
        if (item.getNumber()%3 ==0){
            imgPhoto.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
        }else {
            imgPhoto.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 350));
        }
    }
}
