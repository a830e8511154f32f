package com.dorteto.where.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.BusinessLocationMapActivity;
import com.dorteto.where.activity.HomeNearbyBusinessActivity;
import com.dorteto.where.activity.MessageCenterActivity;
import com.dorteto.where.activity.PositionActivity;
import com.dorteto.where.activity.SearchActivity;
import com.dorteto.where.adapter.HomeContentAdapter;
import com.dorteto.where.adapter.HomeIconLabelAdapter;
import com.dorteto.where.adapter.HomeImgLabelAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.HomeContentBean;
import com.dorteto.where.bean.HomeTagBean;
import com.dorteto.where.bean.MessageEvent;
import com.dorteto.where.bean.MsgTipBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.PackageUtils;
import com.dorteto.where.utils.dialog.ContactDialogFragment;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xuexiang.xupdate.XUpdate;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreHomeFragment extends Fragment {
    private HomeContentAdapter homeContentAdapter;
    private HomeImgLabelAdapter homeImgLabelAdapter;
    private HomeIconLabelAdapter homeIconLabelAdapter; //图标标签

    private double latitude = 30.657592, longitude = 104.065663;

    private Unbinder unbinder;
    private View view;

    public static ExploreHomeFragment newInstance(String param1, String param2) {
        return new ExploreHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private Intent intent1;

    private void initView() {
        intent1 = new Intent(getContext(), PositionActivity.class);
        EventBus.getDefault().register(this);
        versionCode = PackageUtils.getVersionCode(App.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEventBusMsg(MessageEvent messageEvent) {
        if (messageEvent.getId() == 2) {
            scrollView.fullScroll(NestedScrollView.FOCUS_UP);
            getHomeContent(1, longitude + "", latitude + "", labelId, localToken);
        }
    }


    private SharedPreferences sharedPreferences, getLocalToken;
    private String localToken;

    private void initData() {
        receiver = new MyReceiver();
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter();
        //添加一个name等于com.dorteto.where.readMsg的广播
        filter.addAction("com.dorteto.where.readMsg");
        //注册广播
        getContext().registerReceiver(receiver, filter);
        sharedPreferences = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));

        Log.e("存储经纬度：", "convert: " + latitude + "    " + longitude);
        getLocalToken = getContext().getSharedPreferences("local_token", Context.MODE_PRIVATE);
        localToken = getLocalToken.getString("localToken", "");
        Log.e("localToken", "initData: loaded");
//      定位
        getPositioning();
        updateUrl = "https://api.example/where/app/common/appversion/v1.0/get?type=1&codeName=" + PackageUtils.getVersionName(getContext());
        Log.e("更新", "initData: " + updateUrl);
        XUpdate.newBuild(getActivity()).updateUrl(updateUrl).update();

//        小分类
        LinearLayoutManager layoutManager_hot = new LinearLayoutManager(getContext());
        layoutManager_hot.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerBusinessLabel.setLayoutManager(layoutManager_hot);
        homeImgLabelAdapter = new HomeImgLabelAdapter(getContext(), homeTagBeanList);
        recyclerBusinessLabel.setAdapter(homeImgLabelAdapter);
        homeImgLabelAdapter.setMyItemClickListener(new HomeImgLabelAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(String id, String name, int position) {
                homeImgLabelAdapter.setSelectPosition(position);
                homeImgLabelAdapter.notifyDataSetChanged();
                imgClear.setVisibility(View.VISIBLE);
                tvSearchText.setText(homeTagBeanList.get(position).getName());
                labelId = homeTagBeanList.get(position).getId();
                getHomeContent(1, longitude + "", latitude + "", labelId, localToken);
            }
        });
        getHomeTags();

//        内容
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDynamic.setLayoutManager(layoutManager);
        homeContentAdapter = new HomeContentAdapter(R.layout.item_home_business_list, homeContentBeans, getActivity());
        View viewEmpty = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        homeContentAdapter.setEmptyView(viewEmpty);
        recyclerDynamic.setAdapter(homeContentAdapter);
//        item子控件点击事件
        homeContentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                switch (view.getId()) {
                    case R.id.linerar_follow:
                        if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                            return;
                        }
                        if (homeContentBeans.get(position).getIsFollow() == -1) {
                            setFollowMerchants(homeContentBeans.get(position).getUserId(), 1, position);
                        } else {
                            intent = new Intent(getContext(), BusinessHomeActivity2.class);
                            intent.putExtra("BusinessUserId", homeContentBeans.get(position).getUserId() + "");
                            startActivity(intent);
                        }
                        break;
                    case R.id.linear_contact_business:
                        showContactDialogFragment(homeContentBeans.get(position).getContactNumber(), homeContentBeans.get(position).getAddress(), homeContentBeans.get(position).getUserId());
                        break;
                    case R.id.img_user_avatar:
                        intent = new Intent(getContext(), BusinessHomeActivity2.class);
                        intent.putExtra("BusinessUserId", homeContentBeans.get(position).getUserId() + "");
                        startActivity(intent);
                        break;

                    case R.id.linear_distance:
                        intent = new Intent(getContext(), BusinessLocationMapActivity.class);
                        //起点维度
                        intent.putExtra("sLat", latitude);
                        //起点经度
                        intent.putExtra("slng", longitude);
                        //终点维度
                        intent.putExtra("eLat", homeContentBeans.get(position).getLat());
                        //终点经度
                        intent.putExtra("eLng", homeContentBeans.get(position).getLng());
                        intent.putExtra("name", homeContentBeans.get(position).getBusinessName());
                        intent.putExtra("navigationAddress", homeContentBeans.get(position).getAddress());
                        startActivity(intent);
                        break;
                }
            }
        });

