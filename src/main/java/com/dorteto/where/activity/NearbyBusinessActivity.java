/*
 * Shows one business on an AMap map with the user's location layer turned on. It then fetches the
 * businesses near it and shows them both as azure markers and as a vertical list. initView reads
 * the Intent extras, initData sets up the map, its listeners and the adapter, and the request
 * callback fills beanList, refreshes the list and places the markers. beanList ties these
 * together: the adapter shows it, row taps read from it by position, and info-window taps look up
 * a business in it by marker title to open BusinessHomeActivity2. The activity forwards its
 * lifecycle callbacks to the MapView.
 */
package com.dorteto.where.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.NearbyBusinessAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.NearbyBusinessesBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the map's InfoWindowAdapter, so every info window is built by getInfoWindow
 * or getInfoContents below, with render filling the text.
 */
public class NearbyBusinessActivity extends BaseActivity implements AMap.InfoWindowAdapter {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private MyLocationStyle myLocationStyle;//初始化定位蓝点样式类
    /**
     * Filled once from mapView in initData; moveMapCamera checks it for null before using it.
     */
    private AMap aMap=null;

    private NearbyBusinessAdapter nearbyBusinessAdapter;
    /**
     * One shared list: the adapter gets this same instance, so appending to it and calling
     * notifyDataSetChanged updates the screen. setMarker and the click listeners read it too.
     */
    private List<NearbyBusinessesBean> beanList;

