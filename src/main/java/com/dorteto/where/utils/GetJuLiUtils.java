/*
 * Computes the great-circle distance between two longitude/latitude points with the haversine
 * formula on a sphere of radius EARTH_RADIUS km. getDistance formats that value for display.
 */
package com.dorteto.where.utils;

import java.math.BigDecimal;

/**
 * 两点间距离（公里），用于显示。参数顺序：经度在前，纬度在后。
 */
public class GetJuLiUtils {

    // 地球半径（公里）
    private static final double EARTH_RADIUS = 6378.137;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 两点间距离，单位公里
     */
    public static double getDistanceKm(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // For example, at the same longitude with latitudes 1 degree apart, s = 0.017453 rad, so
        // the result is 0.017453 × 6378.137 ≈ 111.32 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 显示用的距离：公里，保留两位小数
     */
    public static String getDistance(double lng1, double lat1, double lng2, double lat2) {
        // Rounds half up to two places, so 111.319 km becomes "111.32"; toPlainString avoids
        // exponent notation.
        return new BigDecimal(getDistanceKm(lng1, lat1, lng2, lat2))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
