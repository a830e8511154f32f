/*
 * Copies the resultStatus and result entries of a raw result map into fields that the getters
 * return.
 */
package com.dorteto.where.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回结果的解析
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * Keys are matched exactly and any other entries are ignored; a null map or a missing key
     * leaves that field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}
