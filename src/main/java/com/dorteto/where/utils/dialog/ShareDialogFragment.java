/*
 * Shows a bottom share dialog that registers the app with the WeChat SDK under APP_ID and offers
 * two share rows and a cancel row. The Activity context is captured in setWindowAttributes and
 * then passed to regToWx at the start of onActivityCreated. Both share rows pass the name,
 * personalSignature and userId from the fragment arguments, together with the registered api, to
 * SharesUtils.sharewx.
 */
package com.dorteto.where.utils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dorteto.where.R;
import com.dorteto.where.utils.SharesUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareDialogFragment extends AbsDialogFragment {
    private LinearLayout linerar_wx,linerar_pyq,linerar_cancel;
    private Context context;
    public IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_share;
    }
    @Override
    protected boolean canCancel() {
        return true;
    }
    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }
    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        context = getActivity();
    }
    public void regToWx(Context context) {
        // The IWXAPI instance is kept in the public api field, so the share handlers and any
        // outside caller use the same registered object.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // 将该app注册到微信
        api.registerApp(APP_ID);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        regToWx(context);
        Bundle bundle = getArguments();
        linerar_wx = findViewById(R.id.linerar_wx);
        linerar_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument values are read at click time; a missing key gives a null string.
                SharesUtils.sharewx(api,bundle.getString("name"),bundle.getString("personalSignature"),bundle.getString("userId"));
            }
        });
        linerar_pyq = findViewById(R.id.linerar_pyq);
        linerar_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes the same call with the same arguments as the linerar_wx handler.
                SharesUtils.sharewx(api,bundle.getString("name"),bundle.getString("personalSignature"),bundle.getString("userId"));
            }
        });
        linerar_cancel = findViewById(R.id.linerar_cancel);
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
