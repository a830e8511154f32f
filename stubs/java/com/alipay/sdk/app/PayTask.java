// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android; the served SDK hands payment to the Alipay app or its H5 pages and blocks until they return, which can't run here): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝收银台（计费主机）。这里没有收银台，payV2 一律回答未支付（6001 用户中途取消）。
 * 只有测试代码可以设置 cashier，由它回答支付结果。
 */
public class PayTask {

    /** 测试用：设置后 payV2 交给它回答；未设置时一律未支付 */
    public static volatile Cashier cashier;

    public interface Cashier {
        Map<String, String> pay(String orderInfo);
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Cashier c = cashier;
        if (c != null) {
            return c.pay(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
