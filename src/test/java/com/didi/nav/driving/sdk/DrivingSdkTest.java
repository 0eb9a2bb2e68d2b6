/*
 * Exercises the driving SDK's compass listener, its geometry helpers, and the link between the
 * navigation page lifecycle and the voice assistant. The compass tests call onSensorChanged
 * directly with built orientation events and collect each reported azimuth in headings, which
 * JUnit recreates for every test method. The voice test swaps in a recording fake for the speech
 * engine before initialising the assistant, so every sound played can be read back from Fakes.
 */
package com.didi.nav.driving.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.os.PowerManager;

import androidx.fragment.app.FragmentActivity;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.driving.sdk.orientation.DeviceOrientationListener;
import com.didi.nav.driving.sdk.orientation.OrientationCallback;
import com.didi.nav.driving.sdk.geo.GeoUtils;
import com.didi.nav.driving.sdk.navi.SelfNaviPresenter;
import com.didi.nav.sdk.common.assistant.AssistantController;
import com.didi.nav.sdk.common.assistant.Fakes;
import com.didi.nav.sdk.common.assistant.VoiceAssistManager;
import com.didi.nav.sdk.common.util.DeviceInfo;
import com.didi.nav.sdk.common.voice.TtsManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrivingSdkTest {
    private final List<Float> headings = new ArrayList<>();

    /**
     * Wraps the azimuth in an orientation sensor event with a fixed pitch of 1 and roll of 2.
     */
    private void feed(DeviceOrientationListener compass, float azimuth) {
        compass.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{azimuth, 1, 2}).build());
    }

    @Test
    public void compassSmoothsDropsJumpsAndZeros() {
        DeviceOrientationListener compass = DeviceOrientationListener.getInstance(RuntimeEnvironment.getApplication());
        OrientationCallback callback = (azimuth, pitch, roll) -> headings.add(azimuth);
        compass.addListener(callback);
        feed(compass, 100);
        feed(compass, 110);
        feed(compass, 0);
        feed(compass, 115);
        compass.removeListener(callback);
        feed(compass, 115);
        // The expected list fits each reading moving the heading halfway from the last one: the
        // first 100 reports nothing, 110 gives 105, the 0 is dropped, 115 gives (105 + 115) / 2 =
        // 110, and the reading after removeListener is not reported.
        assertEquals("[105.0, 110.0]", headings.toString());
        compass.release();
    }

    @Test
    @Config(qualifiers = "land")
    public void compassTurnsWithTheDeviceInLandscape() {
        DeviceOrientationListener compass = DeviceOrientationListener.getInstance(RuntimeEnvironment.getApplication());
        compass.addListener((azimuth, pitch, roll) -> headings.add(azimuth));
        // The 90 degree device rotation is subtracted, so two readings of 100 report 10 once the
        // second one arrives.
        compass.onOrientationChanged(90);
        feed(compass, 100);
        feed(compass, 100);
        assertEquals("[10.0]", headings.toString());
        compass.release();
    }

    @Test
    public void geoHelpers() {
        assertFalse(GeoUtils.isValidLatLng(0, 0) || GeoUtils.isValidLatLng(91, 0) || GeoUtils.isValidLocation(null));
        assertTrue(GeoUtils.isValidLocation(new DIDILocation(39.9, 116.4)));
        // Below 1000 the value stays in whole metres; from there it becomes kilometres with one
        // decimal, so 1250 rounds up to 1.3 and 1999 becomes 2 with the trailing .0 dropped.
        assertArrayEquals(new String[]{"999", "米"}, GeoUtils.formatDistance(999));
        assertArrayEquals(new String[]{"1.3", "公里"}, GeoUtils.formatDistance(1250));
        assertArrayEquals(new String[]{"2", "公里"}, GeoUtils.formatDistance(1999));
        LatLng center = GeoUtils.getDefaultCenter();
        assertEquals(0, GeoUtils.calculateDistance(center, center), 0);
        // 0.01 degree of latitude is about 1112 m, and the result may be off by up to 2 m.
        assertEquals(1112, GeoUtils.calculateDistance(center, new LatLng(center.latitude + 0.01, center.longitude)), 2);
    }

    @Test
    public void voiceAssistantClosesWhenTheNavigationPageStops() {
        Application app = RuntimeEnvironment.getApplication();
        Fakes f = new Fakes();
        TtsManager.getInstance().setEngine(f.engine);
        VoiceAssistManager.getInstance().initVoiceAssist(app, "u1", "39.9", "116.4", "1", "zh");
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        SelfNaviPresenter presenter = new SelfNaviPresenter(page.get(), page.get());
        // The fake controller answers every call with a default value.
        presenter.startNavigation(f.of(AssistantController.class));
        assertTrue(DeviceInfo.isNavigating() && VoiceAssistManager.getInstance().isSelfNavigating());
        // Stopping the page while navigating closes the assistant and reports method 1.
        page.pause().stop();
        assertEquals("1", Fakes.last("close").get("method"));
        ActivityController<FragmentActivity> page2 = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SelfNaviPresenter(page2.get(), page2.get()).startNavigation(f.of(AssistantController.class));
        // With the screen reported as not interactive, stopping the second page closes with method
        // 2 and plays the quit sound.
        shadowOf((PowerManager) page2.get().getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        page2.pause().stop();
        assertEquals("2", Fakes.last("close").get("method"));
        assertEquals("navi/voiceassist_quit.wav", f.spoken.get(f.spoken.size() - 1));
        // Stopping navigation on the first presenter clears the global navigating flag.
        presenter.stopNavigation();
        assertFalse(DeviceInfo.isNavigating());
        // Ends the assistant session started by initVoiceAssist above.
        VoiceAssistManager.getInstance().quitSelfDrivingHome();
    }
}
