/*
 * Shows nearby merchants one at a time, with a header for the current merchant and a paged,
 * pull-to-refresh feed of that merchant's posts. initData reads cached coordinates, starts a
 * one-shot location fix and calls getExploreBusiness, which appends merchant ids to
 * businessIdList. The id at currentPosition then drives getHead for the header and
 * getBusinessTalking for the feed. The previous and next buttons move currentPosition through the
 * cached ids, next past the last id fetches more ids, and the business label bar sets labelId and
 * resets the label paging counters before reloading. Requests share one loading dialog and the
 * keyList/valueList scratch lists, and actions that need an account check the stored token and
 * open loginDialog when it is missing.
 */
package com.dorteto.where.fragment.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.dorteto.where.R;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.MessageCenterActivity;
import com.dorteto.where.activity.NearbyBusinessActivity;
import com.dorteto.where.activity.PositionActivity;
import com.dorteto.where.activity.ReportActivity;
import com.dorteto.where.activity.SearchActivity;
import com.dorteto.where.activity.login.LoginActivity;
import com.dorteto.where.adapter.ExploreDynamicAdapter;
import com.dorteto.where.adapter.HomeLabelAdapter;
import com.dorteto.where.adapter.HomeLabelTypeAdapter;
import com.dorteto.where.adapter.HomeTagAdapter;
import com.dorteto.where.adapter.MultipleSelectAdapter;
import com.dorteto.where.adapter.SelectLabelAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.BusinessTalkingDynamicBean;
import com.dorteto.where.bean.ExploreBusinessBean;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.bean.HomeTagBean;
import com.dorteto.where.bean.MsgTipBean;
import com.dorteto.where.bean.UserTagBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.DialogUitl;
import com.dorteto.where.utils.GetJuLiUtils;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.GoToNavigation;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.LoginResult;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.dialog.ContactDialogFragment;
import com.dorteto.where.utils.dialog.ShareDialogFragment;
import com.dorteto.where.utils.photolook.ImageDownloader;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A single onClick receives the clicks of every view that initView registers with
 * setOnClickListener(this), so a new clickable view needs both a registration there and a case in
 * onClick.
 */
public class ExploreFragment extends Fragment implements View.OnClickListener {
    /**
     * Root layout inflated in onCreateView; initView looks every child up from it, so it has to be
     * set before initView runs.
     */
    private View view;


    /**
     * Vertical list of the current merchant's posts; recyclerDynamic is looked up with the same
     * id, so both fields refer to this one view.
     */
    private RecyclerView recycler_dynamic;
    /**
     * Horizontal row of the current merchant's labels, refilled by getHead through label_list.
     */
    private RecyclerView recycler;

    /**
     * Rebuilt by every initPop call and shown under img_attach; each item in the popup dismisses
     * it after acting.
     */
    private PopupWindow pop;

    private LinearLayout linerar_follow;

    private RelativeLayout linearSearch;
    private TextView tvMerchantName;
    private TextView tvDistance;
    private ImageView img_position;
    private ImageView  img_clear;
    private TextView tvPosition;

    private TextView tvAttentionMerchant;

    private ImageView img_msg;
    /**
     * Switched between the followed and add icons by getHead and by setFollowMerchants.
     */
    private ImageView imgAdd; //关注


    private HomeLabelAdapter homeLabelAdapter;
    /**
     * Backing list of homeLabelAdapter; getHead clears and refills it in place so the adapter
     * keeps the same instance.
     */
    private List<ExploreContentBean.LabelBean> label_list = new ArrayList<>();

    private HomeTagAdapter homeTagAdapter;
    private SelectLabelAdapter selectLabelAdapter;

    private ExploreDynamicAdapter exploreDynamicAdapter;
    /**
     * Merchant ids as strings, in the order the server returned them, indexed by currentPosition.
     * getExploreBusiness only appends to it, and it is cleared only when a business label is
     * picked or cleared.
     */
    private List<String> businessIdList = new ArrayList<>();
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Posts of the current merchant, shared with exploreDynamicAdapter, so every change must be
     * followed by notifyDataSetChanged. It is emptied whenever the merchant changes or a refresh
     * starts.
     */
    private List<BusinessTalkingDynamicBean.DataBean> list = new ArrayList<>();
    private HomeLabelTypeAdapter homeLabelTypeAdapter;
    /**
     * Business labels from getHomeTags, shown by homeLabelTypeAdapter; a click uses its position
     * to read the label's name and id from here.
     */
    private List<HomeTagBean> homeTagBeanList = new ArrayList<>();
    private ImageView img_type;
    private ImageView imgUserAvatar;
    private RecyclerView recycler_business_label;
    private LinearLayout linear_next;
    private RecyclerView recyclerDynamic;
    private SmartRefreshLayout smallLabel;
    /**
     * Adapter position of the last child view clicked in the feed, stored before the click is
     * handled.
     */
    private int listPosition;
    /**
     * Shared loading dialog: getExploreBusiness, getBusinessTalking and setFollowDynamic create
     * and show it only when this is null, and their callbacks dismiss it and set it back to null.
     * When those requests overlap they share one dialog, and the first to finish hides it.
     */
    private Loading loading;

    /**
     * Registered in initData and unregistered in onDestroyView, which nulls it so a later pass
     * does not unregister it again.
     */
    private MyReceiver receiver;

    private FloatingActionButton float_share;
    private FloatingActionButton float_02;
    private FloatingActionButton float_03;
    private FloatingActionButton float_04;
    private LinearLayout linerar_previous;
    private LinearLayout linerar_next;

    /**
     * Index in businessIdList of the merchant on screen. It goes back to 0 whenever the id list is
     * cleared, and it is moved by the previous and next buttons and by a type 2 load in
     * getExploreBusiness.
     */
    private int currentPosition = 0;
    /**
     * Id of the selected business label, or null for no filter; a non-null value makes
     * getExploreBusiness use the label paging counters declared below.
     */
    private String labelId = null;
    /**
     * Contact details of the current merchant, copied in by getHead and handed to
     * ContactDialogFragment; they stay empty strings until a header has loaded.
     */
    private String address = "";
    private String phoneNumber = "";
    /**
     * Client and options are created in getPositioning; onDestroyView stops and destroys the
     * client and nulls it.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;
    /**
     * Defaults used when nothing is cached. initData replaces them with the stored values, and
     * later a location fix or a pick returned from PositionActivity replaces them again.
     */
    private double latitude = 30.657592;//经纬度和位置信息需要请求权限，用于存储经纬度
    private double longitude = 104.065663;
    private AlertDialog alertDialog2;
    /**
     * Numeric form of businessIdList.get(currentPosition), updated together with it; the follow,
     * tagging, nearby and report actions send this value.
     */
    private long businessUserId;
    private RelativeLayout layoutMsg;
    private TextView tvMsgNumber;

