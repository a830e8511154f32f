/*
 * Shows a list of image address strings, one image per row. Glide loads each address into the img
 * view, and taps on that view go to the owning screen's child-click listener.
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
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class BusinessPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BusinessPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView img_photo = helper.getView(R.id.img);
        // Registering img as a child click target sends a tap on the photo to the listener set on
        // this adapter by its owner, together with the row position.
        helper.addOnClickListener(R.id.img);
        // Glide applies the transforms in order, so the image is first center-cropped to the
        // view's bounds and then passed to GlideRoundTransform.
        Glide.with(mContext).load(item).transform(new CenterCrop(),new GlideRoundTransform(mContext,0)).into(img_photo);

    }
}
