/*
 * Shows the user's three privacy choices and opens a separate screen for each one. getUserPrivacy
 * fetches the settings with the stored token and keeps each switch as a string for the screens
 * that onViewClicked opens. It also turns each number into a label. The fetch runs from initData
 * and again from every onResume, so values changed in those screens show when the user comes back.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.UserPrivacyBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitUtils;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

public class SettingPrivacyActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_see_like)
    TextView tvSeeLike;
    @BindView(R.id.relative_see_like)
    RelativeLayout relativeSeeLike;
    @BindView(R.id.tv_see_attention)
    TextView tvSeeAttention;
    @BindView(R.id.relative_see_attention)
    RelativeLayout relativeSeeAttention;
    @BindView(R.id.tv_see_circle)
    TextView tvSeeCircle;
    @BindView(R.id.relative_see_circle)
    RelativeLayout relativeSeeCircle;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * String forms of the numeric switches, such as -1 or 2, passed on as extras. They stay null
     * until the first successful fetch, so a row tapped before then sends a null extra.
     */
    private String lovingSwitch;
    private String friendSwitch;
    private String followSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_privacy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak,15);
        getUserPrivacy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.relative_see_like, R.id.relative_see_attention, R.id.relative_see_circle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_see_like:
                Intent intent = new Intent(this, SeeLikeActivity.class);
                intent.putExtra("lovingSwitch", lovingSwitch);
                startActivity(intent);
                break;
            case R.id.relative_see_attention:
                Intent intent2 = new Intent(this, SeeAttentionActivity.class);
                // The attention row passes the follow switch, the same value shown in tvFollow.
                intent2.putExtra("followSwitch", followSwitch);
                startActivity(intent2);
                break;
            case R.id.relative_see_circle:
                Intent intent3 = new Intent(this, SeeCircleActivity.class);
                intent3.putExtra("friendSwitch", friendSwitch);
                startActivity(intent3);
                break;
        }
    }

    /**
     * 获取用户隐私设置
     */
    private void getUserPrivacy() {
        RetrofitUtils.getApiUrl(CommonAppConfig.getInstance().getToken()).getUserPrivacy()
                .compose(RxHelper.observableIO2Main(this))
                .subscribe(new MyObserver<UserPrivacyBean>(this) {
                    @Override
                    public void onSuccess(UserPrivacyBean privacyBean) {
                        // Concatenation turns each number into its text form, so -1 becomes "-1".
                        followSwitch = "" + privacyBean.getFollowSwitch();
                        friendSwitch = "" + privacyBean.getFriendSwitch();
                        lovingSwitch = "" + privacyBean.getLovingSwitch();
                        // Each switch maps -1 to only me, 1 to everyone and 2 to people followed.
                        // Any other value leaves the label as it was.
                        if (privacyBean.getFollowSwitch() == -1) {
                            tvFollow.setText("仅自己");
                        } else if (privacyBean.getFollowSwitch() == 1) {
                            tvFollow.setText("所有人");
                        } else if (privacyBean.getFollowSwitch() == 2) {
                            tvFollow.setText("关注的人");
                        }
                        if (privacyBean.getFriendSwitch() == -1) {
                            tvSeeCircle.setText("仅自己");
                        } else if (privacyBean.getFriendSwitch() == 1) {
                            tvSeeCircle.setText("所有人");
                        } else if (privacyBean.getFriendSwitch() == 2) {
                            tvSeeCircle.setText("关注的人");
                        }
                        if (privacyBean.getLovingSwitch() == -1) {
                            tvSeeLike.setText("仅自己");
                        } else if (privacyBean.getLovingSwitch() == 1) {
                            tvSeeLike.setText("所有人");
                        } else if (privacyBean.getLovingSwitch() == 2) {
                            tvSeeLike.setText("关注的人");
                        }
                    }

                    // This override does nothing, so on failure the labels and stored switches
                    // keep whatever the last successful fetch set.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserPrivacy();
    }
}
