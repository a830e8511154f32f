// Stand-in for the AMap location SDK (com.amap.api.location; the served client needs AMap network services): only the members this app calls.
package com.amap.api.location;

import android.location.Location;

/**
 * 定位结果：错误码 0 表示成功。
 */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";
    private String poiName = "";
    private String address = "";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    static AMapLocation error(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation("lbs");
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
