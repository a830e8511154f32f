/*
 * Lets the user edit a single introduction text, prefilled from the "introduction" extra, with a
 * live character count shown against 20, and sends it to the server. initView stores the launching
 * intent for initData, which fills the field, sets the counter and then attaches the watcher.
 * Confirm rejects empty input; otherwise updateIntroduction shows a loading dialog and posts a
 * one-entry map under the key "introduction". The request runs on the IO scheduler and its
 * callbacks on the main thread. Subscriptions live in a CompositeDisposable disposed in onDestroy.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.Loading;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UpdateBusinessInformationActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.edit_information)
    EditText editInformation;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;

    private Intent intent;
    /**
     * Non-null only while a request is pending; each callback sets it back to null so the next
     * request builds a new dialog.
     */
    private Loading loading;
    /**
     * Collects every request so onDestroy can cancel them all in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initView() {
        // Widens the back arrow's touch area by 15, in the unit ExpandUtils applies.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        intent = getIntent();
    }

    @Override
    protected void initData() {
        editInformation.setText(intent.getStringExtra("introduction"));
        // Example: a preloaded text of 7 characters shows 7/20, and a missing extra leaves the
        // field empty and shows 0/20. This class does not cap the length; the 20 appears only in
        // the label.
        tvTextNumber.setText(editInformation.getText().length() + "/20");
        // Registered after setText, so the preloaded text does not trigger the listener. The counter
        // is set from the preloaded text above.
        editInformation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit rewrites the label from the full current length, so deleting the last
                // character shows 0/20.
                if (s.length() > 0) {
                    tvTextNumber.setText(s.length() + "/20");
                } else {
                    tvTextNumber.setText("0/20");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_updata_business_information;
    }

    @OnClick({R.id.img_break, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_confirm:
                // Only a completely empty field is rejected; spaces count as content.
                if (editInformation.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入信息");
                }else{
                    updateIntroduction(editInformation.getText().toString());
                }
                break;
        }
    }

    private void updateIntroduction(String introduction) {
        // A second tap while a request is pending sends another request but shows no second
        // dialog.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // A new map is built per call, so nothing from an earlier request carries over.
        Map<String, String> map = new HashMap<>();
        map.put("introduction", introduction);
        // The token is read when the request is built, not when the screen opens.
        disposables.add(RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).updateIntroduction(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean baseBean) throws Exception {
                        // Only code 200 closes the screen; other codes show the server's message
                        // and keep the text for another try. The dialog is dismissed after either
                        // branch.
                        if (baseBean.getCode() == 200) {
                            ToastUtil.showToast("修改成功");
                            finish();
                        } else {
                            ToastUtil.showToast(baseBean.getMsg());
                        }
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport error closes the dialog and shows a message; the screen
                        // stays open.
                        if (loading != null) {
                            loading.dismiss();
                            loading = null;
                        }
                        ToastUtil.showToast("修改失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps late replies from reaching views or calling
        // finish.
        disposables.dispose();
        super.onDestroy();
    }


}
