package com.dorteto.where.http;

/**
 * APIService 的获取入口
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private RetrofitClient() {
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public APIService getApi() {
        return getApi(null);
    }

    public APIService getApi(String token) {
        return RetrofitUtils.getRetrofit(token).create(APIService.class);
    }
}
