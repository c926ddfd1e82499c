/*
 * Loads the Taoyuan airport line's stations from a bundled JSON asset and its route records from
 * local data, caching both in static fields on first use. Parsing gives each station the same line
 * name and colour and works out its distance from the user's location at that moment. Route
 * queries run inside a JieLoader: load scans the raw route lines, and complete reports the match
 * or a failure through the response. The polyline map sorts the cached stations by order so the
 * line is drawn end to end.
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

/**
 * Taoyuan airport metro data, read lazily from assets and kept in static fields. A route's data
 * is the day's departures, "#"-separated "line,departure,arrival,travel time" entries
 * (直達車/普通車), which the timetable list filters by the query time.
 */
public class JieMetroTaoyuanDAO {

    // 桃園捷運
    private static ArrayList<JieMetroStation> stationList;
    private static ArrayList<String> routeJSONDataList;

    // 取得車站
    public static ArrayList<JieMetroStation> getStationList() {
        // The list is built only once, so each station's distance stays the one computed from the
        // user location at this first call.
        if (stationList == null) {
            stationList = parseStationList(JieIOTools.readAssets("MetroStationTaoyuan.json"));
        }
        return stationList;
    }

    // 解析車站
    private static ArrayList<JieMetroStation> parseStationList(String taoyuanStationJSONData) {
        ArrayList<JieMetroStation> stationList = new ArrayList<>();
        // Any exception ends parsing; it is printed, and the stations parsed before it are kept.
        try {
            for (JieJSONObject stationData : new JieJSONObject(taoyuanStationJSONData).getJSONArrayList()) {
                JieMetroStation station = new JieMetroStation();
                station.city = "Taoyuan";
                // Both sid and number hold StationID, so the order below comes from the same code.
                station.sid = stationData.getString("StationID");
                station.name = stationData.getObject("StationName").getString("Zh_tw");
                station.number = stationData.getString("StationID");
                station.line = "機場捷運";
                station.color = "#8246AF";
                station.address = stationData.getString("StationAddress");
                // The order is the sid without "A", so "A13" gives 13.
                station.order = Integer.parseInt(station.sid.replace("A", ""));
                station.lat = stationData.getObject("StationPosition").getDouble("PositionLat");
                station.lng = stationData.getObject("StationPosition").getDouble("PositionLon");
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
        // The route lines are read once and reused for every later query.
        if (routeJSONDataList == null) {
            routeJSONDataList = new JieLocalData("MetroRouteTaoyuan.data", true).getDataList();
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
                for (String routeData : routeJSONDataList) {
                    // Each raw JSON line is matched on the quoted names, so only the first line
                    // whose fromStationName and toStationName equal the two names is parsed; other
                    // lines are never decoded.
                    if (routeData.contains("\"fromStationName\":\"" + fromStation.name + "\"") && routeData.contains("\"toStationName\":\"" + toStation.name + "\"")) {
                        targetRoute = (JieMetroRoute) JieObjectTools.JSONToObject(routeData, JieMetroRoute.class);
                        break;
                    }
                }
            }

            @Override
            public void complete() {
                // Only names were matched, so the route takes its station numbers from the queried
                // stations before it is handed on.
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
        // Stations are put into line order and grouped by colour, so each line becomes one
        // polyline. A new map is built on every call.
        HashMap<String, ArrayList<JieLocation>> polyLineMap = new HashMap<>();
        ArrayList<JieMetroStation> stationList = JieArrayListTools.orderByKeyList("order", getStationList());
        for (JieMetroStation station : stationList) {
            String lineColor = station.color;
            // Every Taoyuan station has the colour #8246AF, so the map ends up with a single key
            // whose list runs in line order, for example A1, A2, A3.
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
