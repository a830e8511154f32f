/*
 * Lets a user set a first password. initData reads the session's uid, token, type, mobile and a
 * password flag from CommonAppConfig, and shows the mobile number. Tapping confirm runs
 * ComparePsd, which checks both fields with IsMobile.isPassword and against each other before
 * setPassword sends the password as a JSON body. On a 200 reply, the stored login info is
 * rewritten with the saved uid, token, type and mobile plus "1" and true, and the screen closes.
 * Any other reply shows the server's message.
 */
package com.dorteto.where.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.IsMobile;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class FirstSettingPasswordActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_user_phone_number)
    TextView tvUserPhoneNumber;
    @BindView(R.id.edit_new_psd)
    EditText editNewPsd;
    @BindView(R.id.edit_new2_psd)
    EditText editNew2Psd;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Key and value lists passed together to MaptoJson.toJsonBody. setPassword appends to both in
     * step, so they keep the same length.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * These session values are read once in initData and written back after a successful save.
     */
    private String uid;
    private String token;
    private String type;
    private String mobile;
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_frist_setting_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak, 15);

        uid = CommonAppConfig.getInstance().getmUid();
        token = CommonAppConfig.getInstance().getToken();
        type = CommonAppConfig.getInstance().getMtype();
        // Holds the flag from getMis_setting_psd, not the text the user types.
        password = CommonAppConfig.getInstance().getMis_setting_psd();
        mobile = CommonAppConfig.getInstance().getmMobile();

        tvUserPhoneNumber.setText(mobile);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.tv_confirm, R.id.tv_user_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_confirm:
                // Validation runs first, and a request is sent only when ComparePsd reaches its
                // final branch.
                ComparePsd();
                break;
            case R.id.tv_user_phone_number:
                break;
        }
    }


    //设置密码
    private void setPassword(String password) {
        keyList.add("password");
        valueList.add(password);

        // The body is built from every entry currently held in keyList and valueList.
        RequestBody body = MaptoJson.toJsonBody(keyList, valueList);

        // The request runs on the io scheduler and the reply handler runs on the main thread, so
        // the toasts and finish() run on the UI thread.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .passwordSetting(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Only code 200 counts as success. Any other code leaves the screen open
                        // and shows the server's message.
                        if (apiServiceBean.getCode() == 200) {
                            ToastUtil.showToast("设置成功");
                            CommonAppConfig.getInstance().clearLoginInfo();
                            // uid, token, type and mobile are the field values captured in
                            // initData, not a fresh read of the config.
                            CommonAppConfig.getInstance().setLoginInfo(uid, token, type, "1", mobile, true);
                            CommonAppConfig.getInstance().getUid();
                            finish();
                        } else {
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors show a failure message, and the screen stays open.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("设置失败，请检查网络后重试");
                    }
                });

    }

    /**
     * Checks stop at the first failure and show one toast: first the new password's format, then
     * the confirmation's format, then whether they match. For example, if both fields hold the
     * same text and both pass isPassword, that text is sent. If only the second fails isPassword,
     * the confirmation toast appears and nothing is sent.
     */
    private void ComparePsd() {
        if (!IsMobile.isPassword(editNewPsd.getText().toString())) {
            ToastUtil.showToast("新密码不符合规范");


        } else if (!IsMobile.isPassword(editNew2Psd.getText().toString())) {
            ToastUtil.showToast("确认密码不符合规范");


        } else if (!editNewPsd.getText().toString().equals(editNew2Psd.getText().toString())) {
            ToastUtil.showToast("两次密码不同，请重新输入");

        } else {
            setPassword(editNew2Psd.getText().toString());

        }
    }
}
