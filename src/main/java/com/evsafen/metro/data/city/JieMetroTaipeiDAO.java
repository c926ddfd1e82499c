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
 * Taipei metro data, read lazily from assets and kept in static fields for the life of the
 * process. The sid is the operator's station code (台北車站 "051"); the number is the line code
 * (BL12), so a transfer station stands once per line with the same sid.
 */
public class JieMetroTaipeiDAO {

    // 台北捷運
    private static ArrayList<JieMetroStation> stationList;
    private static ArrayList<String> routeJSONDataList;

    // 取得車站
    public static ArrayList<JieMetroStation> getStationList() {
        if (stationList == null) {
            stationList = parseStationList(JieIOTools.readAssets("MetroStationTaipei.json"));
        }
        return stationList;
    }

    // 解析車站
    private static ArrayList<JieMetroStation> parseStationList(String stationJSONData) {
        // Any exception ends parsing. It is printed, and the stations parsed before it are kept.
        ArrayList<JieMetroStation> stationList = new ArrayList<>();
        try {
            for (JieJSONObject stationData : new JieJSONObject(stationJSONData).getJSONArrayList()) {
                JieMetroStation station = new JieMetroStation();
                station.city = "Taipei";
                station.sid = stationData.getString("StationSID");
                station.name = stationData.getObject("StationName").getString("Zh_tw");
                station.number = stationData.getString("StationID");
                // The line comes from the letters of the number, so "BL12" is 板南線 and "R10"
                // 淡水信義線. Unknown letters leave line and colour unset.
                switch (station.number.replaceAll("[0-9]", "")) {
                    case "BL":
                        station.line = "板南線";
                        station.color = "#0070BD";
                        break;
                    case "R":
                        station.line = "淡水信義線";
                        station.color = "#E3002C";
                        break;
                    case "G":
                        station.line = "松山新店線";
                        station.color = "#008659";
                        break;
                    case "O":
                        station.line = "中和新蘆線";
                        station.color = "#F8B61C";
                        break;
                    case "BR":
                        station.line = "文湖線";
                        station.color = "#C48C31";
                        break;
                    case "Y":
                        station.line = "環狀線";
                        station.color = "#FFDB00";
                        break;
                }
                station.address = stationData.getString("StationAddress");
                station.timeTableUrl = "https://web.metro.taipei/img/ALL/timetables/" + station.sid + "a.PDF";
                // The order is the digits of the number, so "BL12" gives 12.
                station.order = Integer.parseInt(station.number.replaceAll("[A-Z]", ""));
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
        if (routeJSONDataList == null) {
            routeJSONDataList = new JieLocalData("MetroRouteTaipei.data", true).getDataList();
        }
        return routeJSONDataList;
    }

    // 查詢路線
    public static void queryRoute(JieMetroStation fromStation, JieMetroStation toStation, JieResponse response) {
        // Routes are matched by searching the raw JSON text for exact "fromStationName" and
        // "toStationName" pairs. The first matching line wins.
        new JieLoader() {
            private JieMetroRoute targetRoute = null;

            @Override
            public void load() {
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
                if (targetRoute != null) {
                    // Station numbers come from the stations passed in, not from the route data.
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
