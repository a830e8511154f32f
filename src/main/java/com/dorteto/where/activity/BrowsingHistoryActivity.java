/*
 * Shows the user's paged browsing history of business users in a pull-to-refresh list, with an
 * edit mode for multi-select deletion and a follow toggle on each row. initData wires the refresh
 * and load-more listeners and the MineRadioAdapter, then loads page 1; getBrowsingHistory either
 * replaces (type 1) or appends (type 2) rows in mList and hands that list to the adapter. In edit
 * mode, taps toggle selection: index counts the selected rows, and isSelectAll with tvSearch
 * tracks the select-all state. deleteSelected confirms in a dialog, removes the selected rows
 * locally and sends their ids comma-joined to the server. A follow change is applied to its row at
 * once and undone by revertFollow when the request errors or returns code 10000.
 */
package com.dorteto.where.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.FriendCircleAdapter;
import com.dorteto.where.adapter.MineRadioAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.BrowsingHistoryBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.DividerItemDecoration;
import com.dorteto.where.utils.ExpandUtils;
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

//浏览历史
public class BrowsingHistoryActivity extends BaseActivity
        implements MineRadioAdapter.OnItemClickListener, MineRadioAdapter.OnItemChildClickListener {
    /**
     * Filled by ButterKnife.bind(this) in onCreate through BrowsingHistoryActivity_ViewBinding,
     * which also routes clicks on five of these views to onViewClicked.
     */
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.linerar_edit)
    LinearLayout linerarEdit;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private FriendCircleAdapter friendCircleAdapter;
    private List<BrowsingHistoryBean.ListBean> list;


    /**
     * Collects the business user id of every row removed by a confirmed delete, appending across
     * successive deletes.
     */
    private List<String> delIdList = new ArrayList<>();
    /**
     * Comma-joined ids built in the confirm handler, e.g. "7,3," for two selected rows; the
     * trailing comma is cut before the request is sent.
     */
    private String id = "";//删除

    /**
     * Paging state: initPage is the page last requested, initLimit the page size, and current the
     * number of rows the loaded pages can hold (initPage × initLimit). After two load-mores,
     * initPage is 3 and current is 30, so a server total of 25 ends paging.
     */
    private int initPage = 1;
    private int initLimit = 10;
    private int current = 10;

    /**
     * Parallel key and value lists reused by setFollowMerchants to build the JSON body for each
     * request.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    private LinearLayoutManager mLinearLayoutManager;

    private MineRadioAdapter historyAdapter = null;
    /**
     * Rows behind the list: a refresh replaces them and a load-more appends to them. Item-child
     * clicks and revertFollow index into this list by adapter position.
     */
    private List<BrowsingHistoryBean.ListBean> mList = new ArrayList<>();


    /**
     * 模式
     */
    private static final int MODE_CHECK = 0;
    private static final int MODE_EDIT = 1;
    /**
     * MODE_CHECK browses; MODE_EDIT shows the delete bar and makes taps toggle selection. The
     * adapter is told the new value on each change.
     */
    private int mEditMode = MODE_CHECK;

    /**
     * 是否选择全部
     */
    private boolean isSelectAll = false;

    /**
     * Kept equal to mEditMode == MODE_EDIT; onItemClickListener ignores taps while it is false.
     */
    private boolean editorStatus = false;

    /**
     * Number of selected rows; it enables the delete button and sets the wording of the confirm
     * message.
     */
    private int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void initView() {

    }

    /**
     * Sets up the refresh and load-more listeners, then the list with a divider drawable, with
     * this activity as both adapter listeners. It finishes by requesting page 1 as a refresh.
     */
    @Override
    protected void initData() {
        //扩大返回按钮的点击区域
        ExpandUtils.expandTouchArea(imgBreak, 15);

        list = new ArrayList<>();
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, with current reset to one page of rows.
                initPage = 1;
                current = 10;
                getBrowsingHistory(initPage, initLimit, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both counters advance before the request; onFailure rolls them back if the page
                // fails.
                initPage = initPage + 1;
                current = current + initLimit;
                getBrowsingHistory(initPage, initLimit, 2);
            }
        });

        historyAdapter = new MineRadioAdapter(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(mLinearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                BrowsingHistoryActivity.this,
                1);
        itemDecoration.setDividerDrawable(ContextCompat.getDrawable(BrowsingHistoryActivity.this,
                R.drawable.divider_main_bg_height_1));
        recycler.addItemDecoration(itemDecoration);
        recycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnItemChildClickListener(this);

        getBrowsingHistory(initPage, initLimit, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Receives clicks from the five views bound with click handlers; a click on linerar_edit
     * matches no case and does nothing.
     */
    @OnClick({R.id.img_break, R.id.tv_edit, R.id.checkbox, R.id.tv_del, R.id.linerar_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_edit:
                // The mode flips first, then the label; it is compared as text, so a label other
                // than these two is left unchanged.
                updataEditMode();
                if (tvEdit.getText().equals("编辑")) {
                    tvEdit.setText("完成");
                } else if (tvEdit.getText().equals("完成")) {
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.checkbox:
                selectAllMain();
                break;
            case R.id.tv_del:
                deleteSelected();
                break;
        }
    }

    /**
     * 获取浏览历史
     */
    private void getBrowsingHistory(final int currentPage, final int limit, final int type) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getBrowsingHistory(currentPage, limit)
                .compose(RxHelper.<BrowsingHistoryBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<BrowsingHistoryBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(BrowsingHistoryBean bean) {
                        if (type == 1) {
                            mList.clear();
                        }
                        for (int i = 0; i < bean.getList().size(); i++) {
                            mList.add((bean.getList().get(i)));
                        }
                        historyAdapter.notifyAdapter(mList, false);
                        historyAdapter.notifyDataSetChanged();
                        if (type == 1) {
                            smallLabel.finishRefresh();
                            // A first page that already covers the total, e.g. 7 rows of 7,
                            // disables load-more right away.
                            if (current >= bean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 2) {
                            if (current >= bean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < bean.getTotalCount()) {
                                smallLabel.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure the header or footer still has to be closed, or the spinner
                        // keeps running. A failed load-more rolls the page counters back.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                        } else if (type == 2) {
                            initPage = initPage - 1;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onItemClickListener(int position, List<BrowsingHistoryBean.ListBean> mList) {
        if (editorStatus) {
            //选中或取消 选中
            BrowsingHistoryBean.ListBean mBean = mList.get(position);
            if (!mBean.isSelect()) {
                index = index + 1;
                mBean.setSelect(true);
                // Selecting the last unselected row switches the label to deselect-all, e.g. when
                // index reaches 5 of 5 rows.
                if (index == mList.size()) {
                    isSelectAll = true;
                    tvSearch.setText("取消全选");
                }
            } else {
                // Any deselection also clears the select-all state.
                mBean.setSelect(false);
                index = index - 1;
                isSelectAll = false;
                tvSearch.setText("全选");
            }
            setBtnBackground(index);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A nonzero count enables the delete button with the active background and white text; zero
     * disables it and greys it out.
     */
    private void setBtnBackground(int size) {
        if (size != 0) {
            tvDel.setBackgroundResource(R.drawable.attention_true);
            tvDel.setEnabled(true);
            tvDel.setTextColor(Color.WHITE);
        } else {
            tvDel.setBackgroundResource(R.drawable.attention_flase);
            tvDel.setEnabled(false);
            tvDel.setTextColor(ContextCompat.getColor(BrowsingHistoryActivity.this, R.color.text_03));
        }
    }

    /**
     * Leaving edit mode hides the bar and resets the label and button through clearAll; the rows'
     * select flags and index are left as they are.
     */
    private void updataEditMode() {
        // Toggles between MODE_CHECK (0) and MODE_EDIT (1).
        mEditMode = (mEditMode == MODE_CHECK) ? MODE_EDIT : MODE_CHECK;
        if (mEditMode == MODE_EDIT) {
            tvDel.setText("删除");
            linerarEdit.setVisibility(View.VISIBLE);
            editorStatus = true;
        } else {
            tvDel.setText("编辑");
            linerarEdit.setVisibility(View.GONE);
            editorStatus = false;
            clearAll();
        }
        historyAdapter.setEditMode(mEditMode);
    }

    //清理全选状态
    private void clearAll() {
        // Resets only the select-all flag, its label and the delete button.
        isSelectAll = false;
        tvSearch.setText("全选");
        setBtnBackground(0);
    }

    //全选
    private void selectAllMain() {
        // Returns early if the adapter has not yet been created by initData.
        if (historyAdapter == null) {
            return;
        }
        //选择全部
        if (!isSelectAll) {
            for (int i = 0, size = historyAdapter.getItems().size(); i < size; i++) {
                historyAdapter.getItems().get(i).setSelect(true);
            }
            index = historyAdapter.getItems().size();
            tvDel.setEnabled(true);
            tvSearch.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0, size = historyAdapter.getItems().size(); i < size; i++) {
                historyAdapter.getItems().get(i).setSelect(false);
            }
            index = 0;
            tvDel.setEnabled(false);
            tvSearch.setText("全选");
            isSelectAll = false;
        }
        historyAdapter.notifyDataSetChanged();

        setBtnBackground(index);
    }

    //删除
    private void deleteSelected() {
        // With nothing selected, the button is only disabled and no dialog opens.
        if (index == 0) {
            tvDel.setEnabled(false);
        } else {
            // show() runs first so that the window exists when its content is replaced by the
            // pop_user layout.
            final AlertDialog builder = new AlertDialog.Builder(BrowsingHistoryActivity.this).create();
            builder.show();
            if (builder.getWindow() == null) {
                return;
            }
            builder.getWindow().setContentView(R.layout.pop_user);
            TextView tv_msg = builder.findViewById(R.id.tv_msg);
            Button cancle = builder.findViewById(R.id.btn_cancle);
            Button sure = builder.findViewById(R.id.btn_sure);
            // The buttons are wired only if the layout provides all three views.
            if (tv_msg != null && cancle != null && sure != null) {
                // One selected row gets the singular message; otherwise the count is inserted,
                // e.g. 3.
                if (index == 1) {
                    tv_msg.setText("删除后不可恢复，是否删除该浏览记录？");
                } else {
                    tv_msg.setText("删除后不可恢复，是否删除这" + index + "个浏览记录？");
                }

                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        id = "";
                        // Walks from the end so each removal leaves the positions still to be
                        // visited unchanged. For items [A,B,C] with A and C selected, C is removed
                        // at i=3 and then A at i=1.
                        for (int i = historyAdapter.getItems().size(); i > 0; i--) {
                            BrowsingHistoryBean.ListBean mBean = historyAdapter.getItems().get(i - 1);
                            if (mBean.isSelect()) {
                                delIdList.add(mBean.getBusinessUserId());
                                id = id + mBean.getBusinessUserId() + ",";
                                historyAdapter.getItems().remove(mBean);
                                index = index - 1;
                            }
                        }
                        // After the walk no selected rows remain, so the count and the delete
                        // button are reset.
                        index = 0;
                        setBtnBackground(index);
                        // The edit bar is hidden once the list is empty; edit mode itself stays
                        // set.
                        if (historyAdapter.getItems().size() == 0) {
                            linerarEdit.setVisibility(View.GONE);
                        }
                        // Rows are removed locally before the server call. A failed request reloads
                        // the list from the first page.
                        if (id.length() > 0) {
                            deleteBrowsingHistory(id.substring(0, id.length() - 1));
                        }
                        historyAdapter.notifyDataSetChanged();
                        builder.dismiss();
                    }
                });
            }
        }
    }

    //删除浏览历史
    private void deleteBrowsingHistory(String str) {
        // Sends the comma-joined ids. On success it toasts the server's message. On error it
        // toasts and resets paging to page 1 with current 10 before reloading.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).deleteBrowsingHistory(str)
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
                        ToastUtil.showToast("删除失败");
                        initPage = 1;
                        current = 10;
                        getBrowsingHistory(initPage, initLimit, 1);
                    }
                });
    }


    @Override
    public void onItemChildClickListener(View view, int position, List<BrowsingHistoryBean.ListBean> list) {
        switch (view.getId()) {
            case R.id.img_user_avatar:
                Intent intent = new Intent(BrowsingHistoryActivity.this, BusinessHomeActivity2.class);
                intent.putExtra("BusinessUserId", "" + mList.get(position).getBusinessUserId());
                startActivity(intent);
                break;
            case R.id.linear_follow:
                //关注与取消关注商家
                if (mList.get(position).getFollow() == 1) {
                    //取消关注
                    setFollowMerchants("" + mList.get(position).getBusinessUserId(), -1);
                    mList.get(position).setFollow(-1);
                    historyAdapter.notifyItemChanged(position);
                } else if (mList.get(position).getFollow() == -1) {
                    //关注
                    setFollowMerchants("" + mList.get(position).getBusinessUserId(), 1);
                    mList.get(position).setFollow(1);
                    historyAdapter.notifyItemChanged(position);
                }
                break;
        }
    }


    /**
     * 关注与取消关注商家
     */
    private void setFollowMerchants(final String businessUserId, final int follow) {
        // The body holds keys userId and follow, paired with the business user id and 1 or -1;
        // both lists are cleared first because they are fields shared across calls.
        keyList.clear();
        valueList.clear();
        keyList.add("userId");
        keyList.add("follow");
        valueList.add(businessUserId);
        valueList.add(follow);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setFollowMerchants(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Code 10000 opens the login dialog on the current activity and undoes the
                        // optimistic change instead of showing a toast.
                        if (bean.getCode() == 10000) {
                            LoginDialog.loginDialog(AppManager.getAppManager().currentActivity());
                            revertFollow(businessUserId, follow);
                            return;
                        }
                        if (follow == 1) {
                            ToastUtil.showToast("关注成功");
                        } else {
                            ToastUtil.showToast("取消成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        revertFollow(businessUserId, follow);
                    }
                });
    }

    /**
     * Undoes an optimistic change by setting every row with this business user id to -follow; for
     * a failed follow (1) the row goes back to -1.
     */
    private void revertFollow(String businessUserId, int follow) {
        for (int i = 0; i < mList.size(); i++) {
            if (("" + mList.get(i).getBusinessUserId()).equals(businessUserId)) {
                mList.get(i).setFollow(-follow);
                historyAdapter.notifyItemChanged(i);
            }
        }
    }

}
