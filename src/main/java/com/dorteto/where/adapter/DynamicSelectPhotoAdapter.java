/*
 * Shows each string in the list, passed to Glide as an image source, as a center-cropped thumbnail
 * with rounded corners and a delete icon. Taps on the delete icon are handled by the
 * item-child-click listener that the owning screen sets, which receives the row position.
 */
package com.dorteto.where.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class DynamicSelectPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DynamicSelectPhotoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img_content=helper.getView(R.id.img_content);
        ImageView img_del=helper.getView(R.id.img_del);
        // Registering img_del sends its taps to the adapter's OnItemChildClickListener with this
        // row's position. No handler is attached here.
        helper.addOnClickListener(R.id.img_del);
        Log.e("2222", "convert: "+item );
        // CenterCrop runs first, so the rounding transform works on the already-cropped bitmap.
        // The value 10 is passed as GlideRoundTransform's second argument.
        Glide.with(mContext).load(item).transform(new CenterCrop(), new GlideRoundTransform(mContext, 10)).into(img_content);
    }
}
