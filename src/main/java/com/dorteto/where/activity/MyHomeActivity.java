/*
 * Shows the current user's business home page: a vertical list of detail entries, with the
 * business introduction shown in the title. Every onResume calls getBusinessHome, which skips the
 * request when the token or uid is missing. On success it refills the detail and label lists and
 * redraws the adapter. If reading the response throws, it opens EditHomeActivity and closes this
 * screen; the edit button also opens EditHomeActivity.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.HomeDetailsAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.BusinessHomeBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

import java.util.ArrayList;

public class MyHomeActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.img_edit_home)
    ImageView imgEditHome;
    @BindView(R.id.recycler_home_details)
    RecyclerView recycler_home_details;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Detail entries shared with homeDetailsAdapter and refilled in place on each response.
     */
    private ArrayList<BusinessHomeBean.DataBean.DetailListBean> list;
    /**
     * Label entries collected from each response alongside the detail list.
     */
    private ArrayList<BusinessHomeBean.DataBean.LabelListBean> listBeanArrayList;

    private String theme;

    private HomeDetailsAdapter homeDetailsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_home;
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
        listBeanArrayList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_home_details.setLayoutManager(linearLayoutManager);


        // The adapter is given the shared list plus this activity.
        homeDetailsAdapter = new HomeDetailsAdapter(R.layout.item_home_details, list, this);
        //空布局
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        homeDetailsAdapter.setEmptyView(view);
        recycler_home_details.setAdapter(homeDetailsAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.img_edit_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.img_edit_home:
                //编辑首页
                Intent intent = new Intent(MyHomeActivity.this, EditHomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取主页列表
     */
    private void getBusinessHome() {
        // Returns quietly without a token. The null check comes first so that isEmpty is never
        // called on null.
        if (CommonAppConfig.getInstance().getToken() == null) {
            return;
        }
        if (CommonAppConfig.getInstance().getToken().isEmpty()) {
            return;
        }
        // An empty uid also skips the request, because the uid is parsed as a long below.
        if (CommonAppConfig.getInstance().getmUid().equals("")) {
            return;
        }
        // The uid is turned into a number with Long.valueOf, so it must be a numeric string.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getBusinessHome(Long.valueOf(CommonAppConfig.getInstance().getmUid()))
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<BusinessHomeBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(BusinessHomeBean bean) {
                        // Both lists are cleared before being refilled, so repeated onResume calls
                        // do not duplicate entries.
                        list.clear();
                        listBeanArrayList.clear();

                        // Any exception while reading the data sends the user to the edit screen.
                        // Example: a response whose getData() is null throws NullPointerException
                        // at getDetailList, which opens EditHomeActivity and finishes this screen.
                        try {
                            for (int i = 0; i < bean.getData().getDetailList().size(); i++) {
                                list.add(bean.getData().getDetailList().get(i));
                                // The title is set inside the loop, so it changes only when the
                                // detail list has at least one entry.
                                tv_title.setText(bean.getData().getBusinessIntroduction());
                            }

                            for (int i = 0; i < bean.getData().getLabelList().size(); i++) {
                                listBeanArrayList.add(bean.getData().getLabelList().get(i));
                            }

                            homeDetailsAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Intent intent = new Intent(App.getContext(), EditHomeActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }

                    // Failures are ignored, and the list keeps whatever it showed before.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than initData refreshes the page after returning from
        // EditHomeActivity.
        getBusinessHome();
    }
}
