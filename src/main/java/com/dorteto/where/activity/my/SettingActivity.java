/*
 * Settings screen that routes taps on its rows to other screens or to a sign-out dialog.
 * onViewClicked switches on the tapped id. The password row chooses between the first-time and
 * change-password screens using a flag from CommonAppConfig. The privacy, about, policy and
 * agreement rows each start one activity, and sign-out opens signOutDialog. Confirming the dialog
 * clears the stored login info, opens LoginActivity and closes this screen. ButterKnife binds the
 * views in onCreate.
 */
package com.dorteto.where.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.login.LoginActivity;
import com.dorteto.where.activity.protocol.PrivacyProtocolActivity;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.relative_set_password)
    RelativeLayout relativeSetPassword;
    @BindView(R.id.relative_setting_privacy)
    RelativeLayout relativeSettingPrivacy;
    @BindView(R.id.relative_about)
    RelativeLayout relativeAbout;
    @BindView(R.id.tv_cache_number)
    TextView tvCacheNumber;
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.relative_clear_cache)
    RelativeLayout relativeClearCache;
    @BindView(R.id.relative_sign_out)
    RelativeLayout relativeSignOut;
    @BindView(R.id.img_style)
    ImageView imgStyle;
    @BindView(R.id.relative_privacy_policy)
    RelativeLayout relative_privacy_policy;
    @BindView(R.id.relative_user_agreement)
    RelativeLayout relativeUserAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //扩大点击区域
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_break, R.id.relative_set_password, R.id.relative_setting_privacy
            , R.id.relative_about, R.id.relative_clear_cache,
            R.id.relative_sign_out, R.id.relative_privacy_policy, R.id.relative_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_break:
                finish();
                break;

            //修改密码
            case R.id.relative_set_password:
                CommonAppConfig.getInstance().getUid();
                String mis_setting_psd = CommonAppConfig.getInstance().getMis_setting_psd();
                // A stored flag of "-1" opens FirstSettingPasswordActivity with the saved mobile
                // number as the "mobile" extra; any other value opens SettingPasswordActivity. The
                // flag must not be null here, since equals is called on it.
                if (mis_setting_psd.equals("-1")) {
                    Intent intent = new Intent(SettingActivity.this, FirstSettingPasswordActivity.class);
                    intent.putExtra("mobile", CommonAppConfig.getInstance().getmMobile());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(SettingActivity.this, SettingPasswordActivity.class));
                }
                break;

            //查看动态设置
            case R.id.relative_setting_privacy:
                startActivity(new Intent(SettingActivity.this, SettingPrivacyActivity.class));
                break;

            //关于我们
            case R.id.relative_about:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;

            //清除缓存
            case R.id.relative_clear_cache:

                break;

            //退出登录
            case R.id.relative_sign_out:
                signOutDialog();
                break;

            case R.id.relative_privacy_policy:
                startActivity(new Intent(SettingActivity.this,PrivacyProtocolActivity.class));
                break;

            case R.id.relative_user_agreement:
                startActivity(new Intent(SettingActivity.this,UserAgreementActivity.class));
                break;


        }
    }


    //退出登录对话框
    private void signOutDialog() {
        // Builds the dialog from the custom dialog_sign_out layout, whose btn_confirm and
        // btn_cancel views carry the two actions.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_sign_out, null, false);
        dialog.setView(v);
        TextView tvConfirm = (TextView) v.findViewById(R.id.btn_confirm);
        TextView tvCancel = (TextView) v.findViewById(R.id.btn_cancel);
        //关闭
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确认退出
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login info is cleared before LoginActivity starts, so the login screen opens
                // after the stored login data is gone.
                CommonAppConfig.getInstance().clearLoginInfo();
                Intent intent = new Intent(App.getContext(), LoginActivity.class);
                startActivity(intent);
                // finish removes this settings screen so it does not stay beneath the login
                // screen. The dialog is dismissed afterwards so its window is not left attached to
                // the finishing activity.
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Only forwards to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
