/*
 * Runs a phone-number login screen with two modes: a password form and an SMS-code flow, switched
 * by toggling which layout is visible. In the SMS flow, getCode asks the server to send a code,
 * then swaps to the code-entry layout and starts a 60-second countdown; a full code in etSmsCode
 * triggers codeLogin. The psdLogin and codeLogin methods post the form fields as a JSON body. On
 * success they reset stored login info, write a fresh local token, save the returned user data,
 * broadcast a LoginResult on EventBus and close the activity. The fields loading, keyList and
 * valueList are shared by all three requests, and the countdown timer and the code request's
 * Disposable are released in onDestroy.
 */
package com.dorteto.where.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.protocol.PrivacyProtocolActivity;
import com.dorteto.where.activity.protocol.UserProtocolActivity;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.CodeLoginBean;
import com.dorteto.where.bean.PasswordLoginBean;
import com.dorteto.where.http.MyObserver;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.http.RetrofitUtil;
import com.dorteto.where.http.RxHelper;
import com.dorteto.where.utils.CodeEditText;
import com.dorteto.where.utils.CountDownTimerUtils;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.IsMobile;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.LoginResult;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements CodeEditText.OnTextFinishListener {

    /**
     * ButterKnife fills these view fields from the layout ids; each stays null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_psd_login)
    TextView tvPsdLogin;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.edit_phone_number_code)
    EditText editPhoneNumberCode;
    @BindView(R.id.linerar_code_login)
    LinearLayout linerarCodeLogin;
    @BindView(R.id.edit_phone_number_psd)
    EditText editPhoneNumberPsd;
    @BindView(R.id.edit_psd)
    EditText editPsd;
    @BindView(R.id.linerar_psd_login)
    LinearLayout linerarPsdLogin;
    @BindView(R.id.et_sms_code)
    CodeEditText etSmsCode;
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_code_phone_number)
    TextView tvCodePhoneNumber;
    @BindView(R.id.linerar_input_code)
    LinearLayout linerar_input_code;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.relative_login)
    RelativeLayout relative_login;
    @BindView(R.id.relative_get_code)
    RelativeLayout relative_get_code;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.tv_User_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    /**
     * Reused as scratch buffers for the request body: both login methods clear them and refill
     * keys and values in matching order before building JSON.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Last values read from the form fields, overwritten on each click or completed code so the
     * request callbacks see current input.
     */
    private String mobile, password, captcha;
    /**
     * At most one progress dialog at a time: a request creates it only if this is null, and each
     * callback dismisses it and sets it back to null so the next request shows a new one.
     */
    private Loading loading;
    /**
     * Holds only the SMS-code subscription so onDestroy can dispose it; the login requests are not
     * stored here.
     */
    private Disposable codeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate means the @BindView fields above are usable only from this
        // point on.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending getCode callback from touching views or the dialog after the
        // screen is gone, and cancelling keeps the countdown from ticking on a destroyed view.
        if (codeDisposable != null) {
            codeDisposable.dispose();
        }
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    /**
     * Created in initData and started only after a code is sent successfully, so onDestroy must
     * null-check it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected void initData() {
        // Enlarges the back arrow's tap target by the given amount so the small icon is easier to
        // hit.
        ExpandUtils.expandTouchArea(imgBreak, 15);

        // Runs for 60000 ms in steps of 1000 ms, which is 60 ticks shown on tvCountdown, the same
        // view that requests a new code when clicked.
        mCountDownTimerUtils = new CountDownTimerUtils(tvCountdown, 60000, 1000);

        //设置点击下划线
        tvUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvUserAgreement.getPaint().setAntiAlias(true);
        tvPrivacyPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.getPaint().setAntiAlias(true);

        //输入验证码回调
        etSmsCode.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence str, int index) {
                // The number is read again from the phone field at the moment the code is
                // complete, not taken from the number the code was sent to.
                mobile = editPhoneNumberCode.getText().toString();
                codeLogin(mobile, str.toString());
            }
        });

        //手机号码有变动验证格式
        editPhoneNumberCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact length of 11 enables the get-code button. For example, 10 typed
                // digits keep it grey and unclickable, and the 11th turns it on. The format itself
                // is checked later by IsMobile on click.
                if (s.length() == 11) {
                    relative_get_code.setBackgroundResource(R.drawable.attention_true);
                    relative_get_code.setClickable(true);
                } else {
                    relative_get_code.setBackgroundResource(R.drawable.login_confirm_bg);
                    relative_get_code.setClickable(false);
                }
            }
        });
    }

    @OnClick({R.id.img_break, R.id.relative_login, R.id.relative_get_code,
            R.id.tv_forget_psd, R.id.tv_psd_login, R.id.tv_code_login, R.id.tv_countdown,
            R.id.tv_User_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {

        // Each branch handles one bound view id. Validation branches return early after a toast,
        // so the request methods are reached only with input that passed every check.
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_psd_login://密码登录
                linerarPsdLogin.setVisibility(View.VISIBLE);
                linerarCodeLogin.setVisibility(View.GONE);
                break;
            case R.id.tv_code_login://验证码登录
                linerarPsdLogin.setVisibility(View.GONE);
                linerarCodeLogin.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_countdown://重新获取
                mobile = editPhoneNumberCode.getText().toString();
                // A resend reuses the phone field without the empty or format checks; type 2 only
                // restarts the countdown on success.
                getCode(mobile, 2);
                break;
            case R.id.relative_login://登录
                mobile = editPhoneNumberPsd.getText().toString();
                password = editPsd.getText().toString();
                // Checks run in order and stop at the first failure: empty number, then IsMobile
                // format, then empty password.
                if (mobile.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                }
                if (!IsMobile.isMobile(mobile)) {
                    ToastUtil.showToast("请输入正确手机格式");
                    return;
                }
                if (password.isEmpty()) {
                    ToastUtil.showToast("密码不能为空");
                    return;
                }
                psdLogin(mobile, password);

                break;
            case R.id.relative_get_code://下一步获取验证码
                mobile = editPhoneNumberCode.getText().toString();
                if (mobile.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空");
                    return;
                }
                if (!IsMobile.isMobile(mobile)) {
                    ToastUtil.showToast("请输入正确手机格式");
                    return;
                }
                // Type 1 marks a first request, whose success switches layouts and masks the
                // number; the keyboard is hidden right after the request is fired, without waiting
                // for the reply.
                getCode(mobile, 1);
                hideShowKeyboard();
                break;
            case R.id.tv_forget_psd://忘记密码
                startActivity(new Intent(LoginActivity.this, LoginForgetPasswordActivity.class));
                break;
            case R.id.tv_User_agreement://用户协议
                startActivity(new Intent(LoginActivity.this, UserProtocolActivity.class));
                break;
            case R.id.tv_privacy_policy://隐私条款
                startActivity(new Intent(LoginActivity.this, PrivacyProtocolActivity.class));
                break;
        }
    }


    /**
     * 隐藏显示键盘
     */
    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到是否显示
        boolean isOpen = imm.isActive();
        if (isOpen) {
            // 隐藏输入法
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    //type 1第一次获取 2重新获取

    private void getCode(String phoe, int type) {
        // If a dialog is already showing from an earlier request, no new one is created, and
        // whichever callback comes first dismisses the shared one.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // The request runs on an IO thread and its callbacks on the main thread, which the view
        // updates inside them require.
        codeDisposable = RetrofitClient.getInstance().getApi().getCode(phoe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean o) throws Exception {
                        // Only code 200 counts as sent. Any other code shows the server's message,
                        // and a network error closes the dialog with a toast.
                        if (o.getCode() == 200) {
                            if (type == 1) {
                                // Hides the number-entry layout and shows the code-entry layout,
                                // then starts the countdown that gates resending.
                                linerarCodeLogin.setVisibility(View.GONE);
                                linerar_input_code.setVisibility(View.VISIBLE);
                                mCountDownTimerUtils.start();
                                String phoe = editPhoneNumberCode.getText().toString();
                                // Masks the middle digits by keeping characters 0 to 2 and 7
                                // onward; for example, 13812345678 becomes 138****5678.
                                String lastStr = phoe.substring(0, 3);
                                String stResult = "****";
                                String twoStr = phoe.substring(7, phoe.length());
                                String str = lastStr + stResult + twoStr;
                                tvCodePhoneNumber.setText("已发送验证码至  " + str);
                                ToastUtil.showToast("验证码已发送");
                            } else if (type == 2) {
                                mCountDownTimerUtils.start();
                            }
                            if (loading != null) {
                                loading.dismiss();
                                loading = null;
                            }
                        } else {
                            ToastUtil.showToast(o.getMsg());
                            if (loading != null) {
                                loading.dismiss();
                                loading = null;
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast("获取验证码失败，请检查网络后重试");
                    }
                });
    }

    //code==验证码登录  psdLogin==密码登录

    private void codeLogin(String mobile, String code) {
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // Clearing first matters because the lists are fields shared with psdLogin; leftover pairs
        // from an earlier request would otherwise be sent too.
        keyList.clear();
        valueList.clear();
        keyList.add("mobile");
        keyList.add("code");
        valueList.add(mobile);
        valueList.add(code);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        // Passing the activity to RxHelper and MyObserver ties thread switching and result
        // handling to this screen; MyObserver reduces the result to onSuccess or onFailure.
        RetrofitUtil.getApiUrl().codeLogin(body)
                .compose(RxHelper.<CodeLoginBean>observableIO2Main(this))
                .subscribe(new MyObserver<CodeLoginBean>(this) {
                    @Override
                    public void onSuccess(CodeLoginBean model) {
                        // Stored login info is cleared before the new local token and user data
                        // are written, so nothing from a previous account remains mixed in.
                        CommonAppConfig.getInstance().clearLoginInfo();
                        setLocalToken();//创建本地token
                        // Concatenating with an empty string turns id, type and password into
                        // text, so a null password is stored as the text null. The mobile saved is
                        // the one passed in, and the last argument is true.
                        CommonAppConfig.getInstance().setLoginInfo(model.getData().getId() + "", model.getToken(),
                                model.getData().getType() + "", model.getData().getPassword() + "", mobile, true);
                        Log.e("Token", "onSuccess: 后");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        // Listeners registered on the default EventBus learn of the login before
                        // this screen closes; the message passed is empty.
                        EventBus.getDefault().post(new LoginResult(""));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Every failure shows the same wrong-code toast, whatever errorMsg holds.
                        ToastUtil.showToast("验证码错误");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    private void psdLogin(String mobile, String password) {
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // Same clearing rule as in codeLogin; here the keys are mobile and password.
        keyList.clear();
        valueList.clear();
        keyList.add("mobile");
        keyList.add("password");
        valueList.add(mobile);
        valueList.add(password);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        RetrofitUtil.getApiUrl().passwordLogin(body)
                .compose(RxHelper.<PasswordLoginBean>observableIO2Main(this))
                .subscribe(new MyObserver<PasswordLoginBean>(this) {
                    @Override
                    public void onSuccess(PasswordLoginBean model) {
                        CommonAppConfig.getInstance().clearLoginInfo();
                        setLocalToken();
                        Log.e("Token", "onSuccess: 前");
                        CommonAppConfig.getInstance().setLoginInfo(model.getData().getId() + "", model.getToken(),
                                model.getData().getType() + "", model.getData().getPassword() + "", mobile, true);
                        Log.e("Token", "onSuccess: 后");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        EventBus.getDefault().post(new LoginResult(""));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Every failure is reported as a wrong account or password, whether the
                        // cause is bad credentials or a network error.
                        ToastUtil.showToast("账号或密码错误");
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                });
    }

    @Override
    public void onTextFinish(CharSequence sequence, int position) {

    }

    //创建本地token
    private void setLocalToken() {
        // A UUID string has 36 characters with 4 dashes. Removing the dashes leaves 32 hex
        // characters, and the first 20 become the token, so each successful login stores a new
        // random value.
        String id = UUID.randomUUID().toString().replaceAll("-", "").substring(0, 20);
        SharedPreferences sharedPreferences = getSharedPreferences("local_token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("localToken", id);
        // commit writes synchronously, so the token is saved before setLoginInfo runs and before
        // the activity finishes.
        editor.commit();
    }
}
