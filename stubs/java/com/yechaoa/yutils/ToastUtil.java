// Stand-in for YUtils (com.yechaoa.yutils, not served by Maven Central): only the members this app calls.
package com.yechaoa.yutils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短 Toast；在其他线程调用时转到主线程显示。
 */
public class ToastUtil {

    public static void showToast(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(YUtils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(YUtils.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
