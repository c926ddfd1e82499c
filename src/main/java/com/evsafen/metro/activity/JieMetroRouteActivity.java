/*
 * Shows a metro route between two stations, with a header summary and either a timetable list
 * (when the current city is "Taoyuan") or a plain route list below it. initView reads the two
 * stations and an optional date and time, builds the screen, and once the body content completes
 * it waits 1.0 via JieDelayCall before calling getRoute. On success the same route object fills
 * the header and whichever list exists; on failure that list shows an error with a button that
 * opens the city's route-map web page. A toolbar button adds or removes the station pair as a
 * favorite, and checkFavorite resyncs its label and icon after the header loads and on each
 * resume.
 */
package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroRouteContent;
import com.evsafen.metro.content.JieMetroRouteListContent;
import com.evsafen.metro.content.JieMetroRouteTimeTableListContent;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroFavoriteDAO;
import com.evsafen.metro.data.JieMetroQueryDAO;
import com.evsafen.metro.data.JieMetroRouteDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroFavorite;
import com.evsafen.metro.vo.JieMetroRoute;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieDateTools;
import com.evsafen.ui.util.JieDelayCall;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.util.JieTips;
import com.evsafen.ui.vo.JieLocation;

public class JieMetroRouteActivity extends JieUIActivity {

    /**
     * Read from pass-object slots 0 and 1; if either is null, initView builds no content and
     * getRoute is never scheduled.
     */
    private JieMetroStation fromStation = null;
    private JieMetroStation toStation = null;
    /**
     * When slot 2 is empty the date defaults to today as "yyyy/MM/dd"; date and time go unchanged
     * to JieMetroRouteDAO.queryRoute.
     */
    private String date = null;
    private String time = null;

    /**
     * Non-null only when both stations were given, so onResume uses it to tell whether the screen
     * was built.
     */
    private JieMetroRouteContent routeContent = null;
    /**
     * Exactly one of these two lists is created, chosen by the "Taoyuan" check in initView; the
     * other stays null, and getRoute's branches depend on that.
     */
    private JieMetroRouteListContent routeListContent = null;
    private JieMetroRouteTimeTableListContent routeTimeTableListContent = null;

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        loadInterstitialAd();

        fromStation = (JieMetroStation) jiePassObject.getObject(0);
        toStation = (JieMetroStation) jiePassObject.getObject(1);

        // The slot is tested with getObject before getString reads it, so an absent date falls
        // back to today instead of passing null to the query.
        if (jiePassObject.getObject(2) != null) {
            date = jiePassObject.getString(2);
        } else {
            date = JieDateTools.getTodayString("yyyy/MM/dd");
        }

        if (jiePassObject.getObject(3) != null) {
            time = jiePassObject.getString(3);
        } else {
            time = JieMetroQueryDAO.getCurrentTime();
        }

