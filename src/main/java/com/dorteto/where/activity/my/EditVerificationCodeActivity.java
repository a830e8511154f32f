/*
 * Handles the code-entry step of a password reset. It shows a masked copy of the stored mobile
 * number, starts a 60-second countdown at once, and moves on to SettingForgetPwdActivity with the
 * entered code. A six-character code either moves on by itself through the CodeEditText finish
 * listener or is sent by the next button. Both paths go through next, which passes the code as the
 * "editCode" extra and closes this screen. Tapping the countdown asks the server for a new code,
 * and the timer restarts only on a 200 reply.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.CodeEditText;
import com.dorteto.where.utils.CountDownTimerUtils;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 忘记密码：输入发到本机号码的验证码，再到 SettingForgetPwdActivity 设置新密码
 */
public class EditVerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private TextView tvPhoneNumber;
    private CodeEditText etSmsCode;
    private TextView tvCountdown;
    private TextView tvNext;

    private CountDownTimerUtils mCountDownTimerUtils;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_verification_code;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        etSmsCode = findViewById(R.id.et_sms_code);
        tvCountdown = findViewById(R.id.tv_countdown);
        tvNext = findViewById(R.id.tv_next);
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        mobile = CommonAppConfig.getInstance().getmMobile();
        // 138****5678
        tvPhoneNumber.setText("验证码已发送至 " + mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
        imgBreak.setOnClickListener(this);
        tvCountdown.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // 上一页刚发送了验证码，直接开始倒计时
        mCountDownTimerUtils = new CountDownTimerUtils(tvCountdown, 60000, 1000);
        mCountDownTimerUtils.start();
        etSmsCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence sequence, int i) {
                // The jump to the next screen happens only when the listener reports a count of
                // exactly 6.
                if (i == 6) {
                    next(sequence.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_countdown:
                getCode(mobile);
                break;
            case R.id.tv_next:
                // The button accepts a code of six or more characters; shorter input shows a
                // prompt instead.
                if (etSmsCode.getText().toString().length() < 6) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    next(etSmsCode.getText().toString());
                }
                break;
        }
    }

    /**
     * 带着验证码去设置新密码
     */
    private void next(String code) {
        Intent intent = new Intent(this, SettingForgetPwdActivity.class);
        intent.putExtra("editCode", code);
        startActivity(intent);
        // finish() takes this screen off the back stack, so backing out of the password screen
        // goes past it.
        finish();
    }

    /**
     * 重新获取验证码
     */
    private void getCode(String phone) {
        // This call uses getApi without a token and sends the same mobile that is shown masked on
        // screen.
        RetrofitClient.getInstance().getApi().getModifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        if (bean.getCode() == 200) {
                            // The countdown restarts only after the server answers with 200; a
                            // non-200 reply or an error leaves the timer as it is.
                            mCountDownTimerUtils.start();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("获取验证码失败，请稍后重试");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initData created the timer; cancelling
        // stops the countdown once the screen goes away.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
