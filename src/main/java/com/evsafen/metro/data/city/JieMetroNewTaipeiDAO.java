/*
 * Builds New Taipei light-rail data for the app: a station list parsed once from a bundled JSON
 * asset and padded with hand-written stations, map polylines grouped by line colour, live arrival
 * boards scraped from HTML pages, and route lookups from locally stored JSON strings.
 * getStationList caches its result in a static field, and getPolyLineMap reads that list.
 * getTimeTable chains two HTTP requests, direction N and then direction S, which fill one shared
 * map before the caller is answered. queryRoute searches the route strings that
 * getRouteJSONDataList loads once and keeps.
 */
package com.evsafen.metro.data.city;

import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroRoute;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieHttpClient;
import com.evsafen.ui.util.JieIOTools;
import com.evsafen.ui.util.JieJSONObject;
import com.evsafen.ui.util.JieLoader;
import com.evsafen.ui.util.JieLocalData;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.util.JieObjectTools;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.util.JiePrint;
import com.evsafen.ui.util.JieStringTools;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;
import java.util.HashMap;

public class JieMetroNewTaipeiDAO {

    /* Member */
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static ArrayList<JieMetroStation> stationList;
    /**
     * Lazily filled by getRouteJSONDataList; holds one JSON string per stored route, matched by
     * text in queryRoute.
     */
    private static ArrayList<String> routeJSONDataList;

    /* Method */
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Get MetroStation list of New Taipei city from the local json file.
     *
     * @return ArrayList of JieMetroStation
     */
    public static ArrayList<JieMetroStation> getStationList() {
        // The first call pays the parse cost, and the distance on each cached station reflects the
        // user location at that moment, not at later calls.
        if (JieMetroNewTaipeiDAO.stationList == null) {
            JieMetroNewTaipeiDAO.stationList = parseStationList(
                    JieIOTools.readAssets("MetroStationNewTaipei.json")
            );
        }
        return JieMetroNewTaipeiDAO.stationList;
    }

