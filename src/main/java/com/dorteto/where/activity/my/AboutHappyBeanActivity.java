/*
 * Shows a vertical list of AboutLeTouBean items fetched through RetrofitUtils with the stored
 * token. initData builds an empty list and an AboutDouAdapter over it with an empty-state view,
 * then calls getLeTou. getLeTou's success callback appends the fetched items to that same list and
 * asks the adapter to redraw.
 */
package com.dorteto.where.activity.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.AboutDouAdapter;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.AboutLeTouBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于乐豆
 */

public class AboutHappyBeanActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.recycler_about_dou)
    RecyclerView recyclerAboutDou;
    private AboutDouAdapter aboutDouAdapter;
    /**
     * Filled only by getLeTou's success callback. It is the list handed to the adapter, so it must
     * be created before the adapter is built.
     */
    private List<AboutLeTouBean> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_happy_bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);

        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerAboutDou.setLayoutManager(manager);
        aboutDouAdapter = new AboutDouAdapter(R.layout.item_about_dou, list);
        // Inflated with a null parent, so layout attributes on the root of empty_view are not
        // applied against a parent.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        aboutDouAdapter.setEmptyView(view);
        recyclerAboutDou.setAdapter(aboutDouAdapter);

        getLeTou();
    }

    @OnClick({R.id.img_break, R.id.recycler_about_dou})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.recycler_about_dou:
                break;
        }
    }

    private void getLeTou() {
        // The request carries the token from CommonAppConfig. onFailure does nothing, so after a
        // failed request the list stays as it was, empty on first load.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getLeTou()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<List<AboutLeTouBean>>(this) {
                    @Override
                    public void onSuccess(List<AboutLeTouBean> aboutLeTouBeans) {
                        // Items are appended rather than replacing earlier ones, so calling
                        // getLeTou a second time would show each item twice; initData calls it
                        // once. notifyDataSetChanged then redraws the whole list, so three beans
                        // yield three rows.
                        for (int i = 0; i < aboutLeTouBeans.size(); i++) {
                            list.add(aboutLeTouBeans.get(i));
                        }
                        aboutDouAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
