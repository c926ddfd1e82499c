/*
 * Serves metro station data for the current city by handing off to the per-city DAOs and adding
 * cross-city behaviour on top. getStationList(city) is the hub that nearly every other method
 * calls, so each call refreshes every station's distance from the user and returns a list sorted
 * by that key. The static JieMetroCityDAO.currentCity and defaultCity decide which city is used
 * and whether neighbouring networks are merged into map stations and polylines. The remaining
 * methods search, filter, pick default destinations and render a station marker bitmap.
 */
package com.evsafen.metro.data;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.TextView;

import com.evsafen.metro.data.city.JieMetroKaohsiungDAO;
import com.evsafen.metro.data.city.JieMetroLightKaohsiungDAO;
import com.evsafen.metro.data.city.JieMetroNewTaipeiDAO;
import com.evsafen.metro.data.city.JieMetroTaichungDAO;
import com.evsafen.metro.data.city.JieMetroTaipeiDAO;
import com.evsafen.metro.data.city.JieMetroTaoyuanDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.util.JieResource;
import com.evsafen.ui.util.JieStringTools;
import com.evsafen.ui.util.JieTextViewTools;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;
import java.util.HashMap;

public class JieMetroStationDAO {
    /**
     * An unknown city name matches no case and keeps the empty list, so the result is empty rather
     * than null. Where a city DAO caches its list, as the Kaohsiung ones do, the distance written
     * below lands on shared station objects and is replaced on every call.
     */
    public static ArrayList<JieMetroStation> getStationList(String city) {
        ArrayList<JieMetroStation> stationList = new ArrayList<>();
        switch (city) {
            case "Taipei":
                stationList = JieMetroTaipeiDAO.getStationList();
                break;
            case "NewTaipei":
                stationList = JieMetroNewTaipeiDAO.getStationList();
                break;
            case "LightKaohsiung":
                stationList = JieMetroLightKaohsiungDAO.getStationList();
                break;
            case "Taichung":
                stationList = JieMetroTaichungDAO.getStationList();
                break;
            case "Taoyuan":
                stationList = JieMetroTaoyuanDAO.getStationList();
                break;
            case "Kaohsiung":
                stationList = JieMetroKaohsiungDAO.getStationList();
                break;
        }
        for (JieMetroStation station : stationList) {
            station.distance = JieLocationTools.getDistanceFromUser(station.lat, station.lng);
        }
        return JieArrayListTools.orderByKeyList("distance", stationList);
    }

    /**
     * Reads JieMetroCityDAO.currentCity at call time, so results change as soon as the current
     * city is switched.
     */
    public static ArrayList<JieMetroStation> getStationList() {
        return getStationList(JieMetroCityDAO.currentCity);
    }

    /**
     * The base list always comes from currentCity. It is copied into a new ArrayList, so appending
     * neighbours never alters the list from getStationList. The city argument only chooses which
     * other networks are appended. Taipei, Taoyuan and NewTaipei append neighbours only when the
     * argument equals defaultCity, while Kaohsiung always appends the light rail. The result is a
     * concatenation of separately sorted lists.
     */
    public static ArrayList<JieMetroStation> getMapStationList(String city) {
        ArrayList<JieMetroStation> stationList = new ArrayList<>(getStationList());
        switch (city) {
            case "Taipei":
                if (JieMetroCityDAO.defaultCity.equals("Taipei")) {
                    stationList.addAll(getStationList("Taoyuan"));
                    stationList.addAll(getStationList("NewTaipei"));
                }
                break;
            case "Taoyuan":
                if (JieMetroCityDAO.defaultCity.equals("Taoyuan")) {
                    stationList.addAll(getStationList("Taipei"));
                }
                break;
            case "NewTaipei":
                if (JieMetroCityDAO.defaultCity.equals("NewTaipei")) {
                    stationList.addAll(getStationList("Taipei"));
                }
                break;
            case "Kaohsiung":
                stationList.addAll(getStationList("LightKaohsiung"));
                break;
        }
        return stationList;
    }

