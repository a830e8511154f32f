/*
 * Binds each liked post into a list row: business name, distance from the stored device position,
 * post title and text, formatted follow time, avatar, business labels in a horizontal list, and
 * the post photos in a paged horizontal strip. The position is read again from the "Positioning"
 * preferences on every bind. Most taps are only registered for the owning screen's child-click
 * listener. A tap on a photo is handled here: it opens a CompleteImageView over all of the post's
 * photos, which fetches full images through the nested FileDownLoader.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MyLoveBean;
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

public class MyLikeDetailsAdapter extends BaseQuickAdapter<MyLoveBean.ListBean, BaseViewHolder> {
    private MyLikeLabelAdapter myLikeLabelAdapter;
    private List<MyLoveBean.ListBean.BusinessLabelBean> label_list;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private SharedPreferences sharedPreferences;
    /**
     * Passed to CompleteImageView, which takes an Activity rather than the adapter's context.
     */
    private Activity mActivity;
    /**
     * Reused by photo taps in every row; it is cleared and refilled before each viewer opens.
     */
    private List<String> photoUrlList = new ArrayList<>();
    public MyLikeDetailsAdapter(int layoutResId, List<MyLoveBean.ListBean> data, Activity activity) {
        super(layoutResId, data);
        mActivity =activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLoveBean.ListBean item) {
        sharedPreferences = mContext.getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        // Stored strings are parsed with Double.valueOf; the fallback strings apply when nothing
        // is stored.
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));
        Log.e("经纬度：", "convert: "+latitude+"    "+longitude);
        helper.setText(R.id.tv_merchant_name,item.getBusinessName());
        // Longitude is passed before latitude for both points.
        helper.setText(R.id.tv_distance,"当前距离  "+ GetJuLiUtils.getDistance(longitude, latitude, item.getLng(),
                item.getLat())+"km");
        helper.setText(R.id.tv_title,item.getTalkingTitle());
        helper.setText(R.id.tv_dynamic,item.getTalkingContent());
        helper.setText(R.id.tv_time, StampToDate.stampToDate(Long.valueOf(item.getFollowTime())));

        RecyclerView recycler_label = (RecyclerView)helper.getView(R.id.recycler_label);
        RecyclerView recycler_dynamic_img = (RecyclerView)helper.getView(R.id.recycler_dynamic_img);
        ImageView img_drop_down = (ImageView)helper.getView(R.id.img_drop_down);

        // These ids reach the owning screen's child-click listener along with the row position.
        helper.addOnClickListener(R.id.img_drop_down);//展开
        helper.addOnClickListener(R.id.recycler_dynamic_img);//图片
        helper.addOnClickListener(R.id.linear_favorite);//点击收藏
        helper.addOnClickListener(R.id.img_user_avatar);//点击头像
        helper.addOnClickListener(R.id.linear_distance);//点击距离

        ExpandUtils.expandTouchArea(img_drop_down, 15);
        ImageView img_type = (ImageView)helper.getView(R.id.img_type);

        ImageView img_user_avatar = (ImageView)helper.getView(R.id.img_user_avatar);
        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(img_user_avatar);

        // A fresh label list, layout manager and adapter are built on each bind, because the inner
        // RecyclerView may come from a recycled row.
        label_list= new ArrayList<>();
        for (int i = 0; i <item.getBusinessLabel().size() ; i++) {
            label_list.add(item.getBusinessLabel().get(i));
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_label.setLayoutManager(mLayoutManager);
        myLikeLabelAdapter = new MyLikeLabelAdapter(R.layout.item_label, label_list);
        recycler_label.setAdapter(myLikeLabelAdapter);

        //显示动态图片的布局
        final List<PhotoListBean> list = new ArrayList<>();//图片地址
        // Each photo carries its 1-based index and the total count, so three photos become (1,3),
        // (2,3) and (3,3), and every entry's size equals the list size.
        for (int i = 0; i < item.getTalkingPhoto().size(); i++) {
            list.add(new PhotoListBean(item.getTalkingPhoto().get(i).getId(),
                    item.getTalkingPhoto().get(i).getPhotoUrl(),
                    item.getTalkingPhoto().get(i).getTakePhotoTime(),
                    item.getTalkingPhoto().get(i).getBusinessDistance(),i+1,item.getTalkingPhoto().size()));
        }

        // One span with horizontal orientation lays the photos out in a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1, LinearLayoutManager.HORIZONTAL, false);
        recycler_dynamic_img.setLayoutManager(gridLayoutManager);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper(); //可以实现像ViewPager那样滑动被固定到每一页(分页)
        // attachToRecyclerView throws if the view already has a fling listener. A recycled row
        // still holds the snap helper from its earlier bind, so clearing the listener first lets
        // the new helper attach.
        recycler_dynamic_img.setOnFlingListener(null);
        pagerSnapHelper.attachToRecyclerView(recycler_dynamic_img);

        DynamicPhotoAdapter myPhotoDetailAdapter = new DynamicPhotoAdapter(R.layout.item_dynamic_photo_detail, list);
        recycler_dynamic_img.setAdapter(myPhotoDetailAdapter);
        myPhotoDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the image view open the viewer.
                if (view.getId() == R.id.img) {
                    CompleteImageView completeImageView= new CompleteImageView(mActivity,new FileDownLoader());
                    photoUrlList.clear();
                    // Every entry holds the same total, so this loop collects all of the post's
                    // photos; the viewer then starts at the tapped position.
                    for (int i = 0; i < list.get(position).getSize(); i++) {
                        photoUrlList.add(list.get(i).getPhotoUrl());
                    }
                    completeImageView.setUrls(photoUrlList,position);
                    completeImageView.create();

                }
            }
        });

    }
    /**
     * Blocks until Glide has the original-size file. Any exception is printed and null is
     * returned.
     */
    public  class FileDownLoader implements ImageDownloader {

        @Override
        public File downLoad(String imgUrl, Activity activity) {
            File futureStudioIconFile = null;
            try {
                futureStudioIconFile = Glide.with(activity).load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            }catch (Exception e) {
                e.printStackTrace();
            }

            return futureStudioIconFile;
        }
    }
}
