/*
 * Shows a bottom-sheet dialog where the user picks Alipay or WeChat Pay for an order, while a
 * five-minute countdown runs in the time label. The price and orderId come from the fragment
 * arguments. Tapping the pay button fetches a payment payload from the server for the chosen
 * method and hands it to that method's SDK. Alipay's PayTask runs on a worker thread and posts its
 * result map back through mHandler. The WeChat path builds a PayReq from the response fields and
 * sends it directly. The ali and weixin flags are the only selection state, and the countdown is
 * cancelled in onDestroy.
 */
package com.dorteto.where.utils.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.dorteto.where.R;
import com.dorteto.where.bean.APIServiceBean;
import com.dorteto.where.bean.WechatPayBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.PayCountDownTimerUtils;
import com.dorteto.where.utils.alipay.AuthResult;
import com.dorteto.where.utils.alipay.PayResult;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMethodDialogFragment extends AbsDialogFragment {
    private ImageView img_closed,img_alipay_select,img_weixin_select;
    private TextView tv_title,tv_time,tv_money,tv_pay;
    private RelativeLayout relative_ailpay,relative_weixinpay;
    private PayCountDownTimerUtils payCountDownTimerUtils;
    /**
     * Both flags start false, so pressing pay before picking a row only shows the "choose a
     * payment method" toast. After any row click, exactly one flag is true.
     */
    private boolean ali = false,weixin = false;
    /**
     * These values go into Message.what so that handleMessage can tell a pay result from an auth
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();
    /**
     * A Handler built without a Looper binds to the thread that creates the fragment.
     * handleMessage therefore runs there and may call dismiss(), even though payV2 ran on a worker
     * thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.e("支付结果", "handleMessage: resultInfo"+resultInfo );
                    Log.e("支付结果", "handleMessage: resultStatus "+resultStatus );
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        dismiss();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_method;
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
        // Makes the window full width and as tall as its content, pins it to the bottom, and
        // animates it in from below.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must be non-null. A missing "price" reads as 0.0 and a missing "orderId"
        // as 0.
        Bundle bundle = getArguments();
        img_closed = findViewById(R.id.img_closed);
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        tv_money = findViewById(R.id.tv_money);
        relative_ailpay = findViewById(R.id.relative_ailpay);
        relative_weixinpay = findViewById(R.id.relative_weixinpay);
        img_alipay_select = findViewById(R.id.img_alipay_select);
        img_weixin_select = findViewById(R.id.img_weixin_select);
        tv_pay = findViewById(R.id.tv_pay);
        // The price is concatenated through Double's toString, so 12.5 shows as "￥12.5" rather
        // than with two decimals.
        tv_money.setText("￥"+bundle.getDouble("price"));
        tv_pay.setText("确认支付"+bundle.getDouble("price"));
          // 300*1000 ms is five minutes in total, with a tick every 1000 ms; tv_time is handed to
          // the timer.
          payCountDownTimerUtils = new PayCountDownTimerUtils(tv_time, 300*1000, 1000);
          payCountDownTimerUtils.start();
        img_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        relative_ailpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-tapping the already selected row does nothing. Selecting one row unchecks the
                // other icon and clears the other flag, keeping the two choices exclusive.
                if (!ali){
                    img_alipay_select.setImageResource(R.mipmap.ic_checked);
                    img_weixin_select.setImageResource(R.mipmap.ic_unchecked);
                    ali = true;
                    weixin = false;
                }
            }
        });
        relative_weixinpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!weixin){
                    img_alipay_select.setImageResource(R.mipmap.ic_unchecked);
                    img_weixin_select.setImageResource(R.mipmap.ic_checked);
                    ali = false;
                    weixin = true;
                }
            }
        });
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // orderId is read from the arguments at click time, and a request goes out only
                // for the method that is currently selected.
                if (ali){
                    getAliPay(bundle.getLong("orderId"));
                }else if (weixin){
                    getWeixinPay(bundle.getLong("orderId"));
                }else {
                    ToastUtil.showToast("请选择支付方式");
                }
            }
        });
    }
    /**
     * 保留两位小数
     */
    public static String toDecimal(String number) {
        // The input is parsed with Float.valueOf, so non-numeric text throws
        // NumberFormatException. For example, "3.14159" gives "3.14"; the default locale may
        // change the decimal separator.
        return String.format("%.2f", Float.valueOf(number));
    }
    private void alipay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // wrapped in a Message tagged SDK_PAY_FLAG and posted to mHandler for UI handling.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 调起微信支付
     */
    private void weixinPay(String orderInfo) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "");

        try {
            // A missing key among the seven read below throws JSONException, which is only
            // printed, so no request is sent.
            JSONObject json = new JSONObject(orderInfo);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            iwxapi.sendReq(req);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Takes the fields already separated out of the server response. It registers the appid with
     * the SDK before sending the request.
     */
    private void weixinPay(String appid,String partnerid,String prepayid,String noncestr,String timestamp,String packageStr,String sign) {

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, appid);
        iwxapi.registerApp(appid);

        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = packageStr;
        req.sign = sign;
        iwxapi.sendReq(req);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is created in onActivityCreated, so it can still be null if the fragment is
        // destroyed first. Cancelling it stops ticks from writing into the label after teardown.
        if (payCountDownTimerUtils != null){
            payCountDownTimerUtils.cancel();
        }
    }

    /**
     * 阿里支付
     */
    private void getAliPay(long orderId) {
        // Sends the session token and orderId on the io scheduler and handles the reply on the
        // main thread. On code 200 the result string becomes the Alipay order info; any other code
        // shows the server message.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).getPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean bean) throws Exception {
                        if (bean.getCode() == 200) {
                            alipay(bean.getResult());
                        }else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // The error consumer does nothing, so a network failure leaves the dialog
                    // unchanged and shows no message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 微信支付
     */
    private void getWeixinPay(long orderId) {
        // Same request pattern as getAliPay. On code 200 each field of the result object is passed
        // in order to the seven-argument weixinPay.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken()).getwechatPay(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WechatPayBean>() {
                    @Override
                    public void accept(WechatPayBean bean) throws Exception {
                        if (bean.getCode() == 200) {
                            weixinPay(bean.getResult().getAppId(),bean.getResult().getPartnerId(),
                                    bean.getResult().getPrepayId(),bean.getResult().getNonceStr(),
                                    bean.getResult().getTimeStamp(),bean.getResult().getPackageStr(),
                                    bean.getResult().getSign());
                        }else {
                            ToastUtil.showToast(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }



}
