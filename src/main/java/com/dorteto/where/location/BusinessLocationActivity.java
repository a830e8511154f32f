package com.dorteto.where.location;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.HomeNearbyBusinessAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ByPointBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺位置（请求码 1）：地图中心即店铺位置，可定位、拖动地图或点附近地点，
 * 返回 address = [纬度, 经度, 详细地址]
 */
public class BusinessLocationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private MapView mapView;
    private EditText editAddress;
    private RecyclerView recycler;
    private TextView tvConfirm;

    private AMap aMap = null;
    private HomeNearbyBusinessAdapter pointAdapter;
    private List<ByPointBean> pointList = new ArrayList<>();
    private double latitude;
    private double longitude;

    public AMapLocationClient mLocationClient = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_location;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        mapView = findViewById(R.id.mapView);
        editAddress = findViewById(R.id.edit_address);
        recycler = findViewById(R.id.recycler);
        tvConfirm = findViewById(R.id.tv_confirm);
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        imgBreak.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        pointAdapter = new HomeNearbyBusinessAdapter(R.layout.item_home_nearby_business, pointList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        pointAdapter.setEmptyView(emptyView);
        recycler.setAdapter(pointAdapter);
        pointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ByPointBean bean = pointList.get(position);
                editAddress.setText(bean.getAddress());
                moveMapCamera(bean.getLat(), bean.getLng());
            }
        });

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // 地图停下后，中心点就是店铺位置
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                getByPoint(latitude + "", longitude + "");
            }
        });

        SharedPreferences sharedPreferences = getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        moveMapCamera(Double.valueOf(sharedPreferences.getString("latitude", "30.657592")),
                Double.valueOf(sharedPreferences.getString("longitude", "104.065663")));
        getPositioning();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_confirm:
                if (editAddress.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入详细地址");
                } else {
                    ArrayList<String> address = new ArrayList<>();
                    address.add(latitude + "");
                    address.add(longitude + "");
                    address.add(editAddress.getText().toString());
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void moveMapCamera(double lat, double lng) {
        if (aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 16));
        }
    }

    /**
     * 定位一次，把地图移到当前位置并填入地址
     */
    private void getPositioning() {
        mLocationClient = new AMapLocationClient(App.getContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        if (editAddress.getText().toString().isEmpty()) {
                            editAddress.setText(aMapLocation.getAddress());
                        }
                        moveMapCamera(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                    }
                }
            }
        });
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);      //设置只定位一次
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 地图中心附近的地点
     */
    private void getByPoint(String lat, String lng) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ?
                CommonAppConfig.getInstance().getToken() : " ").getByPoint(lat, lng)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<ByPointBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<ByPointBean> list) {
                        pointList.clear();
                        pointList.addAll(list);
                        pointAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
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
