/*
 * Loads Kaohsiung metro stations from a bundled JSON asset, answers route queries from a local
 * route data file and builds per-line polylines. Station and route lists are parsed into static
 * fields on first use and then reused, so later calls return the same objects. queryRoute searches
 * inside a JieLoader and reports to a JieResponse from complete(). getPolyLineMap groups the
 * cached stations after sorting them by order.
 */
package com.evsafen.metro.data.city;

import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroRoute;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieIOTools;
import com.evsafen.ui.util.JieJSONObject;
import com.evsafen.ui.util.JieLoader;
import com.evsafen.ui.util.JieLocalData;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.util.JieObjectTools;
import com.evsafen.ui.util.JiePrint;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;
import java.util.HashMap;

public class JieMetroKaohsiungDAO {

    // 高雄捷運
    private static ArrayList<JieMetroStation> stationList;
    private static ArrayList<String> routeJSONDataList;

    // 取得車站
    public static ArrayList<JieMetroStation> getStationList() {
        // A failed parse still stores a non-null, possibly partial, list here, so parsing is not
        // retried.
        if (stationList == null) {
            stationList = parseStationList(JieIOTools.readAssets("MetroStationKaohsiung.json"));
        }
        return stationList;
    }

    // 解析車站
    private static ArrayList<JieMetroStation> parseStationList(String stationJSONData) {
        ArrayList<JieMetroStation> stationList = new ArrayList<>();
        try {
            for (JieJSONObject stationData : new JieJSONObject(stationJSONData).getJSONArrayList()) {
                JieMetroStation station = new JieMetroStation();
                station.city = "Kaohsiung";
                station.sid = stationData.getString("StationID");
                station.name = stationData.getObject("StationName").getString("Zh_tw");
                station.number = stationData.getString("StationID");
                // R is checked first, so it wins if a sid contains both letters. A sid with
                // neither leaves line and colour unset, and getPolyLineMap then groups it under a
                // null key.
                if (station.sid.contains("R")) {
                    station.line = "紅線";
                    station.color = "#FD5B56";
                } else if (station.sid.contains("O")) {
                    station.line = "橘線";
                    station.color = "#FF9900";
                }
                station.address = stationData.getString("StationAddress");
                station.timeTableUrl = "https://www.krtc.com.tw/Guide/train_times?n=" + station.number;
                station.lastTimeTableUrl = "https://www.krtc.com.tw/Guide/first_and_last_train?KRTCStation=" + station.number;
                station.detailUrl = "https://www.krtc.com.tw/Guide/station_info?n=" + station.number;
                // Strips R, O, A and T, so "R10" gives 10. Any other non-digit makes parseInt
                // throw, which ends the loop and keeps only the stations parsed so far.
                station.order = Integer.parseInt(station.sid.replaceAll("R", "").replaceAll("O", "").replaceAll("A", "").replaceAll("T", ""));
                // 大寮 gets a fixed order of 15 whatever its sid says.
                if (station.name.equals("大寮")) {
                    station.order = 15;
                }
                station.lat = stationData.getObject("StationPosition").getDouble("PositionLat");
                station.lng = stationData.getObject("StationPosition").getDouble("PositionLon");
                // Uses the user location at parse time; JieMetroStationDAO.getStationList
                // recomputes it on each call.
                station.distance = JieLocationTools.getDistanceBetween(JieLocationTools.userLocation.lat, JieLocationTools.userLocation.lng, station.lat, station.lng);
                stationList.add(station);
            }
        } catch (Exception e) {
            JiePrint.print(e);
        }
        return stationList;
    }

    // 取得每一站間路線
    public static ArrayList<String> getRouteJSONDataList() {
        if (routeJSONDataList == null) {
            routeJSONDataList = new JieLocalData("MetroRouteKaohsiung.data", true).getDataList();
        }
        return routeJSONDataList;
    }

    // 查詢路線
    public static void queryRoute(JieMetroStation fromStation, JieMetroStation toStation, JieResponse response) {
        new JieLoader() {
            private JieMetroRoute targetRoute = null;

            @Override
            public void load() {
                routeJSONDataList = getRouteJSONDataList();
                // Matching is by substring of the stored text, so it needs "fromStationName":"…"
                // with no spaces around the colon. Stations match by name only, and the first hit
                // wins.
                for (String routeData : routeJSONDataList) {
                    if (routeData.contains("\"fromStationName\":\"" + fromStation.name + "\"") && routeData.contains("\"toStationName\":\"" + toStation.name + "\"")) {
                        targetRoute = (JieMetroRoute) JieObjectTools.JSONToObject(routeData, JieMetroRoute.class);
                        break;
                    }
                }
            }

            @Override
            public void complete() {
                // Numbers come from the query stations rather than the stored route. No match
                // reports the fixed failure message.
                if (targetRoute != null) {
                    targetRoute.fromStationNumber = fromStation.number;
                    targetRoute.toStationNumber = toStation.number;
                    response.onSuccess(targetRoute);
                } else {
                    response.onFailure("查無路線");
                }
            }
        };
    }

    //取得路線線段
    public static HashMap<String, ArrayList<JieLocation>> getPolyLineMap() {
        HashMap<String, ArrayList<JieLocation>> polyLineMap = new HashMap<>();
        // Sorting by order before grouping by colour lists each line's vertices in track order, so
        // R3 comes before R4. A new map is built on each call.
        ArrayList<JieMetroStation> stationList = JieArrayListTools.orderByKeyList("order", getStationList());
        for (JieMetroStation station : stationList) {
            String lineColor = station.color;
            if (polyLineMap.get(lineColor) == null) {
                polyLineMap.put(lineColor, new ArrayList<>());
            }
            ArrayList<JieLocation> locationList = polyLineMap.get(lineColor);
            if (locationList != null) {
                locationList.add(JieMetroStationDAO.getStationCityLocation(station));
            }
        }
        return polyLineMap;
    }
}
