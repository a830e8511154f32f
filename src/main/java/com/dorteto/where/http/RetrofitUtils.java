package com.dorteto.where.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 带token的ApiUrl
 */
public class RetrofitUtils {

    private static OkHttpClient okHttpClient;

    public static ApiUrl getApiUrl(String token) {
        return getRetrofit(token).create(ApiUrl.class);
    }

    /**
     * token为空或空格时不带请求头；系统属性 where.baseUrl 设置时替换 Constans.BaseUrl
     */
    static Retrofit getRetrofit(final String token) {
        OkHttpClient.Builder builder = getOkHttpClient().newBuilder();
        if (token != null && !token.trim().isEmpty()) {
            // 放在 LogInterceptor 前面
            builder.interceptors().add(0, new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder().header("token", token).build());
                }
            });
        }
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("where.baseUrl", Constans.BaseUrl))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS)
                    .readTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS)
                    .writeTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS)
                    .addInterceptor(new LogInterceptor())
                    .build();
        }
        return okHttpClient;
    }
}
