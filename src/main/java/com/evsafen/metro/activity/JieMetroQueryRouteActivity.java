/*
 * Builds the route query screen. initView picks the departure, derives a default arrival from it
 * and puts the query content in the header. Picker screens come back through onReturnActivity,
 * which writes the chosen value into that content and redraws it. The floating button hands the
 * content's four fields to JieMetroRouteActivity. In New Taipei an extra toolbar item asks for a
 * direction and opens the timetable.
 */
package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroQueryRouteContent;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.JieAlert;
import com.evsafen.ui.util.JiePassObject;

/**
 * Route query of the current city: departure, arrival and, for Taoyuan, date and time. The
 * floating button opens the route.
 */
public class JieMetroQueryRouteActivity extends JieUIActivity {

    /**
     * Holds the query state: the pickers write its fields and the floating button reads them.
     */
    private JieMetroQueryRouteContent queryRouteContent = null;

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        loadInterstitialAd();

        setTitle(JieMetroCityDAO.getCityLabel(JieMetroCityDAO.currentCity));

        queryRouteContent = new JieMetroQueryRouteContent();

        // Slot 0 is an optional departure station; without it the nearest station is used.
        if (jiePassObject.getObject(0) != null) {
            queryRouteContent.fromStation = (JieMetroStation) jiePassObject.getObject(0);
        } else {
            queryRouteContent.fromStation = JieMetroStationDAO.getStationList().get(0);
        }
        // The default arrival depends on the departure, so it is chosen only after fromStation is
        // set.
        queryRouteContent.toStation = JieMetroStationDAO.getDefaultQueryStation(queryRouteContent.fromStation);

        addHeaderContent(queryRouteContent);

        enableFloatingActionButton(false, new JieCallback() {
            public void onComplete(Object result, JiePassObject jiePassObject) {
                // The fields are read when the button is tapped, so any value returned by a picker
                // before then is passed on, as slots 0 to 3 in this order.
                openActivity(JieMetroRouteActivity.class, queryRouteContent.fromStation, queryRouteContent.toStation, queryRouteContent.date, queryRouteContent.time);
            }
        });
    }

    /**
     * The pickers return (mode, value): 0 departure and 1 arrival stations, 2 date and 3 time
     * strings.
     */
    protected void onReturnActivity(JiePassObject jiePassObject) {
        super.onReturnActivity(jiePassObject);

        switch (jiePassObject.getInt(0)) {
            case 0:
                queryRouteContent.fromStation = (JieMetroStation) jiePassObject.getObject(1);
                break;
            case 1:
                queryRouteContent.toStation = (JieMetroStation) jiePassObject.getObject(1);
                break;
            case 2:
                queryRouteContent.date = jiePassObject.getString(1);
                break;
            case 3:
                queryRouteContent.time = jiePassObject.getString(1);
                break;
        }
        // Redraws after every return, even for a mode outside 0 to 3 where no field changed.
        queryRouteContent.update();
    }

    protected void addToolbarMenu() {
        super.addToolbarMenu();

        // New Taipei only: live arrivals at position 1.
        if (JieMetroCityDAO.currentCity.equals("NewTaipei")) {
            addToolbarMenu("列車即時到站", R.drawable.ic_time);
        }
    }

    protected void clickToolbarMenu(int position) {
        super.clickToolbarMenu(position);

        // Only New Taipei adds an item after the base one, so position 1 is the live-arrivals
        // item.
        if (position == 1) {
            JieAlert.showItems("請選擇行駛方向", new String[]{"紅樹林出發", "往紅樹林"}, new JieCallback() {
                public void onComplete(Object result, JiePassObject jiePassObject) {
                    // Index 0 or 1 is the direction; -1 means nothing was chosen.
                    int index = getInt(result);
                    if (index == -1) {
                        // A cancelled choice shows the interstitial ad loaded in initView instead
                        // of opening a screen.
                        showInterstitialAd();
                    } else {
                        openActivity(JieMetroTimeTableActivity.class, index);
                    }
                }
            });
        }
    }

}
