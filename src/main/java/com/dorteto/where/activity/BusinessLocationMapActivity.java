/*
 * Shows one shop on an AMap map next to the user's starting point. initView reads both coordinate
 * pairs, the name and the address from the launching intent. initData fills the texts, puts an
 * azure marker at the start and a marker with an open info window at the shop, and centres the
 * camera there. The navigation button opens a two-choice dialog and passes the shop's coordinates
 * and address to the chosen helper. The MapView receives the activity's lifecycle calls through
 * the overrides at the end.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.GetJuLiUtils;
import com.dorteto.where.utils.GoToNavigation;

/**
 * 商家位置：地图上标出我的位置和商家，可交给高德/百度导航
 */
public class BusinessLocationMapActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private MapView mapView;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvDistance;
    private TextView tvNavigation;

    private AMap aMap = null;
    private double sLat;//起点纬度
    private double sLng;//起点经度
    private double eLat;//商家纬度
    private double eLng;//商家经度
    private String name;
    /**
     * Used as the address text, as the shop marker's snippet and as the destination name given to
     * the navigation apps.
     */
    private String navigationAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_location_map;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        mapView = findViewById(R.id.mapView);
        tvName = findViewById(R.id.tv_name);
        tvAddress = findViewById(R.id.tv_address);
        tvDistance = findViewById(R.id.tv_distance);
        tvNavigation = findViewById(R.id.tv_navigation);
        ExpandUtils.expandTouchArea(imgBreak, 15);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which places that point at latitude or longitude 0.
        sLat = intent.getDoubleExtra("sLat", 0);
        sLng = intent.getDoubleExtra("slng", 0);
        eLat = intent.getDoubleExtra("eLat", 0);
        eLng = intent.getDoubleExtra("eLng", 0);
        name = intent.getStringExtra("name");
        // 我的点赞进来时没有地址，用店名代替
        navigationAddress = intent.getStringExtra("navigationAddress");
        if (navigationAddress == null) {
            navigationAddress = name;
        }
    }

    @Override
    protected void initData() {
        imgBreak.setOnClickListener(this);
        tvNavigation.setOnClickListener(this);
        tvName.setText(name);
        tvAddress.setText(navigationAddress);
        // Arguments go longitude before latitude, start before shop. "km" is appended to whatever
        // the helper returns.
        tvDistance.setText(GetJuLiUtils.getDistance(sLng, sLat, eLng, eLat) + "km");

        // The map is fetched once and reused if this method runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.addMarker(new MarkerOptions().position(new LatLng(sLat, sLng)).title("我的位置").snippet("")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));
        // Only the shop marker keeps a reference, because its info window is opened at once to
        // show the name and address.
        Marker marker = aMap.addMarker(new MarkerOptions().position(new LatLng(eLat, eLng)).title(name).snippet(navigationAddress));
        marker.showInfoWindow();
        // Zoom 14, centred on the shop rather than on the start point, so a distant start marker
        // can be off screen.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(eLat, eLng), 14));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_navigation:
                setNavigation();
                break;
        }
    }

    /**
     * 导航
     */
    private void setNavigation() {
        // The dialog is given string resource ids. Any tag other than R.string.gaode falls into
        // the Baidu branch.
        DialogUitl.showStringArrayDialog(this, new Integer[]{R.string.gaode, R.string.baidu}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int tag) {
                // tag 是所选字符串的资源 id
                if (tag == R.string.gaode) {
                    // The doubles become strings by concatenation, so 31.23 is passed as "31.23".
                    GoToNavigation.goGaodeMap(BusinessLocationMapActivity.this, eLat + "", eLng + "", navigationAddress);
                } else {
                    GoToNavigation.goBaiduMap(BusinessLocationMapActivity.this, eLat + "", eLng + "", navigationAddress);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is dereferenced right after super.onCreate, so it must already be assigned by
        // the time super.onCreate returns.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs these lifecycle calls forwarded to it to manage its rendering and release
        // its resources.
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
}
