/*
 * Lets the user choose one of three visibility options, shown as three check boxes, and saves the
 * choice to the server. initData reads the current choice from the launching intent and ticks the
 * matching box. Each box click forces a single selection and then calls setDynamicPrivacySetting
 * with that choice's code. The lovingSwitch field holds the last code the server accepted, and
 * showLovingSwitch redraws the boxes from it when a request errors. The codes are "-1" for
 * checkboxSelf, "1" for checkboxAll and "2" for checkboxMyAttention.
 */
package com.dorteto.where.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SeeLikeActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.checkbox_self)
    CheckBox checkboxSelf;
    @BindView(R.id.checkbox_my_attention)
    CheckBox checkboxMyAttention;
    /**
     * Holds the code received in the intent, and after that the last code the server confirmed; it
     * is used to roll the boxes back after a failed request.
     */
    private String lovingSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_see_like;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //扩大点击区域
        ExpandUtils.expandTouchArea(imgBreak,15);

        Intent intent = getIntent();
        // The caller must supply this extra, because the comparisons below call equals on it
        // directly.
        lovingSwitch = intent.getStringExtra("lovingSwitch");

        // Any value other than "-1", "1" or "2" leaves all three boxes unchecked.
        if (lovingSwitch.equals("-1")) {
            checkboxSelf.setChecked(true);
        }else if (lovingSwitch.equals("1")){
            checkboxAll.setChecked(true);
        }else if (lovingSwitch.equals("2")){
            checkboxMyAttention.setChecked(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_break, R.id.checkbox_all, R.id.checkbox_self,R.id.checkbox_my_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;

            // A CheckBox toggles itself on click, so tapping the already-checked box would clear
            // it; setting all three boxes explicitly keeps exactly one checked before the request
            // goes out.
            case R.id.checkbox_all:
                checkboxAll.setChecked(true);
                checkboxSelf.setChecked(false);
                checkboxMyAttention.setChecked(false);

                setDynamicPrivacySetting("1");
                break;

            case R.id.checkbox_self:
                checkboxAll.setChecked(false);
                checkboxSelf.setChecked(true);
                checkboxMyAttention.setChecked(false);

                setDynamicPrivacySetting("-1");
                break;

            case R.id.checkbox_my_attention:
                checkboxAll.setChecked(false);
                checkboxSelf.setChecked(false);
                checkboxMyAttention.setChecked(true);

                setDynamicPrivacySetting("2");
                break;


        }
    }


    //设置动态可见范围
    @SuppressLint("CheckResult")
    private void setDynamicPrivacySetting(final String lovingSwitch){
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the server message is shown as a toast. The boxes were switched before sending; if the
        // request fails they go back to the last saved choice.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .setDynamicPrivacySetting(lovingSwitch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        // Only a 200 reply updates the saved code, but the server message is shown
                        // as a toast in every case.
                        if (bean.getCode() == 200) {
                            SeeLikeActivity.this.lovingSwitch = lovingSwitch;
                        }
                        ToastUtil.showToast(bean.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable bean) throws Exception {
                        // The boxes were already switched in onViewClicked, so this restores the
                        // code that was saved before this request.
                        showLovingSwitch(SeeLikeActivity.this.lovingSwitch);
                        ToastUtil.showToast("设置失败，请稍后重试");
                    }
                });
    }

    /**
     * Each box is checked only when its code matches, so an unknown or null code clears all three;
     * the "x".equals(code) form never throws on null.
     */
    private void showLovingSwitch(String code) {
        checkboxAll.setChecked("1".equals(code));
        checkboxSelf.setChecked("-1".equals(code));
        checkboxMyAttention.setChecked("2".equals(code));
    }


}
