/*
 * Shows a paged, pull-to-refresh list of merchants fetched ten rows at a time by getHelpMerchant.
 * initData sets up the RecyclerView and adapter over a shared list, loads page 1, and registers
 * refresh and load-more listeners. The type argument tells the reply handler which request it was:
 * 1 replaces the rows and 2 appends them. current counts the rows requested so far and is compared
 * with the server's total to decide when load-more stops. Tapping a row opens HelpDetailsActivity
 * with that merchant's user id.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.dorteto.where.R;
import com.dorteto.where.adapter.HelpBusinessPhotoAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.HelpMerchantBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮商家做活动
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;
    private HelpBusinessPhotoAdapter helpBusinessPhotoAdapter;
    private long businessUserId;

    /**
     * Backing list shared with the adapter. It is changed in place and the adapter is notified; it
     * is never replaced.
     */
    private List<HelpMerchantBean.DataBean> list;
    /**
     * Number of the page last requested, starting at 1; load-more increments it before sending the
     * request.
     */
    private int initPage = 1;
    private int initLimit = 10;
    /**
     * Rows requested up to the current page: page n gives n times 10, so it is 30 after two
     * load-mores.
     */
    private int current = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        ExpandUtils.expandTouchArea(imgBreak, 15);

        list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        helpBusinessPhotoAdapter = new HelpBusinessPhotoAdapter(R.layout.item_help_business, list);

        // The adapter shows this while list is empty, such as before the first reply arrives or
        // when page 1 returns no rows.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        helpBusinessPhotoAdapter.setEmptyView(emptyView);
        recycler.setAdapter(helpBusinessPhotoAdapter);
        helpBusinessPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(App.getContext(), HelpDetailsActivity.class);
                // position indexes the same list the adapter displays, so it maps directly to the
                // tapped merchant.
                intent.putExtra("businessUserId",list.get(position).getUserId());
                startActivity(intent);
            }
        });

        // The first load uses type 1, the same path as a pull-to-refresh.
        getHelpMerchant(initPage, initLimit, 1);

        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared when page 1 arrives, so a refresh replaces rows rather
                // than appending them.
                initPage = 1;
                current = initLimit;
                getHelpMerchant(initPage, initLimit, 1);

            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page and current are advanced before the request, and onFailure rolls both
                // back so that a retry asks for the same page.
                initPage++;
                current += initLimit;
                getHelpMerchant(initPage, initLimit, 2);

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.vp_content, R.id.tl_tabs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.vp_content:
                break;
            case R.id.tl_tabs:
                break;
        }
    }

    //帮商家活动
    private void getHelpMerchant(int initPage, int initLimit, int type) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getHelpMerchant(initPage, initLimit)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<HelpMerchantBean>(App.getContext(), false) {

                    @Override
                    public void onSuccess(HelpMerchantBean helpMerchantBean) {
                        // A refresh first clears the shared list; rows are then appended and the
                        // whole adapter is redrawn.
                        if (type == 1) {
                            list.clear();
                        }
                        for (int i = 0; i < helpMerchantBean.getData().size(); i++) {
                            list.add(helpMerchantBean.getData().get(i));
                        }
                        helpBusinessPhotoAdapter.notifyDataSetChanged();

                        if (type == 1) {
                            smallLabel.finishRefresh();

                            // Integer.valueOf parses the total string. With a total of 25, page 1
                            // (current 10) leaves load-more on; after two load-mores current is
                            // 30, which is at least 25, so load-more is turned off.
                            if (current >= Integer.valueOf(helpMerchantBean.getTotal())) {
                                smallLabel.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            }
                        } else if (type == 2) {

                            if (current >= Integer.valueOf(helpMerchantBean.getTotal())) {
                                smallLabel.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            } else if (current < Integer.valueOf(helpMerchantBean.getTotal())) {
                                smallLabel.finishLoadMore();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed refresh leaves the list as it was. A failed load-more steps the
                        // page and current back by one page.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                        } else if (type == 2) {
                            HelpActivity.this.initPage--;
                            // initLimit here is the parameter, which every caller passes as 10, so
                            // this undoes the += in onLoadMore.
                            current -= initLimit;
                            smallLabel.finishLoadMore();

                        }
                    }
                });
    }

}
