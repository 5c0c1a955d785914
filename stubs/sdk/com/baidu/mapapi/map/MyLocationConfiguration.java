// Stand-in for Baidu Map SDK's MyLocationConfiguration: how the device's own position is drawn (nothing is drawn here).
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
