/*
 * Shows an agreement text fetched from the server, with the reply's name in the title view and its
 * value in the content view. initData widens the back arrow's touch area and starts the request.
 * The reply passes through RxHelper's IO-to-main transformer to a MyObserver, whose success
 * callback fills the two views. The back arrow closes the screen.
 */
package com.dorteto.where.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.UserAgreementBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to this activity's views once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Widens the back arrow's touch area by 15 in the unit ExpandUtils uses.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        getUserAgreement();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreement;
    }

    /**
     * Title clicks are routed here but do nothing; only the back arrow acts.
     */
    @OnClick({R.id.img_break, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_title:
                break;
        }
    }


    /**
     * Called once from initData; if the request fails, the views keep what the layout gave them.
     */
    private void getUserAgreement() {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken())
                .getUserAgreement()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<UserAgreementBean>(this) {
                    @Override
                    public void onSuccess(UserAgreementBean userAgreementBean) {
                        // The reply's name fills the title and its value fills the body.
                        tvTitle.setText(userAgreementBean.getName());
                        tvContent.setText(userAgreementBean.getValue());
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }
}
