package com.zenvidor.hongyan.android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.zenvidor.hongyan.android.log.AppLogger;

/**
 * 定位：取系统最近一次位置，并请求一次更新；没有定位权限或服务时位置为 null
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";
    /**
     * One instance per process. It holds only the location system service, taken from the
     * application context.
     */
    private static LocationHelper instance;
    private final LocationManager locationManager;
    private final LocationListener listener = new SingleUpdateListener(this);
    /**
     * volatile so a read on any thread sees the latest fix; stays null until the first fix
     * arrives.
     */
    private volatile AMapLocation location;

    private LocationHelper(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    public void start() {
        requestLocation();
    }

    public void requestLocation() {
        if (locationManager == null) {
            return;
        }
        // Network first, then GPS, so a quick network fix can arrive before GPS.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = locationManager.getLastKnownLocation(provider);
                // A last known position is used only while there is no fix yet; it never replaces
                // a newer one.
                if (last != null && location == null) {
                    update(last);
                }
                // Asks each enabled provider for one fix, delivered on the main thread. Each call
                // asks again.
                locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
            } catch (SecurityException e) {
                AppLogger.error(TAG, "no location permission");
                // Without permission the remaining provider isn't tried either.
                return;
            } catch (IllegalArgumentException e) {
                // An unknown provider is skipped and the next one is still tried.
                AppLogger.error(TAG, "no provider " + provider);
            }
        }
    }

    void update(Location newLocation) {
        // Copies the fields into the AMapLocation type that callers read.
        AMapLocation copy = new AMapLocation(newLocation.getProvider());
        copy.set(newLocation);
        location = copy;
    }

    public AMapLocation getLocation() {
        return location;
    }

    /**
     * Same as getLocation.
     */
    public AMapLocation getLastLocation() {
        return location;
    }

    static class SingleUpdateListener implements LocationListener {
        final LocationHelper helper;

        SingleUpdateListener(LocationHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                helper.update(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
