/*
 * A display-only list of uploaded photos that shows the uploader's name and the image, with no
 * selection or click handling.
 */
package com.dorteto.where.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.GetPhotoBean;
import com.dorteto.where.utils.GlideRoundTransform;

import java.util.List;

public class OnlinePhotoAdapters extends BaseQuickAdapter<GetPhotoBean.DataBean, BaseViewHolder> {

    public OnlinePhotoAdapters(int layoutResId, List<GetPhotoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetPhotoBean.DataBean item) {
        helper.setText(R.id.tv_help_name,item.getUserName());
        ImageView img = (ImageView)helper.getView(R.id.img);
        // CenterCrop runs before GlideRoundTransform, so the rounding is applied to the cropped
        // image; Glide is given the application context rather than the adapter's.
        Glide.with(App.getContext())
                .load(item.getPhotoUrl())
                .transform(new CenterCrop(), new GlideRoundTransform(App.getContext(), 10))
                .into(img);

    }
}