    /**
     * Parse the JSON content of the json file and create a ArrayList<JieMetroStation>.
     *
     * @return ArrayList of JieMetroStation
     */
    private static ArrayList<JieMetroStation> parseStationList(String json) {
        // Filled in asset order, then extended with the extra blue-line stations below; on an
        // exception the partly filled list is still returned.
        ArrayList<JieMetroStation> stationList = new ArrayList<>(); // The MetroStation list we'll return
        try {
            // Each array element is one station object holding StationID, a StationName object
            // with a Zh_tw field, and a StationPosition object with PositionLat and PositionLon.
            for (JieJSONObject stationJO : new JieJSONObject(json).getJSONArrayList()) {
                final JieMetroStation station = new JieMetroStation();
                station.city = "NewTaipei";
                station.sid = stationJO.getString("StationID");
                station.name = stationJO.getObject("StationName").getString("Zh_tw");
                station.number = stationJO.getString("StationID");
                // Every station from the asset is put on the green line; only the stations added
                // by hand below get the blue line.
                station.line = "綠山線";
                station.color = "#E91E63";
                // getAddress reads sid and name, so both must already be set here.
                station.address = JieMetroNewTaipeiDAO.getAddress(station);
                // Order comes from the digits of the sid, e.g. "V05" becomes "05" and then 5; a
                // sid with other non-digit characters throws NumberFormatException and ends the
                // loop through the catch below.
                station.order = Integer.parseInt(station.sid.replace("V", ""));
                // Must run after order is set, because getTimeTableId switches on station.order;
                // for an order with no mapping the URL ends in an empty node value.
                station.timeTableUrl = "https://www.ntmetro.com.tw/basic/?mode=detail&node=" + JieMetroNewTaipeiDAO.getTimeTableId(station);
                station.lastTimeTableUrl = "";
                station.detailUrl = "";
                station.lat = stationJO.getObject("StationPosition").getDouble("PositionLat");
                station.lng = stationJO.getObject("StationPosition").getDouble("PositionLon");
                // Distance is measured from JieLocationTools.userLocation as it stands now and
                // stored, so it is not recomputed later.
                station.distance = JieLocationTools.getDistanceBetween(
                        JieLocationTools.userLocation.lat, JieLocationTools.userLocation.lng,
                        station.lat, station.lng
                );
                stationList.add(station);
                // 濱海沙崙 is also a station of 藍海線
                if (station.name.equals("濱海沙崙")) {
                    // A second object is added, not the same one, so the station can carry the
                    // blue line's name, colour and order while keeping the green entry intact.
                    final JieMetroStation blueLineStation = new JieMetroStation();
                    blueLineStation.city = station.city;
                    blueLineStation.sid = station.sid;
                    blueLineStation.name = station.name;
                    blueLineStation.number = station.number;
                    blueLineStation.line = "藍海線";
                    // This colour differs from the green line's by one digit; getPolyLineMap keys
                    // paths by colour, so this value is what puts blue-line stations on their own
                    // polyline.
                    blueLineStation.color = "#E91E62";
                    blueLineStation.address = station.address;
                    // Fixed at 29 so that, once sorted by order, this shared station comes after
                    // V26, V27 and V28 and closes the blue polyline.
                    blueLineStation.order = 29;
                    blueLineStation.timeTableUrl = station.timeTableUrl;
                    blueLineStation.lastTimeTableUrl = station.lastTimeTableUrl;
                    blueLineStation.detailUrl = station.detailUrl;
                    blueLineStation.lat = station.lat;
                    blueLineStation.lng = station.lng;
                    blueLineStation.distance = station.distance;
                    stationList.add(blueLineStation);
                }
            }
            // Add 淡水漁人碼頭
            final JieMetroStation wharfStation = new JieMetroStation();
            // These three hand-built blue-line stations are added only if the asset loop finishes
            // without an exception.
            wharfStation.city = "NewTaipei";
            wharfStation.sid = "V26";
            wharfStation.name = "淡水漁人碼頭";
            wharfStation.number = "V26";
            wharfStation.line = "藍海線";
            wharfStation.color = "#E91E62";
            wharfStation.address = "中正路二段51巷";
            wharfStation.order = Integer.parseInt(wharfStation.sid.replace("V", ""));
            wharfStation.timeTableUrl = "https://www.ntmetro.com.tw/basic/?mode=detail&node=" + JieMetroNewTaipeiDAO.getTimeTableId(wharfStation);
            wharfStation.lastTimeTableUrl = "";
            wharfStation.detailUrl = "";
            wharfStation.lat = 25.1817348;
            wharfStation.lng = 121.417442;
            wharfStation.distance = JieLocationTools.getDistanceBetween(
                    JieLocationTools.userLocation.lat, JieLocationTools.userLocation.lng,
                    wharfStation.lat, wharfStation.lng
            );
            stationList.add(wharfStation);
            // Add 沙崙
            final JieMetroStation shalunStation = new JieMetroStation();
            shalunStation.city = "NewTaipei";
            shalunStation.sid = "V27";
            shalunStation.name = "沙崙";
            shalunStation.number = "V27";
            shalunStation.line = "藍海線";
            shalunStation.color = "#E91E62";
            shalunStation.address = "淡海路上於觀海路交叉路口東側";
            shalunStation.order = Integer.parseInt(shalunStation.sid.replace("V", ""));
            shalunStation.timeTableUrl = "https://www.ntmetro.com.tw/basic/?mode=detail&node=" + JieMetroNewTaipeiDAO.getTimeTableId(shalunStation);
            shalunStation.lastTimeTableUrl = "";
            shalunStation.detailUrl = "";
            shalunStation.lat = 25.1911178;
            shalunStation.lng = 121.4228625;
            shalunStation.distance = JieLocationTools.getDistanceBetween(
                    JieLocationTools.userLocation.lat, JieLocationTools.userLocation.lng,
                    shalunStation.lat, shalunStation.lng
            );
            stationList.add(shalunStation);
            // Add 台北海洋大學
            final JieMetroStation oceanUniversityStation = new JieMetroStation();
            oceanUniversityStation.city = "NewTaipei";
            oceanUniversityStation.sid = "V28";
            oceanUniversityStation.name = "台北海洋大學";
            oceanUniversityStation.number = "V28";
            oceanUniversityStation.line = "藍海線";
            oceanUniversityStation.color = "#E91E62";
            oceanUniversityStation.address = "濱海路三段與新民街一段交叉路口東側";
            oceanUniversityStation.order = Integer.parseInt(oceanUniversityStation.sid.replace("V", ""));
            oceanUniversityStation.timeTableUrl = "https://www.ntmetro.com.tw/basic/?mode=detail&node=" +
                    JieMetroNewTaipeiDAO.getTimeTableId(oceanUniversityStation);
            oceanUniversityStation.lastTimeTableUrl = "";
            oceanUniversityStation.detailUrl = "";
            oceanUniversityStation.lat = 25.1916215;
            oceanUniversityStation.lng = 121.4262388;
            oceanUniversityStation.distance = JieLocationTools.getDistanceBetween(
                    JieLocationTools.userLocation.lat, JieLocationTools.userLocation.lng,
                    oceanUniversityStation.lat, oceanUniversityStation.lng
            );
            stationList.add(oceanUniversityStation);
        } catch (Exception e) {
            // Any failure, such as malformed JSON or a missing field, is only printed; the caller
            // gets whatever stations were added before it.
            JiePrint.print(e);
        }
        return stationList;
    }

