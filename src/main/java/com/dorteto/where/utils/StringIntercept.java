/*
 * Returns the text after the last marker in a path, URL or JSON-like string, and splits a
 * semicolon-joined path list.
 */
package com.dorteto.where.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringIntercept {

    /**
     * With no slash, -1 + 1 = 0 returns the whole string; "a/b/c.jpg" gives "c.jpg".
     */
    public static String afterLastSlash(String paths) {
        return paths.substring(paths.lastIndexOf("/") + 1, paths.length());
    }

    /**
     * If the key is absent, -1 + 7 = 6, so the result starts at index 6.
     */
    public static String afterCodeKey(String paths) {
        return paths.substring(paths.lastIndexOf("\"code\":") + 7, paths.length());
    }

    public static String keyFromUrl(String paths) {
        return paths.substring(paths.lastIndexOf("com/") + 4, paths.length());
    }

    /**
     * Trailing empty parts are dropped by split, so "a;b;" gives [a, b].
     */
    public static List getPhotoPath(String path) {
        String[] test = path.split(";");
        List result = new ArrayList<>(Arrays.asList(test));
        for (int i = 0; i < result.size(); i++) {
            Log.e("截取", "part:" + result.get(i));
        }
        return result;
    }
}
