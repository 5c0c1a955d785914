// Stand-in for Baidu Map SDK's MapStatusUpdate: a map change (nothing is drawn here).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
