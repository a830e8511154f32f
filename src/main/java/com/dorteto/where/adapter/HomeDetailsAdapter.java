/*
 * Binds one detail entry of a merchant home page. The view shows "[title]content" and a vertical
 * list of the entry's photos. The photo URL field is split into paths, and each path is wrapped
 * with the total count and its 1-based index for HomePhotoDetailAdapter. Tapping a photo opens a
 * full-screen viewer over the supplied Activity, with the photos fetched by FileDownLoader.
 */
package com.dorteto.where.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.bean.HomePhotoBean;
import com.dorteto.where.utils.StringIntercept;
import com.dorteto.where.utils.photolook.CompleteImageView;
import com.dorteto.where.utils.photolook.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeDetailsAdapter extends BaseQuickAdapter<BusinessHomeBean.DataBean.DetailListBean, BaseViewHolder> {
    Activity activity;
    public HomeDetailsAdapter(int layoutResId, List<BusinessHomeBean.DataBean.DetailListBean> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessHomeBean.DataBean.DetailListBean item) {
        // Title in square brackets, directly followed by the content: title "A" and content "b"
        // give "[A]b".
        helper.setText(R.id.tv_content, "[" + item.getTitle() + "]" + item.getContent());
        RecyclerView recyclerview = helper.getView(R.id.recycler_img_list);
        // The single photo URL field is split by StringIntercept into the list of paths used both
        // for the cells and for the viewer.
        List<String> photoPath = StringIntercept.getPhotoPath(item.getPhotoUrl());
        List<HomePhotoBean> photoList=new ArrayList<>();
        for (int i = 0; i < photoPath.size(); i++) {
            // Each bean carries the path, the total count and a 1-based position; three photos
            // give (p1,3,1), (p2,3,2), (p3,3,3).
            photoList.add(new HomePhotoBean(photoPath.get(i), photoPath.size(),i+1));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        HomePhotoDetailAdapter homePhotoDetailAdapter = new HomePhotoDetailAdapter(R.layout.item_home_photo_detail, photoList);
        recyclerview.setAdapter(homePhotoDetailAdapter);
        // The viewer receives photoPath and the tapped index i; this works because photoList was
        // built from photoPath in the same order.
        homePhotoDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CompleteImageView completeImageView = new CompleteImageView(activity, new FileDownLoader());
                completeImageView.setUrls(photoPath, i);
                completeImageView.create();//创建图片查看器
            }

        });
    }

    /**
     * Blocks on Glide's get() for an original-size download, so it must run off the main thread;
     * on any failure it prints the stack trace and returns null.
     */
    public class FileDownLoader implements ImageDownloader {
        @Override
        public File downLoad(String imageUrl, Activity context) {
            File file = null;
            try {
                file = Glide.with(context).load(imageUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }


}
