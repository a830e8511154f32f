// Stand-in for the AMap location SDK (com.amap.api.location; the served client needs AMap network services): only the members this app calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * 定位客户端：startLocation() 在主线程回调设备的最近位置（先 GPS，后网络）；
 * 没有位置时回调错误码 13，没有定位权限时回调错误码 12。
 * POI 名称和地址取自 Geocoder。
 */
public class AMapLocationClient {

    /**
     * Unlike the AMap client, which takes its own fixes, this stub answers each startLocation()
     * with one main-thread callback from Android's cached GPS or network fix, or error 13 if none
     * is cached.
     */
    private final Context context;
    private AMapLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the option; mode and once-location settings do nothing here.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = locate();
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last;
        try {
            last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return AMapLocation.error(12, "缺少定位权限");
        }
        if (last == null) {
            return AMapLocation.error(13, "定位失败，没有可用的位置信息");
        }
        AMapLocation location = new AMapLocation(last);
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                location.setPoiName(address.getFeatureName());
                location.setAddress(address.getAddressLine(0));
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return location;
    }
}
