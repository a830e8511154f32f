/*
 * Lets the user edit a business contact name and phone number, prefilled from the launching
 * intent's "name" and "phone" extras, and sends both to the server. initView stores the intent and
 * initData reads it, so initView must run first. A confirm click checks that both fields are
 * non-empty, then updateIntroduction shows a loading dialog and builds a JSON body from two
 * parallel key and value lists. It runs the request on the IO scheduler and handles the reply on
 * the main thread. Each subscription goes into one CompositeDisposable that onDestroy disposes, so
 * a reply arriving after the screen is gone is not delivered.
 */
package com.dorteto.where.activity.my;

import android.content.Intent;
import android.util.Log;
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

public class UpdateBusinessContactActivity extends BaseActivity {

    @BindView(R.id.img_break)
    ImageView imgBreak;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;

    /**
     * Holds every in-flight request so onDestroy can cancel them together; after disposal, any
     * later add disposes the new subscription at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Intent intent;
    /**
     * Non-null only while a request is pending; both callbacks reset it to null so the next
     * request creates a fresh dialog.
     */
    private Loading loading;
    /**
     * Reused by every request and filled in matching order, contactNumber then contact, so index 0
     * of each list pairs with index 0 of the other when both go to MaptoJson.toJsonBody.
     */
    private List<Object> keyList=new ArrayList<>();
    private List<Object> valueList=new ArrayList<>();

    @Override
    protected void initView() {
        // Widens the small back arrow's touch area by 15, in whatever unit ExpandUtils applies.
        ExpandUtils.expandTouchArea(imgBreak,15);
        // Kept in a field because initData reads the extras from it later.
        intent =getIntent();
    }

    @Override
    protected void initData() {
        // A missing extra yields null, which leaves the field empty.
        editName.setText(intent.getStringExtra("name"));
        editPhoneNumber.setText(intent.getStringExtra("phone"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_business_contact;
    }


    @OnClick({R.id.img_break, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_break:
                finish();
                break;
            case R.id.tv_confirm:
                // Name is checked before phone, so with both empty only the name prompt appears;
                // whitespace-only input is not empty and passes.
                if (editName.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入名字");
                }else if (editPhoneNumber.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入电话");
                }else {
                    // Phone goes first here because the parameters are ordered (contactNumber,
                    // contact).
                    updateIntroduction(editPhoneNumber.getText().toString(),editName.getText().toString());
                }
                break;
        }
    }

    private void updateIntroduction(String contactNumber,String contact) {
        // The dialog is created and shown only when none exists, so a second tap while a request
        // is pending sends another request but opens no second dialog.
        if (loading == null) {
            loading = new Loading(this, R.style.CustomDialog);
            loading.show();
        }
        // Cleared first because the lists are fields; without this a second request would carry
        // four keys, each key appearing twice.
        keyList.clear();
        valueList.clear();
        keyList.add("contactNumber");
        keyList.add("contact");
        valueList.add(contactNumber);
        valueList.add(contact);
        RequestBody body= MaptoJson.toJsonBody(keyList,valueList);
        // The token is read when confirm is pressed, so each request uses whatever token is
        // current at that moment.
        disposables.add(RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .updateIntroduction(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean baseBean) throws Exception {
                        // Closed before the code is checked, so the dialog goes away on success
                        // and on server-reported errors alike.
                        if (loading != null){
                            loading.dismiss();
                            loading = null;
                        }
                        // Only code 200 counts as success and closes the screen; any other code
                        // shows the server's message and keeps the input for correction.
                        if (baseBean.getCode()==200){
                            ToastUtil.showToast("修改成功");
                            finish();
                        }else {
                            ToastUtil.showToast(baseBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A transport error closes the dialog, logs the error and shows a message.
                        // The screen stays open.
                        if (loading != null){
                            loading.dismiss();
                            loading = null;
                        }
                        Log.e("UpdateBusinessContact", "updateIntroduction failed", throwable);
                        ToastUtil.showToast("修改失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching the views or
        // calling finish once the screen is being torn down.
        disposables.dispose();
        super.onDestroy();
    }

}
