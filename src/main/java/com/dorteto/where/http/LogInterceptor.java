/*
 * Logs each OkHttp request along with its round-trip time, headers and full body, then acts on the
 * JSON code in the body before passing the response on. Because the body is read once into a
 * String, every branch rebuilds the response around a fresh body made from that String. Code 10000
 * broadcasts a login intent once, gated by a shared flag in CommonAppConfig. Code 500 shows the
 * body's msg as a toast, and any other code passes through unchanged.
 */
package com.dorteto.where.http;

import android.content.Intent;
import android.util.Log;

import com.dorteto.where.utils.AppManager;
import com.dorteto.where.utils.CountDownTimerLockUtils;
import com.dorteto.where.utils.StringIntercept;
import com.dorteto.where.utils.picture.CommonAppConfig;
import com.yechaoa.yutils.ToastUtil;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe：http日志拦截器
 */
public class LogInterceptor implements Interceptor {
    private CountDownTimerLockUtils countDownTimerLockUtils;
    private String TAG = "okhttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //打印请求
        Log.e(TAG, "request:" + request.toString());
        // Timing wraps only proceed, so the logged figure covers the downstream chain and the
        // network. For example, a gap of 12,345,678 ns logs as 12.3ms.
        long t1 = System.nanoTime();
        //请求
        Response response = chain.proceed(chain.request());


        long t2 = System.nanoTime();
        //打印响应
        Log.e(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        //打印响应
        MediaType mediaType = response.body().contentType();
        // string() buffers the whole body in memory and consumes the stream, which is why the
        // original body cannot be returned afterwards.
        String content = response.body().string();
        Log.e(TAG, "response body:" + content);
        Log.e(TAG, "intercept: " + StringIntercept.afterCodeKey(content));
        // 10000：登录失效，通知重新登录
        if (parseCode(content) == 10000) {
            // The flag makes the broadcast one-shot: the first 10000 reply clears it and sends the
            // intent. Later 10000 replies only rebuild the response until the flag is set true
            // again.
            if (CommonAppConfig.getInstance().isSend()) {
                CommonAppConfig.getInstance().setSend(false);
                Intent mIntent = new Intent();
                mIntent.setAction("com.dorteto.where.login");
                AppManager.getAppManager().currentActivity().sendBroadcast(mIntent);
            }
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } else if (parseCode(content) == 500) {
            ToastUtil.showToast(parseMsg(content));
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        } else {
            // 响应体已被读取，需重新构建
            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }
    }

    /**
     * 获取返回参数json中的code
     */
    private int parseCode(String response) {
        JSONObject jsonObject = null;
        int code = 0;
        try {
            jsonObject = new JSONObject(response);
            // getString throws when "msg" is missing or the body isn't JSON, leaving code at 0 so
            // the response passes through unchanged.
            jsonObject.getString("msg");
            // optInt yields 0 when code is absent or not numeric, and 0 matches no branch in
            // intercept.
            code = jsonObject.optInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取返回参数json中的msg
     */
    private String parseMsg(String response) {
        JSONObject jsonObject = null;
        String msg = "";
        try {
            jsonObject = new JSONObject(response);
            msg = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return msg;
    }

}
