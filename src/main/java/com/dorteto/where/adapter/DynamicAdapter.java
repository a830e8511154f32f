/*
 * Binds each MyDynamicBean.ListBean post to a row with its title, content and formatted push time,
 * and nests a horizontally paged DynamicPhotoAdapter for its photos. Each photo is wrapped in a
 * PhotoListBean carrying its 1-based position and the total, and taps on img_del reach the owner
 * through BaseQuickAdapter's child-click listener.
 */
package com.dorteto.where.adapter;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MyDynamicBean;
import com.dorteto.where.bean.PhotoListBean;
import com.dorteto.where.utils.StampToDate;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<MyDynamicBean.ListBean, BaseViewHolder> {
    /**
     * A public field reassigned on every convert call, so it only points at the img_del view of
     * the most recently bound row, not at any particular item.
     */
    public ImageView imageView;

    public DynamicAdapter(int layoutResId, @Nullable List<MyDynamicBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyDynamicBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dynamic, item.getContent());
        // pushTime is parsed with Long.valueOf, so a non-numeric value throws
        // NumberFormatException during binding.
        helper.setText(R.id.tv_time, StampToDate.stampToDate(Long.valueOf(item.getPushTime())));
        Log.e("时间戳：", "convert: " + Long.valueOf(item.getPushTime()));
        Log.e("时间戳：", "convert: " + StampToDate.stampToDate(Long.valueOf(item.getPushTime())));
        ImageView img_favorite = helper.getView(R.id.img_favorite);//收藏
        RecyclerView recyclerView = helper.getView(R.id.recycler_dynamic_img);
        imageView = helper.getView(R.id.img_del);
        // The owner's item-child click listener receives the tap on img_del along with the row
        // position.
        helper.addOnClickListener(R.id.img_del);
        list = new ArrayList<>();
        list.clear();
        // Each photo is copied with index i + 1 and the list size, so the first of four photos is
        // labelled 1 of 4 by the nested adapter.
        for (int i = 0; i < item.getPhotoList().size(); i++) {
            photoListBean = new PhotoListBean(item.getPhotoList().get(i).getId(),
                    item.getPhotoList().get(i).getPhotoUrl(), item.getPhotoList().get(i).getTakePhotoTime(), item.getPhotoList().get(i).getBusinessDistance(), i + 1, item.getPhotoList().size());
            list.add(photoListBean);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.HORIZONTAL, false);//列表横向布局
        recyclerView.setLayoutManager(gridLayoutManager);//列表布局对象 绑定布局管理器
        PagerSnapHelper photoPagerSnapHelper = new PagerSnapHelper();
        // Removes the fling listener from the previous attach; PagerSnapHelper throws
        // IllegalStateException if a recycled row still has one.
        recyclerView.setOnFlingListener(null);
        photoPagerSnapHelper.attachToRecyclerView(recyclerView);
        dynamicPhotoAdapter = new DynamicPhotoAdapter(R.layout.item_dynamic_photo_detail, list);
        recyclerView.setAdapter(dynamicPhotoAdapter);
    }

    /**
     * Overwritten on every bind and only hold the last row's values.
     */
    private DynamicPhotoAdapter dynamicPhotoAdapter;
    private List<PhotoListBean> list;
    private PhotoListBean photoListBean;

    public void img() {

    }
}