    /**
     * Get the address of MetroStation for New Taipei city.
     *
     * @param station JieMetroStation station object
     * @return String address
     */
    private static String getAddress(JieMetroStation station) {
        // Default address built from the station name, used for any sid the switch below does not
        // list, including V26 to V28 if passed in.
        String address = "淡海輕軌" + station.name + "站";
        // Overrides only sids V01 to V11 with a street description; the match is exact, so "V1" or
        // "v01" keeps the default.
        switch (station.sid) {
            case "V01": {
                address = "中正東路二段紅樹林站旁";
            }
            break;
            case "V02": {
                address = "淡金路上與淡金路77巷交叉路口北側";
            }
            break;
            case "V03": {
                address = "淡金路上鄰近國泰橋";
            }
            break;
            case "V04": {
                address = "淡金路上與水源街二段交叉路口北側";
            }
            break;
            case "V05": {
                address = "淡金路上與北新路交叉路口北側";
            }
            break;
            case "V06": {
                address = "淡金路上與新市一路三段交叉路口北側";
            }
            break;
            case "V07": {
                address = "濱海路一段上與中山北路二段交叉路口東側";
            }
            break;
            case "V08": {
                address = "濱海路二段上與義山路交叉路口西側";
            }
            break;
            case "V09": {
                address = "濱海路二段上與沙崙路交叉路口東側";
            }
            break;
            case "V10": {
                address = "沙崙路上與新市三路二段交叉路口南側";
            }
            break;
            case "V11": {
                address = "沙崙路上與新市六路交叉路口南側";
            }
            break;
        }
        return address;
    }

    /**
     * Get the time table id of MetroStation for New Taipei city.
     *
     * @param station JieMetroStation object
     * @return String time table id
     */
    private static String getTimeTableId(JieMetroStation station) {
        // Returns an empty string for any order not listed below.
        String id = "";
        // Orders 1 to 11 map to descending ids, e.g. 1 gives "390" and 11 gives "380"; the
        // blue-line orders 26, 27 and 28 map to "377", "378" and "379"; order 29 is not listed and
        // gets "".
        switch (station.order) {
            case 1:
                id = "390";
                break;
            case 2:
                id = "389";
                break;
            case 3:
                id = "388";
                break;
            case 4:
                id = "387";
                break;
            case 5:
                id = "386";
                break;
            case 6:
                id = "385";
                break;
            case 7:
                id = "384";
                break;
            case 8:
                id = "383";
                break;
            case 9:
                id = "382";
                break;
            case 10:
                id = "381";
                break;
            case 11:
                id = "380";
                break;
            case 26:
                id = "377";
                break;
            case 27:
                id = "378";
                break;
            case 28:
                id = "379";
                break;
        }
        return id;
    }

