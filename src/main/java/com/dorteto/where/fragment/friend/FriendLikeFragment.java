/*
 * Shows a vertical list of the entries liked by one user, loads it page by page, and lets the
 * viewer like or unlike each entry. onCreateView inflates the layout. It then calls initView to
 * find the list and the refresh layout, and initData to wire the adapter, the click listener and
 * the refresh and load-more listeners, and to request the first page. Every fetch goes through
 * getFriendLove, which appends to the list the adapter draws. It uses initPage and current to
 * decide whether more pages remain. A tap on the heart area calls setFollowDynamic, which sends
 * the opposite state and, once the server accepts it, updates only that row.
 */
package com.dorteto.where.fragment.friend;

import android.annotation.SuppressLint;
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
import com.dorteto.where.adapter.FriendLikeAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.FriendLoveBean;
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

public class FriendLikeFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; initView finds its children from it, so it must be set
     * before initView runs.
     */
    private View view;
    private RecyclerView recyclerView;
    private FriendLikeAdapter friendLikeAdapter;
    /**
     * Shared with the adapter and changed in place (cleared, appended, patched) before each notify
     * call, so it must not be swapped for a new list once the adapter exists.
     */
    private List<FriendLoveBean.ListBean> list;
    private SmartRefreshLayout smallLabel;
    /**
     * Parallel key and value lists for the like request: index n of keyList pairs with index n of
     * valueList, and both are cleared before each use.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    /**
     * 下拉的page
     */
    private int initPage = 1;
    /**
     * Page size sent with every request, and the step by which current grows on each load-more.
     */
    private int initLimit = 10;
    /**
     * 控制加载条件
     */
    private int current = 10;

    /**
     * Id of the user whose likes are listed; set by the one-argument constructor and read back
     * from the arguments in onCreate.
     */
    private String mUserId;

    /**
     * param1 becomes the user id, which the constructor stores in both the field and the arguments
     * bundle.
     */
    public static FriendLikeFragment newInstance(String param1, String param2) {
        return new FriendLikeFragment(param1);
    }

    /**
     * The framework can recreate the fragment through this no-argument form; mUserId then comes
     * only from the arguments read in onCreate.
     */
    public FriendLikeFragment() {
    }

    public FriendLikeFragment(String userId) {
        this.mUserId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the field with the stored argument whenever arguments exist; with no
        // arguments, the field keeps its constructor value or null.
        if (getArguments() != null) {
            mUserId = getArguments().getString("userId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_friend_like, container, false);
        // initView must run first because initData uses recyclerView and smallLabel.
        initView();
        initData();
        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycler);
        smallLabel = view.findViewById(R.id.smallLabel);
    }

    private void initData() {
        list = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        friendLikeAdapter = new FriendLikeAdapter(R.layout.item_my_like_detail, list, getActivity());
        //设置没有数据的空布局
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        friendLikeAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(friendLikeAdapter);
        friendLikeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position and indexes list directly, because no header is added
                // to this adapter.
                switch (view.getId()) {
                    case R.id.img_user_avatar:
                        //查看商家首页
                        Intent intent1 = new Intent(getContext(), BusinessHomeActivity2.class);
                        intent1.putExtra("BusinessUserId", list.get(i).getUserId() + "");
                        startActivity(intent1);
                        break;
                    case R.id.linear_favorite:
                        //点赞
                        if (list.get(i).getMyLoving() == 1) {
                            setFollowDynamic(list.get(i).getTalkingId(), -1, i);
                        } else if (list.get(i).getMyLoving() == -1) {
                            setFollowDynamic(list.get(i).getTalkingId(), 1, i);
                        }
                        break;
                }

            }
        });

        // The first load uses type 1, so its response is handled like a pull-to-refresh.
        getFriendLove(initPage, initLimit, 1, mUserId);

        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows and resets the page to 1 and current to one page (10) before the
                // request, so the first page is counted again from scratch.
                list.clear();
                friendLikeAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getFriendLove(initPage, initLimit, 1, mUserId);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before requesting it; current becomes the number of items
                // loaded once that page arrives, and onFailure undoes both steps.
                initPage ++;
                current = current + initLimit;
                getFriendLove(initPage, initLimit, 2, mUserId);
            }
        });


    }

    /**
     * 聊天 朋友--点赞
     */
    private void getFriendLove(int page, int limit, int type, String userId) {
        // type 1 marks a refresh or first load and type 2 marks a load-more; it decides which
        // spinner to stop and how the total is checked.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getFriendLove(userId, page, limit)
                .compose(RxHelper.<FriendLoveBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<FriendLoveBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(@NonNull FriendLoveBean friendLoveBean) {
                        // Appends every returned item to the shared list without checking for
                        // duplicates, so requesting the same page twice would repeat its rows.
                        for (int i = 0; i < friendLoveBean.getList().size(); i++) {
                            list.add(friendLoveBean.getList().get(i));
                        }
                        friendLikeAdapter.notifyDataSetChanged();
                        if (type == 1) {
                            smallLabel.finishRefresh();
                            // After page 1, current is 10; if the total is 7, load-more is
                            // switched off at once.
                            if (current >= friendLoveBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 2) {
                            // Example with totalCount 25: page 2 gives current 20 < 25, so
                            // finishLoadMore keeps paging on; page 3 gives current 30 ≥ 25, so no
                            // more data is shown.
                            if (current >= friendLoveBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < friendLoveBean.getTotalCount()) {
                                smallLabel.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if (type == 1) {
                            smallLabel.finishRefresh();
                        } else if (type == 2) {
                            // Undoes the step made in onLoadMore, so the next load-more asks for
                            // the same page again.
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });

    }

    /**
     * 关注动态-点赞展示接口
     *
     * @param loving -1 取消点赞  1 点赞
     */
    private void setFollowDynamic(String talkingId, final int loving, final int position) {
        // The lists are fields reused across calls, so they are cleared to drop the previous
        // request's pairs.
        keyList.clear();
        valueList.clear();
        keyList.add("talkingId");
        keyList.add("loving");
        valueList.add(talkingId);
        valueList.add(loving);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // Sets its threads with explicit schedulers and handles errors through a second Consumer
        // instead of MyObserver.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setFollowDynamic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        int code = apiServiceBean.getCode();
                        // Code 10000 opens the login dialog over the current activity, code 200
                        // means the change was accepted, and any other code shows the server's
                        // message.
                        if (code == 10000) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                        } else if (code == 200) {
                            if (loving == 1) {
                                ToastUtil.showToast("点赞成功");
                                // The local state changes only after the server confirms it, and
                                // only the row at the position captured at tap time is redrawn.
                                list.get(position).setMyLoving(1);
                                friendLikeAdapter.notifyItemChanged(position);
                            } else if (loving == -1) {
                                ToastUtil.showToast("取消成功");
                                list.get(position).setMyLoving(-1);
                                friendLikeAdapter.notifyItemChanged(position);
                            }
                        } else {
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parsing error the row keeps its old state; only a toast
                        // is shown.
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

}
