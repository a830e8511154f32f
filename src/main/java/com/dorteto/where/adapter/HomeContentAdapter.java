/*
 * Binds a home feed post: merchant name, time, text, distance, follower count, round avatar,
 * follow button, a horizontal label list and a three-column photo grid. Tapping a photo opens a
 * full-screen viewer over the supplied Activity, and FileDownLoader fetches the images for it.
 * Taps on the avatar, follow button, distance and contact areas are reported as child clicks. The
 * saved coordinates are read and logged on every bind.
 */
package com.dorteto.where.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.HomeContentBean;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.OperationUtils;
import com.dorteto.where.utils.StampToDate;
import com.dorteto.where.utils.photolook.CompleteImageView;
import com.dorteto.where.utils.photolook.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeContentAdapter extends BaseQuickAdapter<HomeContentBean, BaseViewHolder> {
    /**
     * Holds only the label adapter of the row bound most recently; each bind replaces it.
     */
    private BusinessLabelAdapter businessLabelAdapter;
    private SharedPreferences sharedPreferences;
    private double latitude=0;
    private double longitude= 0;
    Activity activity;
    public HomeContentAdapter(int layoutResId, List<HomeContentBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeContentBean item) {
        // Read again on every bind; the literal defaults apply when no location was saved, and
        // Double.valueOf throws if a stored value is not numeric.
        sharedPreferences = mContext.getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        latitude=  Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude=  Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));
        Log.e("经纬度：","convert: "+latitude+"    "+longitude);
        //商家昵称
        helper.setText(R.id.tv_merchant_name, item.getBusinessName());
        //时间
        if (!item.getCreateTime().isEmpty()) {
            // createTime must be a numeric timestamp string. When it is empty the time view is
            // cleared.
            helper.setText(R.id.tv_time, StampToDate.stampToDate(Long.valueOf(item.getCreateTime())));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        //内容简介
        helper.setText(R.id.tv_content, item.getTalkingContent());
            //距离
        helper.setText(R.id.tv_distance, "当前距离  " + OperationUtils.div(Double.valueOf(item.getDistance()),1000,1) + "km");
        //关注人数
        helper.setText(R.id.tv_follow_number, item.getFollowNum() + "人关注了ta");

        ImageView userAvatar = helper.getView(R.id.img_user_avatar);
        ImageView imgType = helper.getView(R.id.img_type);
        LinearLayout linearFollow = helper.getView(R.id.linerar_follow);
        ImageView hindAdd = helper.getView(R.id.img_add);
        TextView tvFollow = helper.getView(R.id.tv_attention_merchant);
        RecyclerView recyclerPhoto = helper.getView(R.id.recycler_photo);
        RecyclerView mRecycler = helper.getView(R.id.recycler);
        // These four views report taps to the adapter's OnItemChildClickListener, which the host
        // registers.
        helper.addOnClickListener(R.id.img_user_avatar);
        helper.addOnClickListener(R.id.linerar_follow);
        helper.addOnClickListener(R.id.linear_distance);
        helper.addOnClickListener(R.id.linear_contact_business);
        //头像
        Glide.with(mContext).load(item.getHead()).transform(new GlideCircleTransform(mContext)).into(userAvatar);
        //关注
        if (item.getIsFollow() == 1) {
            // isFollow 1 gets the followed styling and -1 the follow prompt; any other value sets
            // neither, so the row keeps whatever styling the recycled view had.
            linearFollow.setBackgroundResource(R.drawable.attention_flase);
            hindAdd.setImageResource(R.mipmap.followed);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.text_03));
        } else if (item.getIsFollow() == -1) {
            linearFollow.setBackgroundResource(R.drawable.attention_true);
            hindAdd.setImageResource(R.mipmap.add);
            tvFollow.setText("关注");
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        //标签
        List<HomeContentBean.LabelListBean> labelList = new ArrayList<>();
        // The label list is read with no null check, unlike the photo list below, so labelList
        // must be non-null.
        for (int i=0;i< item.getLabelList().size();i++){
            labelList.add(item.getLabelList().get(i));
        }
        // A new layout manager and label adapter are created on every bind.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(layoutManager);
        businessLabelAdapter = new BusinessLabelAdapter(R.layout.item_label, labelList);
        mRecycler.setAdapter(businessLabelAdapter);
        //适配器
        List<String> photoList = new ArrayList<>();
        photoList.clear();
        if(item.getPhotoList()!=null){
            for (int i = 0; i < item.getPhotoList().size(); i++) {
                photoList.add( item.getPhotoList().get(i));
            }
        }

        // The photos are laid out in three columns scrolling vertically.
        recyclerPhoto.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        BusinessPhotoAdapter adapter = new BusinessPhotoAdapter(R.layout.item_business_photo, photoList);
        recyclerPhoto.setAdapter(adapter);
        // The listener captures this row's photoList, so the tapped index i points at the same URL
        // in the viewer.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The viewer gets a FileDownLoader to fetch full-size images.
                CompleteImageView completeImageView = new CompleteImageView(activity, new FileDownLoader());
                completeImageView.setUrls(photoList, i);
                completeImageView.create();//创建图片查看器
            }
        });
                //商类型标签
        imgType.setImageDrawable(null);
        // The badge is cleared just before this, so a recycled row never keeps an old one. It is
        // set only when authenticStatus is 2 and the type is 2 to 6; any other type stays blank.
        if (item.getAuthenticStatus() == 2) {
            if (item.getType() == 2) {
                imgType.setImageResource(R.mipmap.img_type_business);
            } else if (item.getType() == 3) {
                imgType.setImageResource(R.mipmap.img_type_scenic_area);
            } else if (item.getType() == 4) {
                imgType.setImageResource(R.mipmap.img_type_government);
            } else if (item.getType() == 5) {
                imgType.setImageResource(R.mipmap.img_type_farmers);
            } else if (item.getType() == 6) {
                imgType.setImageResource(R.mipmap.img_type_outdoor);
            }
        }
    }




    /**
     * Blocks until Glide downloads the image at original size. Glide rejects get() on the main
     * thread, so this must run off it. Any failure is printed and null is returned.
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
