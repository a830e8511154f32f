/*
 * Shows the user's friend list in a pull-to-refresh RecyclerView that loads one page at a time,
 * and opens a friend's home screen on tap. initView finds the views; initData wires the adapter,
 * the item click and the refresh and load-more listeners, then requests page 1. Every request goes
 * through getFriendShip, which fetches one page using the saved token and either replaces or
 * extends the shared list depending on its type flag. The paging fields initPage and current are
 * shared by the refresh, load-more and resume paths and by the request callbacks. The callbacks
 * compare current with the server's total count to decide whether more pages remain.
 */
package com.dorteto.where.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.activity.AddFriendActivity;
import com.dorteto.where.activity.FriendHomeActivity2;
import com.dorteto.where.adapter.FriendAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.bean.FriendShipBean;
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

public class CircleFragment extends Fragment implements View.OnClickListener {

    private View view;
    private RecyclerView recyclerView;

    private LinearLayout linerar_new_friend;
    private FriendAdapter friendAdapter;
    /**
     * Backing data for the adapter; the item click handler reads it by the clicked position.
     */
    private List<FriendShipBean.ListBean> list;
    private ImageView img_add_friend;
    private SmartRefreshLayout smallLabel;
    /**
     * Page number of the latest request, reset to 1 on refresh or resume.
     */
    private int initPage = 1;
    private int initLimit = 10;
    /**
     * Number of items expected once the latest page is in, kept as page times limit: after a reset
     * it is 10, and after two load-mores initPage is 3 and current is 30.
     */
    private int current = 10;


    public CircleFragment() {
        // Required empty public constructor
    }

    public static CircleFragment newInstance(String param1, String param2) {
        return new CircleFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        initView();
        initData();

        return view;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recycler);
        linerar_new_friend = view.findViewById(R.id.linerar_new_friend);
        linerar_new_friend.setOnClickListener(this);
        img_add_friend = view.findViewById(R.id.img_add_friend);
        img_add_friend.setOnClickListener(this);
        smallLabel = view.findViewById(R.id.smallLabel);
    }

    private void initData() {
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        friendAdapter = new FriendAdapter(R.layout.item_friend, list);
        // Shown by the adapter while the list is empty; this local variable hides the field of the
        // same name.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null, false);
        friendAdapter.setEmptyView(view);
        recyclerView.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getContext(), FriendHomeActivity2.class);
                // Passes the tapped friend's user id to the next screen under the key "userId".
                intent.putExtra("userId", list.get(position).getUserId());
                startActivity(intent);
            }
        });
        // Type 1 replaces the list and ends the refresh animation; type 2 appends and ends
        // load-more.
        getFriendShip(initPage, initLimit, 1);

        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the list at once, so old rows disappear while the request runs; the
                // success callback clears again for type 1.
                list.clear();
                friendAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getFriendShip(initPage, initLimit, 1);
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both values move forward before the request; onFailure moves them back so a
                // retry asks for the same page.
                initPage++;
                current = current + initLimit;
                getFriendShip(initPage, initLimit, 2);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the new-friend row opens an activity here.
        switch (v.getId()) {
            case R.id.linerar_new_friend:
                startActivity(new Intent(getContext(), AddFriendActivity.class));

                break;
        }
    }

    /**
     * 获取朋友关系
     *
     * @param page
     * @param limit
     */
    private void getFriendShip(int page, int limit, int type) {
        // A null or empty token is replaced by a single space before the API is built.
        String token = (CommonAppConfig.getInstance().getToken() == null || CommonAppConfig.getInstance().getToken().isEmpty()) ? " " : CommonAppConfig.getInstance().getToken();
        // Requests one page of size limit; page starts at 1.
        RetrofitUtils.getApiUrl(token).getFriendShip(page, limit)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<FriendShipBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(FriendShipBean friendShipBean) {
                        // For type 1 the list is cleared before the new items are added, so a
                        // refresh or resume shows only page 1.
                        if (type == 1) {
                            list.clear();
                        }
                        // For type 2 the new items are appended after the ones already shown.
                        for (int i = 0; i < friendShipBean.getList().size(); i++) {
                            list.add(friendShipBean.getList().get(i));
                        }
                        friendAdapter.notifyDataSetChanged();
                        if (type == 1) {
                            smallLabel.finishRefresh();
                            // After a refresh current is 10, so with a total count of 8 the layout
                            // is told no more data exists and load-more stops.
                            if (current >= friendShipBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 2) {
                            // Example: on the third page current is 30; with a total of 25 loading
                            // stops, and with a total of 40 the next load-more stays enabled.
                            if (current >= friendShipBean.getTotalCount()) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < friendShipBean.getTotalCount()) {
                                smallLabel.finishLoadMore();

                            }
                        }


                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure the indicator stops and the list stays as it is; a failed
                        // load-more steps the page and count back.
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


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first display, which already got a request from
        // initData. It restarts at page 1 as type 1, so the list is replaced by the first page.
        initPage = 1;
        current = 10;
        getFriendShip(initPage, initLimit, 1);

    }
}
