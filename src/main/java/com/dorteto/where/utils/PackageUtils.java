/*
 * Reads the app's display label and the running package's version name and code from
 * PackageManager. The two version getters share getPackageInfo and turn a failed lookup into a
 * fixed default ("" or 0) instead of throwing.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取应用名、版本名和版本号
 */
public class PackageUtils {

    /**
     * Looks up the app's own package with no extra flags, so only the basic PackageInfo fields,
     * such as the version ones, are filled.
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // String.valueOf turns the CharSequence label into a plain String, so any styling on the
        // label is dropped.
        return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On a failed lookup the trace is printed and control falls through to the
            // empty-string return below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only after a failed lookup.
        return 0;
    }
}
