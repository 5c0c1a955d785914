// Stand-in for Baidu Map SDK's MapStatusUpdate: the status a map change moves to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
