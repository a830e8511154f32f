// Stand-in for YUtils (com.yechaoa.yutils, not served by Maven Central): only the members this app calls.
package com.yechaoa.yutils;

import android.app.ActivityThread;
import android.app.Application;

public class YUtils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    /** 未调用 init 时取当前进程的 Application。 */
    public static Application getApp() {
        return sApp != null ? sApp : ActivityThread.currentApplication();
    }
}
