// Stand-in for Baidu Map SDK's BitmapDescriptor: the icon of a marker or of the device's position.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
