// Stand-in for the Baidu location SDK's LocationClientOption (not in any registry).
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setCoorType(String type) {
    }
}
