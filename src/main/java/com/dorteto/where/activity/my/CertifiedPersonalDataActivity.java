/*
 * Runs the personal-data step of certification: the user enters a name, ID card number and phone
 * number, then taps next. nextStep checks that each field is non-empty in a fixed order and then
 * calls an ID verification API. The loading dialog and the Rx disposable are shared between that
 * request's callbacks and onDestroy, which releases both. On response code 200 the three values go
 * as extras to CertifiedStoreInformationActivity2 and this screen finishes; any other code shows
 * the server's message.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.activity.CertifiedStoreInformationActivity2;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.CountDownTimerUtils;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.Loading;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CertifiedPersonalDataActivity extends BaseActivity {
    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.checkbox_man)
    CheckBox checkboxMan;
    @BindView(R.id.checkbox_woman)
    CheckBox checkboxWoman;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.edit_id_card)
    EditText edit_id_card;

    /**
     * Built once in initData; extras are added only when verification succeeds, right before it is
     * started.
     */
    private Intent intent;
    private Loading loading;
    /**
     * Holds the latest verification subscription so onDestroy can stop its callbacks from touching
     * views after the screen is gone.
     */
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certified_personal_data;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        ExpandUtils.expandTouchArea(imgBreak,15);
        intent = new Intent(this,CertifiedStoreInformationActivity2.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Disposal comes before super.onDestroy so no pending result can reach the views or dialog
        // during teardown.
        if (disposable != null) {
            disposable.dispose();
        }
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_break, R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_get_code:
                // Each tap creates a new timer on the button, 60 * 1000 = 60000 ms long, ticking
                // every 1000 ms.
                new CountDownTimerUtils(tvGetCode, 60 * 1000, 1000).start();
                break;
            case R.id.tv_next:
                nextStep();
                break;
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Checks run in order name, ID card, phone, and the first empty one shows its toast and
        // stops; for example name "A" with an empty ID gives "请输入身份证号". Only empty strings are
        // rejected, so a single space passes.
        if (editName.getText().toString().isEmpty()) {
            ToastUtil.showToast("请输入姓名");
        } else if (edit_id_card.getText().toString().isEmpty()) {
            ToastUtil.showToast("请输入身份证号");
        } else {
            if (editPhoneNumber.getText().toString().isEmpty()) {
                ToastUtil.showToast("请输入手机号");
            } else {
                getIdCardVerification(editName.getText().toString(),edit_id_card.getText().toString());
            }
        }
    }

    private void getIdCardVerification(String name,String idCard) {
        // A dialog is created only when none exists; a second tap while a request is in flight
        // reuses it, but the disposable field is replaced by the newer request.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // RxJava runs the call on the IO scheduler and delivers results on the Android main
        // thread, so both callbacks can touch views and the dialog directly.
        disposable = RetrofitClient.getInstance().getApi().getIdCardVerification(name, idCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        // The extras are read from the input fields when the response arrives, so
                        // they show the fields as they are then, not necessarily the values that
                        // were sent.
                        if (bean.getCode() == 200) {
                            intent.putExtra("name", editName.getText().toString());
                            intent.putExtra("idCard", edit_id_card.getText().toString());
                            intent.putExtra("phoneNumber", editPhoneNumber.getText().toString());
                            startActivity(intent);
                            // Finishing removes this step from the back stack, so Back from the
                            // next screen does not come back here.
                            finish();
                        } else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the dialog is dismissed and a message is shown.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast("网络请求失败，请稍后重试");
                    }
                });
    }

}
