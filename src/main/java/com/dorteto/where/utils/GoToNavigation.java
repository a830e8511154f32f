/*
 * Opens a driving route to a destination in the app named by GAODE_PACKAGE or BAIDU_PACKAGE,
 * depending on which method the caller picks. Each method first checks that the package is
 * installed and shows a toast if it is not. The BAIDU_PACKAGE path converts the coordinates before
 * building its URI; the other passes them through unchanged.
 */
package com.dorteto.where.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 把目的地交给高德地图 / 百度地图 App 导航。坐标为高德（GCJ-02）坐标。
 */
public class GoToNavigation {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * 高德地图导航
     */
    public static void goGaodeMap(Activity activity, String lat, String lng, String address) {
        if (!isInstalled(activity, GAODE_PACKAGE)) {
            Toast.makeText(activity, "请先安装高德地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // lat and lng go into the URI as given, without parsing. Only the address is encoded, so
        // spaces or '&' in it cannot break the query.
        String uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage restricts the intent to that app, so no other handler or chooser is used.
        intent.setPackage(GAODE_PACKAGE);
        activity.startActivity(intent);
    }

    /**
     * 百度地图导航，坐标先转成百度坐标（BD-09）
     */
    public static void goBaiduMap(Activity activity, String lat, String lng, String address) {
        if (!isInstalled(activity, BAIDU_PACKAGE)) {
            Toast.makeText(activity, "请先安装百度地图", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parsing throws on null or non-numeric strings, unlike goGaodeMap, which never parses
        // them.
        double[] bd = gcj02ToBd09(Double.parseDouble(lat), Double.parseDouble(lng));
        String uri = "baidumap://map/direction?destination=latlng:" + bd[0] + "," + bd[1]
                + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(BAIDU_PACKAGE);
        activity.startActivity(intent);
    }

    private static boolean isInstalled(Activity activity, String packageName) {
        try {
            // Any package found counts as installed; NameNotFoundException is the only sign that
            // it is absent.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德坐标转百度坐标，返回 {纬度, 经度}
     */
    private static double[] gcj02ToBd09(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        // Index 0 is latitude and index 1 is longitude, matching the lat,lng order after "latlng:"
        // in the URI.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
