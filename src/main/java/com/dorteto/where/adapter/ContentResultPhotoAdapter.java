/*
 * Loads each image address string into img_content with Glide, center-cropping it and then
 * applying GlideRoundTransform with 10. Both result-content adapters use it as the nested,
 * horizontally paged photo strip inside each of their rows.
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
import com.dorteto.where.app.App;
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class ContentResultPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ContentResultPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.img_content);
        // The request is tied to the application context from App rather than the adapter's
        // mContext, so Glide scopes it to the application's lifecycle instead of a particular
        // activity's.
        Glide.with(App.getContext())
                .load(item)
                .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10))
                .into(imageView);
    }
}
