/*
 * Checks that location settings read remote toggles and fall back to defaults. toggle writes a
 * toggle's JSON into the preferences file Apollo reads, so each test sets toggles without a
 * server. A toggle that is missing or has allow set to false gives the defaults, one with allow
 * true gives its params, and a missing param falls back to its default.
 */
package com.didi.locationreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.locationreport.flavor.LocationReportFlavor;
import com.didi.sdk.foundation.location.LocationFlavor;
import com.didichuxing.apollo.sdk.Apollo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location settings from remote toggles: defaults when a toggle is off, its params when on. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportFlavorTest {
    /**
     * commit writes synchronously, so the next read already sees the toggle.
     */
    private static void toggle(String name, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences(Apollo.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString(name, json).commit();
    }

    @Test
    public void defaultsWhileTogglesAreOff() {
        assertFalse(LocationReportFlavor.isCollectStatusFilterEnable());
        // Without toggles there is no location age limit, 500 points go in each upload, and the
        // city interval is 20 minutes.
        assertEquals(Integer.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds());
        assertEquals(500, LocationReportFlavor.getPointCountForEachUpload());
        assertFalse(LocationReportFlavor.shouldAppendPhoneInBillInfo());
        assertEquals(20 * 60 * 1000L, LocationFlavor.getUpdateCityInterval());
        // A toggle with allow false is ignored even though it carries params.
        toggle("hhdriver_location_report_validate", "{\"allow\":false,\"params\":{\"loc_age_v2\":30}}");
        assertEquals(Integer.MAX_VALUE, LocationReportFlavor.getMaxLocAgeInSeconds());
    }

    @Test
    public void paramsOfTogglesThatAreOn() {
        toggle("hhdriver_collect_filter_switch", "{\"allow\":true}");
        toggle("hhdriver_location_report_validate", "{\"allow\":true,\"params\":{\"loc_age_v2\":30}}");
        toggle("driver_upload_location_max_number", "{\"allow\":true,\"params\":{\"upload_max\":80}}");
        // time_interval is in minutes: 5 gives 300000 ms.
        toggle("hh_driver_update_city_id_config", "{\"allow\":true,\"params\":{\"time_interval\":5}}");
        toggle("hh_driver_biz_cache_location_enable_by_location_ability", "{\"allow\":true}");
        assertTrue(LocationReportFlavor.isCollectStatusFilterEnable());
        assertEquals(30, LocationReportFlavor.getMaxLocAgeInSeconds());
        assertEquals(80, LocationReportFlavor.getPointCountForEachUpload());
        assertEquals(5 * 60 * 1000L, LocationFlavor.getUpdateCityInterval());
        assertTrue(LocationFlavor.isLocationCacheEnable());
        // An enabled toggle without time_interval falls back to the 20-minute default.
        toggle("hh_driver_update_city_id_config", "{\"allow\":true,\"params\":{}}");
        assertEquals(20 * 60 * 1000L, LocationFlavor.getUpdateCityInterval());
    }
}
