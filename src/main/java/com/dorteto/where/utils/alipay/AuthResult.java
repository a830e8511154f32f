/*
 * Takes the resultStatus and result entries from a raw result map. It then splits result on & and,
 * from the part starting with result_code, keeps what follows result_code=, optionally trimmed of
 * surrounding quotes and braces.
 */
package com.dorteto.where.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果的解析：result 是以 & 分隔的 key=value 串，从中取 result_code
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String resultCode;

    /**
     * A null map, or a map with no result entry, leaves the fields it did not find null.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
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
        if (result == null) {
            return;
        }
        String[] resultValue = result.split("&");
        for (String value : resultValue) {
            // If several parts start with result_code, the last one wins.
            if (value.startsWith("result_code")) {
                // With removeBrackets true, a part result_code="200" gives 200; with false, the
                // quotes are kept.
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            // 去掉两端的 {} 和引号
            while (str.length() > 0 && (str.startsWith("\"") || str.startsWith("{"))) {
                str = str.substring(1);
            }
            while (str.length() > 0 && (str.endsWith("\"") || str.endsWith("}"))) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    private String getValue(String header, String data) {
        // Drops the header's length from the front; a part that is exactly result_code= yields an
        // empty string.
        return data.substring(header.length());
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the resultCode
     */
    public String getResultCode() {
        return resultCode;
    }
}
