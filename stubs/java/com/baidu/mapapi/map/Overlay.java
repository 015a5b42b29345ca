// Stand-in for the Baidu map SDK's Overlay (not in any registry): something the map view holds.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
