/*
 * Shows a paged, pull-to-refresh list of the users returned by the friend-circle request for a
 * given user id, and lets the viewer open a user's home page or add or remove that user as a
 * friend from a row. onCreateView inflates and binds the views, then initData wires the adapter
 * and refresh listeners and sends the first page request. Refresh and load-more both go through
 * getFriendFollow, which calls the circle endpoint, appends rows to list and ends the current
 * gesture; initPage and current are page counters shared by those paths. setAddFriend and
 * setDeleteFriend call the server and, on success, flip myFollow on the tapped row and redraw only
 * that row.
 */
package com.dorteto.where.fragment.friend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.activity.FriendHomeActivity2;
import com.dorteto.where.adapter.FriendCircleAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.FriendCircleBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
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

/**
 * 朋友圈
 */
public class FriendCircleFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private SharedPreferences sharedPreferences;
    private SmartRefreshLayout smallLabel;
    private FriendCircleAdapter friendCircleAdapter;
    private List<FriendCircleBean.ListBean> list;
    private int initPage=1;
    private int initLimit=10;
    /**
     * current counts the rows expected so far; it starts at initLimit to match the first request
     * for page 1.
     */
    private int current = 10;


    private String mUserId;

    public FriendCircleFragment() {
    }

    /**
     * The id is also stored in the arguments bundle so onCreate restores it; a fragment recreated
     * by the framework through the no-argument constructor gets mUserId only from there.
     */
    public FriendCircleFragment(String userId) {
        mUserId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);

    }

    public static FriendCircleFragment newInstance(String userId, String mParam2) {
        return new FriendCircleFragment(userId);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_friend_circle, container, false);
        // initData uses recyclerView and smallLabel, so initView has to find them first.
        initView();
        initData();
        return view;
    }
    private void initView() {
        recyclerView = view.findViewById(R.id.recycler);
        smallLabel = view.findViewById(R.id.smallLabel);


    }
    private void initData() {
        list=new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置 recyclerview 布局方式为纵向布局
        recyclerView.setLayoutManager(linearLayoutManager);
        friendCircleAdapter = new FriendCircleAdapter(R.layout.item_friend_seach, list);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        // The empty view shows whenever the adapter has no rows, including right after a refresh
        // clears list and before the new page arrives.
        friendCircleAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(friendCircleAdapter);
        friendCircleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_user_avatar:
                        Intent intent = new Intent(getContext(), FriendHomeActivity2.class);
                        // position indexes list directly, so the user id comes from the row that
                        // was tapped only while list order matches the adapter.
                        intent.putExtra("userId", list.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.linear_follow:
                        //添加、删除好友
                        if(list.get(position).getMyFollow() == 1){
                            setDeleteFriend(list.get(position).getUserId(),position);
                        }else if(list.get(position).getMyFollow() == -1){
                            setAddFriend(list.get(position).getUserId(),position);
                        }
                        break;
                }
            }
        });
        // The first page is loaded as a refresh (type 1), so it can switch load-more off straight
        // away when one page holds everything.
        getFriendFollow(initPage,initLimit,1,mUserId);
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing the rows and resetting the counters before the request keeps the
                // response from being appended after stale rows.
                list.clear();
                friendCircleAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getFriendFollow(initPage,initLimit,1,mUserId);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initPage =initPage+1;
                // current counts the rows expected after this page and is raised before the
                // request; a failed call steps it back.
                current = current +initLimit;
                getFriendFollow(initPage,initLimit,2,mUserId);
            }
        });
    }

    // type: 1 = refresh, 2 = load more
    private void getFriendFollow(int pageNumber,int limit,int type, String userId) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getFriendCircle(userId,pageNumber,limit)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<FriendCircleBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(FriendCircleBean bean) {
                        // Results are always appended, which is why a refresh must clear list
                        // before requesting.
                        for (int i=0;i<bean.getList().size();i++){
                            list.add(bean.getList().get(i));
                        }
                        friendCircleAdapter.notifyDataSetChanged();
                        if(type==1){
                            smallLabel.finishRefresh();
                            // Example with a totalCount of 8: after the first page current is 10,
                            // and 10 >= 8, so no more data is signalled straight after the refresh
                            // and load-more never fires.
                            if(current>=bean.getTotalCount()){
                                //将不会再次触发加载更多事件
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        }else if(type==2){
                            // Example with a totalCount of 15: the first load-more raises current
                            // to 20, and 20 >= 15 ends paging; with a totalCount of 35 it would
                            // stay below, and finishLoadMore keeps paging open.
                            if(current>=bean.getTotalCount()){
                                //将不会再次触发加载更多事件
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }else if(current<bean.getTotalCount()){
                                smallLabel.finishLoadMore();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if(type==1){
                            smallLabel.finishRefresh();
                        }else if(type==2){
                            // Undoing the page and row counters means the next pull asks for the
                            // same page again instead of skipping it.
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }


    //删除好友
    private void setDeleteFriend(String userId,int position) {
        // Every response, whatever its code, shows the server's message; only code 200 marks the
        // row as not a friend (-1) and redraws that position.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setDeleteFriend(userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        ToastUtil.showToast(apiServiceBean.getMsg());
                        if (apiServiceBean.getCode() == 200) {
                            list.get(position).setMyFollow(-1);
                            friendCircleAdapter.notifyItemChanged(position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors show a toast and leave the row.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("取消关注失败，请重试");
                    }
                });
    }

    //添加好友
    private void setAddFriend(String userId,int position) {
        // The target user id is sent as a one-entry string map.
        Map<String, String> map = new HashMap<>();
        map.put("userId",userId);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).getAddFriend(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Code 200 marks the row as a friend (1) and redraws it; 10002 reports a
                        // repeat add and leaves the row unchanged; any other code shows nothing.
                        if (apiServiceBean.getCode() == 200) {
                            ToastUtil.showToast("添加成功");
                            if (apiServiceBean.getCode() == 200) {
                                list.get(position).setMyFollow(1);
                                friendCircleAdapter.notifyItemChanged(position);
                            }
                        }else if (apiServiceBean.getCode() == 10002) {
                            ToastUtil.showToast("请勿重复添加");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failed call only shows a toast; the row keeps its current myFollow value.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("关注失败，请重试");
                    }
                });
    }
}
