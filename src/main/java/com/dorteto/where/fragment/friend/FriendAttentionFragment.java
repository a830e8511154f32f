/*
 * Shows a paged, pull-to-refresh list of the merchants a given user follows, and lets the viewer
 * open a merchant's home page or follow and unfollow it from a row. onCreateView inflates the
 * layout and binds the views, then initData wires the adapter and listeners and sends the first
 * page request. Refresh and load-more both go through getFriendFollow, which appends rows to list
 * and ends the refresh layout's current gesture. initPage and current are page counters shared by
 * those paths: load-more advances them and a failed load-more rolls them back. setFollowMerchants
 * posts the new follow state and, on success, updates only the tapped row.
 */
package com.dorteto.where.fragment.friend;

import android.content.Intent;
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
import com.dorteto.where.activity.BusinessHomeActivity2;
import com.dorteto.where.adapter.FriendAttentionAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.FriendFollowBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.LoginDialog;
import com.dorteto.where.utils.MaptoJson;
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
import java.util.List;

import okhttp3.RequestBody;

public class FriendAttentionFragment extends Fragment {
    private View view;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smallLabel;
    private FriendAttentionAdapter friendAttentionAdapter;
    private List<FriendFollowBean.ListBean> list;
    /**
     * Every setFollowMerchants call reuses keyList and valueList as parallel lists for one JSON
     * body, so index i of one pairs with index i of the other.
     */
    private List<Object> keyList  = new ArrayList<Object>();
    private List<Object> valueList = new ArrayList<Object>();
    private int initPage=1;
    private int initLimit=10;
    /**
     * current starts equal to initLimit because the first request asks for page 1 with initLimit
     * rows.
     */
    private int current = 10;


    private String mUserId;
    public FriendAttentionFragment() {
    }

    /**
     * The id also goes into the arguments bundle so onCreate can read it back; when the framework
     * recreates a fragment it uses the no-argument constructor, which leaves mUserId unset until
     * onCreate runs.
     */
    public FriendAttentionFragment(String userId) {
        mUserId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    public static FriendAttentionFragment newInstance(String userId, String mParam2) {
        return new FriendAttentionFragment(userId);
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
        view = inflater.inflate(R.layout.fragment_friend_attention, container, false);
        // initView has to run first, because initData uses recyclerView and smallLabel, which stay
        // null until the views are found.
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
        friendAttentionAdapter = new FriendAttentionAdapter(R.layout.item_friend_seach, list);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        // The empty view shows whenever the adapter has no rows, including the gap between a
        // refresh clearing list and the new page arriving.
        friendAttentionAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(friendAttentionAdapter);
        friendAttentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_user_avatar:
                        //商家主页
                        Intent intent = new Intent(getContext(), BusinessHomeActivity2.class);
                        // position is used directly as an index into list, so list order has to
                        // match the adapter's rows.
                        intent.putExtra("BusinessUserId", list.get(position).getBusinessUserId()+"");
                        startActivity(intent);
                        break;
                    case R.id.linear_follow:
                        //关注、取关
                        if(list.get(position).getMyFollow() == 1){
                            setFollowMerchants(list.get(position).getBusinessUserId(),-1,position);
                        }else if(list.get(position).getMyFollow() == -1){
                            setFollowMerchants(list.get(position).getBusinessUserId(),1,position);
                        }
                        break;
                }
            }
        });
        // The first page is requested as a refresh (type 1), so a first page that already covers
        // the total disables load-more at once.
        getFriendFollow(initPage,initLimit,1,mUserId);
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and both counters are reset before the request, so the
                // response is appended to an empty list rather than after the old rows.
                list.clear();
                friendAttentionAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getFriendFollow(initPage,initLimit,1,mUserId);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initPage =initPage+1;
                // current is the number of rows expected once this page arrives, always a multiple
                // of initLimit. It is advanced before the request is sent and stepped back if the
                // load more fails.
                current = current +initLimit;
                getFriendFollow(initPage,initLimit,2,mUserId);
            }
        });
    }

    // type: 1 = refresh, 2 = load more
    private void getFriendFollow(int pageNumber,int limit,int type, String userId) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getFriendFollow(userId,pageNumber,limit)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<FriendFollowBean>(App.getContext(),false) {
                    @Override
                    public void onSuccess(FriendFollowBean bean) {
                        // Rows are only appended, never replaced, which is why onRefresh clears
                        // list first.
                        for (int i=0;i<bean.getList().size();i++){
                            list.add(bean.getList().get(i));
                        }
                        friendAttentionAdapter.notifyDataSetChanged();
                        if(type==1){
                            smallLabel.finishRefresh();
                            // Example with a totalCount of 25: after a refresh current is 10, and
                            // 10 < 25, so load-more stays on. The first load-more makes current 20
                            // and finishes normally. The second makes it 30, and 30 >= 25 signals
                            // that no more data is left.
                            if(current>=bean.getTotalCount()){
                                //将不会再次触发加载更多事件
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        }else if(type==2){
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
                        // A failed refresh or first load only ends the refresh animation; the
                        // counters were already reset and need no rollback.
                        if(type==1){
                            smallLabel.finishRefresh();
                        }else if(type==2){
                            // Rolling back the page and current lets the next pull ask for the
                            // same page again; without it a failed page would be skipped and
                            // current would overstate the rows loaded.
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }

    /*关注、取关商家*/
    private void setFollowMerchants( String id, int follow, int position) {
        // Both lists are fields shared across calls, so they are cleared first; otherwise pairs
        // from an earlier tap would stay in the body.
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("follow");
        valueList.add(id);
        valueList.add(follow);
        // Example: an id of "42" and a follow of -1 give the keys [userId, follow] with the values
        // ["42", -1].
        RequestBody toJsonBody = MaptoJson.toJsonBody(keyList,valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setFollowMerchants(toJsonBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Code 10000 opens the login dialog over the current activity and leaves
                        // the row unchanged; codes other than 10000 and 200 are ignored.
                        if (apiServiceBean.getCode() == 10000) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());

                        }else if (apiServiceBean.getCode() == 200) {
                            // The row takes the value that was sent, not one read back from the
                            // response, and only that position is redrawn.
                            if(follow==1){
                                ToastUtil.showToast("关注成功");
                                list.get(position).setMyFollow(1);
                                friendAttentionAdapter.notifyItemChanged(position);
                            }else {
                                ToastUtil.showToast("取消关注成功");
                                list.get(position).setMyFollow(-1);
                                friendAttentionAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors show a toast and leave the row.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("网络错误，请稍后重试");
                    }
                });

    }
}
