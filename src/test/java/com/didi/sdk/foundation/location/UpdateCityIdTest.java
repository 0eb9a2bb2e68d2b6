/*
 * Robolectric tests for looking up the city id. Each test runs updateCityId against a local server
 * on the reverse-geocoding path, waits for the callback, and reads the first request path. A
 * signed-in driver with a known GPS location sends the latitude and longitude, and the returned
 * city id and name are cached. A guest sends no coordinates. An error answer, a city id of "0" and
 * an unreachable server each end in failure.
 */
package com.didi.sdk.foundation.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.didi.sdk.business.api.DriverInfoService;
import com.didi.sdk.business.api.LocationService;
import com.didi.sdk.business.api.LocationServiceProvider;
import com.didi.sdk.foundation.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city id by reverse geocoding: a signed-in driver's location is sent, the city is cached, errors fail. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCityIdTest {
    /**
     * The callback writes "ok:" plus the id, or "fail"; while it is empty no result has arrived,
     * which is what lookUp waits on.
     */
    private final StringBuilder result = new StringBuilder();
    private final LocationServiceProvider.GetCityIdCallback callback = new LocationServiceProvider.GetCityIdCallback() {
        @Override
        public void onSuccess(String cityId) {
            result.append("ok:").append(cityId);
        }

        @Override
        public void onFail() {
            result.append("fail");
        }
    };

    private String lookUp(String json) throws Exception {
        try (LocalServer server = new LocalServer("/dGeoReverse/index", json)) {
            LocationService.getInstance().updateCityId(callback);
            LocalServer.await(() -> result.length() > 0);
            // Returns "" when no request reached the server, so callers can compare paths without
            // checking for an empty list.
            return server.requests.isEmpty() ? "" : server.requests.get(0);
        }
    }

    @Test
    public void signedInDriverGetsCityFromLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(DriverInfoService.PREFERENCES, Context.MODE_PRIVATE).edit().putLong("uid", 7L).commit();
        // The permission and a last known GPS location let the service find a position in the test
        // without a real fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.5);
        location.setLongitude(114.25);
        location.setTime(1000L);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        String request = lookUp("{\"errno\":0,\"data\":{\"cityId\":\"17\",\"cityName\":\"Wuhan\"}}");

        assertEquals("ok:17", result.toString());
        // The request is passed as the assertion message so a failure shows what was actually
        // sent.
        assertTrue(request, request.contains("lat=30.5") && request.contains("lng=114.25"));
        assertEquals("17", LocationCache.getInstance().getCityId());
        assertEquals("Wuhan", LocationCache.getInstance().getCityName());
    }

    @Test
    public void guestIsNotLocatedAndErrorAnswerFails() throws Exception {
        String request = lookUp("{\"errno\":1,\"errmsg\":\"no city\"}");
        assertEquals("fail", result.toString());
        // No uid is stored in this test's preferences, so the driver counts as a guest and the
        // request carries no query at all.
        assertEquals("/dGeoReverse/index", request);
    }

    @Test
    public void cityIdZeroFails() throws Exception {
        // errno is 0 here, yet a city id of "0" is still treated as a failure.
        lookUp("{\"errno\":0,\"data\":{\"cityId\":\"0\"}}");
        assertEquals("fail", result.toString());
    }

    @Test
    public void noServerFails() throws Exception {
        // Opening and at once closing a server stores its URL in preferences, leaving the lookup
        // to call a port whose server has stopped.
        new LocalServer("/other", "{}").close();
        LocationService.getInstance().updateCityId(callback);
        LocalServer.await(() -> result.length() > 0);
        assertEquals("fail", result.toString());
    }
}
