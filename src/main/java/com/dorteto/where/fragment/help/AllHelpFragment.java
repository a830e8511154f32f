/*
 * Shows a business user's photos in a two-column staggered grid, loads them page by page, and
 * opens a full-screen viewer when one is tapped. initData sets up the grid and adapter, requests
 * page 1, and wires refresh and load-more to getHelpDetails. getHelpDetails turns each returned
 * record into a PhotoDetailsBean and appends it to the list the adapter draws. Refresh resets
 * initPage and current, load-more advances them before the request, and a failed load-more rolls
 * them back. A tap builds the URL list from all loaded photos and passes it, with a Glide-based
 * FileDownLoader, to CompleteImageView.
 */
package com.dorteto.where.fragment.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.HelpPhotoAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.HelpDetailsBean;
import com.dorteto.where.bean.PhotoDetailsBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.StaggeredDividerItemDecoration;
import com.dorteto.where.utils.photolook.CompleteImageView;
import com.dorteto.where.utils.photolook.ImageDownloader;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AllHelpFragment extends Fragment {

    private View view;
    private RecyclerView recycler;
    private List<PhotoDetailsBean> list;
    private SmartRefreshLayout smallLabel;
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
     * Number of items that will be loaded once the pending page arrives; it is compared with the
     * server total to stop paging.
     */
    private int current = 10;
    private String businessUserId;

    private HelpPhotoAdapter helpPhotoAdapter;
    /**
     * URLs given to the viewer; rebuilt from list in list order on every tap.
     */
    private List<String> photoUrlList = new ArrayList<>();


    /**
     * Both this method and the constructor it calls store param1 under the "businessUserId"
     * argument key.
     */
    public static AllHelpFragment newInstance(String param1, String param2) {
        AllHelpFragment fragment = new AllHelpFragment(param1);
        Bundle args = new Bundle();
        args.putString("businessUserId", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public AllHelpFragment() {
    }

    public AllHelpFragment(String businessUserId) {
        this.businessUserId = businessUserId;
        Bundle args = new Bundle();
        args.putString("businessUserId", businessUserId);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument only when the field is still unset, which happens after the framework
        // recreates the fragment through the no-argument constructor.
        if (businessUserId == null && getArguments() != null) {
            businessUserId = getArguments().getString("businessUserId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_help, container, false);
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
        // 0 is GAP_HANDLING_NONE, so the layout manager does not reshuffle items to close column
        // gaps while scrolling.
        sGridLayoutManager.setGapStrategy(0);
        recycler.setLayoutManager(sGridLayoutManager);
        StaggeredDividerItemDecoration dividerItemDecoration = new StaggeredDividerItemDecoration(App.getContext(), 10, 2);
        recycler.addItemDecoration(dividerItemDecoration);
        helpPhotoAdapter = new HelpPhotoAdapter(R.layout.item_help_photo, list);
        recycler.setAdapter(helpPhotoAdapter);
        helpPhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A new viewer is built on each tap, using FileDownLoader to fetch the image
                // files.
                CompleteImageView completeImageView = new CompleteImageView(getActivity(), new FileDownLoader());
                photoUrlList.clear();
                // With an empty list nothing opens. i is the tapped row's position and serves as
                // the start index, because photoUrlList mirrors list order.
                if (list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        photoUrlList.add(list.get(j).getPhtotUrl());
                    }
                    completeImageView.setUrls(photoUrlList, i);
                    completeImageView.create();
                }

            }
        });

        initPage = 1;
        current = 10;
        // Passes an empty types filter, while EmployHelpFragment passes "1" for the same request.
        getHelpDetails(initPage, initLimit, "", businessUserId, 1);

        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                list.clear();
                helpPhotoAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getHelpDetails(initPage, initLimit, "", businessUserId, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initPage ++;
                current = current + initLimit;
                getHelpDetails(initPage, initLimit, "", businessUserId, 2);
            }
        });

    }

    /**
     * Downloads an image at full size through Glide and blocks on target.get() until the file is
     * ready, so it must not run on the main thread; any exception is printed and null is returned.
     */
    public class FileDownLoader implements ImageDownloader {

        @Override
        public File downLoad(String imgUrl, Activity activity) {
            File file = null;
            try {
                FutureTarget<File> target = Glide.with(activity)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                file = target.get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return file;
        }
    }

    /**
     * 获取帮助
     */
    private void getHelpDetails(int page, int limit, String types, String UserId, int type) {
        // Sends page, limit, types and the user id as given; the paging and spinner handling match
        // FriendLikeFragment, with type 1 for refresh and 2 for load-more.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getHelpDetails(page, limit, types, UserId)
                .compose(RxHelper.<HelpDetailsBean>observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<HelpDetailsBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(@NonNull HelpDetailsBean helpDetailsBean) {
                        for (int i = 0; i < helpDetailsBean.getData().size(); i++) {
                            // The last argument is i, the index within this response only, so it
                            // starts again at 0 on every page.
                            photoDetailsBean = new PhotoDetailsBean(helpDetailsBean.getData().get(i).getId(), helpDetailsBean.getData().get(i).getPhtotUrl(), helpDetailsBean.getData().get(i).getCreateTime(),i);
                            list.add(photoDetailsBean);
                        }
                        helpPhotoAdapter.notifyDataSetChanged();
                        if(type == 1){
                            smallLabel.finishRefresh();
                            // Example with total 15: after page 1, current is 10 < 15 and paging
                            // stays on; after page 2, current is 20 ≥ 15 and no more data is
                            // shown.
                            if (current >= Integer.valueOf(helpDetailsBean.getTotal()).intValue()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        }else if(type == 2){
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
                            // A failed load-more rolls back the page and count, so the next
                            // attempt asks for the same page.
                            initPage --;
                            current = current - initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }
}
