/*
 * Shows each HomePhotoBean as an image loaded by Glide from its photo URL, center-cropped and then
 * given rounded corners. Taps on the image reach the screen through the base adapter's child-click
 * mechanism.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.HomePhotoBean;
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class HomePhotoDetailAdapter extends BaseQuickAdapter<HomePhotoBean, BaseViewHolder> {

    public HomePhotoDetailAdapter(int layoutResId, List<HomePhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePhotoBean item) {
        ImageView imageView = helper.getView(R.id.img);
        // Registering img as a child-click target lets the owning screen receive photo taps
        // through the BaseQuickAdapter child-click listener.
        helper.addOnClickListener(R.id.img);
        Glide.with(App.getContext())
                .load(item.getPhotoUrl())
                .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10))
                .into(imageView);

    }
}