//        item点击事件
        homeContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), BusinessHomeActivity2.class);
                intent.putExtra("BusinessUserId", homeContentBeans.get(position).getUserId() + "");
                startActivity(intent);
            }
        });
        getHomeContent(1, longitude + "", latitude + "", labelId, localToken);


        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeContent(1, longitude + "", latitude + "", labelId, localToken);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHomeContent(2, longitude + "", latitude + "", labelId, localToken);
            }
        });
        getTip();
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollView.getChildAt(0).getMeasuredHeight() > 6000) {
                    EventBus.getDefault().postSticky(new MessageEvent(1, "Test"));
                }
                if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // 请求加载更多数据,并更新adapter
                    getHomeContent(2, longitude + "", latitude + "", labelId, localToken);
                }
                if (scrollY == 0) {
                    EventBus.getDefault().postSticky(new MessageEvent(3, "Test"));
                }
            }
        });
    }

    @OnClick({R.id.img_clear, R.id.tv_position, R.id.linear_nearby, R.id.linear_search, R.id.img_msg, R.id.img_position, R.id.img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_position:
            case R.id.tv_position:
                startActivityForResult(intent1, 10);
                break;
            case R.id.linear_nearby:
                Intent intent = new Intent(getContext(), HomeNearbyBusinessActivity.class);
                intent.putExtra("lng", longitude);
                intent.putExtra("lat", latitude);
                startActivity(intent);
                break;
            case R.id.img_clear:
                tvSearchText.setText("");
                labelId = null;
                imgClear.setVisibility(View.GONE);
                homeImgLabelAdapter.setSelectPosition(-1);
                homeImgLabelAdapter.notifyDataSetChanged();
                getHomeContent(1, longitude + "", latitude + "", labelId, localToken);
                break;
            case R.id.linear_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.img_msg:
                startActivity(new Intent(getContext(), MessageCenterActivity.class));
                break;
            default:
                break;
        }
    }


    //    页面销毁时解除口水绑定
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && data != null) {
            Log.e("选择：", "onActivityResult: " + data.getStringExtra("latitude") + "111" + data.getStringExtra("longitude") + "111" + data.getStringExtra("address") + "111");
            if (!data.getStringExtra("latitude").equals("0"))
                latitude = Double.valueOf(data.getStringExtra("latitude"));
            if (!data.getStringExtra("longitude").equals("0")) {
                longitude = Double.valueOf(data.getStringExtra("longitude"));
                getHomeContent(1, longitude + "", latitude + "", labelId, localToken);
            }
            if (!data.getStringExtra("address").equals("0"))
                tvPosition.setText(data.getStringExtra("address"));
        }
    }

