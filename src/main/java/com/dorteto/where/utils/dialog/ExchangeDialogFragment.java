/*
 * Shows a bottom sheet describing a bean exchange, filled from the string arguments title,
 * phoneNumber and douNumber. Tapping the action row parses the day argument and posts it to the
 * exchange endpoint through the shared Retrofit client, using the stored token. The request runs
 * on the io scheduler and its result comes back on the main thread. The outcome is reported only
 * by a toast.
 */
package com.dorteto.where.utils.dialog;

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
import com.dorteto.where.bean.ExchangBean;
import com.dorteto.where.http.RetrofitClient;
import com.dorteto.where.utils.MaptoJson;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeDialogFragment extends AbsDialogFragment {

    private TextView tv_title;//标题
    private TextView tv_phone_number;//商家联系方式
    private TextView tv_consumption;//消耗乐豆
    /**
     * Tapping this row submits the exchange; it does not dismiss the dialog.
     */
    private LinearLayout linerar_cancel;//立即参加
    private ExchangBean exchangBean;
    private List<Object> keyList = new ArrayList<>();
    private List<Object> valueList = new ArrayList<>();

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
        return R.layout.dialog_exchange;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_phone_number = (TextView) findViewById(R.id.tv_phone_number);
        tv_consumption = (TextView) findViewById(R.id.tv_consumption);
        tv_title.setText(arguments.getString("title"));
        tv_phone_number.setText(arguments.getString("phoneNumber"));
        // For douNumber "50" this reads "1.消耗乐豆： 50乐豆"; a missing key is concatenated as the text
        // null.
        tv_consumption.setText("1.消耗乐豆： " + arguments.getString("douNumber") + "乐豆");

        linerar_cancel = (LinearLayout) findViewById(R.id.linerar_cancel);
        linerar_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // day is parsed on each tap rather than when the dialog opens, so a missing or
                // non-numeric value throws NumberFormatException only at the tap.
                int day = Integer.valueOf(arguments.getString("day"));
                // Nothing here guards against repeated taps; each one sends its own request.
                getLeDouExchange(day);
            }
        });
    }

    /**
     * 兑换
     */
    private void getLeDouExchange(int day) {
        keyList.clear();
        valueList.clear();
        keyList.add("day");
        valueList.add(day);
        MaptoJson.toJsonBody(keyList, valueList);
        // The request body is this single-entry map, for example {day=7}.
        Map<String, Integer> map = new HashMap<>();
        map.put("day", day);
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so they can show toasts.
        RetrofitClient.getInstance().getApi(CommonAppConfig.getInstance().getToken())
                .getLeDouExchange(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<APIServiceBean>() {
                    @Override
                    public void accept(APIServiceBean response) throws Exception {
                        // Code 200 means success; any other code shows the server's message.
                        // Network errors show a failure message, and the dialog stays open in
                        // every case.
                        if (response.getCode() == 200) {
                            ToastUtil.showToast("兑换成功");
                        } else {
                            ToastUtil.showToast(response.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any throwable, whether from a network or a parsing failure, gets this
                        // fixed message rather than its own text.
                        ToastUtil.showToast("兑换失败");
                    }
                });
    }

}