    /**
     * Get the poly lines' LatLng location of Metro lines in New Taipei city.
     *
     * @return poly lines' HashMap
     */
    public static HashMap<String, ArrayList<JieLocation>> getPolyLineMap() {
        HashMap<String, ArrayList<JieLocation>> polyLineMap = new HashMap<>();
        // Sorted by the "order" field so that each line's points are appended in running order,
        // e.g. blue gets 26, 27, 28, then the shared station at 29.
        final ArrayList<JieMetroStation> stationList = JieArrayListTools.orderByKeyList(
                "order", JieMetroNewTaipeiDAO.getStationList()
        );
        for (JieMetroStation station : stationList) {
            // Colour is the grouping key, so two lines sharing a colour would merge into one path.
            String key = station.color;
            // Creates the path list the first time a colour is seen; later stations of that colour
            // append to it.
            if (polyLineMap.get(key) == null) {
                polyLineMap.put(key, new ArrayList<JieLocation>());
            }
            ArrayList<JieLocation> path = polyLineMap.get(key);
            if (path != null) {
                // The point comes from JieMetroStationDAO.getStationCityLocation, not directly
                // from lat and lng here.
                path.add(JieMetroStationDAO.getStationCityLocation(station));
            }
        }
        return polyLineMap;
    }

    /**
     * Open the official trains monitor website.
     *
     * @param activity JieUIActivity object
     */
    public static void selectTimeTable(JieUIActivity activity) {
        // The activity argument is not used; the link is opened through EvsaFenTools.openURL
        // alone.
        EvsaFenTools.openURL("https://trainsmonitor.ntmetro.com.tw/");
    }

