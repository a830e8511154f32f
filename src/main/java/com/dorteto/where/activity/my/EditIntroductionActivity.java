/*
 * Lets the user edit a personal signature and send it to the server. initView finds the views and
 * keeps the launching Intent. initData wires the listeners, fills the box from the
 * "personalSignature" extra and keeps a live character counter. The confirm click passes the text
 * to setSignature. The request runs on an RxJava io thread and its reply is handled on the main
 * thread, where a 200 code closes the screen and anything else leaves it open with a toast.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

import java.util.HashMap;
import java.util.Map;

/**
 * 修改个性签名，成功（200）后关闭，我的页面在 onResume 里重新加载
 */
public class EditIntroductionActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBreak;
    private TextView tvConfirm;
    private EditText editInformation;
    private TextView tvTextNumber;

    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_introduction;
    }

    @Override
    protected void initView() {
        imgBreak = findViewById(R.id.img_break);
        tvConfirm = findViewById(R.id.tv_confirm);
        editInformation = findViewById(R.id.edit_information);
        tvTextNumber = findViewById(R.id.tv_text_number);
        // Widens the small back icon's touch area by 15 so it is easier to hit.
        ExpandUtils.expandTouchArea(imgBreak, 15);
        // Kept so initData can read the prefill extra from it.
        intent = getIntent();
    }

    @Override
    protected void initData() {
        imgBreak.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        editInformation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is the whole text length over 30, so 12 typed characters read
                // "12/30"; it runs after every change, including a programmatic setText.
                tvTextNumber.setText(s.length() + "/30");
            }
        });
        // The watcher is added before this setText, so prefilled text also updates the counter;
        // with the order reversed the counter would not show the prefilled length until the first
        // edit.
        String personalSignature = intent.getStringExtra("personalSignature");
        if (personalSignature != null) {
            editInformation.setText(personalSignature);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_confirm:
                // Only zero-length text is refused; text made only of spaces is not trimmed and is
                // sent as it is.
                if (editInformation.getText().toString().isEmpty()) {
                    ToastUtil.showToast("请输入个性签名");
                } else {
                    setSignature(editInformation.getText().toString());
                }
                break;
        }
    }

    /**
     * 修改个性签名
     */
    private void setSignature(String personalSignature) {
        Map<String, String> map = new HashMap<>();
        map.put("personalSignature", personalSignature);
        // The token from CommonAppConfig goes to getApi, and the map carries one entry,
        // personalSignature.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).setSignature(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean baseBean) throws Exception {
                        // Only code 200 counts as success; any other code keeps the screen open
                        // and shows the server's msg. The result field is not read.
                        if (baseBean.getCode() == 200) {
                            ToastUtil.showToast("修改成功");
                            finish();
                        } else {
                            ToastUtil.showToast(baseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parsing errors land here and show a fixed failure message;
                        // the screen stays open so the user can try again.
                        ToastUtil.showToast("修改失败");
                    }
                });
    }
}
