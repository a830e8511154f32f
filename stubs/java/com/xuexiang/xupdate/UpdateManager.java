// Stand-in for XUpdate (com.xuexiang.xupdate, not served by Maven Central): only the members this app calls.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：后台线程 GET updateUrl（设置了 where.baseUrl 时，"app/" 之前的部分换成它），
 * 应答 {"code":200,"result":{"code":版本号,"isForce":1|-1}} 的版本号大于本机 versionCode 时提示
 * 有新版本，强制更新 / 有新版本，请更新；否则或请求失败时什么也不做。下载和安装属于设备，不在这里。
 */
public class UpdateManager {

    public static class Builder {

        private final Context context;
        private String updateUrl;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public void update() {
            // The where.baseUrl system property lookup and host swap belong to this stub only;
            // XUpdate itself requests the configured updateUrl.
            String baseUrl = System.getProperty("where.baseUrl");
            int app = updateUrl.indexOf("app/");
            String url = baseUrl != null && app >= 0 ? baseUrl + updateUrl.substring(app) : updateUrl;
            new Thread(() -> {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
                    if (body.get("code").getAsInt() != 200) {
                        return;
                    }
                    JsonObject result = body.getAsJsonObject("result");
                    int code = result.get("code").getAsInt();
                    int isForce = result.get("isForce").getAsInt();
                    new Handler(Looper.getMainLooper()).post(() -> prompt(code, isForce));
                } catch (Exception e) {
                    Log.w("XUpdate", "update check failed: " + url, e);
                }
            }).start();
        }

        private void prompt(int code, int isForce) {
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return;
            }
            if (code <= versionCode) {
                return;
            }
            // A newer version only gets a short Toast here, and other isForce values show nothing,
            // whereas XUpdate itself shows an update dialog and handles the download.
            if (isForce == 1) {
                Toast.makeText(context, "有新版本，强制更新", Toast.LENGTH_SHORT).show();
            } else if (isForce == -1) {
                Toast.makeText(context, "有新版本，请更新", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
