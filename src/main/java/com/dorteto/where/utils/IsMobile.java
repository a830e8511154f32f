/*
 * Format checks for a phone number and a password; null or empty input fails both.
 */
package com.dorteto.where.utils;

import android.text.TextUtils;

/**
 * 手机号和密码格式校验
 */
public class IsMobile {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        // For example, "12345678901" passes, while "+8612345678901" and ten-digit strings fail.
        return mobile.matches("^1\\d{10}$");
    }

    /**
     * 密码：6-16 位，不含空白字符
     */
    public static boolean isPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Any non-whitespace characters are allowed, so "abc 123" fails only because of the space.
        return password.matches("^\\S{6,16}$");
    }
}
