/*
 * Lists nearby businesses with their name and address, and marks the ones the user follows with an
 * icon.
 */
package com.dorteto.where.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.NearbyBusinessesBean;

import java.util.List;

public class NearbyBusinessAdapter extends BaseQuickAdapter<NearbyBusinessesBean, BaseViewHolder> {

    public NearbyBusinessAdapter(int layoutResId, List<NearbyBusinessesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyBusinessesBean item) {

        helper.setText(R.id.item_tv_name,item.getName());
        helper.setText(R.id.item_tv_address,item.getAddress());
        ImageView img_is_follow = (ImageView)helper.getView(R.id.img_is_follow);
        // Only a follow value of 1 shows the icon. Any other value hides it with GONE, which also
        // clears a VISIBLE state left on a recycled view.
        if(item.getFollow() == 1){
            img_is_follow.setVisibility(View.VISIBLE);
        }else{
            img_is_follow.setVisibility(View.GONE);
        }

    }

}
