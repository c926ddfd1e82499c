/*
 * Builds the home menu for the metro app and routes taps on its entries. initView picks titles,
 * target activities and colors from the static JieMetroCityDAO.defaultCity and adds them with
 * addMenu in display order. openMenu matches on menu.title, so each title passed to addMenu must
 * equal a case label exactly, or the tap goes to super.openMenu. Outside "Taiwan", the route-query
 * entries all open JieMetroQueryRouteActivity and differ only in the value openMenu writes to the
 * static JieMetroCityDAO.currentCity just before opening it. JieMetroQueryRouteContent.initView
 * reads that value to choose its layout.
 */
package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.metro.activity.JieMetroCityActivity;
import com.evsafen.metro.activity.JieMetroFavoriteActivity;
import com.evsafen.metro.activity.JieMetroMapActivity;
import com.evsafen.metro.activity.JieMetroQueryRouteActivity;
import com.evsafen.metro.activity.JieMetroWebActivity;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.city.JieMetroNewTaipeiDAO;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIHotelSiteActivity;
import com.evsafen.ui.activity.JieUINearbyActivity;
import com.evsafen.ui.content.JieUIMainListContent;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.JieAlert;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.vo.JieMenu;

/**
 * 首頁清單
 * 
 */
public class JieMetroMainListContent extends JieUIMainListContent {
    /**
     * 初始畫面呈現
     * @param view
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        // Only "Taiwan" swaps this away from JieMetroQueryRouteActivity. Every extra query entry
        // added below reuses the same class.
        Class queryRouteClass = JieMetroQueryRouteActivity.class;
        String routeString;
        String routeDesc;
        // defaultCity must be non-null here because equals is called on it. For Taoyuan the title
        // "機場捷運查詢" matches an openMenu case that sets currentCity to "Taoyuan". For any other city
        // not named here, "捷運路線查詢" matches no case and is passed to super.openMenu.
        if (JieMetroCityDAO.defaultCity.equals("Taiwan")) {
            queryRouteClass = JieMetroCityActivity.class;
            routeString = "搭乘查詢";
            routeDesc = "轉乘路線/時刻表/票價與行駛時間查詢";
        } else if (JieMetroCityDAO.defaultCity.equals("Taoyuan")) {
            routeString = "機場捷運查詢";
            routeDesc = "機場捷運時刻表/票價與行駛時間查詢";
        } else if (JieMetroCityDAO.defaultCity.equals("NewTaipei")) {
            routeString = "淡海輕軌查詢";
            routeDesc = "輕軌轉乘路線/票價與行駛時間查詢";
        } else {
            routeString = "捷運路線查詢";
            routeDesc = "捷運轉乘路線/票價與行駛時間查詢";
        }
        // For "Taiwan", the map and route-map entries also open JieMetroCityActivity. openMenu
        // tells the three entries apart by the int it passes: 0 for query, 1 for route map, 2 for
        // map.
        Class mapClass = JieMetroMapActivity.class;
        if (JieMetroCityDAO.defaultCity.equals("Taiwan")) {
            mapClass = JieMetroCityActivity.class;
        }
        Class routeClass = JieMetroWebActivity.class;
        if (JieMetroCityDAO.defaultCity.equals("Taiwan")) {
            routeClass = JieMetroCityActivity.class;
        }
        // The first entry takes the default city's own color, so its look changes with
        // defaultCity.
        addMenu("activity", routeString, routeDesc, queryRouteClass, "", R.drawable.ic_subway, JieMetroCityDAO.getCityColor(JieMetroCityDAO.defaultCity));

        // 新北與桃園加入台北捷運查詢入口
        if (JieMetroCityDAO.defaultCity.equals("Taoyuan") || JieMetroCityDAO.defaultCity.equals("NewTaipei")) {
            // Its title makes openMenu set currentCity to "Taipei", although queryRouteClass is
            // the same class as the entry above.
            addMenu("activity", "台北捷運查詢", "捷運轉乘路線/票價與行駛時間查詢", queryRouteClass, "", R.drawable.ic_subway, JieMetroCityDAO.getCityColor("Taipei"));
        }
        // 高雄加入輕軌路線查詢入口
        if (JieMetroCityDAO.defaultCity.equals("Kaohsiung")) {
            // Its title makes openMenu set currentCity to "LightKaohsiung", which the query screen
            // treats like the other cities without date and time pickers.
            addMenu("activity", "輕軌路線查詢", "輕軌轉乘路線/票價與行駛時間查詢", queryRouteClass, "", R.drawable.ic_subway, JieMetroCityDAO.getCityColor("LightKaohsiung"));
        }

        addMenu("activity", "最愛路線", "常搭路線加入最愛，再次查詢省時快速", JieMetroFavoriteActivity.class, "", R.drawable.ic_favorite, JieColor.red);

        addMenu("activity", "捷運地圖查詢", "地圖定位搜尋最近捷運站點與導航服務", mapClass, "", R.drawable.ic_map, JieColor.green);
        // Outside "Taiwan", openMenu handles this title itself and opens a route-map URL instead
        // of menu.data.
        addMenu("activity", "捷運路網圖", "捷運營運系統車站網路路線圖", routeClass, "", R.drawable.ic_route, JieColor.orange);

        // Taipei adds two extra entries, whose titles make openMenu set currentCity to "Taoyuan"
        // or "NewTaipei".
        if (JieMetroCityDAO.defaultCity.equals("Taipei")) {
            addMenu("activity", "機場捷運查詢", "機場捷運時刻表/票價與行駛時間查詢", queryRouteClass, "", R.drawable.ic_flight, JieColor.purpleDark);
            addMenu("activity", "淡海輕軌查詢", "輕軌轉乘路線/票價與行駛時間查詢", queryRouteClass, "", R.drawable.ic_subway, JieColor.pink);
        }
        addMenu("activity", "路線規劃", "大眾運輸工具搭乘建議路徑與規劃系統", JieUINearbyActivity.class, "", R.drawable.ic_directions, JieColor.purple);
        addMenu("activity", "預訂飯店住宿", "全球飯店搜尋引擎讓您輕鬆訂房比價", JieUIHotelSiteActivity.class, "", R.drawable.ic_hotel, JieColor.blue);
        addMoreMenu();
    }

    /**
     * 開啟目錄選項
     * @param menu
     */
    @Override
    public void openMenu(JieMenu menu) {
        // "路線查詢" and "時刻查詢" are handled here too, although initView does not add those titles.
        if (JieMetroCityDAO.defaultCity.equals("Taiwan")) {
            switch (menu.title) {
                case "路線查詢":
                case "搭乘查詢":
                    // menu.data holds the Class given to addMenu. The second argument is the mode
                    // that selects query, route map or map in the target.
                    openActivity((Class) menu.data, 0);
                    break;
                case "捷運地圖查詢":
                    openActivity((Class) menu.data, 2);
                    break;
                case "捷運路網圖":
                    openActivity((Class) menu.data, 1);
                    break;
                case "時刻查詢":
                    // Shows a timetable choice using the hosting activity instead of opening
                    // menu.data.
                    JieMetroNewTaipeiDAO.selectTimeTable(activity);
                    break;
                default:
                    super.openMenu(menu);
                    break;
            }
        } else {
            switch (menu.title) {
                case "捷運路網圖":
                    // Taoyuan and NewTaipei get a two-item chooser between their own map and
                    // Taipei's. The two branches differ only in the first label.
                    if (JieMetroCityDAO.defaultCity.equals("Taoyuan")) {
                        // A choice index of -1 means nothing was chosen and shows an interstitial
                        // ad. Index 0 opens currentCity's map and 1 opens Taipei's. currentCity is
                        // used, not defaultCity; the launcher sets it back to defaultCity on resume.
                        JieAlert.showItems("請選擇", new String[]{"桃園機場捷運路網圖", "台北捷運路網圖"}, new JieCallback() {
                            @Override
                            public void onComplete(Object dialogItem, JiePassObject passObject) {
                                // 選擇第二項開啟台北捷運路網圖，未選擇時顯示插頁廣告
                                int which = activity.getInt(dialogItem.toString());
                                if (which == -1) {
                                    activity.showInterstitialAd();
                                } else {
                                    // The URL is set from currentCity first and replaced only for
                                    // index 1. Any other non-negative index opens currentCity's
                                    // map.
                                    String url = JieMetroCityDAO.getCityRouteMapWeb(JieMetroCityDAO.currentCity).url;
                                    if (which == 1) {
                                        url = JieMetroCityDAO.getCityRouteMapWeb("Taipei").url;
                                    }
                                    EvsaFenTools.openURL(url);
                                }
                            }
                        });
                    } else if (JieMetroCityDAO.defaultCity.equals("NewTaipei")) {
                        // Same flow as the Taoyuan branch: index 1 opens Taipei's map and -1 shows
                        // an interstitial ad.
                        JieAlert.showItems("請選擇", new String[]{"淡海輕軌捷運路網圖", "台北捷運路網圖"}, new JieCallback() {
                            @Override
                            public void onComplete(Object dialogItem, JiePassObject passObject) {
                                // 選擇第二項開啟台北捷運路網圖，未選擇時顯示插頁廣告
                                int which = activity.getInt(dialogItem.toString());
                                if (which == -1) {
                                    activity.showInterstitialAd();
                                } else {
                                    String url = JieMetroCityDAO.getCityRouteMapWeb(JieMetroCityDAO.currentCity).url;
                                    if (which == 1) {
                                        url = JieMetroCityDAO.getCityRouteMapWeb("Taipei").url;
                                    }
                                    EvsaFenTools.openURL(url);
                                }
                            }
                        });
                    } else {
                        // Every other city opens its route-map page directly, with no chooser and
                        // no ad.
                        EvsaFenTools.openURL(JieMetroCityDAO.getCityRouteMapWeb(JieMetroCityDAO.currentCity).url);
                    }
                    break;
                case "機場捷運查詢":
                    // currentCity must be assigned before openActivity:
                    // JieMetroQueryRouteContent.initView switches on it, and only "Taoyuan" shows
                    // the date/time pickers. The launcher resets it on return.
                    JieMetroCityDAO.currentCity = "Taoyuan";
                    openActivity(JieMetroQueryRouteActivity.class);
                    break;
                case "台北捷運查詢":
                    // As with "Taoyuan", the assignment must come first. With "Taipei" the query
                    // screen hides the date and time pickers and shows the travel-time note.
                    JieMetroCityDAO.currentCity = "Taipei";
                    openActivity(JieMetroQueryRouteActivity.class);
                    break;
                case "淡海輕軌查詢":
                    // "NewTaipei" also hides the date and time pickers on the query screen.
                    JieMetroCityDAO.currentCity = "NewTaipei";
                    openActivity(JieMetroQueryRouteActivity.class);
                    break;
                case "輕軌路線查詢":
                    JieMetroCityDAO.currentCity = "LightKaohsiung";
                    openActivity(JieMetroQueryRouteActivity.class);
                    break;
                default:
                    super.openMenu(menu);
                    break;
            }
        }
    }
}
