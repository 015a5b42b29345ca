// Stand-in for the Baidu location SDK's BDLocation (not in any registry): one fix.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
    private final Location location;

    public BDLocation(Location location) {
        this.location = location;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }

    /** The heading, in the SDK's own spelling. */
    public float getDerect() {
        return location.getBearing();
    }
}
