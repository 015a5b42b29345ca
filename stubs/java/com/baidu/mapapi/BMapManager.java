// Stand-in for the Baidu map SDK's manager (the SDK is not served by any registry). It checks
// only that a key is given: an empty key is refused with code 300, as the SDK does for a bad key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        if (key == null || key.length() == 0) {
            listener.onGetPermissionState(300);
            return false;
        }
        return true;
    }
}
