/*
 * Feeds location updates into the main activity and starts the first content load once a position
 * is known. Each fix is stored on the activity and copied into AppConfig.location as a
 * "latitude,longitude" string. While no config has been loaded, either a fix or a disabled
 * provider starts the load runnable on a new thread, unless a load is already running.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client2316424.main;

public final class LocationUpdateListener implements LocationListener {

    private main activity;
    public LocationUpdateListener(main activity)
    {
        this.activity = activity;
    }
	public final void onLocationChanged(Location location) {
	      main.setLocation(activity, location);
	      AppConfig.location = main.getLocation(activity).getLatitude()
	                + "," + main.getLocation(activity).getLongitude();
	      if (main.getConfig(activity) == null) {
	          ApiClient.log("locationManager.removeUpdates");
	          // Only fixes from the network provider unregister this listener; fixes from other
	          // providers keep updates coming.
	          if (LocationManager.NETWORK_PROVIDER.equals(location.getProvider())) {
	        	  main.getLocationManager(activity).removeUpdates(this);
	          }
	          // The loading flag is checked and set before the thread starts, so later callbacks
	          // arriving during a load skip starting another.
	          if(!main.isLoading(activity))
	          {
		          ApiClient.log("loadContent 3");
		          main.setLoading(activity, true);
		          new Thread(main.getLoadRunnable(activity)).start();
	          }
	      }
	
	}

	public final void onProviderDisabled(String provider) {
	   // A disabled provider delivers no fixes, so the load starts here without a location rather
	   // than waiting for one.
	   if (main.getConfig(activity) == null) {
       if(!main.isLoading(activity))
       {
	       main.setLoading(activity, true);
	       new Thread(main.getLoadRunnable(activity)).start();
       }
       }
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status,
			Bundle extras) {
        // Status changes are only logged, with one message for each of the three known statuses.
        switch (status) {
            case LocationProvider.OUT_OF_SERVICE:
                ApiClient.info("GPS", "当前GPS状态为服务区外状态");
                break;
            case LocationProvider.TEMPORARILY_UNAVAILABLE:
                ApiClient.info("GPS", "当前GPS状态为暂停服务状态");
                break;
            case LocationProvider.AVAILABLE:
                ApiClient.info("GPS", "当前GPS状态为可见状态");
                break;
        }

	}

}
