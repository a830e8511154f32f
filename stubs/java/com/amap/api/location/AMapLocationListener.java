// Stand-in for the AMap location SDK (com.amap.api.location; the served client needs AMap network services): only the members this app calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
