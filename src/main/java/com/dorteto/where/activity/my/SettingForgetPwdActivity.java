/*
 * Sets a new password using a verification code passed in by the previous screen. initData reads
 * the code from the "editCode" extra, takes the mobile number from CommonAppConfig and shows the
 * number masked. Tapping confirm checks the two password fields. codeChangePassword then posts the
 * mobile number, password and code as a JSON body, and a 200 reply closes the screen. The
 * request's subscription is held in mDisposables, which onDestroy clears.
 */
package com.dorteto.where.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 忘记密码
 */
public class SettingForgetPwdActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_user_phone_number)
    TextView tvUserPhoneNumber;
    @BindView(R.id.edit_new_psd)
    EditText editNewPsd;
    @BindView(R.id.edit_new2_psd)
    EditText editNew2Psd;
    private Intent intent;
    /**
     * Verification code from the launching intent; it is sent unchanged under the "code" key.
     */
    private String editCode;
    private String mobile;
    /**
     * Parallel key and value lists for MaptoJson. Entries are matched by position, so both lists
     * must be filled in the same order.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * Holds the running request so it can be disposed when the activity is destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_forget_pwd;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //扩大点击区域
        ExpandUtils.expandTouchArea(imgBreak, 15);

        intent = getIntent();
        editCode = intent.getStringExtra("editCode");
        mobile = CommonAppConfig.getInstance().getmMobile();
        // Keeps the first three characters and everything from index 7 on. For example,
        // "12345678901" becomes "123****8901". A number shorter than seven characters would make
        // substring throw.
        String mobile1 = mobile.substring(0, 3);
        String mobile2 = mobile.substring(7, mobile.length());
        tvUserPhoneNumber.setText(mobile1 + "****" + mobile2);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing disposes the pending request, so its callbacks do not call finish or show
        // toasts for a destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.img_break, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;

            case R.id.tv_confirm:
                // The checks run in order, so only the first failing rule is reported: empty new
                // password, then empty confirmation, then mismatch.
                if (editNewPsd.getText().toString().isEmpty()) {
                    ToastUtil.showToast("密码不能为空");
                } else if (editNew2Psd.getText().toString().isEmpty()) {
                    ToastUtil.showToast("确认密码不能为空");
                } else if (!editNewPsd.getText().toString().equals(editNew2Psd.getText().toString())) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    //验证码修改密码
                    codeChangePassword(mobile, editNewPsd.getText().toString(), editCode);
                }
                break;
        }
    }


    /**
     * 通过验证码修改密码
     *
     * @param mobile      手机号
     * @param password    密码
     * @param codeChecked 验证码
     */
    @SuppressLint("CheckResult")
    private void codeChangePassword(String mobile, String password, String codeChecked) {
        // The lists are fields reused on every confirm tap, so they are cleared first; without
        // this a second tap would send duplicate keys.
        keyList.clear();
        valueList.clear();
        keyList.add("mobile");
        keyList.add("password");
        keyList.add("code");
        valueList.add(mobile);
        valueList.add(password);
        valueList.add(codeChecked);
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);
        mDisposables.add(RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .codeChangePassword(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Both branches show the server message; only a 200 code also closes the
                        // screen.
                        if (bean.getCode() == 200) {
                            ToastUtil.showToast(bean.getMsg());
                            finish();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable bean) throws Exception {
                        // Network or parsing errors land here and keep the screen open so the user
                        // can try again.
                        ToastUtil.showToast("修改密码失败，请重试");
                    }
                }));
    }


}
