/*
 * Shows a bottom sheet with an address and phone number taken from the fragment arguments, plus a
 * cancel row that dismisses it. Tapping the number opens the system dialer with it filled in. When
 * a user id was supplied and a token is stored, the tap also reports the call to the server
 * through the shared Retrofit client. The report runs on the io scheduler, and both its result and
 * its errors are ignored.
 */
package com.dorteto.where.utils.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorteto.where.R;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContactDialogFragment extends AbsDialogFragment {

    private TextView tv_add_address;//商户地址
    private TextView tv_phone_number;//电话
    private LinearLayout linerar_cancel;//取消

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contact;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The caller must supply an arguments bundle with the string keys address, phoneNumber and
        // userId; a missing key shows as empty text or, for userId, skips the report.
        Bundle arguments = getArguments();
        tv_add_address = (TextView) findViewById(R.id.tv_add_address);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);

        tv_add_address.setText(arguments.getString("address"));
        tv_phone_number.setText(arguments.getString("phoneNumber"));
        String userId = arguments.getString("userId");
        tv_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialer opens before the id check, so it still opens when userId is missing;
                // adding "" turns the displayed CharSequence into a String.
                callPhone(tv_phone_number.getText()+"");
                if (userId==null){
                    ToastUtil.showToast("联系方式获取失败");
                }else {
                    // userId must be a decimal long string; a value such as "12a" throws
                    // NumberFormatException here.
                    userCallPhone(Long.valueOf(userId));
                }
            }
        });

        linerar_cancel = (LinearLayout) findViewById(R.id.linerar_cancel);
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 调用拨号界面
     * @param phone 电话号码
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, for example "tel:123456",
        // and does not place the call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    // id 【用户】
    private void userCallPhone(Long id) {
        // A report is sent only when a non-empty token is stored; otherwise the tap still dials
        // but nothing reaches the server.
        if (CommonAppConfig.getInstance().getToken() != null && !CommonAppConfig.getInstance().getToken().isEmpty()) {
            RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                    .userCallPhone(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<APIServiceBean>() {
                        @Override
                        public void accept(APIServiceBean response) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        // The empty error consumer still matters: without it, RxJava would route a
                        // failed request to its global error handler.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });

        }
    }
}
