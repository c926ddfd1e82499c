/*
 * Shows details for one station, given as an ArrayList of JieMetroStation in slot 0; without that
 * slot the activity finishes. The first entry drives most of the screen: it sets the shared
 * current city, fills the body list, colors the floating action button, and is the target of the
 * map, nearby and route-query actions. The header content receives the whole list.
 */
package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroStationDetailContent;
import com.evsafen.metro.content.JieMetroStationDetailListContent;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.activity.JieUINearbyActivity;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.util.JiePrint;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;

public class JieMetroStationDetailActivity extends JieUIActivity {

    private ArrayList<JieMetroStation> stationList = null;

    private JieMetroStationDetailContent stationDetailContent = null;
    private JieMetroStationDetailListContent stationDetailListContent = null;

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        loadInterstitialAd();

        setTitle("車站資訊");

        if (jiePassObject.getObject(0) != null) {
            stationList = (ArrayList<JieMetroStation>) jiePassObject.getObject(0);

            // Writes the shared static current city, which other screens read (such as the route
            // screen's Taoyuan check), so opening this screen changes the city they use; the list
            // must have at least one entry.
            JieMetroCityDAO.currentCity = stationList.get(0).city;

            JiePrint.print(stationList.get(0).city);

            // Header height is the toolbar height plus 150dp.
            updateHeaderContentHeight(getToolbarHeight() + EvsaFenTools.dpToPx(150));

            stationDetailContent = new JieMetroStationDetailContent();
            stationDetailContent.stationList = stationList;
            addHeaderContent(stationDetailContent);

            stationDetailListContent = new JieMetroStationDetailListContent();
            stationDetailListContent.station = stationList.get(0);
            addBodyContent(stationDetailListContent);

            // The floating button opens the route query screen with this station passed as the
            // argument.
            enableFloatingActionButton(false, new JieCallback() {
                public void onComplete(Object result, JiePassObject jiePassObject) {
                    openActivity(JieMetroQueryRouteActivity.class, stationList.get(0));
                }
            });

            // The button takes the first station's color, looked up through JieColor.getColor.
            updateFloatingActionButtonColor(JieColor.getColor(stationList.get(0).color));
        } else {
            finish();
        }
    }

    protected void addToolbarMenu() {
        super.addToolbarMenu();

        addToolbarMenu("車站地圖", R.drawable.ic_map);
        addToolbarMenu("導航/街景與周邊服務", R.drawable.ic_directions);
    }

    protected void clickToolbarMenu(int position) {
        super.clickToolbarMenu(position);

        // Positions 1 and 2 follow the order of the two items added in addToolbarMenu, map first,
        // then directions and nearby.
        if (position == 1) {
            openActivity(JieMetroMapActivity.class, stationList.get(0));
        } else if (position == 2) {
            openActivity(JieUINearbyActivity.class, JieMetroStationDAO.getStationCityLocation(stationList.get(0)));
        }
    }

    /**
     * The passed location is ignored in favor of this station's city location.
     */
    public void openHotelSiteActivity(JieLocation location) {
        super.openHotelSiteActivity(JieMetroStationDAO.getStationCityLocation(stationList.get(0)));
    }

}
