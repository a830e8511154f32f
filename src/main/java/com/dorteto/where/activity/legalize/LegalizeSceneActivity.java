/*
 * Submits an on-site certification. The user first requests a code for a phone number, then sends
 * the phone, the code and a free-text detail. The countdown on tvGetCode starts only when the code
 * request returns 200. The submission builds a JSON body from two parallel key and value lists and
 * closes the screen on 200. The timer is created in initData and cancelled in onDestroy.
 */
package com.dorteto.where.activity.legalize;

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
import com.dorteto.where.utils.CountDownTimerUtils;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class LegalizeSceneActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_information)
    EditText editInformation;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * The two lists are parallel: the key at index i pairs with the value at index i. Both are
     * reused for every submission.
     */
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legalize_scene;
    }

    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak, 15);
    }

    @Override
    protected void initData() {
        // The timer is given tvGetCode, a total of 60000 ms and a tick every 1000 ms, which makes
        // 60 ticks.
        mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000L, 1000L);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the timer.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and clicks after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked, so any non-empty text is sent as the phone number.
                if (editPhoneNumber.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入手机号");
                } else {
                    getSiteCertificationPassword(editPhoneNumber.getText().toString());
                }
                break;
            case R.id.tv_next:
                // The same first-failure order applies here: phone, then code, then detail.
                if (editPhoneNumber.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入手机号");
                } else if (editCode.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入验证码");
                } else if (editInformation.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入认证信息");
                } else {
                    setSceneLegalize(editPhoneNumber.getText().toString(), editCode.getText().toString(),
                            editInformation.getText().toString());
                }
                break;
        }
    }

    private void setSceneLegalize(String phone,String code,String information){
        // Clearing both lists keeps a second press from appending to the first request's entries,
        // which would otherwise give six keys instead of three.
        keyList.clear();
        valueList.clear();

        keyList.add("siteStaffMobile");
        keyList.add("code");
        keyList.add("authenticDetail");

        valueList.add(phone);
        valueList.add(code);
        valueList.add(information);

        // MaptoJson pairs the keys with their values to build the request body.
        RequestBody requestBody = MaptoJson.toJsonBody(keyList, valueList);
        // This call passes the stored token to getApi, while the code request uses getApi with no
        // argument.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setSceneLegalize(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        // Any code other than 200 shows the server's message. Appending "" turns a
                        // null message into the text "null".
                        if (apiServiceBean.getCode() == 200) {
                            ToastUtil.showToast("认证成功");
                            finish();
                        } else {
                            ToastUtil.showToast(apiServiceBean.getMsg() + "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Transport errors end here with a generic message shown.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }

    private void getSiteCertificationPassword(String phone) {
        // The countdown starts only after a 200 reply, so a rejected or failed request does not
        // start the timer.
        RetrofitClient.getInstance().getApi().getSiteCertificationPassword(phone)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean apiServiceBean) throws Exception {
                        if (apiServiceBean.getCode() == 200) {
                            mCountDownTimerUtils.start();
                            ToastUtil.showToast("获取成功");
                        } else {
                            // The message is passed as-is here, without the "" concatenation used
                            // by the submit path.
                            ToastUtil.showToast(apiServiceBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error only shows the generic message; the timer is
                        // left untouched.
                        ToastUtil.showToast("网络异常，请稍后重试");
                    }
                });
    }
}
