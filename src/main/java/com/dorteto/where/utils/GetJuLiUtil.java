package com.dorteto.where.utils;

/**
 * 两点间距离（米，取整）。参数顺序：经度在前，纬度在后。
 */
public class GetJuLiUtil {

    /**
     * 返回两点间的距离，单位米，四舍五入为整数
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        // GetJuLiUtils 给出公里
        return Math.round(GetJuLiUtils.getDistanceKm(lng1, lat1, lng2, lat2) * 1000);
    }
}
