/*
 * Shows the signed-in user's liked posts in a paged, pull-to-refresh list, and lets each row open
 * a menu dialog, the poster's home page or a route map, or withdraw the like. onCreateView
 * inflates the layout, initView reads the stored position, and initData wires the adapter and the
 * refresh callbacks before the first getMyLove request. Paging state lives in initPage and
 * current; the refresh and load-more listeners advance it, and getMyLove's callbacks read it or
 * roll it back. Withdrawing a like posts a request body through setFollowDynamic and, on success,
 * drops the matching row from list, which the adapter displays.
 */
package com.dorteto.where.fragment.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.activity.BusinessLocationMapActivity;
import com.dorteto.where.adapter.MyLikeDetailsAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MyLoveBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.dialog.MyLikeDialogFragment;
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
import java.util.List;

import okhttp3.RequestBody;

/**
 * 介绍：获取我的点赞
 */
public class MyLikeFragment extends Fragment {
    /**
     * Root of the inflated layout; initView looks up its children in it, so it must be assigned
     * before initView runs.
     */
    private View view;
    /**
     * Outside view handed in through the one-argument constructor; it stays null when the fragment
     * is built any other way.
     */
    private View mView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smallLabel;
    private MyLikeDetailsAdapter myLikeDetailsAdapter;
    /**
     * Rows shown by the adapter. initData creates it, and afterwards it is only changed in place,
     * with a notifyDataSetChanged call after each change.
     */
    private List<MyLoveBean.ListBean> list;
    private List<String> photoUrlList = new ArrayList<>();
    /**
     * Parallel key and value lists reused by setFollowDynamic: the key at index i pairs with the
     * value at index i, so both are cleared and refilled together on each call.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    private SharedPreferences sharedPreferences;
    /**
     * Start point of the map route. initView replaces these literals with the stored values, whose
     * defaults are the same numbers.
     */
    private double latitude = 30.657592, longitude = 104.065663;

    /**
     * 1-based page that the next request asks for.
     */
    private int initPage = 1;
    private int initLimit = 10;
    /**
     * Number of rows requested up to the current page, that is initPage * initLimit: page 1 gives
     * 10 and page 3 gives 30. getMyLove compares it with the server's total to decide whether more
     * pages exist.
     */
    private int current = 10;

    public MyLikeFragment() {
        // Required empty public constructor
    }


    public MyLikeFragment(View mView) {
        this.mView = mView;
    }

