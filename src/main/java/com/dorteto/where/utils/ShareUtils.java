/*
 * Reads and writes boolean flags in the private preferences file named by NAME. Every call opens
 * that file through sp(), and writes use commit, which blocks until the value is stored.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存布尔标记（首次启动等）的 SharedPreferences 工具。
 */
public class ShareUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * defValue comes back when the key was never written.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Same effect as putBoolean.
     */
    public static void putIsBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
}
