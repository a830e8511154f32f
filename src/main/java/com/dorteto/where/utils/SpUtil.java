/*
 * Keeps one lazily created instance that wraps a single private preferences file, opened with the
 * Context from App.getContext(). Strings are read and written in batches, and each write or
 * removal goes through one Editor that is committed synchronously.
 */
package com.dorteto.where.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorteto.where.app.App;

import java.util.Map;

/**
 * 登录信息等字符串的 SharedPreferences 存储。
 */
public class SpUtil {

    private static SpUtil sInstance;
    private final SharedPreferences mSharedPreferences;

    private SpUtil() {
        mSharedPreferences = App.getContext().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building one.
     */
    public static SpUtil getInstance() {
        if (sInstance == null) {
            synchronized (SpUtil.class) {
                if (sInstance == null) {
                    sInstance = new SpUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 按 keys 的顺序取值，没有的为 null
     */
    public String[] getMultiStringValue(String... keys) {
        // One slot per key, in key order: keys (a, b) with only b stored give [null, value of b];
        // a repeated key just repeats its value.
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = mSharedPreferences.getString(keys[i], null);
        }
        return values;
    }

    /**
     * 一次写入多个键值
     */
    public void setMultiStringValue(Map<String, String> pairs) {
        // All pairs go into one commit, so they are stored together; a null value removes that
        // key, as Editor.putString does with null.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }

    /**
     * Absent keys are ignored; with no keys the commit still runs but changes nothing.
     */
    public void removeValue(String... keys) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
