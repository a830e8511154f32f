/*
 * Runs a three-step password reset on one screen. The step panels for phone, code and new password
 * are switched by changing their visibility. "Next" validates the phone number and requests an SMS
 * code. When the server answers 200, the code panel is shown, a 60-second countdown starts and a
 * masked number is displayed. Confirm is enabled only when the code field reports 6, and it moves
 * on to the password panel. Complete checks both passwords and sends the mobile, password and code
 * as one JSON request. The mobile field carries the number from step one to the last step, and
 * onDestroy stops the timer and the stored request.
 */
package com.dorteto.where.activity.login;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.CodeEditText;
import com.dorteto.where.utils.CountDownTimerUtils;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.IsMobile;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 *  忘记密码
 */
public class LoginForgetPasswordActivity extends BaseActivity implements CodeEditText.OnTextFinishListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.linerar_input_phone)
    LinearLayout linerarInputPhone;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.linerar_input_code)
    LinearLayout linerarInputCode;
    @BindView(R.id.edit_psd_one)
    EditText editPsdOne;
    @BindView(R.id.img_switch_one)
    ImageView imgSwitchOne;
    @BindView(R.id.edit_psd_two)
    EditText editPsdTwo;
    @BindView(R.id.img_switch_two)
    ImageView imgSwitchTwo;
    @BindView(R.id.linerar_input_psd)
    LinearLayout linerarInputPsd;
    @BindView(R.id.relative_next)
    RelativeLayout relativeNext;
    @BindView(R.id.relative_confirm)
    RelativeLayout relativeConfirm;
    @BindView(R.id.relative_complete)
    RelativeLayout relativeComplete;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.et_sms_code)
    CodeEditText etSmsCode;
    /**
     * Each getCode call overwrites this, so onDestroy disposes whichever request was stored last.
     */
    private Disposable codeDisposable;
    /**
     * Created in initData with a 60000 ms total and 1000 ms ticks, which gives 60 ticks, driving
     * tvCountdown.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Parallel lists: keyList entry i is paired with valueList entry i when MaptoJson builds the
     * request body.
     */
    private List<Object> keyList;
    private List<Object> valueList;
    /**
     * Assigned when "next" is tapped, before the code request. codeChangePassword later sends this
     * value, not the current phone field text.
     */
    private String mobile;


    public LoginForgetPasswordActivity() {
        keyList = new ArrayList<>();
        valueList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forget_password;
    }

    @Override
    protected void initData() {
        // Enlarges the back icon's touch area by 15 through ExpandUtils.
        ExpandUtils.expandTouchArea(imgBreak,15);
        mCountDownTimerUtils = new CountDownTimerUtils(tvCountdown, 60000, 1000);
        // Enables confirm only when the int argument equals 6. Any other value disables it again
        // and restores the attention_flase background.
        etSmsCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence sequence, int i) {
                if(i == 6){
                    relativeConfirm.setClickable(true);
                    relativeConfirm.setBackgroundResource(R.drawable.attention_true);
                }else {
                    relativeConfirm.setClickable(false);
                    relativeConfirm.setBackgroundResource(R.drawable.attention_flase);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler. Before this call, every view field
        // is null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Both null checks are needed: the timer exists only after initData runs, and
        // codeDisposable exists only after getCode has been called at least once.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        if (codeDisposable != null) {
            codeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onTextFinish(CharSequence sequence, int i) {

    }


    /**
     * False means the matching password field is masked. Each flag flips together with its field's
     * transformation method and icon.
     */
    private boolean mPasswordVisible_one = false;
    private boolean mPasswordVisible_two = false;

    /**
     * Several listed ids have no case below, so clicks on them fall through to default and do
     * nothing.
     */
    @OnClick({R.id.img_break, R.id.edit_phone_number, R.id.relative_next, R.id.linerar_input_phone, R.id.tv_phone_number,
            R.id.et_sms_code, R.id.relative_confirm, R.id.tv_countdown, R.id.linerar_input_code, R.id.edit_psd_one,
            R.id.img_switch_one, R.id.edit_psd_two, R.id.img_switch_two, R.id.relative_complete, R.id.linerar_input_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.relative_next:
                mobile = editPhoneNumber.getText().toString();
                // The empty check runs before the format check, so an empty field shows only the
                // "cannot be empty" message.
                if (mobile.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空");
                } else if (!IsMobile.isMobile(mobile)) {
                    ToastUtil.showToast("请输入正确手机格式");
                } else {
                    //获取短信验证码
                    getCode(mobile,1);
                }
                break;
            case R.id.img_switch_one:
                // PasswordTransformationMethod masks the text, while
                // HideReturnsTransformationMethod shows it as plain text. The icon changes to
                // img_gone or img_visible to match.
                if (mPasswordVisible_one) {
                    editPsdOne.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordVisible_one = false;
                    imgSwitchOne.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.img_gone));
                } else {
                    editPsdOne.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPasswordVisible_one = true;
                    imgSwitchOne.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.img_visible));
                }
                break;
            case R.id.relative_confirm:
                // Only non-emptiness is checked here. The code reaches the server only later, when
                // it is sent together with the new password.
                if (etSmsCode.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入验证码");
                } else {
                    linerarInputCode.setVisibility(View.GONE);
                    linerarInputPsd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_switch_two:
                if (mPasswordVisible_two) {
                    editPsdTwo.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordVisible_two = false;
                    imgSwitchTwo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.img_gone));
                } else {
                    editPsdTwo.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPasswordVisible_two = true;
                    imgSwitchTwo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.img_visible));
                }
                break;
            case R.id.relative_complete:
                // The checks run in order: first field empty, second field empty, then mismatch.
                // For example, "abc" and "abd" pass both empty checks and then show the mismatch
                // message.
                if (editPsdOne.getText().toString().isEmpty()) {
                    ToastUtil.showToast("密码不能为空");
                } else if (editPsdTwo.getText().toString().isEmpty()) {
                    ToastUtil.showToast("确认密码不能为空");
                } else if (!editPsdOne.getText().toString().equals(editPsdTwo.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    // Sends the mobile captured at the "next" step, the confirmation password and
                    // the code field's text.
                    codeChangePassword(mobile, editPsdTwo.getText().toString(), etSmsCode.getText().toString());
                }
                break;
            case R.id.tv_countdown:
                // Resend path: with type 2, a successful request only restarts the countdown and
                // leaves the visible panel as it is.
                getCode(editPhoneNumber.getText().toString(),2);
                break;
            default:
                break;
        }
    }

    /** 获取验证码 */
    private void getCode(String mobile,int type) {
        // The request runs on the io scheduler and the result arrives on the main thread, because
        // both callbacks change views or show toasts.
        codeDisposable = RetrofitClient.getInstance().getApi()
                .getModifyCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message and changes no panel.
                        if (bean.getCode() == 200){
                            if(type == 1){
                                linerarInputPhone.setVisibility(View.GONE);
                                linerarInputCode.setVisibility(View.VISIBLE);
                                mCountDownTimerUtils.start();
                                String phoneNumber = editPhoneNumber.getText().toString();
                                // Masks the middle digits. For example, "13812345678" becomes
                                // "138" + "****" + "5678", which gives "138****5678". This depends
                                // on the number having passed the IsMobile check at the "next"
                                // step.
                                String replaceNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
                                tvPhoneNumber.setText(replaceNumber);
                            }else if(type == 2){
                                mCountDownTimerUtils.start();
                            }

                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a request error, only this toast is shown. The panels and the
                        // countdown stay as they were.
                        ToastUtil.showToast("获取验证码失败，请检查网络后重试");
                    }
                });
    }


    private void codeChangePassword(String account, String password, String code) {
        // Both lists are cleared first so entries from an earlier call cannot shift the key and
        // value pairings.
        keyList.clear();
        valueList.clear();
        keyList.add("mobile");
        keyList.add("password");
        keyList.add("code");
        valueList.add(account);
        valueList.add(password);
        valueList.add(code);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // Uses the API variant that takes the token from CommonAppConfig.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .codeChangePassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Shows the server message whatever the result code is. The activity stays
                        // open on both success and failure.
                        ToastUtil.showToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("修改密码失败，请检查网络后重试");
                    }
                });
    }

}
