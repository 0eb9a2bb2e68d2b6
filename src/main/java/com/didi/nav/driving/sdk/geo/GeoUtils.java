/*
 * Static geographic helpers. They check whether a coordinate or location is valid, format a
 * distance in Chinese units, estimate the flat-earth distance between two points, and supply a
 * lazily created default map centre. The methods are independent, and the only state they keep is
 * that cached centre.
 */
package com.didi.nav.driving.sdk.geo;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Locale;

public class GeoUtils {

    private static LatLng defaultCenter;

    /**
     * Rejects the exact (0,0) point and any value beyond ±90 latitude or ±180 longitude; values
     * exactly on those bounds pass.
     */
    public static boolean isValidLatLng(double lat, double lng) {
        return (!MathUtils.isEqual(lat, 0.0) || !MathUtils.isEqual(lng, 0.0))
                && !(lng > 180.0) && !(lat > 90.0)
                && !(lng < -180.0) && !(lat < -90.0);
    }

    public static boolean isValidLocation(DIDILocation location) {
        return location != null && isValidLatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Returns {number, unit}. Below 1000 it gives the raw count; otherwise it rounds to tenths,
     * e.g. 1250 → r 12.5 → 13 → "1.3", and 1960 → 19.6 → 20 → "2" with no ".0".
     */
    public static String[] formatDistance(int distance) {
        String[] units = new String[2];
        final StringBuilder numBuilder = new StringBuilder();
        if (distance < 1000) {  // 1km以内显示成米
            numBuilder.append(String.valueOf(distance));
            units[1] = "米";
        } else { //1km以上保留一位小数
            float r = distance / 100f;
            if (Math.round(r) % 10 == 0) {
                numBuilder.append(String.valueOf(Math.round(r) / 10));
            } else {
                numBuilder.append(String.format(Locale.CHINA, "%.1f", Math.round(r) * 1.0 / 10));
            }
            units[1] = "公里";
        }
        units[0] = numBuilder.toString();
        return units;
    }

    public static double calculateDistance(LatLng start, LatLng end) {
        return calculateDistance(start.longitude, start.latitude, end.longitude, end.latitude);
    }

    public static double calculateDistance(double startLon, double startLat, double endLon, double endLat) {
        double radLat1 = startLat * Math.PI / 180.0;

        // 地球半径随起点纬度线性变化，按平面近似计算距离
        double earthRad = (90.0 - startLat) * 21412.0 / 90.0 + 6356725.0;

        // The longitude span is scaled by the cosine of the start latitude, so east-west distances
        // shrink toward the poles. The radius runs from 6378137 at latitude 0 down to 6356725 at
        // latitude 90.
        double dx = (endLon * Math.PI / 180.0 - startLon * Math.PI / 180.0) * (Math.cos(radLat1) * earthRad);
        double dy = (endLat * Math.PI / 180.0 - radLat1) * earthRad;

        return Math.sqrt(dx * dx + dy * dy);
    }

    public static LatLng getDefaultCenter() {
        // Built on first call; every later call returns that same instance.
        if (defaultCenter == null) {
            defaultCenter = new LatLng(39.90881451094423, 116.39735698699951);
        }
        return defaultCenter;
    }
}
