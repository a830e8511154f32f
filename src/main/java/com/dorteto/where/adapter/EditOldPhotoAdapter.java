/*
 * Shows a list of image strings as rounded, center-cropped thumbnails, each with a delete icon,
 * using the same row binding as the select-photo adapter. It differs in loading through the
 * context from App.getContext() instead of the adapter's own mContext.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class EditOldPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public EditOldPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img_content=helper.getView(R.id.img_content);
        ImageView img_del=helper.getView(R.id.img_del);
        // Delete taps reach the owner's OnItemChildClickListener with the row position. The list
        // itself is not changed here.
        helper.addOnClickListener(R.id.img_del);
        Glide.with(App.getContext()).load(item).transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10)).into(img_content);
    }
}
