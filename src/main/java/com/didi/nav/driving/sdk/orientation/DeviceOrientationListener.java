/*
 * Delivers a smoothed compass heading, corrected for landscape rotation, to registered callbacks
 * through one shared instance. The orientation sensor drives onSensorChanged with azimuth, pitch
 * and roll. The OrientationEventListener side stores the device rotation in deviceRotation, which
 * the sensor handler reads. Both sources start when the first callback is added, and stop when the
 * last one is removed or release is called.
 */
package com.didi.nav.driving.sdk.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceOrientationListener extends OrientationEventListener implements SensorEventListener {

    private List<OrientationCallback> listeners = new ArrayList<>();

    /**
     * Heading carried from one sensor event to the next; it starts at 0.
     */
    private float smoothedAzimuth;
    private static DeviceOrientationListener instance;
    private int deviceRotation;

    private Context context = null;

    private DeviceOrientationListener(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context;
    }

    /**
     * The context is used only when the instance is first created; later calls ignore their
     * argument.
     */
    public static DeviceOrientationListener getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceOrientationListener(context);
        }
        return instance;
    }

    /**
     * Drops all callbacks, stops both sources and clears the singleton, so the next getInstance
     * builds a fresh listener. Errors while unregistering are swallowed.
     */
    public void release() {
        listeners.clear();
        try {
            disable();
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
            if (!orientationSensors.isEmpty()) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
        }
        context = null;
        instance = null;
    }

    /**
     * Duplicates are ignored. Only the step from zero to one callback enables rotation tracking
     * and registers the first orientation sensor at UI rate.
     */
    public void addListener(OrientationCallback listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (listeners.size() == 1) {
                try {
                    enable();
                    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!orientationSensors.isEmpty()) {
                        sensorManager.registerListener(this,
                                orientationSensors.get(0),
                                SensorManager.SENSOR_DELAY_UI);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Removing an unknown callback does nothing; removing the last one stops both sources.
     */
    public void removeListener(OrientationCallback listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                try {
                    disable();
                    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                    List<Sensor> orientationSensors = sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
                    if (!orientationSensors.isEmpty()) {
                        sensorManager.unregisterListener(this);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0]; // azimuth
            float pitch = event.values[1];
            float roll = event.values[2];

            // A reading of exactly 0 is dropped and leaves the smoothed value untouched.
            if (azimuth == 0) {
                return;
            }

            // The difference is not wrapped, so a move from 359 to 1 also counts as a jump. That
            // event resets the value and returns without notifying callbacks.
            if (Math.abs(smoothedAzimuth - azimuth) > 30) { // 突变现象，直接采用最新的
                smoothedAzimuth = azimuth;
                return;
            }

            // 采用加权算法对传感器数据做处理
            // 此处比较平滑，可能会出现不跟手现象
            smoothedAzimuth = (smoothedAzimuth + azimuth) / 2;
            // The average halves the gap on each event, e.g. smoothed 100 and new 110 give 105.
            // The rotation correction below changes only this copy; the smoothed value stays in
            // sensor terms.
            float reportedAzimuth = smoothedAzimuth;

            boolean isLandscape = false;
            // If the configuration cannot be read, the screen is treated as portrait and no
            // correction is applied.
            try {
                isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            } catch (Exception e) {
            }
            int rotation = deviceRotation;
            try {
                // Rotation in (45,135] adds 270, so heading 100 becomes 10; (135,225] adds 180;
                // (225,315) adds 90. Any other rotation is left as is.
                if (isLandscape) {
                    //横屏时按设备旋转角度修正方向
                    if (rotation > 45 && rotation <= 135) {
                        reportedAzimuth += 270;
                        reportedAzimuth %= 360;
                    } else if (rotation > 135 && rotation <= 225) {
                        reportedAzimuth += 180;
                        reportedAzimuth %= 360;
                    } else if (rotation > 225 && rotation < 315) {
                        reportedAzimuth += 90;
                        reportedAzimuth %= 360;
                    }
                }

                // Iterating over a copy lets a callback add or remove listeners during dispatch.
                List<OrientationCallback> callbacks = new ArrayList<>(listeners);
                for (OrientationCallback listener : callbacks) {
                    if (listener == null) {
                        continue;
                    }
                    listener.onOrientation(reportedAzimuth, pitch, roll);
                }
            } catch (OutOfMemoryError e) {
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onOrientationChanged(int orientation) {

        // Negative values mean the rotation is unknown, e.g. when the device lies flat, so the
        // last value is kept.
        if (orientation >= 0) {
            this.deviceRotation = orientation;
        }
    }
}
