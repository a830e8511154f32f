/*
 * Shows a business user's photos whose types filter is "1" in a two-column staggered grid, loaded
 * page by page, with no tap handling. initData sets up the grid and adapter, requests page 1, and
 * wires refresh and load-more to getHelpDetails. getHelpDetails converts each returned record into
 * a PhotoDetailsBean and appends it to the list the adapter draws. initPage and current are reset
 * on refresh, advanced before load-more, and rolled back when a load-more fails.
 */
package com.dorteto.where.fragment.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorteto.where.R;
import com.dorteto.where.adapter.HelpPhotoAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.HelpDetailsBean;
import com.dorteto.where.bean.PhotoDetailsBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.StaggeredDividerItemDecoration;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EmployHelpFragment extends Fragment {

    private View view;
    private RecyclerView recycler;
    private List<PhotoDetailsBean> list;
    private SmartRefreshLayout smallLabel;
    private HelpPhotoAdapter helpPhotoAdapter;
    /**
     * Scratch reference overwritten for each converted record; only list keeps the built beans.
     */
    private PhotoDetailsBean photoDetailsBean;

    /**
     * 下拉的page
     */
    private int initPage = 1;
    private int initLimit = 10;
    /**
     * Items loaded once the pending page arrives; compared with the server total to decide whether
     * load-more stays enabled.
     */
    private int current = 10;
    private String businessUserId;


    /**
     * Both this method and the constructor it calls store param1 under the "businessUserId"
     * argument key.
     */
    public static EmployHelpFragment newInstance(String param1, String param2) {
        EmployHelpFragment fragment = new EmployHelpFragment(param1);
        Bundle args = new Bundle();
        args.putString("businessUserId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public EmployHelpFragment() {
    }

    public EmployHelpFragment(String businessUserId) {
        this.businessUserId = businessUserId;
        Bundle args = new Bundle();
        args.putString("businessUserId", businessUserId);
        setArguments(args);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always replaces the field with the stored argument when arguments exist, unlike
        // AllHelpFragment, which reads it only while the field is null.
        if (getArguments() != null) {
            businessUserId = getArguments().getString("businessUserId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_employ_help, container, false);
        initView();
        initData();
        return view;
    }

    private void initView() {
        recycler = view.findViewById(R.id.recycler);
        smallLabel = view.findViewById(R.id.smallLabel);
    }

    private void initData() {
        list = new ArrayList<>();
        recycler.setHasFixedSize(true);
        // With no item animator, the bulk notify calls redraw rows without change animations.
        recycler.setItemAnimator(null);
        StaggeredGridLayoutManager sGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 0 is GAP_HANDLING_NONE, so items are not rearranged to fill column gaps.
        sGridLayoutManager.setGapStrategy(0);
        recycler.setLayoutManager(sGridLayoutManager);
        StaggeredDividerItemDecoration dividerItemDecoration = new StaggeredDividerItemDecoration(App.getContext(), 10, 2);
        recycler.addItemDecoration(dividerItemDecoration);
        helpPhotoAdapter = new HelpPhotoAdapter(R.layout.item_help_photo, list);
        recycler.setAdapter(helpPhotoAdapter);

        initPage = 1;
        current = 10;
        // The types value "1" is sent on the first load, on refresh and on load-more, so every
        // page uses the same filter.
        getHelpDetails(initPage, initLimit, "1", businessUserId, 1);

        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the rows and resets the counters so the refreshed first page counts as 10
                // loaded items again.
                list.clear();
                helpPhotoAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getHelpDetails(initPage, initLimit, "1", businessUserId, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request; onFailure undoes both changes if the request fails.
                initPage ++;
                current = current + initLimit;
                getHelpDetails(initPage, initLimit, "1", businessUserId, 2);
            }
        });

    }

    /**
     * 获取帮助
     */
    private void getHelpDetails(int page, int limit, String types, String UserId, int type) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getHelpDetails(page, limit, types, UserId)
                .compose(RxHelper.<HelpDetailsBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<HelpDetailsBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(@NonNull HelpDetailsBean helpDetailsBean) {
                        for (int i = 0; i < helpDetailsBean.getData().size(); i++) {
                            // The last argument is the index within this response, restarting at 0
                            // for each page.
                            photoDetailsBean = new PhotoDetailsBean(helpDetailsBean.getData().get(i).getId(), helpDetailsBean.getData().get(i).getPhtotUrl(), helpDetailsBean.getData().get(i).getCreateTime(),i);
                            list.add(photoDetailsBean);
                        }
                        helpPhotoAdapter.notifyDataSetChanged();
                        if(type == 1){
                            smallLabel.finishRefresh();
                            // On the first page, current is 10, so a total of 10 or less switches
                            // load-more off at once.
                            if (current >= Integer.valueOf(helpDetailsBean.getTotal()).intValue()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        }else if(type == 2){
                            // Example with total 25: current 20 keeps paging on, and current 30
                            // shows no more data.
                            if (current >= Integer.valueOf(helpDetailsBean.getTotal()).intValue()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < Integer.valueOf(helpDetailsBean.getTotal()).intValue()) {
                                smallLabel.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        if(type == 1){
                            smallLabel.finishRefresh();
                        }else if(type == 2){
                            // Rolls back the page and count so the next load-more retries the same
                            // page.
                            initPage --;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }
}
