/*
 * Shows one merchant's posts in a paged list with pull-to-refresh and load-more, and lets the user
 * like or unlike each post. onCreateView binds the views, then initData attaches the adapter to
 * the shared list, requests page 1 and hooks the refresh and load-more listeners to
 * getBusinessTalking. That method appends each returned page to the list the adapter displays. It
 * compares the running count current with the server's total to decide whether more pages exist.
 * Like taps go through setFollowDynamic, which changes an item's state only after the server
 * accepts it.
 */
package com.dorteto.where.fragment.business;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.DynamicAdapter;
import com.dorteto.where.adapter.ExploreDynamicAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.BusinessTalkingDynamicBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.Loading;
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

/**
 * 商家的动态
 */
public class DynamicFragment extends Fragment {

    private View view;
    /**
     * recycler and recyclerView are both bound to R.id.recycler; only recyclerView receives the
     * layout manager and adapter.
     */
    private RecyclerView recycler, recycler_label, recyclerView;


    private String userId;
    private ExploreDynamicAdapter exploreDynamicAdapter;
    /**
     * initView replaces this instance before initData creates the adapter, so the adapter and the
     * network callbacks share the list made there.
     */
    private List<BusinessTalkingDynamicBean.DataBean> list = new ArrayList<>();

    private SmartRefreshLayout smallLabel;
    /**
     * initPage is the 1-based page sent to the server and initLimit the page size; current tracks
     * page × limit, e.g. 20 after the first load-more, and is compared with the server total.
     */
    private int initPage = 1;
    private int initLimit = 10;
    //初始值
    private int current = 10;
    //收藏
    private List<Object> keyList = new ArrayList<>();
    /**
     * keyList and valueList are parallel lists reused by every like request and cleared each time,
     * so entry i of one pairs with entry i of the other.
     */
    private List<Object> valueList = new ArrayList<>();
    /**
     * Non-null only while a like request is pending; both callbacks dismiss it and reset it to
     * null.
     */
    private Loading loading;
    private ImageView img_user_avatar, img_type;
    private TextView tv_merchant_name, tv_distance;

    private DynamicAdapter dynamicAdapter;

    public DynamicFragment() {
    }

    /**
     * The id is also put into the arguments, because when the system recreates the fragment it
     * uses the no-arg constructor and onCreate reads the id back from there.
     */
    public DynamicFragment(String userId) {
        this.userId = userId;
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    /**
     * param1 becomes the merchant id.
     */
    public static DynamicFragment newInstance(String param1, String param2) {
        return new DynamicFragment(param1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation this is the only place userId comes from, since the field set by the
        // constructor is lost.
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, which uses recyclerView and smallLabel.
        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        initView();
        initData();
        return view;
    }

    @SuppressLint("WrongConstant")
    private void initView() {
        recyclerView = view.findViewById(R.id.recycler);
        recycler_label = view.findViewById(R.id.recycler_label);
        img_user_avatar = view.findViewById(R.id.img_user_avatar);
        img_type = view.findViewById(R.id.img_type);
        tv_merchant_name = view.findViewById(R.id.tv_merchant_name);
        tv_distance = view.findViewById(R.id.tv_distance);
        recycler = view.findViewById(R.id.recycler);
        smallLabel = view.findViewById(R.id.smallLabel);
        // Created here, before the adapter, so the adapter is bound to this list.
        list = new ArrayList<>();

    }

    @SuppressLint("WrongConstant")
    private void initData() {
        //线性动新闻列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置 RecyclerView 布局方向（0：Horizontal 、1：Vertical）
        recyclerView.setLayoutManager(layoutManager); // 设置布局
        exploreDynamicAdapter = new ExploreDynamicAdapter(R.layout.item_dynamic_details, list, getActivity());
        // The adapter shows this view while the list is empty, e.g. before the first reply arrives
        // or when the merchant has no posts.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        exploreDynamicAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(exploreDynamicAdapter);
//        动态的点击事件  对子项中控件点击事件
        exploreDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() { //添加子控件的点击事件的监听器：
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view1, int position) {
                switch (view1.getId()) {
                    // Taps on these children are consumed with no action.
                    case R.id.img_favorite:
                    case R.id.relative_photo:
                        break;
                    // loving 1 means already liked, so -1 is sent to unlike; -1 sends 1 to like;
                    // any other value does nothing.
                    case R.id.linear_favorite:
                        if (list.get(position).getLoving() == 1) {
                            setFollowDynamic(list.get(position).getTalkingId(), -1, position);
                        } else if (list.get(position).getLoving() == -1) {
                            setFollowDynamic(list.get(position).getTalkingId(), 1, position);
                        }
                        break;
                    case R.id.recycler_dynamic_img:

                        ToastUtil.showToast("点击");
                        break;
                }
            }
        });

        // msg 1 marks this as a refresh, so the reply calls finishRefresh.
        getBusinessTalking(initPage, initLimit, 1, userId);
//刷新
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared before the request so that page 1 replaces the old items
                // rather than being appended to them; current goes back to one page (10, equal to
                // initLimit).
                list.clear();
                exploreDynamicAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getBusinessTalking(initPage, initLimit, 1, userId);

            }
        });