    private MultipleSelectAdapter adapter;
    private LabelsView labels;
    private LinearLayoutManager layoutManager;
    private List<UserTagBean.DataBean> user_label_list;

    /**
     * Follow state of the current merchant from getHead, where 1 means followed and -1 not
     * followed. The follow button flips it before sending, and setFollowMerchants flips it back
     * when the change is not accepted.
     */
    private int followType;
    private ImageView img_map_navigation;
    private ImageView img_attach;
    private String navigationAddress;//搜到定位地址
    /**
     * String and numeric copies of the merchant's coordinates, set together by getHead;
     * setNavigation passes the string forms along with navigationAddress.
     */
    private String navigationLatitude;
    private String navigationLongitude;

    private double navigationLatitudes;
    private double navigationLongitudes;

    /**
     * Feed paging: initPage is the page last requested, initLimit the page size and current the
     * number of posts covered so far (initPage × initLimit, so page 3 gives 30). current is
     * compared with the server total to end load-more, and setFollowDynamic uses it as the limit
     * when it reloads everything at once.
     */
    private int initPage = 1;
    private int initLimit = 10;
    private int current = 10;

    /**
     * The "Positioning" preferences, which keep the last coordinates as strings under "latitude"
     * and "longitude".
     */
    private SharedPreferences sharedPreferences;

    /**
     * Scratch lists reused by setFollowMerchants, setUserSetMerchantTags and setFollowDynamic.
     * Each clears both lists, adds every key and its value at the same index and passes them to
     * MaptoJson.toJsonBody, so one body has to be built before another of these calls reuses the
     * lists.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    /**
     * Label paging: searchPage is the page sent to the server, searchLimit the page size,
     * searchCurrent a running count that grows by searchLimit after each label response, and
     * searchTotal the server total, -1 until the first response after a reset. Requests without a
     * label leave all four untouched.
     */
    private int searchPage = 0;
    private int searchLimit = 10;
    private int searchCurrent = 0;
    private int searchTotal = -1;

    /**
     * Factory with no arguments; the fragment reads nothing from a Bundle.
     */
    public static ExploreFragment newInstance() {
        return new ExploreFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView has to run before initData, because initData attaches adapters and listeners to
        // the views that initView looks up.
        view = inflater.inflate(R.layout.fragment_explore, container, false);
        initView();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes what initView and initData set up: the EventBus registration, the broadcast
        // receiver and the location client. The receiver and client fields are nulled so that a
        // later call skips them.
        super.onDestroyView();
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
    }

    /**
     * Looks up the views, makes this fragment their click listener and registers it with EventBus.
     * onCreateView calls this for every new view, and onDestroyView unregisters, so the two stay
     * paired for each view.
     */
    private void initView() {

        tvPosition = view.findViewById(R.id.tv_position);
        tvPosition.setOnClickListener(this);
        img_msg = view.findViewById(R.id.img_msg);
        img_msg.setOnClickListener(this);
        layoutMsg = view.findViewById(R.id.layout_msg);
        tvMsgNumber = view.findViewById(R.id.tv_msg_number);

        imgUserAvatar = view.findViewById(R.id.img_user_avatar);
        imgUserAvatar.setOnClickListener(this);
        recycler_dynamic = view.findViewById(R.id.recycler_dynamic);
        recycler = view.findViewById(R.id.recycler);


        img_type = view.findViewById(R.id.img_type);

        linearSearch = view.findViewById(R.id.linear_search);
        linearSearch.setOnClickListener(this);
        tvMerchantName = view.findViewById(R.id.tv_merchant_name);
        tvDistance = view.findViewById(R.id.tv_distance);
        tvDistance.setOnClickListener(this);


        imgAdd = view.findViewById(R.id.img_add);


        tvAttentionMerchant = view.findViewById(R.id.tv_attention_merchant);


        recyclerDynamic = view.findViewById(R.id.recycler_dynamic);
        smallLabel = view.findViewById(R.id.smallLabel);

        img_position = view.findViewById(R.id.img_position);
        img_position.setOnClickListener(this);

        linear_next = view.findViewById(R.id.linear_next);

        linerar_follow = view.findViewById(R.id.linerar_follow);
        linerar_follow.setOnClickListener(this);

        float_share = view.findViewById(R.id.float_share);
        float_share.setOnClickListener(this);
        float_02 = view.findViewById(R.id.float_02);
        float_02.setOnClickListener(this);
        float_03 = view.findViewById(R.id.float_03);
        float_03.setOnClickListener(this);
        float_04 = view.findViewById(R.id.float_04);
        float_04.setOnClickListener(this);

        linerar_previous = view.findViewById(R.id.linerar_previous);
        linerar_previous.setOnClickListener(this);
        linerar_next = view.findViewById(R.id.linerar_next);
        linerar_next.setOnClickListener(this);
        // Declared at the end of the class; it shows the name of the selected business label and
        // is emptied when the label is cleared.
        tv_search_text = view.findViewById(R.id.tv_search_text);
        img_clear = view.findViewById(R.id.img_clear);
        img_clear.setOnClickListener(this);
        img_map_navigation = view.findViewById(R.id.img_map_navigation);
        img_map_navigation.setOnClickListener(this);
        img_attach = view.findViewById(R.id.img_attach);
        img_attach.setOnClickListener(this);

        labels = view.findViewById(R.id.labels);
        // Only one label in this view can be selected at a time.
        labels.setSelectType(LabelsView.SelectType.SINGLE);

        recycler_business_label = view.findViewById(R.id.recycler_business_label);

        //注册EventBus
        EventBus.getDefault().register(this);

    }

