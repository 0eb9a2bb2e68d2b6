/*
 * Exercises the permission request flow on a Robolectric FragmentActivity, driving the system
 * prompt and the app's own dialogs by hand. Each test calls Permissions.request or a permission
 * model's handler. It then answers the last runtime request through systemAnswers and presses
 * dialog buttons through click, idling the main looper after each step so that posted work runs. A
 * shared callback appends granted or denied together with the permission's scene number. The
 * assertions compare that log, dialog titles and button texts, the started intents and the
 * recorded analytics events.
 */
package com.didi.sdk.foundation.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionServiceProvider;
import com.didi.sdk.foundation.permission.model.CameraPermission;
import com.didi.sdk.foundation.permission.model.FaceVerifyPermission;
import com.didi.sdk.foundation.permission.model.FineLocationPermission;
import com.didi.sdk.foundation.permission.model.RecordListeningPermission;
import com.didi.sdk.foundation.permission.model.SdCardPermission;
import com.didichuxing.omega.sdk.init.OmegaSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Permission handling: granted at once, the system's answer, and the denied dialogs (stay off, or turn on). */
@RunWith(RobolectricTestRunner.class)
public class PermissionFlowTest {
    /**
     * Each test gets a fresh activity from setUp, so requests and dialogs recorded on its shadow
     * belong only to that test.
     */
    private FragmentActivity activity;
    /**
     * Log of scene results. For example, it reads "denied:1 granted:1 " after two callbacks for
     * scene 1.
     */
    private final StringBuilder result = new StringBuilder();
    private final PermissionServiceProvider.RequestCallback callback = new PermissionServiceProvider.RequestCallback() {
        @Override
        public void onPermissionGranted(PermissionServiceProvider.Permission permission) {
            result.append("granted:").append(permission.getScene()).append(' ');
        }

        @Override
        public void onPermissionDenied(PermissionServiceProvider.Permission permission) {
            result.append("denied:").append(permission.getScene()).append(' ');
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle, so it can show dialogs and receive
        // permission results.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void grant(String permission) {
        // Changes the application's granted state, which the flow checks on its next request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** The system answers the last request. */
    private void systemAnswers(boolean granted) {
        // Uses the activity's recorded request so that the request code and permission names match
        // what the flow asked for. The result array has a single element, which fits the
        // single-permission requests these tests make.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs any dialog or callback that the result handler posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // Returns the most recently shown dialog, which is the one the flow has just opened.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static String title(AlertDialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    private static void click(int button) {
        dialog().getButton(button).performClick();
        // Runs whatever the button's click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraGrantedAtOnce() {
        grant(Manifest.permission.CAMERA);
        Permissions.request(activity, new FaceVerifyPermission(), callback);
        // FaceVerifyPermission reports scene 0. Because CAMERA is already granted, the callback
        // fires during the request itself and no dialog is shown.
        assertEquals("granted:0 ", result.toString());
    }

    @Test
    public void cameraDeniedThenStaysOff() {
        // The request shows a "Camera permission" dialog and also issues a runtime request, which
        // systemAnswers then denies.
        Permissions.request(activity, CameraPermission.get().getOnScanCode(), callback);
        assertEquals("Camera permission", title(dialog()));
        systemAnswers(false);
        AlertDialog denied = dialog();
        assertEquals("Camera is off", title(denied));
        assertEquals("Not now", ((TextView) denied.getButton(AlertDialog.BUTTON_NEGATIVE)).getText().toString());
        // Nothing is reported while the denied dialog is open; the callback waits for the user's
        // choice.
        assertEquals("", result.toString());
        click(AlertDialog.BUTTON_NEGATIVE);
        // The negative button reports denied with the scan-code scene's number, 2.
        assertEquals("denied:2 ", result.toString());
    }

    @Test
    public void cameraTurnOnAsksAgain() {
        Permissions.request(activity, CameraPermission.get().getOnH5TakePic(), callback);
        systemAnswers(false);
        // Pressing the positive button on the denied dialog leads to a new runtime request, which
        // is then answered with a grant.
        click(AlertDialog.BUTTON_POSITIVE);
        systemAnswers(true);
        grant(Manifest.permission.CAMERA);
        // The granted answer to the repeated request has not produced a callback.
        assertEquals("", result.toString());
        // A fresh request now finds CAMERA granted and reports at once with the take-picture
        // scene's number, 1.
        Permissions.request(activity, CameraPermission.get().getOnH5TakePic(), callback);
        assertEquals("granted:1 ", result.toString());
    }

    @Test
    public void sdCardDeniedTellsFirstThenOffersTurnOn() {
        SdCardPermission sdCard = SdCardPermission.get();
        // Calling the denied handler directly reports denied right away and then leaves a "Storage
        // permission" dialog open.
        sdCard.handlePermissionDenied(activity, callback, sdCard.getOnScanQrCode());
        assertEquals("denied:1 ", result.toString());
        assertEquals("Storage permission", title(dialog()));
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage now granted, the positive button reports granted for the same scene 1.
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("denied:1 granted:1 ", result.toString());

        // performShowPermissionRequestDesc takes no callback, so its result goes to the default
        // callback set here. The default is cleared at the end of the test.
        PermissionDefaults.setDefaultCallback(callback);
        sdCard.performShowPermissionRequestDesc(activity, sdCard.getOnScanQrCode());
        assertEquals("denied:1 granted:1 granted:0 ", result.toString());
        PermissionDefaults.setDefaultCallback(null);
    }

    @Test
    public void locationDescriptorChecksTheSwitches() {
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off but the network provider on, the granted location permission still reports
        // granted at once.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The same descriptor instance is used for all three requests.
        PermissionServiceProvider.Permission fine = new FineLocationPermission();
        Permissions.request(activity, fine, callback);
        assertEquals("granted:0 ", result.toString());

        // With both providers off, the request shows a dialog instead of reporting.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Permissions.request(activity, fine, callback);
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button opens the system location-source settings and adds nothing to the
        // log.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        Permissions.request(activity, fine, callback);
        // The negative button on the next request's dialog reports denied for scene 0.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("granted:0 denied:0 ", result.toString());
    }

    @Test
    public void compulsiveRecordingDeniedAsksAgainAndReports() {
        Permissions.request(activity, new RecordListeningPermission(), callback);
        systemAnswers(false);
        click(AlertDialog.BUTTON_POSITIVE);
        // After a denial, the positive button records a "record_permission" analytics event as the
        // latest captured event.
        assertEquals("record_permission", OmegaSDK.getEvents().get(OmegaSDK.getEvents().size() - 1).name);
        systemAnswers(true);
        // Granting the repeated request leaves no denied entry in the log.
        assertFalse(result.toString().contains("denied"));
        // The repeated request asks for RECORD_AUDIO again.
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].endsWith("RECORD_AUDIO"));
    }
}
