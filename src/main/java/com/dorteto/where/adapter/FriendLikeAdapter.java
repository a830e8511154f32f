/*
 * Binds each liked post to a card showing the business name, its distance from the stored
 * location, the post title, content, follow time, avatar, favourite state, a horizontal label
 * strip and a paging photo strip. The user's position is read from the "Positioning" shared
 * preferences on every convert, so a newly saved location appears the next time a row binds. Each
 * bound row gets new FriendLikeLabelAdapter and DynamicPhotoAdapter instances. A photo tap opens a
 * CompleteImageView on the constructor's Activity, backed by FileDownLoader.
 */
package com.dorteto.where.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.dorteto.where.bean.FriendLoveBean;
import com.dorteto.where.bean.PhotoListBean;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.GetJuLiUtils;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.StampToDate;
import com.dorteto.where.utils.photolook.CompleteImageView;
import com.dorteto.where.utils.photolook.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢列表
 */
public class FriendLikeAdapter extends BaseQuickAdapter<FriendLoveBean.ListBean, BaseViewHolder> {

    private SharedPreferences sharedPreferences;
    /**
     * Overwritten from preferences at the start of each convert, so these 0.0 initial values are
     * never used for a distance.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    /**
     * Rebuilt for each row as a copy of that row's label list, then handed to the new label
     * adapter.
     */
    private List<FriendLoveBean.ListBean.BusinessLabelBean> label_list;
    /**
     * One list shared by all rows and cleared on each photo tap, so it holds only the URLs of the
     * last tapped row.
     */
    private List<String> photoUrlList=new ArrayList<>();
    /**
     * Refers to the label adapter of the most recently bound row.
     */
    private FriendLikeLabelAdapter friendLikeLabelAdapter;
    private Activity mActivity;

    public FriendLikeAdapter(int layoutResId, @Nullable List<FriendLoveBean.ListBean> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity=mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendLoveBean.ListBean item) {
        // The coordinates are stored as strings and parsed with Double.valueOf. A missing key
        // falls back to the given default strings, and a stored non-numeric string throws
        // NumberFormatException.
        sharedPreferences = mContext.getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));
        Log.e("经纬度：", "convert: " + latitude + "    " + longitude);
        helper.setText(R.id.tv_merchant_name, item.getBusinessName());
        // Both points are passed longitude first. Whatever getDistance returns is followed by "km"
        // in the text.
        helper.setText(R.id.tv_distance, GetJuLiUtils.getDistance(longitude, latitude, item.getLng(), item.getLat()) + "km");
        helper.setText(R.id.tv_title, item.getTalkingTitle());
        helper.setText(R.id.tv_dynamic, item.getTalkingContent());
        // followTime is parsed with Long.valueOf, so a non-numeric value throws and aborts binding
        // of the row.
        helper.setText(R.id.tv_time, StampToDate.stampToDate(Long.valueOf(item.getFollowTime())));

        RecyclerView recyclerView_label = helper.getView(R.id.recycler_label);
        RecyclerView recyclerView_dynamic_img = helper.getView(R.id.recycler_dynamic_img);
        ImageView img_favorite = helper.getView(R.id.img_favorite);

        ImageView img_drop_down = helper.getView(R.id.img_drop_down);
        img_drop_down.setVisibility(View.GONE);
        helper.addOnClickListener(R.id.img_drop_down);

        helper.addOnClickListener(R.id.recycler_dynamic_img);
        helper.addOnClickListener(R.id.linear_favorite);
        helper.addOnClickListener(R.id.img_user_avatar);
        ExpandUtils.expandTouchArea(img_drop_down, 15);

        ImageView img_type = helper.getView(R.id.img_type);
        ImageView imgAvatar = helper.getView(R.id.img_user_avatar);
        // Only getMyLoving() == 1 shows the filled icon. Both branches set the image so recycled
        // rows stay correct.
        if (item.getMyLoving() == 1) {
            img_favorite.setImageResource(R.mipmap.favorite);
        }else {
            img_favorite.setImageResource(R.mipmap.favorite_unselected);
        }
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(imgAvatar);
        //标签
        label_list = new ArrayList<>();
        // Copying the labels into a new list gives each label adapter its own list object rather
        // than the item's.
        for (int i = 0; i < item.getBusinessLabel().size(); i++) {
            label_list.add(item.getBusinessLabel().get(i));
        }
        // A horizontal LinearLayoutManager shows the labels in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_label.setLayoutManager(manager);
        recyclerView_label.setAdapter(friendLikeLabelAdapter = new FriendLikeLabelAdapter(R.layout.item_label, label_list));

        //动态图片
        final List<PhotoListBean> list = new ArrayList<>();
        // As in the explore card, each photo gets its 1-based index and the total count; for
        // example, the first of two photos gets 1 and 2.
        for (int i = 0; i < item.getTalkingPhoto().size(); i++) {
            PhotoListBean photoDetailListBean = new PhotoListBean(
                    item.getTalkingPhoto().get(i).getId(),
                    item.getTalkingPhoto().get(i).getPhotoUrl(),
                    item.getTalkingPhoto().get(i).getTakePhotoTime(),
                    item.getTalkingPhoto().get(i).getBusinessDistance(),
                    i + 1, item.getTalkingPhoto().size());
            list.add(photoDetailListBean);
        }
        recyclerView_dynamic_img.setLayoutManager(new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The existing fling listener is cleared because attaching a snap helper to a RecyclerView
        // that already has one throws, which happens when a holder is rebound.
        recyclerView_dynamic_img.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView_dynamic_img);
        final DynamicPhotoAdapter photoAdapter = new DynamicPhotoAdapter(R.layout.item_dynamic_photo_detail, list);
        recyclerView_dynamic_img.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the child view R.id.img open the viewer; other child clicks from
                // the photo item are ignored.
                switch (view.getId()) {
                    case R.id.img:
                        CompleteImageView imageViewer = new CompleteImageView(mActivity, new FileDownLoader());
                        photoUrlList.clear();
                        // Collects URLs for indices from 0 up to the tapped bean's getSize(), then
                        // opens the viewer at the tapped position.
                        for (int i = 0; i < list.get(position).getSize(); i++) {
                            photoUrlList.add(list.get(i).getPhotoUrl());
                        }
                        imageViewer.setUrls(photoUrlList, position);
                        imageViewer.create();
                        break;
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
