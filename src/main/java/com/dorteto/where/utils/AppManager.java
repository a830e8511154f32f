/*
 * Tracks activities in a process-wide stack where the last one added counts as current. Finishing
 * an activity removes it from the stack and calls finish() only if it is not already finishing.
 * Each method locks the single instance.
 */
package com.dorteto.where.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 栈管理：最后加入的就是当前 Activity。
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加 Activity 到栈
     */
    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前 Activity（栈顶）；栈空时为 null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束并移出指定的 Activity
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            // Stack.remove drops only the first matching entry, so an activity added twice keeps
            // one entry after this call.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
