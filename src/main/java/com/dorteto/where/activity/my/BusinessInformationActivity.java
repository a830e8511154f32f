/*
 * Shows the signed-in user's business profile and links to the screens that edit it. initData sets
 * up a horizontal label list, then requests header data for the user id from CommonAppConfig. The
 * success callback fills the text views, turns the numeric type into a label, refills the shared
 * label list and stores introduction, contact name and phone. onViewClicked reads those stored
 * fields when opening an edit screen, so a tap before the response arrives sends null extras.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.adapter.HomeLabelAdapter;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.ExploreContentBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

import java.util.ArrayList;
import java.util.List;

public class BusinessInformationActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.tv_business_information)
    TextView tvBusinessInformation;
    @BindView(R.id.relative_business_information)
    RelativeLayout relativeBusinessInformation;
    @BindView(R.id.tv_business_phone)
    TextView tvBusinessPhone;
    @BindView(R.id.relative_business_phone)
    RelativeLayout relativeBusinessPhone;

    /**
     * The adapter is built on this same list object, so updates clear and refill it in place
     * instead of assigning a new list.
     */
    private List<ExploreContentBean.LabelBean> label_list = new ArrayList<>();

    private HomeLabelAdapter homeLabelAdapter;

    /**
     * Set only in getHead's success callback and read later by onViewClicked as intent extras.
     */
    private String introduction;
    private String name,phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_information;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak,15);

        // The adapter is attached here, before the request is sent, so the success callback always
        // has an adapter to notify.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerLabel.setLayoutManager(manager);
        homeLabelAdapter = new HomeLabelAdapter(R.layout.item_business_label, label_list);
        recyclerLabel.setAdapter(homeLabelAdapter);

        // 商家头信息
        getHead(CommonAppConfig.getInstance().getmUid());

    }

    @OnClick({R.id.img_break, R.id.relative_business_information, R.id.relative_business_phone})
    public void onViewClicked(View view) {
        // Each clickable id has its own case: the back icon closes the screen, and each row opens
        // an edit screen with the values cached from the last successful load.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_business_information:
                Intent intent = new Intent(this, UpdateBusinessInformationActivity.class);
                intent.putExtra("introduction", introduction);
                startActivity(intent);
                break;
            case R.id.relative_business_phone:
                Intent intent1 = new Intent(this, UpdateBusinessContactActivity.class);
                intent1.putExtra("name", name);
                intent1.putExtra("phone", phone);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 商家 头 信息
     */
    private void getHead(String id) {
        // Falls back to a single space when the stored token is null or empty, so getApiUrl never
        // receives null or "".
        String token = " ";
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            token = CommonAppConfig.getInstance().getToken();
        }
        RetrofitUtils.getApiUrl(token).getHead(id)
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<ExploreContentBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(ExploreContentBean bean) {

                        introduction = bean.getIntroduction();
                        name = bean.getContact();
                        phone = bean.getContactNumber();
                        tvBusinessName.setText(bean.getName());
                        tvBusinessAddress.setText(bean.getAddress());
                        tvBusinessInformation.setText(bean.getIntroduction());
                        tvBusinessPhone.setText(bean.getContactNumber());

                        // Only types 2 to 5 have labels; for example type 3 shows "景区", while any
                        // other value leaves whatever text the view already held.
                        if (bean.getType() == 2) {
                            tvBusinessType.setText("商家");
                        } else if (bean.getType() == 3) {
                            tvBusinessType.setText("景区");
                        } else if (bean.getType() == 4) {
                            tvBusinessType.setText("政府");
                        } else if (bean.getType() == 5) {
                            tvBusinessType.setText("农户");
                        }
                        //标签
                        label_list.clear();
                        // Copies each label into the shared list one by one; the loop bound is
                        // re-read from bean.getLabel() on every pass.
                        for (int j = 0; j < bean.getLabel().size(); j++) {
                            label_list.add(bean.getLabel().get(j));
                        }
                        // A full refresh is needed because the list contents were replaced in
                        // place without item-level notifications.
                        homeLabelAdapter.notifyDataSetChanged();

                    }

                    // On failure nothing changes on screen, and the cached fields keep their
                    // earlier values (null if no load has succeeded yet).
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

}