    private void initData() {

        Log.e("Token", "initData");

        //注册广播接收者，接收消息
        receiver = new MyReceiver();
        // Broadcasts with this action reach MyReceiver, which only logs them.
        IntentFilter filter = new IntentFilter("com.dorteto.where.readMsg");
        getContext().registerReceiver(receiver, filter);


        // The coordinates are stored as strings, so they are parsed with Double.valueOf, and the
        // defaults match the field initializers.
        sharedPreferences = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE);

        latitude = Double.valueOf(sharedPreferences.getString("latitude", "30.657592"));
        longitude = Double.valueOf(sharedPreferences.getString("longitude", "104.065663"));

        Log.e("存储经纬度：", "convert: " + latitude + "    " + longitude);


        // The fix arrives asynchronously, so the getExploreBusiness call below still uses the
        // cached or default coordinates; the fix only updates the fields, the preferences and
        // tvPosition.
        getPositioning();

        // Type 1 with no label loads the first list of ids and shows the merchant at position 0.
        getExploreBusiness(latitude, longitude, 1, labelId);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_dynamic.setLayoutManager(layoutManager1);

        exploreDynamicAdapter = new ExploreDynamicAdapter(R.layout.item_dynamic_details, list, getActivity());

        // The adapter shows this view while list is empty, for example between a refresh starting
        // and the new page arriving.
        View empty_view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);

        exploreDynamicAdapter.setEmptyView(empty_view);

        recycler_dynamic.setAdapter(exploreDynamicAdapter);
        exploreDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        exploreDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                listPosition = position;
                switch (view.getId()) {

                    case R.id.img_favorite:

                        break;
                    case R.id.relative_photo:

                        ToastUtil.showToast("点击");

                        break;
                    case R.id.linear_favorite:

                        // Liking a post needs a token; without one the login prompt opens instead.
                        if (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) {
                            loginDialog();
                        } else {

                            // getLoving of 1 means the post is already liked, so -1 is sent to
                            // undo it, and -1 sends 1; any other value sends nothing. The
                            // adapter's img_favorite icon changes at once, and setFollowDynamic
                            // reloads the feed after the server accepts the change.
                            if (list.get(position).getLoving() == 1) {
                                setFollowDynamic(list.get(position).getTalkingId(), -1);
                                exploreDynamicAdapter.img_favorite.setImageResource(R.mipmap.favorite_unselected);
                            } else if (list.get(position).getLoving() == -1) {
                                setFollowDynamic(list.get(position).getTalkingId(), 1);
                                exploreDynamicAdapter.img_favorite.setImageResource(R.mipmap.favorite);
                            }

                        }

                        break;
                    case R.id.recycler_dynamic_img:

                        ToastUtil.showToast("点击");

                        break;
                }
            }
        });


        // Hides linear_next while the feed scrolls and shows it again once scrolling stops; the
        // visibility checks skip setVisibility calls that would change nothing.
        recycler_dynamic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.e("newState:", "停止");
                    if (linear_next.getVisibility() == View.GONE) {
                        linear_next.setVisibility(View.VISIBLE);
                    }
                } else {
                    Log.e("newState:", "滚动中");
                    if (linear_next.getVisibility() == View.VISIBLE) {
                        linear_next.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Horizontal row for the current merchant's labels from getHead.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        homeLabelAdapter = new HomeLabelAdapter(R.layout.item_label, label_list);
        recycler.setAdapter(homeLabelAdapter);

        //业务标签
        LinearLayoutManager layoutManagerLabelType = new LinearLayoutManager(getContext());
        layoutManagerLabelType.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_business_label.setLayoutManager(layoutManagerLabelType);
        homeLabelTypeAdapter = new HomeLabelTypeAdapter(getContext(), homeTagBeanList);
        recycler_business_label.setAdapter(homeLabelTypeAdapter);
        // Picking a business label starts a fresh label search. The pick is highlighted, its name
        // is shown with the clear button, labelId is set, and the paging counters, id list and
        // position are reset to the same values img_clear uses before the first page for that
        // label is loaded.
        homeLabelTypeAdapter.setMyItemClickListener(new HomeLabelTypeAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(String title, String id, int position) {
                homeLabelTypeAdapter.setSelectPosition(position);
                homeLabelTypeAdapter.notifyDataSetChanged();

                img_clear.setVisibility(View.VISIBLE);
                tv_search_text.setText(homeTagBeanList.get(position).getName());
                labelId = homeTagBeanList.get(position).getId();

                searchCurrent = 10;
                searchPage = 0;
                searchTotal = -1;
                businessIdList.clear();
                currentPosition = 0;

                getExploreBusiness(latitude, longitude, 1, labelId);
            }
        });
        // Loads the business labels that fill the bar set up above.
        getHomeTags();

        //下拉刷新
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            // With cached ids, pull-to-refresh reloads page 1 of the current merchant's feed and
            // getBusinessTalking ends the refresh. With no ids it asks for merchants again and
            // ends the refresh at once, because getExploreBusiness never touches the refresh
            // state.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Cleared first, so the empty view shows until the new page arrives.
                list.clear();
                exploreDynamicAdapter.notifyDataSetChanged();
                if (!businessIdList.isEmpty()) {
                    initPage = 1;
                    current = 10;
                    getBusinessTalking(initPage, initLimit, 1, businessIdList.get(currentPosition));
                } else {
                    //刷新探店列表
                    getExploreBusiness(latitude, longitude, 1, labelId);
                    smallLabel.finishRefresh();
                }
            }
        });
        //上拉加载
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more moves the page and the count forward before the request (page 1 with
            // current 10 becomes page 2 with 20), and getBusinessTalking moves them back if the
            // request fails. With no cached ids it repeats the type 1 merchant request and ends
            // the load at once.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!businessIdList.isEmpty()) {
                    initPage++;
                    current = current + initLimit;
                    getBusinessTalking(initPage, initLimit, 2, businessIdList.get(currentPosition));
                } else {
                    //加载更多探店列表
                    getExploreBusiness(latitude, longitude, 1, labelId);
                    smallLabel.finishLoadMore();
                }
            }
        });

    }

    /**
     * The first switch handles buttons that work without an account, and their cases return so the
     * token check is skipped. float_share uses break instead, so after the share dialog opens the
     * code still reaches the token check, and without a token the login prompt opens as well.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linerar_previous:

                // At index 0 there is no earlier merchant to show.
                if (currentPosition == 0) {
                    ToastUtil.showToast("没有更多浏览记录");
                } else {

                    // Steps back one merchant, loads its header and restarts its feed at page 1
                    // with current 10.
                    if (businessIdList.size() - 1 >= currentPosition) {
                        currentPosition = currentPosition - 1;
                        if (currentPosition >= 0) {
                            getHead(businessIdList.get(currentPosition));
                            list.clear();
                            initPage = 1;
                            current = 10;
                            getBusinessTalking(initPage, initLimit, 1, businessIdList.get(currentPosition));

                            businessUserId = Long.valueOf(businessIdList.get(currentPosition));
                        }
                    } else {
                        Log.e("位置：", "onClick: " + currentPosition);
                    }

                }

                return;
            case R.id.linerar_next:
                // While another cached id follows the current one, next moves to it. At the last
                // id a type 2 request fetches more, and getExploreBusiness advances the position
                // itself only if ids arrive: with ids [a, b] at index 1, a reply of [c, d] gives
                // [a, b, c, d] at index 2.
                if (businessIdList.size() - 1 > currentPosition) {

                    currentPosition = currentPosition + 1;

                    getHead(businessIdList.get(currentPosition));
                    list.clear();
                    initPage = 1;
                    current = 10;
                    getBusinessTalking(initPage, initLimit, 1, businessIdList.get(currentPosition));
                    businessUserId = Long.valueOf(businessIdList.get(currentPosition));
                } else {

                    getExploreBusiness(latitude, longitude, 2, labelId);
                }

                return;

            // Clearing the label resets the label paging state, the ids and the position, then
            // loads the unfiltered list; with labelId null, getExploreBusiness sends searchPage 0
            // unchanged.
            case R.id.img_clear:
                tv_search_text.setText("");
                labelId = null;
                img_clear.setVisibility(View.GONE);
                homeLabelTypeAdapter.setSelectPosition(-1);
                homeLabelTypeAdapter.notifyDataSetChanged();

                searchCurrent = 10;
                searchPage = 0;
                searchTotal = -1;
                businessIdList.clear();
                currentPosition = 0;

                getExploreBusiness(latitude, longitude, 1, labelId);
                return;

            case R.id.float_share:
                showShareDialogFragment();
                break;

        }

        // Every action below needs a non-empty token; without one the login prompt opens instead.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            switch (v.getId()) {
                case R.id.tv_position: //定位
                    Intent intent = new Intent(getContext(), PositionActivity.class);
                    // onActivityResult reads the picked location under request code 10.
                    startActivityForResult(intent, 10);
                    break;
                case R.id.img_msg:
                    Intent intent1 = new Intent(getContext(), MessageCenterActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.linear_search:

                    Intent intent3 = new Intent(getContext(), SearchActivity.class);
                    startActivity(intent3);

                    break;

                case R.id.img_user_avatar: //头像

                    Intent intent5 = new Intent(getContext(), BusinessHomeActivity2.class);
                    // The id is sent as a String extra here, but as a long extra to the nearby and
                    // report screens.
                    intent5.putExtra("BusinessUserId", "" + businessUserId);
                    startActivity(intent5);
                    break;

                case R.id.float_02:

                    //周边商家
                    Intent intent2 = new Intent(getContext(), NearbyBusinessActivity.class);
                    intent2.putExtra("BusinessUserId", businessUserId);
                    startActivity(intent2);

                    break;
                case R.id.float_03:
                    showContactDialogFragment();
                    break;
                case R.id.float_04:

                    //举报
                    Intent intent4 = new Intent(getContext(), ReportActivity.class);
                    intent4.putExtra("BusinessUserId", businessUserId);
                    startActivity(intent4);

                    break;

                case R.id.img_position:

                    Intent intentMap = new Intent(getContext(), PositionActivity.class);
                    startActivity(intentMap);

                    break;

                // followType is flipped before the request, so taps alternate between follow and
                // unfollow, and setFollowMerchants restores it if the change is not accepted. A
                // value other than 1 or -1 sends nothing.
                case R.id.linerar_follow:
                    if (followType == 1) {
                        setFollowMerchants("" + businessUserId, -1);
                        followType = -1;
                    } else if (followType == -1) {
                        setFollowMerchants("" + businessUserId, 1);
                        followType = 1;
                    }
                    break;

                case R.id.tv_distance:

                    break;

                case R.id.img_map_navigation:
                    break;
                case R.id.img_attach:
                    //弹出框
                    initPop();
                    // A new popup is built on every tap and shown offset by -250 and -630 pixels
                    // from the lower-left corner of img_attach.
                    pop.showAsDropDown(img_attach, -250, -630);
                    break;


            }
        } else {

            loginDialog();
        }

    }

    /**
     * Downloads an image file for ImageDownloader callers. Glide fetches the URL into its cache at
     * original size (Integer.MIN_VALUE is Glide's original-size value), and get() blocks until the
     * file is ready, so downLoad must be called off the main thread. Any exception gives null.
     */
    public class FileDownLoader implements ImageDownloader {
        @Override
        public File downLoad(String url, Activity activity) {
            File target = null;
            try {
                target = Glide.with(activity).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return target;
        }
    }

    /**
     * Shown through the fragment manager under the tag "ShareDialogFragment".
     */
    private void showShareDialogFragment() {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.show(getFragmentManager(), "ShareDialogFragment");
    }

    /**
     * Passes on the contact number and address stored by the last getHead; both are empty strings
     * until a header has loaded.
     */
    private void showContactDialogFragment() {
        ContactDialogFragment contactDialogFragment = new ContactDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("address", address);
        contactDialogFragment.setArguments(bundle);
        contactDialogFragment.show(getFragmentManager(), "1");
    }

    /**
     * 定位回调
     */
    private void getPositioning() {

        // Builds the listener, then starts a single high-accuracy fix on a client created with the
        // application context. On success the fix replaces latitude and longitude, its
        // point-of-interest name goes to tvPosition and the coordinates are saved. On an error
        // code the values already held are saved again, and a null location is ignored.
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。

                        latitude = amapLocation.getLatitude();
                        longitude = amapLocation.getLongitude();

                        Log.e("定位：", "onLocationChanged: " + latitude + "      " + longitude);

                        Log.e("定位：", "onLocationChanged: " + amapLocation.getPoiName());

                        tvPosition.setText(amapLocation.getPoiName());

                        // commit writes synchronously, so the next initData reads these values
                        // back.
                        SharedPreferences.Editor edit = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE).edit();
                        edit.putString("latitude", "" + latitude);
                        edit.putString("longitude", "" + longitude);
                        edit.commit();


                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        // The error path writes the coordinates already held, so the preferences
                        // keep the cached or default values.
                        SharedPreferences.Editor edit = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE).edit();
                        edit.putString("latitude", "" + latitude);
                        edit.putString("longitude", "" + longitude);
                        edit.commit();
                    }
                }
            }
        };
        mLocationClient = new AMapLocationClient(App.getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * 导航
     */
    private void setNavigation() {

        // Lets the user pick one of two map apps to navigate to the merchant's coordinates and
        // address stored by getHead. The first branch runs when position equals the R.string.gaode
        // resource id, and any other value takes the second.
        DialogUitl.showStringArrayDialog(getContext(), new Integer[]{R.string.gaode, R.string.baidu}, new DialogUitl.StringArrayDialogCallback() {
            @Override
            public void onItemClick(String text, int position) {
                if (position == R.string.gaode) {

                    GoToNavigation.goGaodeMap(getActivity(), navigationLatitude, navigationLongitude, navigationAddress);

                } else {
                    //百度
                    GoToNavigation.goBaiduMap(getActivity(), navigationLatitude, navigationLongitude, navigationAddress);
                }
            }
        });


    }

    /**
     * 获取首页消息和动态消息的未读数总和
     */
    private void getTip() {

        // Updates the unread badge only when a token exists: a count of 0 or less hides it, 1 to
        // 99 shows the number, and anything larger shows "99+" (150 shows "99+"). A failure leaves
        // the badge as it was.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                    .getTip()
                    .compose(RxHelper.observableIO2Main(App.getContext()))
                    .subscribe(new MyObserver<MsgTipBean>(App.getContext(), false) {
                        @Override
                        public void onSuccess(MsgTipBean bean) {

                            if (bean.getMessage() <= 0) {
                                layoutMsg.setVisibility(View.GONE);
                            } else if (bean.getMessage() >= 1 && bean.getMessage() <= 99) {
                                layoutMsg.setVisibility(View.VISIBLE);
                                tvMsgNumber.setText("" + bean.getMessage());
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

    }

    /**
     * 收藏商户/取消收藏商户
     */
    private void setFollowMerchants(String userId, int follow) {

        // Sends {userId, follow}, with follow 1 to follow and -1 to unfollow. Code 200 restyles
        // the button and, after a follow, opens the tagging dialog. Any other code or a network
        // error sets followType to -follow, the value it had before the tap: a tap while followed
        // sets -1 and sends -1, and a failure gives back -(-1) = 1.
        keyList.clear();
        valueList.clear();

        keyList.add("userId");
        keyList.add("follow");
        valueList.add(userId);
        valueList.add(follow);

        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);

        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setFollowMerchants(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {

                        // Code 10000 opens the login dialog and then also falls into the non-200
                        // branch below, so followType is reverted too.
                        if (bean.getCode() == 10000) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                        }

                        if (follow == 1) {
                            if (bean.getCode() == 200) {
                                linerar_follow.setBackgroundResource(R.drawable.attention_flase);
                                imgAdd.setImageResource(R.mipmap.followed);
                                tvAttentionMerchant.setText("已关注");
                                tvAttentionMerchant.setTextColor(getResources().getColor(R.color.text_03));

                                ToastUtil.showToast("关注成功");
                                showChooseDialog();

                            } else {
                                followType = -follow;
                                ToastUtil.showToast(bean.getMsg());
                            }

                        } else {
                            if (bean.getCode() == 200) {
                                linerar_follow.setBackgroundResource(R.drawable.attention_true);
                                imgAdd.setImageResource(R.mipmap.add);
                                tvAttentionMerchant.setText("关注");
                                tvAttentionMerchant.setTextColor(getResources().getColor(R.color.white));

                                ToastUtil.showToast("取消关注成功");
                            } else {
                                followType = -follow;
                                ToastUtil.showToast(bean.getMsg());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        followType = -follow;
                    }
                });

    }

    /**
     * 选择标签
     */
    private void showChooseDialog() {

        // Tagging dialog, opened after a follow succeeds or a label has been added. It binds a new
        // user_label_list to a new MultipleSelectAdapter, which getUserTags fills and refreshes
        // when the tags arrive. Confirm submits the selected ids for businessUserId, and the
        // add-label row swaps this dialog for showAddLabelDialog. Tapping outside does not close
        // it.
        AlertDialog alertDialog1 = new AlertDialog.Builder(getContext()).create();
        View dialogButtons = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_label, null, false);
        alertDialog1.setView(dialogButtons);
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.setCanceledOnTouchOutside(false);
        TextView btn_confirm = dialogButtons.findViewById(R.id.btn_confirm);
        TextView btn_cancel = dialogButtons.findViewById(R.id.btn_cancel);
        TextView title = dialogButtons.findViewById(R.id.title);
        LinearLayout linearAddLabel = dialogButtons.findViewById(R.id.linear_add_label);
        title.setText("选择标签");

        RecyclerView recyclerView = dialogButtons.findViewById(R.id.recycler_select);
        // A new list for each dialog, because getUserTags appends to it without clearing.
        user_label_list = new ArrayList<>();

        getUserTags();

        layoutManager = new LinearLayoutManager(App.getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultipleSelectAdapter(user_label_list);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(App.getContext(), DividerItemDecoration.VERTICAL));

        // Filled on confirm with the adapter's selected items, each parsed with Long.valueOf.
        List<Long> select = new ArrayList<>();


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                for (int i = 0; i < adapter.getSelectedItem().size(); i++) {
                    select.add(Long.valueOf(adapter.getSelectedItem().get(i)));
                    Log.e("选择标签：", "" + adapter.getSelectedItem().get(i));
                }
                // Submits only when at least one label is chosen; otherwise the dialog stays open
                // and shows a prompt.
                if (select.size() > 0) { //提交标签
                    setUserSetMerchantTags(businessUserId, select);
                    alertDialog1.dismiss();
                } else {
                    ToastUtil.showToast("请选择标签");
                }


            }
        });

        // Closes this dialog and opens the add-label dialog; once the server answers, addUserTags
        // opens a new tagging dialog, which fetches the tags again.
        linearAddLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddLabelDialog();
                alertDialog1.dismiss();
            }
        });

        alertDialog1.show();

        // The window's width and height are set to wrap content once the dialog is showing.
        Window dialogWindow = alertDialog1.getWindow();
        WindowManager.LayoutParams p = alertDialog1.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

    }

    /**
     * 添加新标签
     */
    private void showAddLabelDialog() {

        // Asks for a new label name. Confirm sends it through addUserTags only when the text is
        // not empty (spaces count as text); otherwise it shows a prompt and the dialog stays open.
        AlertDialog alertDialog1 = new AlertDialog.Builder(getContext()).create();
        View dialogButtons = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_new_label, null, false);
        alertDialog1.setView(dialogButtons);
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.setCanceledOnTouchOutside(false);
        TextView btn_confirm = dialogButtons.findViewById(R.id.btn_confirm);
        TextView btn_cancel = dialogButtons.findViewById(R.id.btn_cancel);
        TextView title = dialogButtons.findViewById(R.id.title);
        TextView edit_input_label = dialogButtons.findViewById(R.id.edit_input_label);
        title.setText("新建标签");


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edit_input_label.getText().toString().isEmpty()) {

                    addUserTags(edit_input_label.getText().toString());
                    alertDialog1.dismiss();
                } else {
                    ToastUtil.showToast("请输入标签");
                }

            }
        });

        alertDialog1.show();

        Window dialogWindow = alertDialog1.getWindow();
        WindowManager.LayoutParams p = alertDialog1.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

    }

    /**
     * 获取用户的标签
     */
    private void getUserTags() {

        // Appends the user's tags to user_label_list and refreshes the adapter created by
        // showChooseDialog, without clearing first. A failure leaves that fresh list empty.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getUserTags()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<UserTagBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(UserTagBean bean) {

                        for (int i = 0; i < bean.getData().size(); i++) {
                            user_label_list.add(bean.getData().get(i));
                        }
                        adapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });

    }

    /**
     * 添加用户标签
     */
    private void addUserTags(String labelName) {

        // Sends the name in a map under the key labelName. Any server reply, success or not, opens
        // the tagging dialog again and shows the server's message; only a network error shows the
        // fixed failure toast.
        Map<String, String> map = new HashMap<>();
        map.put("labelName", labelName);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .addUserTags(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {


                        showChooseDialog();
                        ToastUtil.showToast(bean.getMsg());


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("添加标签失败");
                    }
                });
    }

    /**
     * 用户提交商家的分类标签
     */
    private void setUserSetMerchantTags(Long businessId, List<Long> labelId) {

        // Submits the chosen tag ids for a merchant as {businessId, labelIds}, with labelIds sent
        // as a list. The parameter labelId shadows the field of the same name and holds tag ids
        // here, not the business label. Without a token the login prompt opens instead.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            keyList.clear();
            valueList.clear();

            keyList.add("businessId");
            keyList.add("labelIds");
            valueList.add(businessId);
            valueList.add(labelId);

            RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);

            RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                    .setUserSetMerchantTags(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean bean) throws Exception {

                            ToastUtil.showToast(bean.getMsg());

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showToast("设置标签失败");
                        }
                    });
        } else {
            loginDialog();
        }

    }

    /**
     * 收藏探店/取消收藏探店
     */
    private void setFollowDynamic(String talkingId, int loving) {
        // Sends {talkingId, loving}. On code 200 it reloads the feed from page 1 with limit
        // current, so every post loaded so far comes back in one request with its new like state:
        // after two load-mores current is 30, and page 1 of 30 posts replaces the list. Code 10000
        // opens the login dialog, other codes show the server message, and the loading dialog
        // closes in each case.
        if (loading == null) {
            loading = new Loading(getContext(), R.style.CustomDialog);
            loading.show();
        }
        keyList.clear();
        valueList.clear();

        keyList.add("talkingId");
        keyList.add("loving");
        valueList.add(talkingId);
        valueList.add(loving);

        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);

        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setFollowDynamic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        if (bean.getCode() == 10000) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                        } else if (bean.getCode() == 200) {
                            // Reloads the merchant at currentPosition at the time the reply
                            // arrives.
                            getBusinessTalking(1, current, 1, businessIdList.get(currentPosition));
                            if (loving == 1) {

                                ToastUtil.showToast("点赞成功");
                            } else if (loving == -1) {
                                ToastUtil.showToast("取消成功");
                            }

                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }

                        if (loading != null) {
                            loading.dismiss();
                            loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                        }
                    }
                });

    }

    /**
     * 获取探店商家列表
     */
    private void getExploreBusiness(double latitude, double longitude, int type, String labelId) {

        // Requests merchant ids near the given point, with longitude passed first. Type 1 appends
        // the ids and shows the merchant at currentPosition, and type 2 appends and steps forward
        // one. With a label, the label paging counters choose the page; with none, searchPage is
        // sent as it stands. The parameters shadow the fields of the same names.
        if (loading == null) {
            loading = new Loading(getContext(), R.style.CustomDialog);
            loading.show();
        }

        // With no token a single space is sent, the same fallback that getHead, getBusinessTalking
        // and getHomeTags use.
        String token = " ";

        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        }

        if (null != labelId) {
            // Label paging rule: after a label is picked, searchCurrent is 10 and searchTotal is
            // -1, so the first request stays on page 0. Each success sets searchTotal and adds
            // searchLimit to searchCurrent. For example, with a total of 35, searchCurrent goes
            // 10, 20, 30, 40, 50 and the pages requested are 0, 1, 2, 3. Once searchCurrent minus
            // searchLimit reaches searchTotal every page is loaded, and a further next asks for
            // nothing. Without a label the page is not advanced here.
            if (searchTotal > searchCurrent - searchLimit) {
                searchPage++;
            } else if (type == 2 && searchTotal >= 0) {
                // The dialog shown at the top of this method is closed before the early return so
                // it does not stay on screen.
                if (loading != null) {
                    loading.dismiss();
                    loading = null;
                }
                return;
            }

        }

        RetrofitClient.getInstance().getApi(token)
                .getExploreBusiness(longitude, latitude, labelId, searchPage, searchLimit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExploreBusinessBean>() {
                    @Override
                    public void accept(ExploreBusinessBean bean) throws Exception {


                        // Only code 200 changes ids, position or paging; other codes show the
                        // server's message.
                        if (bean.getCode() == 200) {

                            if (loading != null) {
                                loading.dismiss();
                                loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                            }

                            // Only label requests advance the label paging counters.
                            if (null != labelId) {

                                searchTotal = bean.getResult().getTotal();
                                searchCurrent = searchCurrent + searchLimit;
                            }

                            // Type 1 appends the ids and shows the one at currentPosition, which
                            // is 0 whenever the list was just cleared, and restarts its feed at
                            // page 1.
                            if (type == 1) {
                                for (int i = 0; i < bean.getResult().getData().size(); i++) {
                                    businessIdList.add(bean.getResult().getData().get(i));
                                }

                                if (businessIdList.size() > 0) {
                                    getHead(businessIdList.get(currentPosition));
                                    list.clear();
                                    initPage = 1;
                                    current = 10;
                                    getBusinessTalking(initPage, initLimit, 1, businessIdList.get(currentPosition));

                                    // Ids must be numeric strings, because Long.valueOf parses
                                    // them here.
                                    businessUserId = Long.valueOf(businessIdList.get(currentPosition));
                                }

                            } else if (type == 2) {

                                // type 2 comes from linerar_next when the last cached id is
                                // already shown. The position moves one step, onto the first id of
                                // the page appended below, and moves back if that page is empty.
                                currentPosition = currentPosition + 1;

                                for (int i = 0; i < bean.getResult().getData().size(); i++) {
                                    businessIdList.add(bean.getResult().getData().get(i));
                                }

                                // If the reply added no ids, the step is undone and the position
                                // stays on the last id.
                                if (businessIdList.size() > currentPosition) {
                                    getHead(businessIdList.get(currentPosition));
                                    list.clear();
                                    initPage = 1;
                                    current = 10;
                                    getBusinessTalking(initPage, initLimit, 1, businessIdList.get(currentPosition));

                                    businessUserId = Long.valueOf(businessIdList.get(currentPosition));
                                } else {
                                    currentPosition = currentPosition - 1;
                                }


                            }


                        } else {

                            if (loading != null) {
                                loading.dismiss();
                                loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                            }


                            ToastUtil.showToast(bean.getMsg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    // A network error only closes the loading dialog; the ids and the position
                    // stay as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                        }
                    }
                });

    }

    /**
     * 获取信息
     *
     */
    private void getHead(String userId) {

        // Loads one merchant's header. On success it records the visit, stores the contact, follow
        // and navigation data, draws the round avatar, and sets the type badge only when
        // authenticStatus is 2 and type is 2 to 5, leaving the previous badge otherwise. It then
        // shows the name, the distance from the current coordinates and the follow style, and
        // replaces the label row. A failure changes nothing.
        String token = " ";

        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        }

        Log.e("Token", "getHead");

        RetrofitUtils.getApiUrl(token)
                .getHead(userId)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean bean) {

                        //添加浏览记录
                        addBrowseRecords(Long.valueOf(userId));

                        // These values back showContactDialogFragment, the follow toggle and
                        // setNavigation for the merchant now on screen.
                        phoneNumber = bean.getContactNumber();
                        address = bean.getAddress();
                        followType = bean.getFollow();

                        navigationAddress = bean.getAddress();
                        // String concatenation turns each double into its decimal text for
                        // setNavigation.
                        navigationLatitude = "" + bean.getLat();
                        navigationLongitude = "" + bean.getLng();


                        navigationLatitudes = bean.getLat();
                        navigationLongitudes = bean.getLng();

                        //头像
                        Glide.with(App.getContext())
                                .load(bean.getHeadUrl())
                                .transform(new GlideCircleTransform(getContext()))
                                .into(imgUserAvatar);
                        //类型
                        if (bean.getAuthenticStatus() == 2) {

                            if (bean.getType() == 2) { //商家
                                img_type.setImageResource(R.mipmap.img_type_business);
                            } else if (bean.getType() == 3) {    //景区
                                img_type.setImageResource(R.mipmap.img_type_scenic_area);
                            } else if (bean.getType() == 4) {//政府
                                img_type.setImageResource(R.mipmap.img_type_government);
                            } else if (bean.getType() == 5) {    //农户
                                img_type.setImageResource(R.mipmap.img_type_farmers);
                            }
                        }


                        //名称
                        tvMerchantName.setText("" + bean.getName());

                        //距离
                        tvDistance.setText(GetJuLiUtils.getDistance(longitude, latitude, bean.getLng(), bean.getLat()) + "km");

                        //是否关注
                        if (bean.getFollow() == 1) {
                            // A getFollow of 1 gives the followed style and any other value the
                            // follow style; these are the same two styles that setFollowMerchants
                            // applies.
                            linerar_follow.setBackgroundResource(R.drawable.attention_flase);
                            imgAdd.setImageResource(R.mipmap.followed);
                            tvAttentionMerchant.setText("已关注");
                            tvAttentionMerchant.setTextColor(getResources().getColor(R.color.text_03));

                        } else {
                            linerar_follow.setBackgroundResource(R.drawable.attention_true);
                            imgAdd.setImageResource(R.mipmap.add);
                            tvAttentionMerchant.setText("关注");
                            tvAttentionMerchant.setTextColor(getResources().getColor(R.color.white));

                        }

                        // Replaced in place so that homeLabelAdapter keeps pointing at the same
                        // list.
                        label_list.clear();
                        for (int i = 0; i < bean.getLabel().size(); i++) {
                            label_list.add(bean.getLabel().get(i));

                        }
                        homeLabelAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });

    }

    /**
     * 获取探店列表
     */
    private void getBusinessTalking(int page, int limit, int type, String bId) {

        // Loads one page of posts for merchant bId: type 1 replaces the list and ends a refresh,
        // and type 2 appends and ends a load-more. current is compared with the server total, a
        // string parsed with Integer.valueOf: with a total of 25, page 2 gives current 20 and a
        // normal finish, while page 3 gives 30 and no more data. On failure a type 2 call steps
        // initPage and current back.
        if (loading == null) {
            loading = new Loading(getContext(), R.style.CustomDialog);
            loading.show();
        }
        Log.e("9999", "getBusinessTalking");

        String token = " ";

        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        }

        RetrofitUtils.getApiUrl(token)
                .getBusinessTalking(page, limit, bId)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<BusinessTalkingDynamicBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(BusinessTalkingDynamicBean bean) {

                        // Clearing here as well as in the callers keeps a replace correct when the
                        // caller did not clear, as with the reload from setFollowDynamic.
                        if (type == 1) {
                            list.clear();
                        }


                        for (int i = 0; i < bean.getData().size(); i++) {
                            list.add(bean.getData().get(i));
                        }
                        exploreDynamicAdapter.notifyDataSetChanged();


                        if (type == 1) {
                            smallLabel.finishRefresh();

                            // After a first page, load-more is closed at once when that page
                            // already covers the total, for example current 10 against a total of
                            // 8.
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }

                        } else if (type == 2) {
                            // During load-more the end is marked once current reaches the total;
                            // otherwise the load finishes normally so the user can ask for more.
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMore();
                            }
                        }

                        if (loading != null) {
                            loading.dismiss();
                            loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (type == 1) {
                            smallLabel.finishRefresh();

                        } else if (type == 2) {
                            // Undoes the advance made in onLoadMore, so page 3 with current 30
                            // goes back to page 2 with 20, and the next load-more asks for the
                            // same page again.
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;//使用完记得清空，不然该view依附的activity释放后，会导致内存泄漏
                        }
                    }
                });

    }


    /**
     * Prompt shown when an action that needs an account is tried without a token: confirm opens
     * LoginActivity, cancel just closes it, and a touch outside does not dismiss it.
     */
    private void loginDialog() {


        AlertDialog alertDialog1 = new AlertDialog.Builder(getContext()).create();
        View dialogButtons = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt_loginl, null, false);
        alertDialog1.setView(dialogButtons);
        alertDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog1.setCanceledOnTouchOutside(false);
        TextView btn_confirm = dialogButtons.findViewById(R.id.btn_confirm);
        TextView btn_cancel = dialogButtons.findViewById(R.id.btn_cancel);
        TextView title = dialogButtons.findViewById(R.id.title);
        TextView tv_content = dialogButtons.findViewById(R.id.tv_content);
        title.setText("登录");
        tv_content.setText("登录体验更多");

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog1.dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                startActivity(intent);
                alertDialog1.dismiss();
            }
        });

        alertDialog1.show();

        Window dialogWindow = alertDialog1.getWindow();
        WindowManager.LayoutParams p = alertDialog1.getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

    }

    /**
     * 获取业务标签
     */
    private void getHomeTags() {

        // Replaces the business label list and redraws the bar; on failure the bar keeps what it
        // had, which at startup is nothing.
        String token = " ";

        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        }

        RetrofitUtils.getApiUrl(token)
                .getHomeTags()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<HomeTagBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<HomeTagBean> bean) {
                        homeTagBeanList.clear();
                        for (int i = 0; i < bean.size(); i++) {
                            homeTagBeanList.add(bean.get(i));
                        }
                        homeLabelTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });


    }

    /**
     * Handles the location picked in PositionActivity under request 10. When the latitude extra is
     * present and not empty, both coordinates are parsed and the address is shown. They are not
     * saved to preferences and nothing reloads, so they take effect with the next merchant request
     * and the next distance shown by getHead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                if (data != null && data.getStringExtra("latitude") != null && !data.getStringExtra("latitude").isEmpty()) {
                    Log.e("选择经纬度：", "onActivityResult: " + data.getStringExtra("latitude") + "    " + data.getStringExtra("longitude"));
                    latitude = Double.valueOf(data.getStringExtra("latitude"));
                    longitude = Double.valueOf(data.getStringExtra("longitude"));
                    tvPosition.setText(data.getStringExtra("address"));

                }
                break;

        }
    }

    /**
     * 添加浏览记录
     */
    private void addBrowseRecords(long userId) {

        // Skipped when the token is null, empty or blank (a single space is the value other
        // methods send when there is no token).
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().trim().isEmpty()) {
            // Fire-and-forget: both callbacks ignore the result.
            Log.e("888", "addBrowseRecords");
            RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                    .addBrowseRecords(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean bean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });

        }
    }

    /**
     * 广播接收
     */
    private class MyReceiver extends BroadcastReceiver {

        /**
         * Only logs the broadcast; no state changes.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("广播", "onReceive: 接收到广播");
        }
    }

    /**
     * Builds a focusable popup that closes on an outside touch and has four items, each doing what
     * the matching floating button does in onClick: share, nearby merchants, contact and report.
     * Each item dismisses the popup after acting.
     */
    public void initPop() {

        //1.得到contentView
        View view = View.inflate(getContext(), R.layout.home_popwindow, null);
        //2.设置popwindow显示的视图内容
        pop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //点击外面的控件也可以使得PopUpWindow dimiss
        pop.setOutsideTouchable(true);
        //设置PopupWindow的背景
        pop.setBackgroundDrawable(getResources().getDrawable(R.mipmap.img_attach_bg));

        LinearLayout linearShare = view.findViewById(R.id.linear_share);
        LinearLayout linearNearby = view.findViewById(R.id.linear_nearby);
        LinearLayout linearContact = view.findViewById(R.id.linear_contact);
        LinearLayout linearReport = view.findViewById(R.id.linear_report);

        linearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                showShareDialogFragment();
                pop.dismiss();
            }
        });

        linearNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //周边商家
                Intent intent2 = new Intent(getContext(), NearbyBusinessActivity.class);
                intent2.putExtra("BusinessUserId", businessUserId);
                startActivity(intent2);
                pop.dismiss();
            }
        });

        linearContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系
                showContactDialogFragment();
                pop.dismiss();
            }
        });

        linearReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //举报
                Intent intent4 = new Intent(getContext(), ReportActivity.class);
                intent4.putExtra("BusinessUserId", businessUserId);
                startActivity(intent4);
                pop.dismiss();
            }
        });


    }

    /**
     * Turns a layout size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED and any other
     * value becomes EXACTLY with the same size, so 300 becomes EXACTLY 300.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * 登录结果回调
     *
     * @param event 登录结果
     */
    @Subscribe
    public void onEvent(LoginResult event) {
        // EventBus calls this for each LoginResult posted while the fragment is registered,
        // between initView and onDestroyView; it reads the uid and leaves the screen as it is.
        CommonAppConfig.getInstance().getUid();
    }


    private TextView tv_search_text;
}
