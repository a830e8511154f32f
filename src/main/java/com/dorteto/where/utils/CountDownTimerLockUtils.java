package com.dorteto.where.utils;

/**
 * 锁定倒计时（目前只作为 LogInterceptor 里的字段类型）
 */
public class CountDownTimerLockUtils {
}
