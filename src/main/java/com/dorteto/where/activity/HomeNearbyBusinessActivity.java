/*
 * Shows a list of businesses near a coordinate pair handed in by the caller, and opens a business
 * page when a row is tapped. initView finds the views and reads the "lng" and "lat" extras.
 * initData wires up the list and starts the query, and getByPoint fills the shared beanList that
 * the adapter displays. The list object is created once and only its contents change, so the
 * adapter and the click handler always see the same data.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorteto.where.R;
import com.dorteto.where.adapter.HomeNearbyBusinessAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ByPointBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“附近”：传入经纬度附近的商家，点击进入商家主页
 */
public class HomeNearbyBusinessActivity extends BaseActivity {

    private ImageView imgBreak;
    private RecyclerView recycler;

    private HomeNearbyBusinessAdapter homeNearbyBusinessAdapter;
    /**
     * The adapter holds this instance by reference. Every refresh clears and refills this same
     * list, so it must not be reassigned.
     */
    private List<ByPointBean> beanList = new ArrayList<>();
    private double lng;//经度
    private double lat;//纬度

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_nearby_business;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        recycler = findViewById(R.id.recycler);
        ExpandUtils.expandTouchArea(imgBreak, 15);
        Intent intent = getIntent();
        // A missing extra falls back to 0, so the query is then made for latitude 0, longitude 0.
        lng = intent.getDoubleExtra("lng", 0);
        lat = intent.getDoubleExtra("lat", 0);
    }

    @Override
    protected void initData() {
        // imgBreak was found in initView, so this wiring relies on initView having run first.
        imgBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        homeNearbyBusinessAdapter = new HomeNearbyBusinessAdapter(R.layout.item_home_nearby_business, beanList);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        // The empty view shows whenever beanList has no rows, including before the first response
        // arrives.
        homeNearbyBusinessAdapter.setEmptyView(emptyView);
        recycler.setAdapter(homeNearbyBusinessAdapter);
        homeNearbyBusinessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(App.getContext(), BusinessHomeActivity2.class);
                // The user id is turned into a string by concatenation, so 1024 becomes "1024".
                // The position indexes beanList directly because the adapter shows that same list.
                intent.putExtra("BusinessUserId", "" + beanList.get(position).getUserId());
                startActivity(intent);
            }
        });
        // Doubles become strings through concatenation, so 30.5 becomes "30.5". Latitude goes
        // first to match getByPoint's parameter order.
        getByPoint(lat + "", lng + "");
    }

    /**
     * 根据经纬度查询附近商家
     */
    private void getByPoint(String lat, String lng) {
        // When no token is stored, a single-space string is passed in its place, so the query
        // still runs for logged-out users.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty() ?
                CommonAppConfig.getInstance().getToken() : " ").getByPoint(lat, lng)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<List<ByPointBean>>(App.getContext(), false) {
                    @Override
                    public void onSuccess(List<ByPointBean> list) {
                        // Clearing first replaces the old rows instead of appending to them.
                        // notifyDataSetChanged then redraws against the refilled list.
                        beanList.clear();
                        beanList.addAll(list);
                        homeNearbyBusinessAdapter.notifyDataSetChanged();
                        if (list.isEmpty()) {
                            ToastUtil.showToast("暂时没有附近商家");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