    /**
     * Uses the no-argument constructor, so the returned fragment has no mView.
     */
    public static MyLikeFragment newInstance(String param1, String param2) {
        return new MyLikeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_like, container, false);
        initView();
        initData();
        return view;
    }

    /**
     * mView, when one was given, is set to GONE whether the page becomes visible or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mView != null) mView.setVisibility(View.GONE);
        } else {
            if (mView != null) mView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        smallLabel = (SmartRefreshLayout) view.findViewById(R.id.smallLabel);
        // The position is read from the "Positioning" preferences as strings. A missing key falls
        // back to the default text, while a stored value that is not a number makes Double.valueOf
        // throw NumberFormatException.
        sharedPreferences = getContext().getSharedPreferences("Positioning", Context.MODE_PRIVATE);
        String latitude1 = sharedPreferences.getString("latitude", "30.657592");
        latitude = Double.valueOf(latitude1);
        String longitude1 = sharedPreferences.getString("longitude", "104.065663");
        longitude = Double.valueOf(longitude1);
        Log.e("存储经纬度：", "convert: " + latitude + "    " + longitude);
    }

    private void initData() {
        list = new ArrayList<>();
        LinearLayoutManager recyclerLayout = new LinearLayoutManager(getContext());
        //这里用线性显示 类似于listview
        recyclerLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerLayout);
        myLikeDetailsAdapter = new MyLikeDetailsAdapter(R.layout.item_my_like_detail, list, getActivity());
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        // The adapter shows this view while list has no rows.
        myLikeDetailsAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(myLikeDetailsAdapter);

        myLikeDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //具体的执行方法
                switch (view.getId()) {
                    // position indexes list directly, so each case reads the tapped row's
                    // talkingId, userId or coordinates from it.
                    case R.id.img_drop_down://下拉弹框
                        myLikeDialogFragment(list.get(position).getTalkingId(),list.get(position).getUserId());
                        break;
                    case R.id.img_user_avatar:
                        Intent intent = new Intent(getContext(), BusinessHomeActivity2.class);
                        intent.putExtra("BusinessUserId", list.get(position).getUserId());
                        Log.e("商家id", "onItemChildClick: " + list.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.linear_favorite://取消点赞
                        // A loving value of -1 withdraws the like; the row leaves the list only
                        // after the server confirms.
                        setFollowDynamic(list.get(position).getTalkingId(), -1, position);
                        break;
                    case R.id.linear_distance://点击地图
                        Intent intents = new Intent(getContext(), BusinessLocationMapActivity.class);
                        // The route runs from the stored position (sLat, slng) to the tapped
                        // business's coordinates (eLat, eLng), with the business name passed as
                        // "name".
                        intents.putExtra("sLat", latitude);
                        intents.putExtra("slng", longitude);
                        intents.putExtra("eLat", list.get(position).getLat());
                        intents.putExtra("eLng", list.get(position).getLng());
                        intents.putExtra("name", list.get(position).getBusinessName());
                        startActivity(intents);
                        break;
                }
            }
        });
        //获取我的点赞列表
        getMyLove(initPage, initLimit, 1);
        //初始化刷新相关操作
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is emptied first so that the page-1 reply replaces the rows instead of
                // being appended after them; initPage and current go back to their page-1 values.
                list.clear();
                myLikeDetailsAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getMyLove(initPage, initLimit, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page and counter advance before the request, and onFailure steps them back if it
                // fails. Example: after page 1, load-more asks for page 2 with current at 20.
                initPage++;
                current = current + initLimit;
                getMyLove(initPage, initLimit, 2);
            }
        });
    }


    /**
     * 获取我的点赞列表，type 1：刷新 2：加载更多
     */
    @SuppressLint("CheckResult")
    private void getMyLove(int page, int limit, int type) {
        // A missing or empty stored token is replaced by a single space, so the request is still
        // sent when no one is logged in.
        String token;
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {//已登录
            token = CommonAppConfig.getInstance().getToken();
        } else {//未登录
            token = " ";
        }
        // Page and limit go to the server. The type argument, captured by the observer, decides
        // which indicator the reply closes.
        RetrofitUtils.getApiUrl(token).getMyLove(page, limit)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<MyLoveBean>(App.getContext(), false) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(MyLoveBean MyLoveBean) {
                        // Each reply is appended and never merged: a refresh relies on onRefresh
                        // having cleared list, and load-more relies on the rows already there.
                        for (int i = 0; i < MyLoveBean.getList().size(); i++) {
                            list.add(MyLoveBean.getList().get(i));
                        }
                        myLikeDetailsAdapter.notifyDataSetChanged();

                        // For a refresh the pull indicator closes, and load-more is switched off
                        // when one page already covers the total. Example: totalCount 8 against
                        // current 10 means no load-more is offered.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                            if (current >= MyLoveBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();//完成并没有更多数据
                            }
                        } else if (type == 2) {
                            // Load-more ends either with no more data or ready for another page.
                            // Example: with totalCount 25, page 2 gives current 20 < 25, so
                            // loading stays open; page 3 gives 30 >= 25, so it stops. A type other
                            // than 1 or 2 leaves both indicators untouched.
                            if (current >= MyLoveBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();//完成并没有更多数据
                            } else if (current < MyLoveBean.getTotalCount()) {
                                smallLabel.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the indicator is closed and a failed load-more steps page
                        // and counter back; rows already shown stay in place.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                        } else if (type == 2) {
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }


    /**
     * 图片下载器
     */
    public class FileDownLoader implements ImageDownloader {
        /**
         * Asks Glide for the image at its original size and returns the file, or null if any
         * exception is thrown. target.get() blocks the calling thread until the file is available.
         */
        @Override
        public File downLoad(String imgUrl, Activity activity) {
            File sourceFile = null;
            try {
                FutureTarget<File> target = Glide.with(activity).load(imgUrl).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                //此方法会默认去Glide的disk Cache 拿缓存的文件,没有会自动下载
                sourceFile = target.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sourceFile;
        }
    }


    /**
     * 我的点赞下拉弹框
     */
    private void myLikeDialogFragment(String talkingId,String id) {
        // The dialog receives the post and its author through its argument Bundle under
        // "talkingId" and "userId", and is shown with the tag "myLikeDialogFragment".
        MyLikeDialogFragment fragment = new MyLikeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("talkingId", talkingId);
        bundle.putString("userId", id);
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "myLikeDialogFragment");
    }

    /**
     * 设置点赞状态，成功后从列表中移除该条
     * talkingId：  string
     * loving：     int（-1：取消点赞）
     */
    @SuppressLint("CheckResult")
    private void setFollowDynamic(String talkingId, int loving, int position) {
        // The shared lists are cleared before they are refilled, so that pairs left from an
        // earlier call don't enter this body.
        keyList.clear();
        valueList.clear();
        keyList.add("talkingId");
        keyList.add("loving");

        valueList.add(talkingId);
        valueList.add(loving);

        // MaptoJson builds the request body from the two lists, pairing talkingId and loving in
        // that order.
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // Unlike getMyLove, this passes the stored token as it is, with no single-space
        // substitute, and handles the reply with plain Consumers on the main thread.
        RetrofitClient
                .getInstance(). /*传递需要登录的Token值*/
                getApi(CommonAppConfig.getInstance().getToken())
                .setFollowDynamic(body)
                .subscribeOn(Schedulers.io()) //设置请求在子线程
                .observeOn(AndroidSchedulers.mainThread()) //监听返回在主线程
                .subscribe(new Consumer<APIServiceBean>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        if (apiServiceBean.getCode() == 200) {
                            ToastUtil.showToast("取消点赞成功");
                            // The row is looked up by talkingId, since the list may have changed
                            // since the tap. It is removed only when the server answers with code
                            // 200; any other code shows the server message and leaves the list as
                            // it is.
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.equals(talkingId, list.get(i).getTalkingId())) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            myLikeDetailsAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 200 shows the server's msg as a toast.
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request error shows the same network-error toast and leaves the list
                        // unchanged.
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

}
