/*
 * Shows the signed-in user's followed businesses in two views that share one list. One is a
 * detailed list; the other is a map with a compact list under it. getMyFollow loads pages from the
 * server into the shared `list` and notifies both adapters. setMarker then redraws one map marker
 * per row. The search page loads the user's tags into FlowAdapter. Tapping a tag fills the search
 * box and sets labelId, and tv_search queries by business name or by tag through getSearchlabel.
 * Unfollowing and deleting a tag each go through a confirm dialog before the network call. The
 * MapView's lifecycle is forwarded from onCreateView, onResume, onPause and onDestroyView.
 */
package com.dorteto.where.fragment.circle;

import android.text.TextUtils;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.dorteto.where.activity.AddLabelActivity;
import com.dorteto.where.activity.BusinessDynamicActivity;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.BusinessLocationMapActivity;
import com.dorteto.where.activity.NearbyBusinessActivity;
import com.dorteto.where.activity.NearbyFollowBusinessActivity;
import com.dorteto.where.activity.SettingBusinessLabelActivity;
import com.dorteto.where.adapter.MyFocusBusinessAdapter;
import com.dorteto.where.adapter.MyFocusDetailsAdapter;
import com.dorteto.where.adapter.UserTagAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MyFollowBean;
import com.dorteto.where.bean.ShowItem;
import com.dorteto.where.bean.UserTagBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.dialog.ShareDialogFragment;
import com.dorteto.where.utils.labletype.FlowLayoutManager;
import com.dorteto.where.utils.labletype.SpaceItemDecoration;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MyFocusFragment extends Fragment implements View.OnClickListener {
    /**
     * Root of the inflated layout. It is assigned in onCreateView before initView looks up every
     * child view in it.
     */
    public View view;

    private MyFocusDetailsAdapter myFocusDetailsAdapter;
    private MyFocusBusinessAdapter myFocusBusinessAdapter;
    /**
     * Rows shared by both adapters, the map markers and every click handler. Adapter positions
     * index straight into this list, so it is only cleared and refilled, never reassigned.
     */
    private List<MyFollowBean.ListBean> list;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smallLabel;
    private LinearLayout linear_search;
    private ImageView imgBreak;
    private RecyclerView recycler_label;
    private LinearLayout linear_search_page;
    private TextView tv_search;
    private EditText edit_search;
    private LinearLayout linear_list;
    private FlowAdapter flowAdapter;
    private UserTagAdapter userTagAdapter;
    private MyLocationStyle myLocationStyle;
    private SharedPreferences sharedPreferences;
    /**
     * Start coordinates for the navigation screen. initView overwrites these defaults with the
     * values stored under "Positioning".
     */
    private double latitude = 30.657592;
    private double longitude = 104.065663;
    private LinearLayout linear_list_type, linear_map_type;
    /**
     * 1 while the list layout is shown, 2 while the map layout is shown. The click handler on
     * mView flips between the two.
     */
    private int showType = 1;
    private MapView mapView;
    private AMap aMap = null;
    private MarkerOptions markerOption;
    private LatLng latlng;
    private RecyclerView recycler_focus_list;
    private SmartRefreshLayout smallLabel_map;
    /**
     * Set on ACTION_DOWN over the tag list and cleared on the following ACTION_UP, so
     * refreshSelect runs once per down/up pair.
     */
    private boolean touchRv;
    private List<ShowItem> userTagList = new ArrayList<>();
    private List<UserTagBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * keyList and valueList are parallel lists that MaptoJson turns into a request body.
     * setFollowMerchants clears and refills them on each call.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Reused for each label click; it is cleared before being filled with the tapped row's labels.
     */
    private ArrayList<MyFollowBean.ListBean.UserLabelBean> userLabelBeans = new ArrayList<>();
    /**
     * Markers placed by setMarker, kept so that the next setMarker call can remove them before
     * drawing the new set.
     */
    private List<Marker> followMarkers = new ArrayList<>();
    /**
     * Paging state. `current` is the number of rows expected once the current page has loaded,
     * that is page times limit; page 3 with limit 10 gives 30. It is compared with the server's
     * total count to decide whether more pages exist.
     */
    private int initPage = 1;
    private int initLimit = 10;
    private int current = 10;
    private boolean deleteShowText = false;
    /**
     * "-1" means no tag is chosen, so a search goes by business name. Any other value is the id of
     * the tapped tag.
     */
    private String labelId = "-1";
    /**
     * The tapped row's label names, each followed by two spaces, passed to
     * SettingBusinessLabelActivity.
     */
    private String text = "";
    /**
     * External view that acts as the list/map toggle. It is null when the no-argument constructor
     * is used, and then no toggle is wired.
     */
    private View mView;

    public MyFocusFragment() {

    }

    /**
     * Keeps the toggle view. Its click listener is attached later, in initData.
     */
    public MyFocusFragment(View mView) {
        this.mView = mView;
    }

    /**
     * Builds the fragment without a toggle view, so the list/map switch stays unwired.
     */
    public static MyFocusFragment newInstance() {
        return new MyFocusFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated first, because initView finds every child view inside
        // `view`.
        view = inflater.inflate(R.layout.fragment_my_focus, container, false);

        // initView fills the view fields that initData uses. initData calls initMap, which reads
        // mapView.getMap(), and the MapView then receives onCreate.
        initView();
        initData();
        mapView.onCreate(savedInstanceState);
        return view;
    }

    /**
     * Only ever shows mView when the page becomes visible; nothing here hides it again when the
     * page is left.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mView != null) {
                mView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView() {
        // The stored coordinates are strings parsed with Double.valueOf, so a non-numeric stored
        // value would throw NumberFormatException. A missing key falls back to the same defaults
        // as the field initialisers.
        sharedPreferences = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));
        recyclerView = view.findViewById(R.id.recycler);
        smallLabel = view.findViewById(R.id.smallLabel);
        linear_search = view.findViewById(R.id.linear_search);
        linear_search.setOnClickListener(this);
        linear_list = view.findViewById(R.id.linear_list);
        linear_search_page = view.findViewById(R.id.linear_search_page);
        recycler_label = view.findViewById(R.id.recycler_label);
        imgBreak = view.findViewById(R.id.img_break);
        imgBreak.setOnClickListener(this);
        tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        edit_search = view.findViewById(R.id.edit_search);
        ExpandUtils.expandTouchArea(imgBreak, 15);//扩大点击范围
        //地图的控件
        linear_list_type = view.findViewById(R.id.linear_list_type);
        linear_map_type = view.findViewById(R.id.linear_map_type);
        mapView = view.findViewById(R.id.mapView);
        smallLabel_map = view.findViewById(R.id.smallLabel_map);
        recycler_focus_list = view.findViewById(R.id.recycler_focus_list);
        // Created here, before initData hands the same instance to both adapters.
        list = new ArrayList<>();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Both adapters wrap this one list, so any change to it must be followed by notifying both
        // of them.
        myFocusDetailsAdapter = new MyFocusDetailsAdapter(R.layout.item_my_focus_details, list);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        myFocusDetailsAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(myFocusDetailsAdapter);

        // Each child-view id in a row maps to one action, and `position` picks the row out of
        // `list`.
        myFocusDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linerar_dynamic:  //进入商家动态
                        Intent intent = new Intent(getContext(), BusinessDynamicActivity.class);
                        intent.putExtra("BusinessUserId", list.get(position).getBusinessUserId());
                        Log.e("商家id", "onItemChildClick: " + list.get(position).getBusinessUserId());
                        startActivity(intent);
                        break;

                    case R.id.linerar_share:    //分享
                        showShareDialogFragment(list.get(position).getBusinessName(), list.get(position).getBusinessIntroduction(), list.get(position).getBusinessUserId());
                        break;

                    case R.id.relative_label:   //设置标签
                        // A business with no labels opens AddLabelActivity. Otherwise the names
                        // are joined for display; labels "A" and "B" give "A  B  ". The label
                        // objects are then passed on as a parcelable list.
                        if (list.get(position).getUserLabel().size() == 0) {
                            Intent intent1 = new Intent(App.getContext(), AddLabelActivity.class);
                            intent1.putExtra("businessUserId", list.get(position).getBusinessUserId());
                            startActivity(intent1);
                        } else {
                            text = "";
                            userLabelBeans.clear();
                            for (int i = 0; i < list.get(position).getUserLabel().size(); i++) {
                                text += list.get(position).getUserLabel().get(i).getName() + "  ";
                                Log.e("标签", "onItemChildClick: " + text);
                                userLabelBeans.add(list.get(position).getUserLabel().get(i));
                            }
                            Log.e("标签", "onItemChildClick: " + text);
                            Intent intent2 = new Intent(App.getContext(), SettingBusinessLabelActivity.class);
                            intent2.putExtra("phone", list.get(position).getContactNumber());
                            intent2.putExtra("introduction", list.get(position).getBusinessIntroduction());
                            intent2.putExtra("businessUserId", list.get(position).getBusinessUserId());
                            intent2.putExtra("text", text);
                            intent2.putParcelableArrayListExtra("userLabelBeans", userLabelBeans);
                            startActivity(intent2);
                        }
                        break;

                    case R.id.relative_nearby_attention:    //跳转至附近关注商家
                        Intent intent3 = new Intent(getContext(), NearbyFollowBusinessActivity.class);
                        // The business id string is parsed to a Long for this screen, so an id
                        // that is not numeric would throw here. The surrounding-business case
                        // below does the same.
                        intent3.putExtra("BusinessUserId", Long.valueOf(list.get(position).getBusinessUserId()));
                        intent3.putExtra("lng", list.get(position).getLng());
                        intent3.putExtra("lat", list.get(position).getLat());
                        intent3.putExtra("name", list.get(position).getBusinessName());
                        startActivity(intent3);
                        break;

                    case R.id.linerar_follow:   //取消关注
                        promptDialog(position);
                        break;

                    case R.id.relative_surrounding: //跳转至周边商家
                        Intent intent4 = new Intent(getContext(), NearbyBusinessActivity.class);
                        intent4.putExtra("BusinessUserId", Long.valueOf(list.get(position).getBusinessUserId()));
                        intent4.putExtra("lng", list.get(position).getLng());
                        intent4.putExtra("lat", list.get(position).getLat());
                        intent4.putExtra("name", list.get(position).getBusinessName());
                        startActivity(intent4);
                        break;

                    case R.id.img_user_avatar:  //跳转至商铺首页
                        Intent intent5 = new Intent(getContext(), BusinessHomeActivity2.class);
                        intent5.putExtra("BusinessUserId", list.get(position).getBusinessUserId());
                        Log.e("商家id", "onItemChildClick: " + list.get(position).getBusinessUserId());
                        startActivity(intent5);
                        break;

                    // The navigation and distance ids are matched here but do nothing.
                    case R.id.img_map_navigation:   //导航
                        break;

                    case R.id.tv_distance:  //距离
                        break;
                    case R.id.relative_distance:    //跳转至商铺地图界面
                        Intent intent6 = new Intent(getContext(), BusinessLocationMapActivity.class);
                        // The start point is the stored device location read in initView, and the
                        // end point is the business's coordinates.
                        intent6.putExtra("sLat", latitude);
                        intent6.putExtra("slng", longitude);
                        intent6.putExtra("eLat", list.get(position).getLat());
                        intent6.putExtra("eLng", list.get(position).getLng());
                        intent6.putExtra("name", list.get(position).getBusinessName());
                        intent6.putExtra("navigationAddress", list.get(position).getBusinessAddress());
                        startActivity(intent6);
                        break;
                }
            }
        });

        LinearLayoutManager myFocusLinearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_focus_list.setLayoutManager(myFocusLinearLayoutManager);
        // The compact list under the map shows the same rows as the detailed list.
        myFocusBusinessAdapter = new MyFocusBusinessAdapter(R.layout.item_nearby_business, list);
        View myFocusEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        myFocusBusinessAdapter.setEmptyView(myFocusEmptyView);
        recycler_focus_list.setAdapter(myFocusBusinessAdapter);
        // Tapping a compact row animates the camera to that business at zoom 14 and adds a titled
        // marker whose info window opens straight away. This marker is not tracked in
        // followMarkers.
        myFocusBusinessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                moveMapCamera(list.get(position).getLat(), list.get(position).getLng());
                LatLng latLng = new LatLng(list.get(position).getLat(), list.get(position).getLng());
                final Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                        .title(list.get(position).getBusinessName()).snippet(""));
                marker.showInfoWindow();
            }
        });

        //定位功能
        initMap();
        //请求接口
        getMyFollow(initPage, initLimit, 1);
        // A pull-to-refresh returns to the first page; `current` goes back to 10, which equals
        // initLimit, and type 1 replaces the list.
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initPage = 1;
                current = 10;
                getMyFollow(initPage, initLimit, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loading more advances the page and `current` together, for example from page 1
                // and 10 to page 2 and 20. getMyFollow undoes both steps if the request fails.
                initPage++;
                current += initLimit;
                getMyFollow(initPage, initLimit, 2);
            }
        });

        // The map-side refresh layout uses the same paging fields. getMyFollow finishes both
        // layouts together, so they stay in step.
        smallLabel_map.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initPage = 1;
                current = 10;
                getMyFollow(initPage, initLimit, 1);
            }
        });
        smallLabel_map.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initPage++;
                current += initLimit;
                getMyFollow(initPage, initLimit, 2);
            }
        });

        // Tags are wrapped in a flow layout with 10dp spacing between items.
        FlowLayoutManager manager = new FlowLayoutManager();
        recycler_label.addItemDecoration(new SpaceItemDecoration(dp2px(10)));
        recycler_label.setLayoutManager(manager);
        recycler_label.setAdapter(flowAdapter = new FlowAdapter(userTagList));
        // Returning true consumes every touch that reaches the list itself. A completed down/up
        // pair calls refreshSelect to clear the highlighted tag.
        recycler_label.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchRv = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (touchRv) {
                        //模拟一次点击空白处的事件 用作刷新
                        flowAdapter.refreshSelect();
                        touchRv = false;
                    }
                }
                return true;
            }
        });

        // Only clearing the box resets labelId. If the box is edited after a tag has been tapped,
        // the tag id is kept, and a tag search runs until the text becomes empty.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= 0) {
                    labelId = "-1";
                }
            }
        });

        //点击切换地图与列表
        if (mView != null) {
            // The toggle only acts for showType 1 or 2, and each branch swaps the visible layout
            // and records the new state.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showType == 1) {    //隐藏列表信息，展示地图
                        linear_list_type.setVisibility(View.GONE);
                        linear_map_type.setVisibility(View.VISIBLE);
                        showType = 2;
                    } else if (showType == 2) { //展示列表信息，隐藏地图
                        linear_list_type.setVisibility(View.VISIBLE);
                        linear_map_type.setVisibility(View.GONE);
                        showType = 1;
                    }
                }
            });
        }
    }

    /**
     * The map object is fetched once. The location style asks for an update every 2000 ms, the
     * start zoom is 15, and the my-location layer is switched on.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        myLocationStyle = new MyLocationStyle();
        //设置定位间隔
        myLocationStyle.interval(2000);

        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点。
        aMap.setMyLocationStyle(myLocationStyle);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        //显示定位层并且可以触发定位
        aMap.setMyLocationEnabled(true);
        //设置Marker点击的监听
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's own handling of marker clicks in place, so the
                // info window still opens.
                return false;
            }
        };
        aMap.setOnMarkerClickListener(markerClickListener);//绑定点击监听

        AMap.OnInfoWindowClickListener infoWindowsClickListener = new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // A marker is matched to rows by its title against the business name. Every row
                // with an equal name starts a shop screen, and the id is sent as a String.
                for (int i = 0; i < list.size(); i++) {
                    if (marker.getTitle().equals(list.get(i).getBusinessName())) {
                        Intent storeIntent = new Intent(App.getContext(), BusinessHomeActivity2.class);
                        storeIntent.putExtra("BusinessUserId", "" + list.get(i).getBusinessUserId());
                        startActivity(storeIntent);
                    }
                }
            }
        };
        aMap.setOnInfoWindowClickListener(infoWindowsClickListener);//绑定InfoWindow点击监听

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) { //正在移动时
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) { //移动结束时
                // Logs the zoom level once the camera stops moving.
                Log.e("test", "当前地图缩放级别: " + cameraPosition.zoom);
            }
        });
    }

    //移动地图到指定经纬度
    private void moveMapCamera(double latitude, double longitude) {
        // Does nothing before initMap has set aMap.
        if (aMap != null) {
            //移动地图使用动画效果
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 14));
        }
    }

    /**
     * Opening search hides the list and fetches the tag list again on every open. The back arrow
     * restores the list. Searching with an empty box only shows a toast.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_search:
                linear_search.setVisibility(View.GONE);
                linear_list.setVisibility(View.GONE);
                linear_search_page.setVisibility(View.VISIBLE);
                getUserTags();
                break;
            case R.id.img_break:
                linear_search.setVisibility(View.VISIBLE);
                linear_list.setVisibility(View.VISIBLE);
                linear_search_page.setVisibility(View.GONE);
                break;
            case R.id.tv_search:    //搜索
                if (edit_search.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入搜索内容");
                } else {
                    // With no tag chosen the box text is sent as the business name. With a tag
                    // chosen only its id is sent, and the box text is ignored.
                    if (labelId.equals("-1")) {
                        //通过商家名称搜索
                        getSearchlabel(1, initLimit, "", edit_search.getText().toString(), 1);
                    } else {
                        //通过标签搜索
                        getSearchlabel(1, initLimit, labelId, "", 1);
                    }
                }
                break;
        }
    }

    /**
     * Passes the name, introduction and user id to the share dialog under the keys it reads.
     */
    private void showShareDialogFragment(String name, String personalSignature, String userId) {
        ShareDialogFragment dialog = new ShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("personalSignature", personalSignature);
        bundle.putString("userId", userId);
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), "ShareDialogFragment");
    }


    //获取我的关注列表
    private void getMyFollow(int initPage, int initLimit, int type) {
        // A single space is sent as the token when none is stored.
        String token = " ";
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        }
        Log.e("测试lllllll", "getMyFollow: " + "1111");
        // The page arguments shadow the fields of the same names. The failure branch therefore
        // reaches the field with MyFocusFragment.this, while `initLimit` there is the argument,
        // which carries the field's value.
        RetrofitUtils.getApiUrl(token).getMyFollow(initPage, initLimit).compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<MyFollowBean>(App.getContext(), false) {
            @Override
            public void onSuccess(MyFollowBean myFollowBean) {
                // Type 1 (refresh) replaces the rows and type 2 (load more) appends them.
                if (type == 1) {
                    list.clear();
                }
                for (int i = 0; i < myFollowBean.getList().size(); i++) {
                    list.add(myFollowBean.getList().get(i));
                }
                myFocusDetailsAdapter.notifyDataSetChanged();
                myFocusBusinessAdapter.notifyDataSetChanged();
                // Needs initMap to have run, which initData guarantees by calling it before the
                // first request.
                setMarker(aMap);  //设置地图点
                if (type == 1) {
                    smallLabel.finishRefresh();
                    smallLabel_map.finishRefresh();
                    // Example with a total of 25: a refresh leaves current at 10, so more can
                    // load; the next load more gives 20 and finishLoadMore; the one after gives
                    // 30, which is at least 25, so no more data is reported.
                    if (current >= myFollowBean.getTotalCount()) {
                        smallLabel.finishLoadMoreWithNoMoreData();
                        smallLabel_map.finishLoadMoreWithNoMoreData();
                    }
                } else if (type == 2) {
                    if (current >= myFollowBean.getTotalCount()) {
                        smallLabel.finishLoadMoreWithNoMoreData();
                        smallLabel_map.finishLoadMoreWithNoMoreData();

                    } else if (current < myFollowBean.getTotalCount()) {
                        smallLabel.finishLoadMore();
                        smallLabel_map.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                if (type == 1) {
                    smallLabel.finishRefresh();
                    smallLabel_map.finishRefresh();
                } else if (type == 2) {
                    // Rolls the page back and rolls `current` back by one page, so the next load
                    // more asks for the same page again.
                    MyFocusFragment.this.initPage--;
                    current -= initLimit;
                    smallLabel.finishLoadMore();   //加载更多
                    smallLabel_map.finishLoadMore();
                }
            }
        });
    }

    private void getSearchlabel(int page, int limit, String labelId, String businessName, int type) {
        Log.e("Token", "getMyLove: ");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // Empty strings are left out of the query, so a search sends either labelId or
        // businessName alongside page and limit.
        if (!labelId.isEmpty()) {
            map.put("labelId", labelId);
        }
        if (!businessName.isEmpty()) {
            map.put("businessName", businessName);
        }
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getSearchlabel(map).compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<MyFollowBean>(App.getContext(), false) {
            @Override
            public void onSuccess(MyFollowBean myFollowBean) {
                // A total of zero keeps the search page open and leaves the list unchanged. Any
                // result closes the search page and shows the list.
                if (myFollowBean.getTotalCount() == 0) {
                    ToastUtil.showToast("没有搜索到该内容");
                } else {
                    linear_search.setVisibility(View.VISIBLE);
                    linear_list.setVisibility(View.VISIBLE);
                    linear_search_page.setVisibility(View.GONE);
                    // onClick only calls this with type 1, so the results replace the list and the
                    // paging check uses whatever `current` was last set to.
                    if (type == 1) {
                        list.clear();
                    }
                    for (int i = 0; i < myFollowBean.getList().size(); i++) {
                        list.add(myFollowBean.getList().get(i));
                    }
                    // Both adapters and the list-view refresh layout are updated
                    // here. The paging check uses current just as getMyFollow does.
                    myFocusDetailsAdapter.notifyDataSetChanged();
                    myFocusBusinessAdapter.notifyDataSetChanged();
                    if (type == 1) {
                        smallLabel.finishRefresh();
                        if (current >= myFollowBean.getTotalCount()) {
                            smallLabel.finishLoadMoreWithNoMoreData();
                        }
                    } else if (type == 2) {
                        if (current >= myFollowBean.getTotalCount()) {
                            smallLabel.finishLoadMoreWithNoMoreData();
                        } else if (current < myFollowBean.getTotalCount()) {
                            smallLabel.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                // Only the list-side refresh layout is finished here.
                if (type == 1) {
                    smallLabel.finishRefresh();
                } else if (type == 2) {
                    smallLabel.finishLoadMore();   //加载更多
                }
            }
        });
    }

    /**
     * Rebuilds userTagList in place. FlowAdapter holds this same list instance, so clearing and
     * refilling it keeps the adapter in step.
     */
    private void getUserTags() {   //获取标签
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getUserTags().compose(RxHelper.observableIO2Main(App.getContext())).subscribe(new MyObserver<UserTagBean>(App.getContext(), false) {
            @Override
            public void onSuccess(UserTagBean bean) {
                userTagList.clear();
                for (int i = 0; i < bean.getData().size(); i++) {
                    // Each tag becomes a ShowItem built from its name, id and count.
                    userTagList.add(new ShowItem(bean.getData().get(i).getName(), bean.getData().get(i).getId(), bean.getData().get(i).getCount()));
                }
                flowAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                ToastUtil.showToast(errorMsg.toString());
            }

        });
    }

    /**
     * Renders the user's tags as "name(count)", for example "Food(3)". A tap copies the name into
     * the search box and sets labelId; a long press asks whether to delete the tag.
     */
    class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.MyHolder> {

        private List<ShowItem> list;
        /**
         * -1 means no tag is highlighted; refreshSelect only acts when this holds a real position.
         */
        private int selectPosition = -1;//记录选中的item

        public FlowAdapter(List<ShowItem> list) {
            this.list = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(View.inflate(getContext(), R.layout.item_flow, null));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            TextView textView = holder.text;
            // The default background is applied on every bind, so a recycled holder never keeps
            // another tag's look.
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.cancel_certification_bg));
            textView.setText(list.get(position).name + "(" + list.get(position).count + ")");
            ViewTreeObserver vto = textView.getViewTreeObserver();
            // The click listeners are attached after the first layout pass. The listener removes
            // itself, so it runs once per bind and captures the position bound at that moment.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override    //长按可删除指定标签
                        public boolean onLongClick(View v) {
                            promptDialog(list.get(position).id);
                            return true;
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edit_search.setText(list.get(position).name);
                            labelId = list.get(position).id;
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        //刷新 也就是失去焦点
        public void refreshSelect() {
            if (selectPosition != -1) {
                MyHolder myHolder = (MyHolder) recycler_label.findViewHolderForAdapterPosition(selectPosition);
                TextView text = myHolder.text;
                text.setBackgroundDrawable(getResources().getDrawable(R.drawable.cancel_certification_bg));
                text.setText(list.get(selectPosition).name + "(" + list.get(selectPosition).count + ")");
                list.get(selectPosition).isSelect = false;
                selectPosition = -1;
            }
        }

        class MyHolder extends RecyclerView.ViewHolder {
            public TextView text;

            public MyHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.flow_text);
            }
        }
    }

    /**
     * Builds a red fill with 8px rounded corners.
     */
    private Drawable getBack() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(8);
        drawable.setColor(Color.parseColor("#ff0000"));
        return drawable;
    }

    /**
     * Converts dp to pixels using the screen density; at density 2.0, 10dp gives 20px, with the
     * fraction cut off by the int cast.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    private void deleteUserTags(String labelId) {
        // The tag id is sent as a single string field.
        Map<String, String> map = new HashMap<>();
        map.put("labelId", labelId);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).deleteUserTags(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                               @Override
                               public void accept(APIServiceBean apiServiceBean) throws Exception {
                                   // The tag list is reloaded and the server message shown
                                   // whatever code the response carries. A request error shows
                                   // a failure message and reloads the tag list.
                                   getUserTags();
                                   ToastUtil.showToast(apiServiceBean.getMsg());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getUserTags();
                                ToastUtil.showToast("删除失败");
                            }
                        });
    }

    /**
     * Confirm dialog for deleting a tag. Touching outside does not cancel it, and only the confirm
     * button calls deleteUserTags.
     */
    private void promptDialog(String delId) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_del_prompt, null, false);
        dialog.setView(view1);
        // The transparent window background lets the inflated layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView btn_confirm, btn_cancel, title, prompt_content;
        btn_confirm = view1.findViewById(R.id.btn_confirm);
        btn_cancel = view1.findViewById(R.id.btn_cancel);
        title = view1.findViewById(R.id.title);
        prompt_content = view1.findViewById(R.id.tv_prompt_content);

        title.setText("提示");
        prompt_content.setText("删除该标签后，所有标签下项目将恢复默认，确定删除？");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteUserTags(delId);
                dialog.dismiss();
            }
        });

        dialog.show();

        // The window size is set after show(), so the dialog wraps its content instead of keeping
        // the default width.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Sends {"userId": id, "follow": follow} as JSON; promptDialog(int) passes -1 as the follow
     * value to unfollow.
     */
    private void setFollowMerchants(String businessUserId, int follow, int position) {
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("follow");
        valueList.add(businessUserId);
        valueList.add(follow);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setFollowMerchants(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                               @Override
                               public void accept(APIServiceBean apiServiceBean) throws Exception {
                                   // Code 10000 opens the login dialog on the current activity.
                                   // Code 200 removes the row from the shared list and refreshes
                                   // both adapters. Any other code shows the server message, and a
                                   // request error shows a toast.
                                   if (apiServiceBean.getCode() == 10000) {
                                       LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                                   } else if (apiServiceBean.getCode() == 200) {
                                       // The row is looked up by businessUserId, since the list
                                       // may have changed since the dialog opened.
                                       for (int i = 0; i < list.size(); i++) {
                                           if (TextUtils.equals(businessUserId, list.get(i).getBusinessUserId())) {
                                               list.remove(i);
                                               break;
                                           }
                                       }
                                       myFocusDetailsAdapter.notifyDataSetChanged();
                                       myFocusBusinessAdapter.notifyDataSetChanged();
                                       ToastUtil.showToast("取消关注成功");
                                   } else {
                                       ToastUtil.showToast(apiServiceBean.getMsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.showToast("取消关注失败");
                            }
                        });
    }

    /**
     * Confirm dialog for unfollowing a business. The business id is read from `list` at `position`
     * when confirm is pressed, not when the dialog is built.
     */
    private void promptDialog(int position) {
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt, null, false);
        dialog.setView(view1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView btn_confirm, btn_cancel, title, prompt_content;
        btn_confirm = view1.findViewById(R.id.btn_confirm);
        btn_cancel = view1.findViewById(R.id.btn_cancel);
        title = view1.findViewById(R.id.title);
        prompt_content = view1.findViewById(R.id.tv_prompt_content);

        title.setText("提示");
        prompt_content.setText("确定不再关注？");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFollowMerchants(list.get(position).getBusinessUserId() + "", -1, position);
                dialog.dismiss();
            }
        });

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Forwards resume to the map, then reloads the first page whenever a token exists. Screens
     * opened from this fragment therefore see their changes here on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to receive resume and pause from its host to keep drawing and stop
        // updates.
        mapView.onResume();
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            initPage = 1;
            current = 10;
            getMyFollow(initPage, initLimit, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before the fragment's view is torn down; the MapView belongs to
        // that view.
        mapView.onDestroy();
        super.onDestroyView();
    }

    /**
     * Clears the previous markers before adding one azure, non-draggable marker per row, titled
     * with the business name. The parameter shadows the aMap field.
     */
    private void setMarker(AMap aMap) {
        for (Marker oldMarker : followMarkers) {
            oldMarker.remove();
        }
        followMarkers.clear();
        for (int i = 0; i < list.size(); i++) {
            // latlng and markerOption are overwritten for each row; only the marker returned by
            // addMarker is kept.
            latlng = new LatLng(list.get(i).getLat(), list.get(i).getLng());
            markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.
                    defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                    .title(list.get(i).getBusinessName())
                    .position(latlng)
                    .draggable(false);
            followMarkers.add(aMap.addMarker(markerOption));  //增加标记点
        }
    }
}
