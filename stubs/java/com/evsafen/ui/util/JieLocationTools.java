// Stands in for the com.evsafen.ui library (its location tools; the user's place instead of the GPS device).
package com.evsafen.ui.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.evsafen.ui.vo.JieLocation;

import java.util.Locale;

public class JieLocationTools {

    /**
     * The user's place: Taipei Main Station until a last known location is there.
     */
    public static JieLocation userLocation = new JieLocation("台北車站", "", 25.047675, 121.517055);

    /**
     * The distance in metres (haversine).
     */
    public static double getDistanceBetween(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static double getDistanceFromUser(double lat, double lng) {
        return getDistanceBetween(userLocation.lat, userLocation.lng, lat, lng);
    }

    /**
     * E.g. "距離 850 公尺，步行約 11 分鐘" or "距離 2.3 公里，步行約 29 分鐘" (walking 80 m a minute).
     */
    public static String getDistanceAndWalkTimeString(double metres) {
        int minutes = (int) Math.ceil(metres / 80);
        if (metres < 1000) {
            return "距離 " + Math.round(metres) + " 公尺，步行約 " + minutes + " 分鐘";
        }
        return String.format(Locale.US, "距離 %.1f 公里，步行約 %d 分鐘", metres / 1000, minutes);
    }

    /**
     * Moves userLocation to the last known location (GPS, then network) when there is one.
     */
    public static void updateUserLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = null;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                JiePrint.print(e.toString());
            }
            if (location != null) {
                userLocation.name = "目前位置";
                userLocation.lat = location.getLatitude();
                userLocation.lng = location.getLongitude();
                return;
            }
        }
    }
}
