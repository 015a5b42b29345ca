// Stand-in for the Baidu location SDK's LocationClient (not in any registry): hands its listeners
// the fixes Android's LocationManager reports (GPS when the option opens it, else the network).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
    private final LocationManager manager;
    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** A started client asks for fixes again with the new option. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            stop();
            start();
        }
    }

    private String provider() {
        return option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
    }

    public void start() {
        manager.requestLocationUpdates(provider(), option.scanSpan, 0, updates, Looper.getMainLooper());
        started = true;
    }

    public void stop() {
        manager.removeUpdates(updates);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands on the last fix at once, when there is one. */
    public int requestLocation() {
        Location last = started ? manager.getLastKnownLocation(provider()) : null;
        if (last != null) {
            deliver(last);
        }
        return started ? 0 : 1;
    }

    private void deliver(Location location) {
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(new BDLocation(location));
        }
    }
}
