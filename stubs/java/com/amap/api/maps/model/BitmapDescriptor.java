// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap loads a native library that cannot run on the JVM): only the members this app calls.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor(float hue) {
    }
}
