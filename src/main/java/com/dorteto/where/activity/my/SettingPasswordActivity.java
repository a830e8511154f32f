/*
 * Lets a signed-in user change the password or start a reset by SMS code. Butter Knife binds the
 * views and sends back, confirm and forget clicks to onViewClicked. On confirm, ComparePsd reads
 * the three inputs and calls modifyPsd only after every local check passes. modifyPsd posts the
 * old and new password as a JSON body with the stored token and, on success, opens a dialog that
 * leads to LoginActivity. The forget link shows the stored mobile number masked in a dialog; if
 * the user accepts, getCode requests a code and moves on to EditVerificationCodeActivity.
 */
package com.dorteto.where.activity.my;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.login.LoginActivity;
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

public class SettingPasswordActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_user_phone_number)
    TextView tvUserPhoneNumber;
    @BindView(R.id.edit_old_psd)
    EditText editOldPsd;
    @BindView(R.id.edit_new_psd)
    EditText editNewPsd;
    @BindView(R.id.edit_new2_psd)
    EditText editNew2Psd;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;

    /**
     * Target screens built once in initView and reused: intent opens EditVerificationCodeActivity
     * after a code is sent, and intent1 opens LoginActivity after a successful change.
     */
    private Intent intent;
    private Intent intent1;
    /**
     * Hold the last values ComparePsd read from the three inputs; each confirm click overwrites
     * them.
     */
    private String oldPsd;
    private String newPsd;
    private String newPsd2;
    /**
     * Parallel lists for MaptoJson.toJsonBody, where the key at index i names the value at index
     * i.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    protected void initView() {
        intent = new Intent(this, EditVerificationCodeActivity.class);
        intent1 = new Intent(this, LoginActivity.class);
    }

    @Override
    protected void initData() {
        // Passes 15 to ExpandUtils to widen the touch target of the small back icon.
        ExpandUtils.expandTouchArea(imgBreak,15);
        // Shows the stored mobile number in full; only the forget dialog masks it.
        tvUserPhoneNumber.setText(CommonAppConfig.getInstance().getmMobile());
    }

    @OnClick({R.id.img_break, R.id.tv_confirm,R.id.tv_forget_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_confirm:
                ComparePsd();
                break;
            case R.id.tv_forget_psd:
                forgetPsdDialog("");
                break;
        }
    }

    /**
     * 忘记密码弹窗提示
     */
    private void forgetPsdDialog(String phone) {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_forget_psd, null, false);
        mDialog.setView(view);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView tv_content = view.findViewById(R.id.content);

        String phone2 = CommonAppConfig.getInstance().getmMobile();
        // Keeps the first three characters and everything from index 7, with four asterisks in
        // between; for an 11-digit number 12345678901 this gives 123****8901. The stored number
        // must be at least 7 characters long, or substring throws.
        String mobile = phone2.substring(0, 3) + "****"
                + phone2.substring(7, phone2.length());

        tv_content.setText("你可以通过短信验证的方式重置用户密码，是否发送验证码到 " + mobile+ "？");
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the unmasked number and closes the dialog at once; getCode's result
                // arrives later on the main thread.
                getCode(phone2);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 两次新密码不相同弹窗提示
     */
    private void psdDifferentDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_psd_different, null, false);
        mDialog.setView(view);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 新密码修改成功弹窗提示
     */
    private void psdSuccessDialog() {
        final AlertDialog mDialog = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_psd_success, null, false);
        mDialog.setView(view);
        // Touching outside cannot close this dialog, so the user must pick a button: cancel only
        // closes this screen, while confirm also opens the login screen.
        mDialog.setCanceledOnTouchOutside(false);
        TextView btn_confirm = view.findViewById(R.id.btn_confirm);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                mDialog.dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent1);
                finish();
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 判断密码
     */
    private void ComparePsd() {
        oldPsd = editOldPsd.getText().toString();
        newPsd = editNewPsd.getText().toString();
        newPsd2 = editNew2Psd.getText().toString();

        // Checks run in order and only the first failure is reported: empty fields, then the rule
        // for the new password, then the rule for the confirmation, then equality. The old
        // password is only checked for being non-empty. For example, a new password abc12345 and a
        // confirmation abc12346 that both pass IsMobile.isPassword reach the mismatch dialog
        // rather than a toast.
        if (oldPsd.isEmpty() || newPsd.isEmpty() || newPsd2.isEmpty()) {
            ToastUtil.showToast("密码不能为空");
        } else if (!IsMobile.isPassword(newPsd)) {
            ToastUtil.showToast("新密码不符合规范");
        } else if (!IsMobile.isPassword(newPsd2)) {
            ToastUtil.showToast("确认密码不符合规范");
        } else if (!newPsd.equals(newPsd2)) {
            psdDifferentDialog();
        } else {
            // Passes the confirmation copy, which equals newPsd at this point.
            modifyPsd(oldPsd, newPsd2);
        }
    }

    /**
     * 修改密码
     */
    private void modifyPsd(String oldPsd, String newPsd) {

            // Appends the two key/value pairs to the parallel lists, which toJsonBody pairs up by
            // index.
            keyList.add("oldPassword");
            keyList.add("newPassword");
            valueList.add(oldPsd);
            valueList.add(newPsd);
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);

        // Uses the API that carries the token. The request runs on an IO thread and the callbacks
        // run on the main thread, so they can update views and show dialogs.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).changePassword(requestBody).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Only code 10000 counts as success here; any other code shows the server
                        // message and leaves the inputs unchanged.
                        if (bean.getCode() == 10000) {
                            ToastUtil.showToast(bean.getMsg());
                            psdSuccessDialog();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport and parsing errors end up here and show a fixed network
                        // message; no retry is made.
                        ToastUtil.showToast("修改密码失败，请检查网络后重试");
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {

        // Requests the code without passing a token, unlike changePassword.
        RetrofitClient.getInstance().getApi().getModifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // This endpoint treats code 200 as success, unlike the 10000 checked in
                        // modifyPsd. On success this screen is replaced by the code entry screen,
                        // and intent carries no extras.
                        if (bean.getCode() == 200) {
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("获取验证码失败，请检查网络后重试");
                    }
                });
    }
}
