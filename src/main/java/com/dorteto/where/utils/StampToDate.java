/*
 * Formats a millisecond timestamp as year-month-day and 24-hour hour:minute, using the device's
 * default time zone and locale.
 */
package com.dorteto.where.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间戳（毫秒）转日期文字
 */
public class StampToDate {

    public static String stampToDate(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(new Date(timestamp));
    }
}
