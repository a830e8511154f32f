/*
 * Shows a paged, pull-to-refresh list of records fetched by getLeTouRecording with the fixed
 * status 1. onCreateView inflates the layout, initView finds the refresh layout and the list, and
 * initData builds the adapter, requests page 1 and then registers the refresh and load-more
 * listeners. These paths share initPage, current and list, which the request callbacks extend or
 * roll back.
 */
package com.dorteto.where.fragment.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorteto.where.R;
import com.dorteto.where.adapter.DouDetailsAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.LeTouRecordingBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 介绍：赢得豆子
 */
public class WinDouFragment extends Fragment {
    private View view;
    private SmartRefreshLayout smallLabel;
    private RecyclerView recyclerView;
    private DouDetailsAdapter douDetailsAdapter;
    /**
     * Backing rows for the adapter; changed only in place and followed each time by
     * notifyDataSetChanged.
     */
    private List<LeTouRecordingBean.DataBean> list;

    private int initPage = 1;
    private int initLimit = 10;
    /**
     * Count of rows requested so far, initPage * initLimit, checked against the server total to
     * find the last page.
     */
    private int current = 10;
    /**
     * Passed unchanged as the first argument of each getLeTouRecording call.
     */
    private int status = 1;

    /**
     * Ignores its parameters and returns a new fragment.
     */
    public static WinDouFragment newInstance(String param1, String param2) {
        return new WinDouFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_win_dou, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        smallLabel = (SmartRefreshLayout) view.findViewById(R.id.smallLabel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
    }

    private void initData() {
        list = new ArrayList<>();
        LinearLayoutManager recyclerLayout = new LinearLayoutManager(getContext());
        //这里用线性显示 类似于listview
        recyclerLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(recyclerLayout);
        douDetailsAdapter = new DouDetailsAdapter(R.layout.item_dou_dou_details, list);

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        douDetailsAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(douDetailsAdapter);

        //获取账单列表
        initPage = 1;
        // Paging restarts at page 1 here because fields keep their values when only the view is
        // rebuilt.
        current = 10;
        getLeTouRecording(initPage, initLimit, 1, status);

        //初始化刷新相关操作
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list before the page-1 request means its reply replaces the rows
                // instead of being added after them.
                list.clear();
                douDetailsAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getLeTouRecording(initPage, initLimit, 1, status);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Page and counter move forward before the request and are moved back in onFailure
                // when it fails.
                initPage++;
                current = current + initLimit;
                getLeTouRecording(initPage, initLimit, 2, status);
            }
        });
    }


    /**
     * 获取账单列表
     */
    @SuppressLint("CheckResult")
    private void getLeTouRecording(int page, int limit, int type, int status) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getLeTouRecording(status, page, limit)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<LeTouRecordingBean>(App.getContext(), false) {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(LeTouRecordingBean LeTouRecordingBean) {
                        // Each page's rows are appended to the shared list regardless of type.
                        for (int i = 0; i < LeTouRecordingBean.getData().size(); i++) {
                            list.add(LeTouRecordingBean.getData().get(i));
                        }
                        douDetailsAdapter.notifyDataSetChanged();

                        // Example with a total of 18: page 1 gives current 10 < 18, so loading
                        // stays available; page 2 gives 20 >= 18, so no more data is reported. If
                        // the first page already covers the total, load-more is switched off
                        // straight after the refresh.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                            if (current >= LeTouRecordingBean.getTotal()) {
                                smallLabel.finishLoadMoreWithNoMoreData();//完成并没有更多数据
                            }
                        } else if (type == 2) {
                            if (current >= LeTouRecordingBean.getTotal()) {
                                smallLabel.finishLoadMoreWithNoMoreData();//完成并没有更多数据
                            } else if (current < LeTouRecordingBean.getTotal()) {
                                smallLabel.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed refresh closes its indicator. A failed load-more rolls initPage
                        // and current back one page so the next pull asks for that page again,
                        // keeping the rows already listed.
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


}
