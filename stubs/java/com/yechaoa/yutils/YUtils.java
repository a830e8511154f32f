// Stand-in for YUtils (com.yechaoa.yutils, not served by Maven Central): only the members this app calls.
package com.yechaoa.yutils;

import android.app.ActivityThread;
import android.app.Application;

public class YUtils {

    /** 当前进程的 Application。 */
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }
}