        if (fromStation != null && toStation != null) {
            setTitle(fromStation.name + " → " + toStation.name);

            // Header height is the toolbar height plus 160dp, which leaves room for the route
            // summary.
            updateHeaderContentHeight(getToolbarHeight() + EvsaFenTools.dpToPx(160));

            routeContent = new JieMetroRouteContent();
            addHeaderContent(routeContent);

            // Once the header is attached, the favorite button is synced with stored favorites and
            // the app bar is collapsed until onSuccess expands it again.
            addHeaderContentCompleteCallback(new JieCallback() {
                public void onComplete(Object result, JiePassObject jiePassObject) {
                    checkFavorite();
                    appBarLayout.setExpanded(false);
                }
            });

            // Taoyuan routes are shown as a timetable list instead of a plain route list
            if (JieMetroCityDAO.currentCity.equals("Taoyuan")) {
                routeTimeTableListContent = new JieMetroRouteTimeTableListContent();
                addBodyContent(routeTimeTableListContent);
            } else {
                routeListContent = new JieMetroRouteListContent();
                addBodyContent(routeListContent);
            }

            addBodyContentCompleteCallback(new JieCallback() {
                public void onComplete(Object result, JiePassObject jiePassObject) {
                    JieDelayCall.delay(1.0, new JieCallback() {
                        public void onComplete(Object result, JiePassObject jiePassObject) {
                            getRoute();
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills the header and the city-specific list from one route query, so all three views show
     * the same result.
     */
    private void getRoute() {
        JieMetroRouteDAO.queryRoute(fromStation, toStation, date, time, new JieResponse() {
            public void onSuccess(Object result, JiePassObject jiePassObject) {
                JieMetroRoute route = (JieMetroRoute) result;
                routeContent.route = route;
                routeContent.update();

                // This repeats the city test from initView, so currentCity must still hold the
                // same value; otherwise the branch would reach the list that was never created.
                if (JieMetroCityDAO.currentCity.equals("Taoyuan")) {
                    routeTimeTableListContent.route = route;
                    // The timetable list also gets the query time, which the plain route list does
                    // not receive.
                    routeTimeTableListContent.time = time;
                    routeTimeTableListContent.update();
                } else {
                    routeListContent.route = route;
                    routeListContent.update();
                }
                appBarLayout.setExpanded(true);
            }

            public void onFailure(String message, JiePassObject jiePassObject) {
                // Only one list exists, so this picks whichever is non-null to show the error.
                JieUIListContent listContent = routeListContent != null ? routeListContent : routeTimeTableListContent;
                listContent.showErrorDefaultLayout(message, "查詢路網圖");
                listContent.enableDefaultLayoutDescButton(new JieCallback() {
                    public void onComplete(Object result, JiePassObject jiePassObject) {
                        // The button opens the route-map web page for the city in
                        // JieMetroCityDAO.currentCity at the time of the click.
                        EvsaFenTools.openURL(JieMetroCityDAO.getCityRouteMapWeb(JieMetroCityDAO.currentCity).url);
                    }
                });
            }
        });
    }

    /**
     * The position clickToolbarMenu compares against for the item added in addToolbarMenu; it must
     * match the index the toolbar assigns to that item.
     */
    private final int favoriteBtnPosition = 1;

    protected void addToolbarMenu() {
        super.addToolbarMenu();

        addToolbarMenu("加入最愛路線", R.drawable.ic_favorite_border);
    }

    protected void clickToolbarMenu(int position) {
        super.clickToolbarMenu(position);

        if (position == favoriteBtnPosition) {
            // Favorites are looked up, inserted and removed by building a fresh JieMetroFavorite
            // from the same from/to pair each time.
            if (JieMetroFavoriteDAO.contains(new JieMetroFavorite(fromStation, toStation))) {
                JieTips.show("確定要取消最愛路線嗎？", "取消最愛路線", JieColor.red, new JieCallback() {
                    public void onComplete(Object result, JiePassObject jiePassObject) {
                        // If showInterstitialAd returns true, cancelFavorite runs from the ad's
                        // callback; if it returns false, cancelFavorite runs at once, so it runs
                        // on either path.
                        if (!showInterstitialAd(new JieCallback() {
                            public void onComplete(Object result, JiePassObject jiePassObject) {
                                cancelFavorite();
                            }
                        })) {
                            cancelFavorite();
                        }
                    }
                });
            } else {
                // Adding needs no confirmation: the pair is stored at once, the button flips to
                // its cancel state, and the tip's action opens the favorites screen.
                JieMetroFavoriteDAO.insert(new JieMetroFavorite(fromStation, toStation));

                updateToolbarMenu(favoriteBtnPosition, "取消最愛路線", R.drawable.ic_favorite);

                JieTips.show("已加入最愛路線", "查看最愛路線", JieColor.green, new JieCallback() {
                    public void onComplete(Object result, JiePassObject jiePassObject) {
                        openActivity(JieMetroFavoriteActivity.class);
                        showInterstitialAd();
                    }
                });
            }
        }
    }

    /**
     * Removes the pair and resets the button to its add state, the reverse of the insert branch in
     * clickToolbarMenu.
     */
    public void cancelFavorite() {
        JieMetroFavoriteDAO.remove(new JieMetroFavorite(fromStation, toStation));

        JieTips.show("已取消最愛路線", JieColor.orange);

        updateToolbarMenu(favoriteBtnPosition, "加入最愛路線", R.drawable.ic_favorite_border);
    }

    private void checkFavorite() {
        if (JieMetroFavoriteDAO.contains(new JieMetroFavorite(fromStation, toStation))) {
            updateToolbarMenu(favoriteBtnPosition, "取消最愛路線", R.drawable.ic_favorite);
        } else {
            updateToolbarMenu(favoriteBtnPosition, "加入最愛路線", R.drawable.ic_favorite_border);
        }
    }

    protected void onResume() {
        super.onResume();

        // Skips the check when no route screen was built, which happens when a station was
        // missing.
        if (routeContent != null) {
            checkFavorite();
        }
    }

    /**
     * The passed location is ignored; hotel search always uses the city location of the
     * destination station.
     */
    public void openHotelSiteActivity(JieLocation location) {
        super.openHotelSiteActivity(JieMetroStationDAO.getStationCityLocation(toStation));
    }

}
