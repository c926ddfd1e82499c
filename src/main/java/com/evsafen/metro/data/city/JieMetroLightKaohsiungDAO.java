/*
 * Loads Kaohsiung light-rail stations from a bundled JSON asset, builds polylines grouped by
 * colour and answers route queries from a local data file. Station and route lists are cached in
 * static fields after the first load. All stations share one line name, but two colour values
 * split them into two polyline groups. One station is copied so that it belongs to both groups.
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

public class JieMetroLightKaohsiungDAO {

    // 高雄輕軌
    private static ArrayList<JieMetroStation> stationList;
    private static ArrayList<String> routeJSONDataList;

    // 取得車站
    public static ArrayList<JieMetroStation> getStationList() {
        if (stationList == null) {
            stationList = parseStationList(JieIOTools.readAssets("MetroStationLightKaohsiung.json"));
        }
        return stationList;
    }

    // 解析車站
    private static ArrayList<JieMetroStation> parseStationList(String stationJSONData) {
        ArrayList<JieMetroStation> stationList = new ArrayList<>();
        try {
            for (JieJSONObject stationData : new JieJSONObject(stationJSONData).getJSONArrayList()) {
                JieMetroStation station = new JieMetroStation();
                station.city = "LightKaohsiung";
                station.sid = stationData.getString("StationID");
                station.name = stationData.getObject("StationName").getString("Zh_tw");
                station.number = stationData.getString("StationID");
                station.line = "高雄輕軌";
                station.color = "#8BC34A";
                station.address = "高雄輕軌" + station.name + "站";
                station.timeTableUrl = "https://www.krtc.com.tw/KLRT/train_timesLRT?KRTCSLLine=C&n=" + station.number;
                station.lastTimeTableUrl = "https://www.krtc.com.tw/KLRT/first_and_last_train?KRTCStation=" + station.number;
                station.detailUrl = "https://www.krtc.com.tw/KLRT/station_info?n=" + station.number;
                // Strips C, so "C14" gives 14. Any other non-digit makes parseInt throw, and the
                // catch returns the stations parsed so far, which then stay cached.
                station.order = Integer.parseInt(station.sid.replaceAll("C", ""));
                station.lat = stationData.getObject("StationPosition").getDouble("PositionLat");
                station.lng = stationData.getObject("StationPosition").getDouble("PositionLon");
                station.distance = JieLocationTools.getDistanceBetween(JieLocationTools.userLocation.lat, JieLocationTools.userLocation.lng, station.lat, station.lng);
                // Order 32 and above gets a second colour value, which becomes its own polyline
                // key in getPolyLineMap.
                if (station.order >= 32) {
                    station.color = "#8BC35A";
                }
                // 籬仔內 is also added as a copy in the second colour with order 38, placed in the
                // list just before the original. Both entries share sid and name, so lookups by
                // sid or name may return either one.
                if (station.name.equals("籬仔內")) {
                    JieMetroStation secondLineStation = (JieMetroStation) JieObjectTools.copy(station, JieMetroStation.class);
                    secondLineStation.color = "#8BC35A";
                    secondLineStation.order = 38;
                    stationList.add(secondLineStation);
                }
                stationList.add(station);
            }
        } catch (Exception e) {
            JiePrint.print(e);
        }
        return stationList;
    }

    //取得路線線段
    public static HashMap<String, ArrayList<JieLocation>> getPolyLineMap() {
        HashMap<String, ArrayList<JieLocation>> polyLineMap = new HashMap<>();
        // Sorting by order before grouping makes each colour's vertices follow the track, with the
        // 籬仔內 copy placed by its order 38.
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

    // 取得每一站間路線
    public static ArrayList<String> getRouteJSONDataList() {
        if (routeJSONDataList == null) {
            routeJSONDataList = new JieLocalData("MetroRouteLightKaohsiung.data", true).getDataList();
        }
        return routeJSONDataList;
    }

    // 查詢路線
    public static void queryRoute(JieMetroStation fromStation, JieMetroStation toStation, JieResponse response) {
        new JieLoader() {
            private JieMetroRoute targetRoute = null;

            @Override
            public void load() {
                // Searches the cached route strings for exact name substrings in the JSON text;
                // the first entry containing both names wins.
                routeJSONDataList = getRouteJSONDataList();
                for (String routeData : routeJSONDataList) {
                    if (routeData.contains("\"fromStationName\":\"" + fromStation.name + "\"") && routeData.contains("\"toStationName\":\"" + toStation.name + "\"")) {
                        targetRoute = (JieMetroRoute) JieObjectTools.JSONToObject(routeData, JieMetroRoute.class);
                        break;
                    }
                }
            }

            @Override
            public void complete() {
                // Station numbers are taken from the query before reporting success; otherwise the
                // fixed failure message is reported.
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
}
