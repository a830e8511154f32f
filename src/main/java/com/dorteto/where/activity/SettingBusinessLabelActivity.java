/*
 * Shows a merchant's phone number, introduction and label text received from the calling screen,
 * and lets the user dial the merchant or edit its labels. Dialing opens the dialer and separately
 * reports the call to the server when a login token exists. The label row starts AddLabelActivity
 * with request code 1, and a non-empty "text" extra in its result replaces the shown label text.
 * Back and save both just close the screen.
 */
package com.dorteto.where.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorteto.where.R;
import com.dorteto.where.app.App;
import com.dorteto.where.base.BaseActivity;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.MyFollowBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.ExpandUtils;
import com.dorteto.where.utils.picture.CommonAppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SettingBusinessLabelActivity extends BaseActivity {


    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.linear_callPhone)
    LinearLayout linearCallPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.linear_label)
    LinearLayout linearLabel;
    @BindView(R.id.recycler_label)
    RecyclerView recyclerLabel;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    private Intent intent;
    private String phone,introduction,businessUserId,text;
    /**
     * Passed on unchanged to AddLabelActivity; the result of that screen does not update this
     * list, so later openings pass the list received on entry.
     */
    private ArrayList<MyFollowBean.ListBean.UserLabelBean> userLabelBeans = new ArrayList<>();//上个页面带回来的标签列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_business_label;
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        ExpandUtils.expandTouchArea(imgBreak,15);
        ExpandUtils.expandTouchArea(tvSave,15);
    }

    @Override
    protected void initData() {
        intent=getIntent();
        phone=intent.getStringExtra("phone");
        introduction=intent.getStringExtra("introduction");
        businessUserId=intent.getStringExtra("businessUserId");
        text=intent.getStringExtra("text");
        // Every value comes from the starting intent; a missing extra leaves the field null.
        userLabelBeans=intent.getParcelableArrayListExtra("userLabelBeans");
        tvPhoneNumber.setText(phone);
        tvIntroduction.setText(introduction);
        tvLabel.setText(text);
    }


    @OnClick({R.id.img_break, R.id.linear_callPhone, R.id.linear_label, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break://返回
                finish();
                break;
            case R.id.linear_callPhone://拨号
                callPhone(phone);
                // businessUserId must be a decimal number string: Long.valueOf throws
                // NumberFormatException for null or non-numeric text, after the dialer has already
                // been started.
                userCallPhone(Long.valueOf(businessUserId));
                break;
            case R.id.linear_label:
                Intent intent=new Intent(App.getContext(),AddLabelActivity.class);
                intent.putExtra("businessUserId",businessUserId);
                intent.putParcelableArrayListExtra("userLabelBeans",userLabelBeans);
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_save://保存
                finish();
                break;
        }
    }
    public void callPhone(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /*拨打电话*/
    private void userCallPhone(Long businessUserId) {
        // Without a token the call report is skipped silently; the dialer has already opened
        // regardless.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {

        } else {
            return;
        }
        String token = CommonAppConfig.getInstance().getToken();
        RetrofitClient.getInstance().getApi(token).userCallPhone(businessUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    // Both success and error results are ignored, so a failed report changes
                    // nothing on screen.
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求码
        switch (requestCode) {
            case 1:
                // The result code is not checked; the label text changes only when the returned
                // intent carries a non-empty "text" extra.
                if(data != null && data.getStringExtra("text") != null && !data.getStringExtra("text").isEmpty()){
                    tvLabel.setText(data.getStringExtra("text"));
                }
                break;
        }
    }

}