    /**
     * Each city with a case has a fixed preferred destination, looked up by sid, number and name.
     * A second fixed station is used when fromStation already is the preferred one (compared by
     * sid), so origin and destination differ. Cities without a case keep the last entry of the
     * distance-sorted list, which needs that list to be non-empty. Each get(0) relies on the name
     * lookup finding at least one station.
     */
    public static JieMetroStation getDefaultQueryStation(JieMetroStation fromStation) {
        ArrayList<JieMetroStation> stationList = getStationList();
        JieMetroStation toStation = stationList.get(stationList.size() - 1);
        switch (JieMetroCityDAO.currentCity) {
            case "Taipei":
                toStation = getStationListByParams("051", "BL12", "台北車站").get(0);
                if (fromStation.sid.equals(toStation.sid)) {
                    toStation = getStationListByParams("086", "BL11", "西門").get(0);
                }
                break;
            case "NewTaipei":
                toStation = getStationListByParams("V05", "V05", "淡金北新站").get(0);
                if (fromStation.sid.equals(toStation.sid)) {
                    toStation = getStationListByParams("V01", "V01", "紅樹林站").get(0);
                }
                break;
            case "LightKaohsiung":
                toStation = getStationListByParams("C5", "C5", "夢時代").get(0);
                if (fromStation.sid.equals(toStation.sid)) {
                    toStation = getStationListByParams("C14", "C14", "哈瑪星").get(0);
                }
                break;
            case "Taichung":
                toStation = getStationListByParams("82361949-b015-4435-aab6-75166d4b5681", "9", "市政府").get(0);
                if (fromStation.sid.equals(toStation.sid)) {
                    toStation = getStationListByParams("0afa3027-e0cd-43a2-902b-c3081efd3b27", "1", "北屯總站").get(0);
                }
                break;
            case "Taoyuan":
                toStation = getStationListByParams("A13", "A13", "機場第二航廈").get(0);
                if (fromStation.sid.equals(toStation.sid)) {
                    toStation = getStationListByParams("A1", "A1", "台北車站").get(0);
                }
                break;
            case "Kaohsiung":
                toStation = getStationListByParams("R10", "R10", "美麗島").get(0);
                if (fromStation.sid.equals(toStation.sid)) {
                    toStation = getStationListByParams("R16", "R16", "左營").get(0);
                }
                break;
        }
        return toStation;
    }


    /**
     * Does a case-insensitive substring match on number and name joined together, so keyword "bl1"
     * matches a station numbered "BL12". Failing that, the line must equal the keyword exactly,
     * case included. The else-if adds each station at most once, an empty keyword matches every
     * station, and results keep the distance order.
     */
    public static ArrayList<JieMetroStation> queryStationList(String keyWord) {
        ArrayList<JieMetroStation> stationList = getStationList();
        ArrayList<JieMetroStation> resultList = new ArrayList<>();
        for (JieMetroStation station : stationList) {
            if ((station.number + station.name).toUpperCase().contains(keyWord.toUpperCase())) {
                resultList.add(station);
            } else if (station.line.equals(keyWord)) {
                resultList.add(station);
            }
        }
        return resultList;
    }

    /**
     * Distinct line names in the order they first appear in the distance-sorted list, so the
     * nearest station's line comes first.
     */
    public static ArrayList<String> getStationLineList() {
        ArrayList<JieMetroStation> stationList = getStationList();
        ArrayList<String> lineList = new ArrayList<>();
        for (JieMetroStation station : stationList) {
            if (!lineList.contains(station.line)) {
                lineList.add(station.line);
            }
        }
        return lineList;
    }

    public static ArrayList<JieMetroStation> getStationListByParams(String sid, String number, String name) {
        return getStationListByParamsAndCity(sid, number, name, JieMetroCityDAO.currentCity);
    }

    /**
     * Name is the primary key, compared after both names pass through JieStringTools.removeStrings
     * with 車 and 站. Number, or sid when number is empty, only affects ordering: if the first match
     * differs, the list is reversed. With two matches this puts the other one first; with more,
     * only the former last entry moves to the front. No name match gives an empty list.
     */
    public static ArrayList<JieMetroStation> getStationListByParamsAndCity(String sid, String number, String name, String city) {
        ArrayList<JieMetroStation> stationList = getStationList(city);
        ArrayList<JieMetroStation> filterStationList = new ArrayList<>();
        String[] splitList = {"車", "站"};
        for (JieMetroStation station : stationList) {
            if (JieStringTools.removeStrings(name, splitList).equals(JieStringTools.removeStrings(station.name, splitList))) {
                filterStationList.add(station);
            }
        }
        if (filterStationList.size() > 0) {
            JieMetroStation station = filterStationList.get(0);
            if (!number.equals("")) {
                if (!station.number.equals(number)) {
                    JieArrayListTools.reverse(filterStationList);
                }
            } else if (!sid.equals("")) {
                if (!station.sid.equals(sid)) {
                    JieArrayListTools.reverse(filterStationList);
                }
            }
        }
        return filterStationList;
    }


    public static JieMetroStation getStationBySid(String sid) {
        return getStationBySidAndCity(sid, JieMetroCityDAO.currentCity);
    }

    /**
     * Scans the distance-sorted list for an exact sid and returns the first hit, or null when the
     * city has no such sid.
     */
    public static JieMetroStation getStationBySidAndCity(String sid, String city) {
        for (JieMetroStation station : getStationList(city)) {
            if (station.sid.equals(sid)) {
                return station;
            }
        }
        return null;
    }

