// Stand-in for XUtil (com.xuexiang.xutil, not served by Maven Central): only the members this app calls.
package com.xuexiang.xutil.resource;

import android.app.ActivityThread;
import android.content.res.Resources;

public final class ResUtils {

    /** 应用的 Resources。 */
    public static Resources getResources() {
        return ActivityThread.currentApplication().getResources();
    }
}
