/*
 * Lists photos by name, each with a checkbox whose taps go to the owning screen's child-click
 * listener; no checked state is kept in this adapter.
 */
package com.dorteto.where.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.HelpBusinessPhotoBean;

import java.util.List;

public class PhotoSelectAdapter extends BaseQuickAdapter<HelpBusinessPhotoBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it refers to the checkbox of whichever row was bound last.
     */
    public CheckBox checkBox;

    public PhotoSelectAdapter(int layoutResId, List<HelpBusinessPhotoBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBusinessPhotoBean item) {
        helper.setText(R.id.tv_shop_name,item.getName());
        checkBox = (CheckBox)helper.getView(R.id.checkbox);
        helper.addOnClickListener(R.id.checkbox);
    }

}