///加载更多
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page and count advance before the request, e.g. to page 2 and current 20;
                // onFailure rolls them back.
                initPage++;
                current = current + initLimit;
                getBusinessTalking(initPage, initLimit, 2, userId);

            }
        });

    }

    /**
     * msg 1 means the first load or a refresh, and 2 means load-more; it chooses which
     * SmartRefreshLayout finish call ends the spinner.
     */
    private void getBusinessTalking(int page, int size, int msg, String merchantId) {
        Log.e("ID000000000", "getBusinessTalking: "+merchantId );
        // With no token, a single space is passed instead, so getApiUrl always receives a
        // non-empty string.
        String token = CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ? CommonAppConfig.getInstance().getToken() : " ";
        RetrofitUtils.getApiUrl(token).getBusinessTalking(page, size, merchantId)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<BusinessTalkingDynamicBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(BusinessTalkingDynamicBean bean) {

                        // Items are appended in response order; a refresh depends on the list
                        // having been cleared beforehand.
                        for (int i = 0; i < bean.getData().size(); i++) {
                            list.add(bean.getData().get(i));

                        }


                        exploreDynamicAdapter.notifyDataSetChanged();

                        if (msg == 1) {
                            smallLabel.finishRefresh();
                            // total arrives as a string and is parsed here; Integer.valueOf throws
                            // on non-numeric text. With total 8 and current 10, load-more is
                            // marked finished; with total 25 it stays enabled.
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                //完成加载并标记没有更多数据
                                smallLabel.finishLoadMoreWithNoMoreData();

                            }
                        } else if (msg == 2) { //这里是父布局,一定要写成smallLabel
                            // With total 25, page 2 leaves current at 20, so finishLoadMore runs;
                            // page 3 makes it 30, so no more data is flagged.
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                //完成加载并标记没有更多数据
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < Integer.valueOf(bean.getTotal())) {
                                //加载更多完成
                                smallLabel.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed refresh leaves the list empty, because it was cleared before
                        // the request.
                        if (msg == 1) {
                            smallLabel.finishRefresh();
                        } else if (msg == 2) {
                            // Undoing both increments makes the next load-more request the same
                            // page again.
                            initPage--;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * loving is the target state to send, 1 for like and -1 for unlike; position indexes list as
     * it was at tap time.
     */
    private void setFollowDynamic(String talkingId, int loving, int position) {
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            String token = CommonAppConfig.getInstance().getToken();
            // A dialog is created and shown only when none is already open.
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
            // The body is built from the two lists in matching order.
            RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
            RetrofitClient.getInstance().getApi(token).setFollowDynamic(body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean bean) throws Exception {
                            // Code 10000 opens the login dialog, 200 applies the new state, and
                            // any other code shows the server's message.
                            if (bean.getCode() == 10000) {
                                LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                            } else if (bean.getCode() == 200) {
                                // The local item changes only after a 200, so the heart shown
                                // matches what the server accepted.
                                if (loving == 1) {
                                    list.get(position).setLoving(1);
                                    exploreDynamicAdapter.notifyDataSetChanged();
                                    ToastUtil.showToast("点赞成功");

                                } else if (loving == -1) {
                                    list.get(position).setLoving(-1);
                                    exploreDynamicAdapter.notifyDataSetChanged();
                                    ToastUtil.showToast("取消成功");
                                }
                            } else {
                                ToastUtil.showToast(bean.getMsg());
                            }
                            // The dialog is dismissed whatever the response code was.
                            if (loading != null) {
                                loading.dismiss();
                                loading = null;
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            // On a network error the dialog is only dismissed; no message is shown
                            // and the item is unchanged.
                            if (loading != null) {
                                loading.dismiss();
                                loading = null;
                            }
                        }
                    });

        } else {
            // Without a token no request is sent; the user is asked to log in.
            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
        }
    }

}
