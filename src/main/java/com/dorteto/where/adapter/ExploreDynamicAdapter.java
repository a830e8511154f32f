/*
 * Binds each dynamic post to a card showing its title, content, formatted creation time, favourite
 * icon and a horizontally paging strip of its photos. On every bind, convert builds a fresh
 * PhotoListBean list and a new nested DynamicPhotoAdapter, so a recycled view holder always shows
 * the current item's photos. Tapping a photo opens a CompleteImageView on the Activity given to
 * the constructor, loaded with all of that row's photo URLs and starting at the tapped index.
 * FileDownLoader supplies that viewer with files downloaded through Glide. Card-level taps are
 * only registered here and are handled by the owning screen.
 */
package com.dorteto.where.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.BusinessTalkingDynamicBean;
import com.dorteto.where.bean.PhotoListBean;
import com.dorteto.where.utils.StampToDate;
import com.dorteto.where.utils.photolook.CompleteImageView;
import com.dorteto.where.utils.photolook.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExploreDynamicAdapter extends BaseQuickAdapter<BusinessTalkingDynamicBean.DataBean, BaseViewHolder> {

    /**
     * Reassigned on every convert, so it refers to the favourite icon of the most recently bound
     * row, not to any particular item.
     */
    public ImageView img_favorite;
    private PhotoListBean photoListBean;
    private List<PhotoListBean> list;
    /**
     * One list shared by all rows and rebuilt on each photo tap, so it holds the URLs of the row
     * whose photo was last tapped.
     */
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Activity on which the full-screen viewer is created; the rest of the binding uses mContext.
     */
    Activity mA;

    public ExploreDynamicAdapter(int layoutResId, @Nullable List<BusinessTalkingDynamicBean.DataBean> data, Activity mA) {
        super(layoutResId, data);
        this.mA = mA;
    }

    @Override
    protected void convert(final BaseViewHolder helper, BusinessTalkingDynamicBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_dynamic, item.getContent());
        // createTime is parsed with Long.valueOf, so a null or non-numeric value throws here and
        // aborts binding of the row.
        helper.setText(R.id.tv_time, StampToDate.stampToDate(Long.valueOf(item.getCreateTime())));
        Log.e("时间戳：", "convert: " + Long.valueOf(item.getCreateTime()));
        Log.e("时间戳：", "convert: " + StampToDate.stampToDate(Long.valueOf(item.getCreateTime())));
        img_favorite = helper.getView(R.id.img_favorite);
        RecyclerView recyclerView = helper.getView(R.id.recycler_dynamic_img);

        helper.addOnClickListener(R.id.recycler_dynamic_img);
        helper.addOnClickListener(R.id.img_favorite);
        helper.addOnClickListener(R.id.relative_photo);
        helper.addOnClickListener(R.id.linear_favorite);

        // Only a loving value of exactly 1 shows the filled icon. Both branches set an image, so a
        // recycled view never keeps the previous row's state.
        if (item.getLoving() == 1) {
            img_favorite.setImageResource(R.mipmap.favorite);
        } else {
            img_favorite.setImageResource(R.mipmap.favorite_unselected);
        }

        final List<PhotoListBean> list = new ArrayList<>();
        list.clear();
        // Each bean also receives its 1-based index and the total count; for example, the second
        // of three photos gets 2 and 3.
        for (int i = 0; i < item.getPhotos().size(); i++) {
            photoListBean = new PhotoListBean(
                    item.getPhotos().get(i).getId(),
                    item.getPhotos().get(i).getPhtotUrl(),
                    item.getPhotos().get(i).getTakePhotoTime(),
                    item.getPhotos().get(i).getBusinessDistance(),
                    i + 1, item.getPhotos().size());
            list.add(photoListBean);
            Log.e("getPhtotUrl", "convert: " + item.getPhotos().get(i).getPhtotUrl());
        }
        // A horizontal grid with a single span lays the photos out as one row of pages.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The existing fling listener must be cleared first, because attachToRecyclerView throws
        // IllegalStateException if one is already set, which happens when a recycled holder is
        // rebound.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        final DynamicPhotoAdapter photoAdapter = new DynamicPhotoAdapter(R.layout.item_dynamic_photo_detail, list);
        recyclerView.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A new viewer is built for each tap. The position from the nested adapter indexes
                // the tapped photo within this row's list.
                CompleteImageView imageViewer = new CompleteImageView(mA, new FileDownLoader());
                photoUrlList.clear();
                // A row with no photos opens nothing.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        photoUrlList.add(list.get(i).getPhotoUrl());
                    }
                    imageViewer.setUrls(photoUrlList, position);
                    imageViewer.create();
                }

            }
        });
    }

    public class FileDownLoader implements ImageDownloader {
        @Override
        public File downLoad(String url, Activity activity) {
            File imageFile = null;
            try {
                imageFile = Glide.with(activity).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return imageFile;
        }
    }
}
