/*
 * Binds each followed business into a list row: its name, its distance from the stored device
 * position, its follow count, the user's own labels as one text line, its avatar and follow-state
 * styling. Coordinates are read again from the "Positioning" preferences on every bind. Each row
 * gets a fresh horizontal label list driven by MyFocusLabelAdapter. Taps on child views are only
 * registered here; the screen that owns the adapter handles them through its item-child click
 * listener, using the view id and the row position.
 */
package com.dorteto.where.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorteto.where.R;
import com.dorteto.where.bean.MyFollowBean;
import com.dorteto.where.utils.GetJuLiUtils;
import com.dorteto.where.utils.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class MyFocusDetailsAdapter extends BaseQuickAdapter<MyFollowBean.ListBean, BaseViewHolder> {

    private MyFocusLabelAdapter myFocusLabelAdapter;
    private List<MyFollowBean.ListBean.BusinessLabelBean> label_list;
    /**
     * Shared across all bound rows, so convert must reset it before building each row's label
     * line.
     */
    private String text = "";
    private double latitude = 0.0;
    private double longitude = 0.0;
    private SharedPreferences sharedPreferences;

    public MyFocusDetailsAdapter(int layoutResId, List<MyFollowBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.ListBean item) {
        // Stored values are strings parsed with Double.valueOf, so a non-numeric stored value
        // throws NumberFormatException; the fallback strings are used when nothing is stored yet.
        sharedPreferences = mContext.getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));
        Log.e("经纬度：", "convert: "+latitude+"    "+longitude);
        helper.setText(R.id.tv_merchant_name,item.getBusinessName());
        // Longitude is passed before latitude for both points, and "km" is appended to the
        // returned value.
        helper.setText(R.id.tv_distance, GetJuLiUtils.getDistance(longitude, latitude, item.getLng(),
                item.getLat())+"km");
        helper.setText(R.id.tv_nearby_follow_number,item.getFollowNum()+"个附近关注");
        // Without this reset the field would still hold the previous row's labels, and this row
        // would show both sets.
        text = "";
        // An empty user label list shows a prompt to set labels. Otherwise each name is followed
        // by two spaces, so labels "A" and "B" give "A  B  ".
        if (item.getUserLabel().size() == 0) {
            text = "设置标签";
        } else {
            for (int i = 0; i < item.getUserLabel().size(); i++) {
                text = text + item.getUserLabel().get(i).getName() + "  ";
            }
        }
        helper.setText(R.id.tv_dynamic_label, text);
        ImageView img_user_avatar = (ImageView)helper.getView(R.id.img_user_avatar);
        RecyclerView recycler_label = (RecyclerView)helper.getView(R.id.recycler_label);
        RecyclerView recycler_nearby_attention = (RecyclerView)helper.getView(R.id.recycler_nearby_attention);
        LinearLayout linerar_follow = (LinearLayout)helper.getView(R.id.linerar_follow);
        ImageView img_add = (ImageView)helper.getView(R.id.img_add);
        TextView tv_attention_merchant = (TextView)helper.getView(R.id.tv_attention_merchant);
        TextView tv_dynamic_label = (TextView)helper.getView(R.id.tv_dynamic_label);
        RelativeLayout relative_label = (RelativeLayout) helper.getView(R.id.relative_label);
        RelativeLayout relative_nearby_attention = (RelativeLayout) helper.getView(R.id.relative_nearby_attention);
        ImageView img_type = (ImageView)helper.getView(R.id.img_type);

        // Registering these ids makes taps on them reach the owning screen's child-click listener
        // along with the row position.
        helper.addOnClickListener(R.id.linerar_dynamic);//动态
        helper.addOnClickListener(R.id.linerar_share);//分享
        helper.addOnClickListener(R.id.relative_label);//点击标签
        helper.addOnClickListener(R.id.relative_nearby_attention);//点击附近关注
        helper.addOnClickListener(R.id.linerar_follow);//点击关注取关事件
        helper.addOnClickListener(R.id.relative_surrounding);//点击周边
        helper.addOnClickListener(R.id.img_user_avatar);//点击头像
        helper.addOnClickListener(R.id.img_map_navigation);//点击地图导航
        helper.addOnClickListener(R.id.tv_distance);//点击距离
        helper.addOnClickListener(R.id.relative_distance);//地图

        Glide.with(mContext).load(item.getHeadUrl()).transform(new GlideCircleTransform(mContext)).into(img_user_avatar);

        // A follow value of 1 gets the followed background, icon and grey text; any other value
        // shows the follow prompt in white. Both branches set every property, so a recycled row
        // never keeps the other state.
        if (item.getFollow().intValue() == 1) {
            linerar_follow.setBackgroundResource(R.drawable.attention_flase);
            img_add.setImageResource(R.mipmap.followed);
            tv_attention_merchant.setText("已关注");
            tv_attention_merchant.setTextColor(mContext.getResources().getColor(R.color.text_03));
        } else {
            linerar_follow.setBackgroundResource(R.drawable.attention_true);
            img_add.setImageResource(R.mipmap.add);
            tv_attention_merchant.setText("关注");
            tv_attention_merchant.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // The labels are copied into a new list, and a new layout manager and adapter are set on
        // each bind, because the inner RecyclerView may come from a recycled row.
        label_list= new ArrayList<>();
        for (int i = 0; i <item.getBusinessLabel().size() ; i++) {
            label_list.add(item.getBusinessLabel().get(i));
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_label.setLayoutManager(mLayoutManager);
        myFocusLabelAdapter = new MyFocusLabelAdapter(R.layout.item_label, label_list);
        recycler_label.setAdapter(myFocusLabelAdapter);
    }
}
