// Stand-in for the Baidu map SDK's LocationData (not in any registry): the fix the compass shows.
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
