/*
 * Binds each BusinessHomeBean.DataBean.DetailListBean to a row with a labelled title, labelled
 * content and a horizontally paged photo strip. The photo addresses come from splitting the item's
 * photoUrl with StringIntercept.getPhotoPath, and each bound row gets a new
 * ContentResultPhotoAdapter over that list.
 */
package com.dorteto.where.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.utils.StringIntercept;

import java.util.ArrayList;
import java.util.List;

public class ContentResultOldAdapter extends BaseQuickAdapter<BusinessHomeBean.DataBean.DetailListBean, BaseViewHolder> {
    private ContentResultPhotoAdapter contentResultPhotoAdapter;
    /**
     * Overwritten on each bind, so it only refers to the last bound row's photo list.
     */
    private List<String> list;

    public ContentResultOldAdapter(int layoutResId, @Nullable List<BusinessHomeBean.DataBean.DetailListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BusinessHomeBean.DataBean.DetailListBean item) {
        helper.setText(R.id.tv_title, "标题： " + item.getTitle());
        helper.setText(R.id.tv_content, "内容： " + item.getContent());
        RecyclerView recyclerView = helper.getView(R.id.recycler_photo);
        list = new ArrayList<>();
        // The result of getPhotoPath replaces the empty list created on the line above, so the
        // nested adapter shows exactly what getPhotoPath returns.
        list= StringIntercept.getPhotoPath(item.getPhotoUrl());
        //相册
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PagerSnapHelper photoPagerSnapHelper = new PagerSnapHelper();
        // Clearing the old fling listener lets PagerSnapHelper attach again when this row's view
        // is rebound; otherwise attachToRecyclerView throws IllegalStateException.
        recyclerView.setOnFlingListener(null);
        photoPagerSnapHelper.attachToRecyclerView(recyclerView);
        contentResultPhotoAdapter = new ContentResultPhotoAdapter(R.layout.item_photo, list);
        recyclerView.setAdapter(contentResultPhotoAdapter);


    }
}