//    页面控件
    @BindView(R.id.linear_search)
    RelativeLayout linearSearch;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.recycler_business_label)
    RecyclerView recyclerBusinessLabel;
    @BindView(R.id.recycler_dynamic)
    RecyclerView recyclerDynamic;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.img_position)
    ImageView imgPosition;
    @BindView(R.id.tv_search_text)
    TextView tvSearchText;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.linear_nearby)
    LinearLayout linear_nearby;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.layout_msg)
    RelativeLayout layoutMsg;
    @BindView(R.id.tv_msg_number)
    TextView tvMsgNumber;

    private Loading loading;

    private int versionCode;
    private String updateUrl = "";

    //基本参数
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    private void getPositioning() {
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。getCityCode()城市编码  getAdCode()地区编码
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                        Log.e("定位：", "onLocationChanged: " + latitude + "      " + longitude);
                        Log.e("定位：", "onLocationChanged: " + aMapLocation.getPoiName());
                        tvPosition.setText(aMapLocation.getPoiName());
                        SharedPreferences.Editor editor = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE).edit();
                        editor.putString("latitude", latitude + "");
                        editor.putString("longitude", longitude + "");
                        editor.commit();
                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                        SharedPreferences.Editor editor = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE).edit();
                        editor.putString("latitude", latitude + "");
                        editor.putString("longitude", longitude + "");
                        editor.commit();
                    }
                }
            }
        };
        //初始化定位
        mLocationClient = new AMapLocationClient(App.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);      //设置只定位一次
        mLocationOption.setOnceLocationLatest(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    private List<HomeTagBean> homeTagBeanList = new ArrayList<>();
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    private void getHomeTags() {
        String token;
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        } else {
            token = " ";
        }
        RetrofitUtils.getApiUrl(token)
                .getHomeTags()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<HomeTagBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<HomeTagBean> data) {
                        homeTagBeanList.clear();
                        for (int i = 0; i < data.size(); i++) {
                            homeTagBeanList.add(data.get(i));
                        }
                        homeImgLabelAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private List<HomeContentBean> homeContentBeans = new ArrayList<>();

    private void getHomeContent(int status, String longitude, String latitude, String labelId, String dataCode) {
        String token;
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        } else {
            token = " ";
        }

        RetrofitUtils.getApiUrl(token)
                .getHomeContent(longitude, latitude, labelId, dataCode)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<HomeContentBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<HomeContentBean> data) {
                        if (smallLabel == null)
                            return;
//                        局部刷新，防止重复加载
                        if (status == 1)
                            homeContentBeans.clear();
                        for (int i = 0; i < data.size(); i++) {
                            homeContentBeans.add(data.get(i));
                        }
                        // an append to an empty list replaces the empty view
                        if (status == 1 || homeContentBeans.size() == data.size())
                            homeContentAdapter.notifyDataSetChanged();
                        else
                            homeContentAdapter.notifyItemRangeInserted(homeContentBeans.size() - data.size(), data.size());
                        if (status == 1)
                            smallLabel.finishRefresh();
                        else if (status == 2)
                            smallLabel.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (smallLabel == null)
                            return;
                        if (status == 1)
                            smallLabel.finishRefresh();
                        else if (status == 2)
                            smallLabel.finishLoadMore();
                    }
                });
    }

//    联系商家
    private void showContactDialogFragment(String phoneNumber, String address, String userId) {
        ContactDialogFragment contactDialogFragment = new ContactDialogFragment();
        //向Fragment传递参数
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("address", address);
        bundle.putString("userId", userId);

        contactDialogFragment.setArguments(bundle);
        contactDialogFragment.show(getFragmentManager(), "1");
    }

    private void setFollowMerchants(String userId, int follow, final int position) {
        if (loading == null) {
            loading = new Loading(getContext(), R.style.CustomDialog);
            loading.show();
        }
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("follow");
        valueList.add(userId);
        valueList.add(follow);
        RequestBody comment = MaptoJson.toJsonBody(keyList, valueList);

        RetrofitClient.getInstance()
                .getApi(CommonAppConfig.getInstance().getToken())
                .setFollowMerchants(comment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        if (apiServiceBean.getCode() == 200) {
                            homeContentBeans.get(position).setIsFollow(1);
                            homeContentAdapter.notifyItemChanged(position);
                        } else if (apiServiceBean.getCode() == 10000) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                        } else {
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    public void accept(Throwable throwable) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    private void getTip() {
        if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
            return;
        }

        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getTip()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<MsgTipBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(final MsgTipBean data) {
                        if (layoutMsg == null)
                            return;
                        if (data.getMessage() <= 0) {
                            layoutMsg.setVisibility(View.GONE);
                        } else if (data.getMessage() >= 1 && data.getMessage() <= 99) {
                            layoutMsg.setVisibility(View.VISIBLE);
                            tvMsgNumber.setText(data.getMessage() + "");
                        } else {
                            layoutMsg.setVisibility(View.VISIBLE);
                            tvMsgNumber.setText("99+");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    private String labelId = null;

    //接收广播，更新消息
    private MyReceiver receiver;

    private class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("广播", "onReceive: 接收到广播");
            getTip();
        }
    }
}
