package com.didi.sdk.business.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.location.LocationFlavor;

/**
 * The device's last known location (newest of the system's providers), and the city id, looked up from it
 * by reverse geocoding when the app starts and then at the interval the remote config gives.
 */
public final class LocationService {
    private static final LocationService INSTANCE = new LocationService();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cityIdUpdate = new Runnable() {
        @Override
        public void run() {
            updateCityId(null);
            handler.postDelayed(this, LocationFlavor.getUpdateCityInterval());
        }
    };

    public static LocationService getInstance() {
        return INSTANCE;
    }

    /** The newest location any provider knows, or null (none yet, or no permission). */
    public Location getLastLocation() {
        Context context = ContextProviderService.getInstance().getAppContext();
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        android.location.Location best = null;
        for (String provider : manager.getProviders(false)) {
            try {
                android.location.Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best == null ? null : new Location(best.getLatitude(), best.getLongitude());
    }

    /** Looks the city id up now; the answer goes to the callback (which may be null) after it is cached. */
    public void updateCityId(final LocationServiceProvider.GetCityIdCallback callback) {
        LocationFlavor.updateCityId(new LocationServiceProvider.GetCityIdCallback() {
            @Override
            public void onSuccess(String cityId) {
                if (callback != null) {
                    callback.onSuccess(cityId);
                }
            }

            @Override
            public void onFail() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /** Starts the periodic city-id lookup (once). */
    public void startCityIdUpdates() {
        handler.removeCallbacks(cityIdUpdate);
        handler.post(cityIdUpdate);
    }

    /** A point in latitude and longitude (degrees). */
    public static final class Location {
        private final double lat;
        private final double lng;

        public Location(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