    /**
     * Get the real-time trains time table of both directions from the official website.
     *
     * @param response JieResponse object
     */
    public static void getTimeTable(final JieResponse response) {
        // Fetches direction N first with an empty map; the two labels become the keys under which
        // that direction's two boards are stored.
        JieMetroNewTaipeiDAO.getTrainsInfo("N", "紅樹林➜崁頂", "紅樹林➜漁人碼頭",
                new HashMap<String, ArrayList<JieMetroStation>>(), new JieResponse() {
                    @Override
                    public void onSuccess(Object data, JiePassObject passObject) {
                        // Runs only after N succeeds and reuses its map, so the S request adds two
                        // more keys; when both succeed the caller receives one map with four
                        // boards.
                        JieMetroNewTaipeiDAO.getTrainsInfo("S", "崁頂➜紅樹林", "漁人碼頭➜紅樹林", (HashMap<String, ArrayList<JieMetroStation>>) data, new JieResponse() {
                            @Override
                            public void onSuccess(Object data, JiePassObject passObject) {
                                // Passes on the shared map that both requests filled.
                                response.onSuccess(data);
                            }

                            @Override
                            public void onFailure(String message, JiePassObject passObject) {
                                JiePrint.print(message);
                                // The raw error is only printed; the caller always receives the
                                // same fixed message, whichever request failed.
                                response.onFailure("無法取得列車即時到站時刻表");
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message, JiePassObject passObject) {
                        JiePrint.print(message);
                        response.onFailure("無法取得列車即時到站時刻表");
                    }
                });
    }

    /**
     * Get trains information.
     *
     * @param direction        N or S
     * @param startLineName    start line name
     * @param endLineName      end line name
     * @param timeTableMap     time table map
     * @param response         JieResponse object
     */
    private static void getTrainsInfo(String direction, final String startLineName, final String endLineName,
                                      final HashMap<String, ArrayList<JieMetroStation>> timeTableMap,
                                      final JieResponse response) {
        // The direction letter is appended straight to the path, e.g. "N" selects GetTrainsInfoN.
        String url = "https://trainsmonitor.ntmetro.com.tw/Home/GetTrainsInfo" + direction;
        JiePrint.print(url);
        JieHttpClient.get(url, new JieResponse() {
            @Override
            public void onSuccess(Object data, JiePassObject passObject) {
                try {
                    // The same page is parsed twice: index 0 reads the first column of each row
                    // for startLineName, index 1 reads the last columns for endLineName.
                    timeTableMap.put(startLineName, JieMetroNewTaipeiDAO.parseStationList(data.toString(), 0));
                    timeTableMap.put(endLineName, JieMetroNewTaipeiDAO.parseStationList(data.toString(), 1));
                    // Passes the mutated shared map onward; getTimeTable relies on receiving this
                    // same map for the second request.
                    response.onSuccess(timeTableMap);
                } catch (Exception e) {
                    JiePrint.print(e.getLocalizedMessage());
                    response.onFailure("無法取得列車即時到站時刻表");
                }
            }

            @Override
            public void onFailure(String message, JiePassObject passObject) {
                JiePrint.print(message);
                response.onFailure("無法取得列車即時到站時刻表");
            }
        });
    }

    /**
     * Parse the time table HTML response data.
     *
     * @param html      data of HTML string
     * @param direction 0 for the first column of each row, otherwise the last column
     * @return ArrayList of JieMetroStation
     */
    private static ArrayList<JieMetroStation> parseStationList(String html, int direction) {
        // One entry per table row with a recognised sid; each carries sid, status text, optional
        // train label, and name and number looked up by sid.
        ArrayList<JieMetroStation> stations = new ArrayList<>();
        String beginTableIdentifier = "<table";
        String endTableIdentifier = "</table>";
        String rowIdentifier = "</tr>";
        String dataIdentifier = "<tr><td class=\"align-middle\"><small>";
        // Keeps only the text between the first "<table" and the next "</table>", so rows outside
        // that table are ignored.
        html = JieStringTools.substringAfterFromTo(html, beginTableIdentifier, endTableIdentifier);
        // Splitting on the closing row tag leaves each row's markup in its own piece; pieces
        // without the data cell marker are skipped below.
        String[] dataArray = html.split(rowIdentifier);
        for (String data : dataArray) {
            // get row
            if (data.contains(dataIdentifier)) {
                // Drops everything up to the first data cell so the column split starts at that
                // row's content.
                data = JieStringTools.substringAfterFrom(data, dataIdentifier);
                // parse
                JieMetroStation station = new JieMetroStation();
                station.city = "NewTaipei"; // type of city
                String column; // html part of the row holding the station sid
                // Columns are separated by closing h6 tags; each piece holds the markup before one
                // h6 close.
                String[] columns = data.split("</h6>");
                // For index 0 the sid, status and train label all come from the first piece; the
                // status is the text after its "<h6>" with line breaks and spaces removed.
                if (direction == 0) {
                    column = columns[0];
                    if (column.contains("(") && column.contains(")")) {
                        station.sid = JieStringTools.substringAfterFromTo(column, "(", ")");
                        station.status = JieStringTools.removeAllNextLineAndSpaces(
                                JieStringTools.substringAfterFrom(column, "<h6>")
                        );
                        // get the train
                        if (column.contains("badge-success\">") && column.contains("車")) {
                            station.car = JieStringTools.substringAfterFromIncludeTo(
                                    column, "badge-success\">", "車"
                            );
                        }
                    }
                } else {
                    // For the other direction the sid is in the last piece but the status is taken
                    // from the second-to-last, so a row with a single piece throws on the index
                    // below.
                    column = columns[columns.length - 1];
                    if (column.contains("(") && column.contains(")")) {
                        station.sid = JieStringTools.substringAfterFromTo(column, "(", ")");
                        // Status comes from the piece before the last, e.g. the text of the last
                        // h6 element in the row.
                        station.status = JieStringTools.removeAllNextLineAndSpaces(
                                JieStringTools.substringAfterFrom(columns[columns.length - 2], "<h6>")
                        );
                        // get the train
                        if (column.contains("badge badge-info\">") && column.contains("車")) {
                            station.car = JieStringTools.substringAfterFromIncludeTo(
                                    column, "badge badge-info\">", "車"
                            );
                        }
                    }
                }
                // A row whose sid text was empty is dropped, so only rows naming a station reach
                // the result.
                if (!station.sid.equals("")) {
                    // Name and number are copied from the station looked up by sid; the parsed row
                    // itself carries only sid, status and train label.
                    JieMetroStation stationFromList = JieMetroStationDAO.getStationBySid(station.sid);
                    station.name = stationFromList.name;
                    station.number = stationFromList.number;
                    stations.add(station);
                }
            }
        }
        return stations;
    }

    /**
     * Get the arrived status color for the switch status.
     *
     * @param status string status
     * @return color for the status
     */
    public static int getStopStatusColor(String status) {
        // Gray is the fallback for any status that matches none of the three rules, such as an
        // empty string.
        int color = JieColor.gray;
        // Check order matters. "1分" also contains "分", so it must be tested before the general
        // minute case, and arriving/arrived text wins over both. Only a lone 1 counts, not 11 or 21.
        if (status.contains("將") || status.contains("已")) {
            color = JieColor.red;
        } else if (status.matches("\\D*1分.*")) {
            color = JieColor.orange;
        } else if (status.contains("分")) {
            color = JieColor.lightGreen;
        }
        return color;
    }

    /**
     * Get the cache json strings of all the metro routes in the New Taipei city.
     *
     * @return string JSON data which can be converted into JieMetroRoute objects
     */
    public static ArrayList<String> getRouteJSONDataList() {
        // Loaded once from local data and then reused by every queryRoute call.
        if (JieMetroNewTaipeiDAO.routeJSONDataList == null) {
            JieMetroNewTaipeiDAO.routeJSONDataList = new JieLocalData("MetroRouteNewTaipei.data", true).getDataList();
        }
        return JieMetroNewTaipeiDAO.routeJSONDataList;
    }

    /**
     * Query the route from the specified starting station to the destination station.
     *
     * @param fromStation       start JieMetroStation object
     * @param toStation         end JieMetroStation object
     * @param response          JieResponse object
     */
    public static void queryRoute(final JieMetroStation fromStation, final JieMetroStation toStation,
                                  final JieResponse response) {
        // The loader's load() does the search, then complete() reports the result; targetRoute
        // carries the result between them.
        new JieLoader() {
            private JieMetroRoute targetRoute = null;

            @Override
            public void load() {
                JieMetroNewTaipeiDAO.routeJSONDataList = JieMetroNewTaipeiDAO.getRouteJSONDataList();
                for (String routeJSONData : JieMetroNewTaipeiDAO.routeJSONDataList) {
                    // Matches by substring on the raw JSON text with the exact key and quoting
                    // shown; a different spacing or key order in the stored data would not match.
                    if (routeJSONData.contains("\"fromStationName\":\"" + fromStation.name + "\"") &&
                            routeJSONData.contains("\"toStationName\":\"" + toStation.name + "\"")) {
                        this.targetRoute = (JieMetroRoute)
                                JieObjectTools.JSONToObject(routeJSONData, JieMetroRoute.class);
                        // Stops at the first stored route that matches both names, so with
                        // duplicate entries the earliest one wins.
                        break;
                    }
                }
            }

            @Override
            public void complete() {
                // The station numbers are set from the caller's stations after parsing, so any
                // numbers stored in the JSON are overwritten.
                if (this.targetRoute != null) { // found the route
                    this.targetRoute.fromStationNumber = fromStation.number;
                    this.targetRoute.toStationNumber = toStation.number;
                    response.onSuccess(this.targetRoute);
                } else {
                    // Reported when no stored route matched both station names, including when the
                    // stored list is empty.
                    response.onFailure("查無路線");
                }
            }
        };
    }
}
