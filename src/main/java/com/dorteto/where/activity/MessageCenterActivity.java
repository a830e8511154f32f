/*
 * Shows a paged list of messages with pull-to-refresh and load-more, marks messages read on tap or
 * all at once, and opens a detail screen for a tapped message. initData builds the adapter over
 * the shared list and starts the first load through getMsgList. The refresh and load-more
 * listeners adjust initPage and current before each request, and the getMsgList callbacks settle
 * the refresh layout's state. readMsg and readAllMsg call the server and send the
 * "com.dorteto.where.readMsg" broadcast when it answers with code 200; readAllMsg also reloads
 * page one.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.MsgAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MsgListBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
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

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_all_read)
    TextView tvAllRead;
    @BindView(R.id.linerar_praise)
    LinearLayout linerarPraise;
    @BindView(R.id.linerar_new_add)
    LinearLayout linerarNewAdd;
    @BindView(R.id.linerar_friend_updates)
    LinearLayout linerarFriendUpdates;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    /**
     * Page number of the next request. It starts at 1, goes back to 1 on refresh, rises by one on
     * load-more, and drops back by one if that load-more request fails.
     */
    private int initPage = 1;
    private int initLimit = 10;
    private MsgAdapter msgAdapter;
    /**
     * Backing list shared with msgAdapter. It is changed in place, so the adapter shows each
     * change once notifyDataSetChanged or notifyItemChanged is called.
     */
    private List<MsgListBean.DataBean> list;
    /**
     * Number of items requested so far; it stays equal to initPage * initLimit and is compared
     * with the server's total to decide whether more data exists. Example: after two load-more
     * calls initPage is 3 and current is 30, so with a total of 25 loading ends with no more data.
     */
    private int current = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // Passes 15 to ExpandUtils.expandTouchArea to enlarge the back button's touch target.
        ExpandUtils.expandTouchArea(imgBreak, 15);

        // Recycler
        list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);

        // Built on the same list instance that getMsgList clears and fills, so no new list is ever
        // handed to the adapter.
        msgAdapter = new MsgAdapter(R.layout.item_msg_details, list);
        //空布局
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        // The adapter shows this inflated view while the list is empty, for example before the
        // first response arrives.
        msgAdapter.setEmptyView(view);
        recycler.setAdapter(msgAdapter);
        msgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //消息已读
                readMsg(list.get(position).getId() + "");

                Intent intent = new Intent(App.getContext(), MessageDetailsActivity.class);
                intent.putExtra("type", list.get(position).getType());
                intent.putExtra("content", list.get(position).getContent());
                intent.putExtra("createTime", list.get(position).getCreateTime());
                // Sets status 1 on the item and redraws only that row, so it shows as read at once
                // even if readMsg later fails.
                list.get(position).setStatus(1);
                msgAdapter.notifyItemChanged(position);
                startActivity(intent);
            }
        });

        // 加载
        getMsgList(initPage, initLimit, 1);

        //刷新监听
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page and current are reset together so the total check in getMsgList starts
                // again from the first page.
                initPage = 1;
                current = 10;
                getMsgList(initPage, initLimit, 1);
            }
        });
        //加载更多监听
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page and current advance before the request; onFailure in getMsgList undoes
                // both, so the next load-more asks for the same page again.
                initPage++;
                current += initLimit;
                getMsgList(initPage, initLimit, 2);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back and all-read views act; the three category views reach their cases and do
     * nothing.
     */
    @OnClick({R.id.img_break, R.id.tv_all_read, R.id.linerar_praise, R.id.linerar_new_add, R.id.linerar_friend_updates})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_all_read:
                //全部已读
                readAllMsg();
                break;
            case R.id.linerar_praise:
                break;
            case R.id.linerar_new_add:
                break;
            case R.id.linerar_friend_updates:
                break;
        }
    }

    /**
     * 获取消息列表
     *
     * @param initPage 页码
     * @param initLimit 每页条数
     * @param i 1 刷新, 2 加载更多
     */
    private void getMsgList(int initPage, int initLimit, int i) {
        // The request carries the current token and asks for one page of initLimit items; the
        // callbacks below read the mode i to decide how to merge the results.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getMsgList(initPage, initLimit)
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<MsgListBean>(this) {
                    @Override
                    public void onSuccess(MsgListBean bean) {
                        // Mode 1 replaces the list's contents, while mode 2 appends the new page
                        // after the existing items.
                        if (i == 1) {
                            list.clear();
                        }

                        for (int j = 0; j < bean.getData().size(); j++) {
                            list.add(bean.getData().get(j));
                        }
                        // The whole list is redrawn because a refresh may have cleared it and
                        // added items in one pass.
                        msgAdapter.notifyDataSetChanged();
                        if (i == 1) {
                            smallLabel.finishRefresh();
                            // The total arrives as a string and is parsed with Integer.valueOf. On
                            // refresh, if the first page already covers the total, for example
                            // total "8" with current 10, load-more is closed with the no-more-data
                            // state.
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                //提示没有更多
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        } else if (i == 2) {
                            // Load-more ends in the no-more-data state or finishes normally,
                            // depending on whether current has reached the total. Example: current
                            // 20 with total "35" finishes normally, so the user can load again.
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                //提示没有更多
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                        //请求失败
                        if (i == 1) {
                            smallLabel.finishRefresh();
                        } else if (i == 2) {
                            // The field is named through MessageCenterActivity.this because the
                            // parameter initPage shadows it. This undoes the increment from
                            // onLoadMore, and the next line undoes the matching rise in current.
                            MessageCenterActivity.this.initPage--;
                            current -= initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 消息已读
     *
     * @param id 消息 id
     */
    private void readMsg(String id) {
        // The server receives the message id under the key "id", as a string.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        RetrofitClient.getInstance()
                .getApi(CommonAppConfig.getInstance().getToken())
                .readMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean resolveData) throws Exception {
                        // The "com.dorteto.where.readMsg" broadcast is sent only when the server
                        // answers with code 200.
                        if (resolveData.getCode() == 200) {
                            //广播消息已读
                            Intent intent = new Intent();
                            intent.setAction("com.dorteto.where.readMsg");
                            sendBroadcast(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //请求失败时不处理
                    }
                });
    }

    /**
     * 全部已读
     */
    private void readAllMsg() {
        // Marking everything read is skipped without a token. The null check comes first so that
        // isEmpty is never called on null.
        if (CommonAppConfig.getInstance().getToken() == null) {
            return;
        }
        if (CommonAppConfig.getInstance().getToken().isEmpty()) {
            return;
        }
        RetrofitClient.getInstance()
                .getApi(CommonAppConfig.getInstance().getToken())
                .readAllMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean resolveData) throws Exception {
                        // On success the paging is reset and page one is reloaded so every row
                        // shows its new status; after that the read broadcast is sent.
                        if (resolveData.getCode() == 200) {
                            ToastUtil.showToast("阅读成功");
                            //重新获取消息列表
                            initPage = 1;
                            current = 10;
                            getMsgList(initPage, initLimit, 1);

                            //广播消息已读
                            Intent intent = new Intent();
                            intent.setAction("com.dorteto.where.readMsg");
                            sendBroadcast(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //请求失败时不处理
                    }
                });
    }
}
