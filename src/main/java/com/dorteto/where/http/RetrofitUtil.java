package com.dorteto.where.http;

/**
 * 不带token的ApiUrl（登录前使用）
 */
public class RetrofitUtil {

    public static ApiUrl getApiUrl() {
        return RetrofitUtils.getApiUrl(null);
    }
}
