/*
 * Takes a one-off snapshot when constructed. It looks at the last known fix of each enabled
 * provider, keeps the newest by time, and never updates after that.
 */
package com.sylaren.Utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

// the device's last known location from the platform's location service
public class GPSTracker {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // Without location permission the lookup throws, and the tracker then reports no
            // location.
            location = null;
        }
    }

    public boolean canGetLocation() {
        return location != null;
    }

    public double getLatitude() {
        // Returns 0 when the location is unknown, which is also a valid coordinate, so callers
        // should check canGetLocation first.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }
}