    private Intent intent;
    /**
     * Read from the Intent, with 0 when the extra is missing, and sent as the parameter of the
     * nearby-businesses request.
     */
    private Long businessUserId;
    private double lng;//经度
    private double lat;//纬度
    /**
     * Becomes the title of the first marker. If the extra is absent it is null, and render then
     * shows an empty title.
     */
    private String name;//店名


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_business;
    }

    @Override
    protected void initView() {
        intent=getIntent();
        businessUserId=intent.getLongExtra("BusinessUserId",0);
        lng=intent.getDoubleExtra("lng",0);
        lat=intent.getDoubleExtra("lat",0);
        name=intent.getStringExtra("name");

        // Runtime permissions apply from API 23. If WRITE_EXTERNAL_STORAGE is not granted, it is
        // requested with request code 101 and the loop stops at the first missing permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            for (int i = 0; i < permissions.length; i++) {
                int result = checkSelfPermission(permissions[i]);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, 101);
                    return;
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Enlarges the back button's tap area by 15 through ExpandUtils.
        ExpandUtils.expandTouchArea(imgBreak,15);


        // Must exist before getBusinessNeighbouring is called below, because the response callback
        // appends to it.
        beanList=new ArrayList<>();
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // Starts at zoom 15; moveMapCamera later animates to zoom 14 on the given point.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setInfoWindowAdapter(this);
        // The response callback also uses nearbyBusinessAdapter, which is only assigned further
        // down in this method.
        getBusinessNeighbouring(businessUserId,aMap);

        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the tap to the map's default handling instead of
                // consuming it.
                return false;
            }
        };

        aMap.setOnMarkerClickListener(markerClickListener);
        AMap.OnInfoWindowClickListener infoWindowClickListener=new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                // Businesses are matched by name only. Each bean whose name equals the marker
                // title starts BusinessHomeActivity2, with that bean's user id passed as a String
                // extra.
                for (int i=0;i<beanList.size();i++){

                    if (marker.getTitle().equals(beanList.get(i).getName())){
                        Intent intent=new Intent(App.getContext(), BusinessHomeActivity2.class);
                        intent.putExtra("BusinessUserId",""+beanList.get(i).getUserId());
                        startActivity(intent);

                    }
                }

            }
        };
        aMap.setOnInfoWindowClickListener(infoWindowClickListener);

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only logs the zoom level once a camera move has ended.
                Log.e("test","当前地图缩放级别: "+cameraPosition.zoom);
            }
        });


        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        nearbyBusinessAdapter=new NearbyBusinessAdapter(R.layout.item_nearby_business,beanList);
        // The adapter shows this while beanList is empty, for example before the response arrives
        // or when it brings no businesses.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view,null,false);
        nearbyBusinessAdapter.setEmptyView(emptyView);
        recycler.setAdapter(nearbyBusinessAdapter);
        nearbyBusinessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap centres the map on that business at zoom 14 and adds a new marker with
                // an empty snippet, then opens its info window. Tapping the same row again adds
                // another marker at the same spot.
                moveMapCamera(beanList.get(position).getLat(),beanList.get(position).getLng());

                LatLng latlng=new LatLng(beanList.get(position).getLat(),beanList.get(position).getLng());

                Marker marker=aMap.addMarker(new MarkerOptions().position(latlng).title(beanList.get(position).getName()).snippet(""));
                marker.showInfoWindow();
            }
        });

        // Marks the business from the Intent. Without lat and lng extras this point is 0,0.
        moveMapCamera(lat,lng);
        LatLng latlng=new LatLng(lat,lng);

        Marker marker=aMap.addMarker(new MarkerOptions().position(latlng).title(name).snippet(""));
        marker.showInfoWindow();
    }


    @OnClick({R.id.img_break, R.id.mapView})
    public void onViewClicked(View view) {
        // Only the back button has a case, so clicks on mapView reach this method but do nothing.
        switch (view.getId()) {

            case R.id.img_break:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Comes after ButterKnife.bind because mapView is only set once the binding has run.
        mapView.onCreate(savedInstanceState);// 此方法必须重写


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These forwarded calls are how the MapView follows the activity's destroy, resume and
        // pause.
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



    /**
     * Animates to the point at zoom 14. Does nothing if aMap has not been assigned yet.
     */
    private void moveMapCamera(double lat,double lng){
        if (aMap != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 14));//放大和缩小
        }
    }

    /**
     * 获取附近商家列表
     */
    private void getBusinessNeighbouring(Long businessUserId, AMap aMap) {
        // Uses the stored token when it is non-null and non-empty; otherwise it passes a single
        // space, so getApiUrl never gets an empty or null string.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ?
                CommonAppConfig.getInstance().getToken() : " ").getBusinessNeighbouring(businessUserId).compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<NearbyBusinessesBean>>(App.getContext(),false) {

                    @Override
                    public void onSuccess(List<NearbyBusinessesBean> activityListBean) {

                        // An empty result only shows a toast. beanList stays empty and the adapter
                        // keeps showing its empty view.
                        if (activityListBean.isEmpty()){
                            ToastUtil.showToast("暂时没有附近商家");
                        }else {
                            // Items are appended rather than replacing the list, so any further
                            // response would add to what is already listed and marked.
                            for (int i=0;i<activityListBean.size();i++){
                                beanList.add(activityListBean.get(i));
                            }
                            nearbyBusinessAdapter.notifyDataSetChanged();
                            setMarker(aMap);
                        }

                    }

                    // Failures are ignored here, and the list keeps whatever it already holds.
                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                });

    }

    /**
     * Scratch fields used only by setMarker, overwritten on each pass of its loop.
     */
    private MarkerOptions markerOption;
    private LatLng latlng;

    //设置marker
    private void setMarker(AMap aMap){

        // Adds one non-draggable azure marker per bean, titled with the bean's name. That name is
        // the key the info-window click listener uses to find the bean again.
        for (int i=0;i<beanList.size();i++){
            latlng=new LatLng(beanList.get(i).getLat(),beanList.get(i).getLng());
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .title(beanList.get(i).getName())
                    .position(latlng).draggable(false);
            aMap.addMarker(markerOption);

        }

    }


    @Override
    public View getInfoWindow(Marker marker) {

        // Both adapter callbacks inflate a fresh view on every call and fill it through render;
        // this one uses custom_info_contents.
        View infoContent = getLayoutInflater().inflate(R.layout.custom_info_contents, null);
        render(marker,infoContent);
        return infoContent;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        render(marker,infoWindow);
        return infoWindow;
    }

    public void render(Marker marker,View view){
        String title=marker.getTitle();
        TextView titleUi=view.findViewById(R.id.title);
        // A null title gives empty text. Otherwise the whole title is coloured red at text size
        // 15.
        if (title!=null){

            SpannableString spannableString=new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(Color.RED),0,spannableString.length(),0);
            titleUi.setTextSize(15);
            titleUi.setText(spannableString);
        }else {
            titleUi.setText("");
        }

        String snippet=marker.getSnippet();
        TextView snippetUi=view.findViewById(R.id.snippet);
        // Markers created with snippet("") pass this check and get an empty green span at text
        // size 20.
        if (snippet!=null){

            SpannableString spannableString=new SpannableString(snippet);
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN),0,spannableString.length(),0);
            snippetUi.setTextSize(20);
            snippetUi.setText(spannableString);
        }else {
            snippetUi.setText("");
        }
    }


}
