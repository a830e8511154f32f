/*
 * Shows one business user's header (avatar, verified-type badge, name, follow state, labels) and a
 * paged list of that user's posts, keyed by the "BusinessUserId" intent extra read in initView.
 * initData sets up both RecyclerViews, requests the header and the first page, and registers the
 * pull-to-refresh and load-more listeners. Every page request goes through getBusinessTalking,
 * whose type argument (1 = first page or refresh, 2 = load more) decides whether the response
 * replaces or extends list and which SmartRefreshLayout indicator it closes. initPage and current
 * are shared by the listeners and the callbacks: they are moved forward before a load-more request
 * and moved back if it fails.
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

import com.bumptech.glide.Glide;
import com.dorteto.where.R;
import com.dorteto.where.adapter.ExploreDynamicAdapter;
import com.dorteto.where.adapter.HomeLabelAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.BusinessTalkingDynamicBean;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.GlideCircleTransform;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BusinessDynamicActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_attention_merchant)
    TextView tvAttentionMerchant;
    @BindView(R.id.linerar_follow)
    LinearLayout linerarFollow;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.smallLabel)
    SmartRefreshLayout smallLabel;

    /**
     * Held only so initView can read the extra; nothing else uses it.
     */
    private Intent intent;
    /**
     * Backing list handed to exploreDynamicAdapter by reference, so it is cleared and refilled in
     * place and followed by notifyDataSetChanged rather than being reassigned.
     */
    private List<BusinessTalkingDynamicBean.DataBean> list = new ArrayList<>();
    private ExploreDynamicAdapter exploreDynamicAdapter;
    /**
     * Shared by reference with homeLabelAdapter in the same way; getHead refills it in place.
     */
    private List<ExploreContentBean.LabelBean> label_list = new ArrayList<>();
    private HomeLabelAdapter homeLabelAdapter;
    private String businessUserId;

    /**
     * initPage is the 1-based page last requested, initLimit the page size, and current is
     * initPage × initLimit, the most items the requested pages can hold; for example, page 3 gives
     * current 30, which is then compared with the server's total.
     */
    private int initPage = 1, initLimit = 10,current = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_dynamic;
    }

    @Override
    protected void initView() {
        // Widens the back button's tap area beyond its drawn bounds.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent = getIntent();
        // The id is later sent as businessUserId + "", so a missing extra goes out as the text
        // "null".
        businessUserId = intent.getStringExtra("BusinessUserId");

    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLabel.setLayoutManager(manager);
        homeLabelAdapter = new HomeLabelAdapter(R.layout.item_label, label_list);
        recyclerLabel.setAdapter(homeLabelAdapter);
        // Header and first page are requested together; the page request uses type 1, so its
        // callback replaces the list and stops the refresh indicator.
        getHead(businessUserId + "");
        getBusinessTalking(initPage, initLimit, 1, businessUserId + "");

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager1);
        exploreDynamicAdapter = new ExploreDynamicAdapter(R.layout.item_dynamic_details, list, this);
        // Set as the adapter's empty view for when list has no rows, for example before the first
        // page arrives or when the user has no posts.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        exploreDynamicAdapter.setEmptyView(view);
        recycler.setAdapter(exploreDynamicAdapter);
        smallLabel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Rows are dropped at once so stale posts are not shown while waiting, and paging
                // goes back to page 1 with current at one page size.
                list.clear();
                exploreDynamicAdapter.notifyDataSetChanged();
                initPage = 1;
                current = 10;
                getBusinessTalking(initPage, initLimit, 1, businessUserId + "");
            }
        });
        smallLabel.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Paging moves forward before the request, e.g. page 2 with current 20; the
                // failure branch of getBusinessTalking undoes both steps.
                initPage += 1;
                current += initLimit;
                getBusinessTalking(initPage, initLimit, 2, businessUserId + "");
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler from the activity's views once the
        // superclass has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.linerar_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
        }
    }

    /**
     * Fills the header from one response. The type badge is set only when getAuthenticStatus() is
     * 2 and getType() is 2 through 6; any other combination leaves imgType as the layout defines
     * it. A failure leaves the header untouched.
     */
    private void getHead(String userId) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getHead(userId)
                .compose(RxHelper.observableIO2Main(App.getContext())).
                subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean bean) {
                        Glide.with(App.getContext()).load(bean.getHeadUrl()).transform(new GlideCircleTransform(App.getContext())).into(imgUserAvatar);
                        if (bean.getAuthenticStatus() == 2) {
                            if (bean.getType() == 2) {
                                imgType.setImageResource(R.mipmap.img_type_business);
                            } else if (bean.getType() == 3) {
                                imgType.setImageResource(R.mipmap.img_type_scenic_area);
                            } else if (bean.getType() == 4) {
                                imgType.setImageResource(R.mipmap.img_type_government);
                            } else if (bean.getType() == 5) {
                                imgType.setImageResource(R.mipmap.img_type_farmers);
                            } else if (bean.getType() == 6) {
                                imgType.setImageResource(R.mipmap.img_type_outdoor);
                            }
                        }
                        tvMerchantName.setText(bean.getName() + "");

                        // getFollow() of 1 picks the followed styling; any other value picks the
                        // not-followed styling.
                        if (bean.getFollow() == 1) {//已关注
                            linerarFollow.setBackgroundResource(R.drawable.attention_flase);
                            imgAdd.setImageResource(R.mipmap.followed);
                            tvAttentionMerchant.setText("已关注");
                            tvAttentionMerchant.setTextColor(getResources().getColor(R.color.text_03));
                        } else {//未关注
                            linerarFollow.setBackgroundResource(R.drawable.attention_true);
                            imgAdd.setImageResource(R.mipmap.add);
                            tvAttentionMerchant.setText("关注");
                            tvAttentionMerchant.setTextColor(getResources().getColor(R.color.white));
                        }

                        // Labels are copied item by item into the shared label_list because
                        // homeLabelAdapter keeps a reference to that list.
                        label_list.clear();
                        for (int i = 0; i < bean.getLabel().size(); i++) {
                            label_list.add(bean.getLabel().get(i));
                        }
                        homeLabelAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    /**
     * Fetches one page of posts for userId. With type 1 the response replaces list, and with type
     * 2 it is appended. page and limit are passed to the request unchanged.
     */
    private void getBusinessTalking(int page, int limit, int type, String userId) {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getBusinessTalking(page, limit, userId)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<BusinessTalkingDynamicBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(BusinessTalkingDynamicBean bean) {
                        // Clearing here as well covers the first load from initData, which does
                        // not go through the refresh listener.
                        if (type == 1) {
                            list.clear();
                        }
                        for (int i = 0; i < bean.getData().size(); i++) {
                            list.add(bean.getData().get(i));
                        }
                        exploreDynamicAdapter.notifyDataSetChanged();

                        // The server total arrives as a string and is parsed for each comparison.
                        // Example with total "25": page 1 (current 10) leaves load-more open, page
                        // 2 (current 20) calls finishLoadMore, and page 3 (current 30) reports no
                        // more data. With total "8", the first page already turns load-more off.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 2) {
                            if (current >= Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMoreWithNoMoreData();
                            } else if (current < Integer.valueOf(bean.getTotal())) {
                                smallLabel.finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The indicator is stopped. A failed load-more steps initPage and current
                        // back so the same page is asked for again.
                        if (type == 1) {
                            smallLabel.finishRefresh();
                        } else if (type == 2) {
                            initPage -= 1;
                            current -= initLimit;
                            smallLabel.finishLoadMore();
                        }
                    }
                });
    }

}