    /**
     * Every 站 is removed and one is appended, so "西門" becomes "西門站" while "台北車站" stays "台北車站"
     * without a doubled suffix. The city DAOs use the result as a polyline vertex.
     */
    public static JieLocation getStationCityLocation(JieMetroStation station) {
        JieLocation stationCityLocation = new JieLocation(station.name.replace("站", "") + "站", "", station.lat, station.lng);
        stationCityLocation.iconResource = R.drawable.ic_subway;
        return stationCityLocation;
    }

    // 取得車站地圖的icon
    public static Bitmap getStationNameCircleTextViewBitmap(JieUIActivity jieActivity, JieMetroStation station) {
        // The TextView is attached to bodyBannerAdLayout only while it is drawn into a bitmap, and
        // it is removed before returning.
        TextView textView = new TextView(jieActivity);
        jieActivity.bodyBannerAdLayout.addView(textView);
        textView.setText(JieStringTools.breakLine(station.name, 2));
        JieTextViewTools.setBlod(textView);
        textView.setText(station.name);
        // Size and breaks follow name length. Two characters get size 12 and three get 8. Four get
        // 10 and five get 8, both using breakLine(…, 2). Longer names get 6 with breakLine(…, 3).
        // A one-character name keeps the default size on one line.
        if (station.name.length() == 2) {
            JieTextViewTools.setSize(textView, 12);
        } else if (station.name.length() == 3) {
            JieTextViewTools.setSize(textView, 8);
        } else if (station.name.length() == 4) {
            JieTextViewTools.setSize(textView, 10);
            textView.setText(JieStringTools.breakLine(station.name, 2));
        } else if (station.name.length() == 5) {
            JieTextViewTools.setSize(textView, 8);
            textView.setText(JieStringTools.breakLine(station.name, 2));
        } else if (station.name.length() > 5) {
            JieTextViewTools.setSize(textView, 6);
            textView.setText(JieStringTools.breakLine(station.name, 3));
        }
        textView.setGravity(Gravity.CENTER);
        // A 40dp square with a 20dp corner radius draws a circle, filled white and bordered 5dp
        // wide in the station's line colour.
        textView.setHeight(EvsaFenTools.dpToPx(40));
        textView.setWidth(EvsaFenTools.dpToPx(40));
        textView.setBackgroundColor(JieColor.white);
        textView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(20), JieColor.white, EvsaFenTools.dpToPx(5), JieColor.getColor(station.color)));
        Bitmap bitmap = JieResource.getBitmapFromView(textView);
        jieActivity.bodyBannerAdLayout.removeView(textView);
        return bitmap;
    }

    /**
     * Polylines are keyed by line colour, so putAll replaces any entry whose colour key already
     * exists. Neighbours are merged only when currentCity equals defaultCity, except Kaohsiung,
     * which always includes the light rail. An unknown city yields an empty map. Taichung copies
     * its entries into the fresh map instead of adopting the DAO's map.
     */
    public static HashMap<String, ArrayList<JieLocation>> getPolyLineMap() {
        HashMap<String, ArrayList<JieLocation>> polyLineMap = new HashMap<>();
        switch (JieMetroCityDAO.currentCity) {
            case "Taipei":
                polyLineMap = JieMetroTaipeiDAO.getPolyLineMap();
                if (JieMetroCityDAO.defaultCity.equals("Taipei")) {
                    polyLineMap.putAll(JieMetroTaoyuanDAO.getPolyLineMap());
                    polyLineMap.putAll(JieMetroNewTaipeiDAO.getPolyLineMap());
                }
                break;
            case "NewTaipei":
                polyLineMap = JieMetroNewTaipeiDAO.getPolyLineMap();
                if (JieMetroCityDAO.defaultCity.equals("NewTaipei")) {
                    polyLineMap.putAll(JieMetroTaipeiDAO.getPolyLineMap());
                }
                break;
            case "LightKaohsiung":
                polyLineMap = JieMetroLightKaohsiungDAO.getPolyLineMap();
                break;
            case "Taichung":
                polyLineMap.putAll(JieMetroTaichungDAO.getPolyLineMap());
                break;
            case "Taoyuan":
                polyLineMap = JieMetroTaoyuanDAO.getPolyLineMap();
                if (JieMetroCityDAO.defaultCity.equals("Taoyuan")) {
                    polyLineMap.putAll(JieMetroTaipeiDAO.getPolyLineMap());
                }
                break;
            case "Kaohsiung":
                polyLineMap = JieMetroKaohsiungDAO.getPolyLineMap();
                polyLineMap.putAll(JieMetroLightKaohsiungDAO.getPolyLineMap());
                break;
        }
        return polyLineMap;
    }
}
