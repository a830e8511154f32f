/*
 * Shows the user's follow, like and browse counts. initData starts one request using the token
 * held by CommonAppConfig, and its success callback writes eight numbers from MyDataBean into
 * TextViews bound by id. Only the back image reacts to clicks.
 */
package com.dorteto.where.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.MyDataBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

public class MyDataActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    @BindView(R.id.tv_all_attention)
    TextView tvAllAttention;
    @BindView(R.id.tv_attention_number)
    TextView tvAttentionNumber;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;
    @BindView(R.id.tv_home_browse)
    TextView tvHomeBrowse;
    @BindView(R.id.img_prompt)
    ImageView imgPrompt;
    @BindView(R.id.tv_all_dynamic_attention)
    TextView tvAllDynamicAttention;
    @BindView(R.id.tv_days_dynamic_attention)
    TextView tvDaysDynamicAttention;
    @BindView(R.id.linerar_head)
    LinearLayout linerarHead;
    @BindView(R.id.tv_all_browse)
    TextView tvAllBrowse;
    @BindView(R.id.tv_days_browse)
    TextView tvDaysBrowse;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // Runs once per initData call; the bound TextViews must already be set, since the callback
        // writes into them without null checks.
        getMyData();
    }

    @OnClick({R.id.img_break, R.id.tv_days_browse, R.id.img_home})
    public void onViewClicked(View view) {
        // tv_days_browse and img_home are routed here too but have no case, so tapping them does
        // nothing.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
        }
    }


    private void getMyData() {
        // The request is rebuilt with the current token each time getMyData runs. The RxHelper
        // transformer sits between the call and the subscriber, and since the callbacks touch
        // views, they rely on it delivering results on the main thread.
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getMyData()
                .compose(RxHelper.observableIO2Main(App.getContext()))
                .subscribe(new MyObserver<MyDataBean>(App.getContext(), false) {
                    @Override
                    public void onSuccess(MyDataBean data) {

                        // Appending "" turns each count into a string, so setText shows the number
                        // (42 becomes "42") instead of reading it as a resource id. View names do
                        // not track getter names: tvFavorite shows getDayLoving and tvDaysBrowse
                        // shows getMostBrowse.
                        tvAllAttention.setText(data.getTotalFollow() + "");
                        tvAttentionNumber.setText(data.getDayFollow() + "");
                        tvFavorite.setText(data.getDayLoving() + "");
                        tvHomeBrowse.setText(data.getDayBrowse() + "");
                        tvAllDynamicAttention.setText(data.getTotalLoving() + "");
                        tvDaysDynamicAttention.setText(data.getMostLoving() + "");
                        tvAllBrowse.setText(data.getTotalBrowse() + "");
                        tvDaysBrowse.setText(data.getMostBrowse() + "");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }

                });
    }


}
