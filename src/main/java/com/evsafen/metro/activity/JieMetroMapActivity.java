package com.evsafen.metro.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.content.JieUIContent;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.view.JieMapView;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;
import java.util.Map;

/**
 * Station map of the current city: a marker per station, a polyline per line, and the camera on
 * the station handed in (slot 0) or else on the nearest one. A marker's tap opens its details.
 */
public class JieMetroMapActivity extends JieUIActivity {

    private JieMetroStation station = null;

    private JieMapView mapView = null;

    /**
     * The body holds only the map view.
     */
    private final JieUIContent mapContent = new JieUIContent() {
        @Override
        protected void initView(View view) {
            super.initView(view);
            mapView = new JieMapView(activity);
            ((ViewGroup) view).addView(mapView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    };

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        setTitle(JieMetroCityDAO.getCityLabel(JieMetroCityDAO.currentCity) + "地圖");

        // Opened from the main menu or the city list, slot 0 is empty; from the details, it is
        // the station.
        if (jiePassObject.getObject(0) != null) {
            station = (JieMetroStation) jiePassObject.getObject(0);
        } else {
            station = JieMetroStationDAO.getStationList().get(0);
        }

        addBodyContent(mapContent);
        // The marker icons are drawn through bodyBannerAdLayout, so they wait for the layout.
        addBodyContentCompleteCallback(new JieCallback() {
            public void onComplete(Object result, JiePassObject jiePassObject) {
                setUpMap();
            }
        });
    }

    private void setUpMap() {
        for (JieMetroStation mapStation : JieMetroStationDAO.getMapStationList(JieMetroCityDAO.currentCity)) {
            JieLocation location = JieMetroStationDAO.getStationCityLocation(mapStation);
            location.description = mapStation.number + " " + mapStation.line;
            // The station rides in the callback's pass object at index 0.
            mapView.addMarker(location, JieMetroStationDAO.getStationNameCircleTextViewBitmap(this, mapStation), new JieCallback(mapStation) {
                public void onComplete(Object result, JiePassObject jiePassObject) {
                    JieMetroStation item = (JieMetroStation) jiePassObject.getObject(0);
                    openActivity(JieMetroStationDetailActivity.class, JieMetroStationDAO.getStationListByParamsAndCity(item.sid, item.number, item.name, item.city));
                }
            });
        }

        for (Map.Entry<String, ArrayList<JieLocation>> entry : JieMetroStationDAO.getPolyLineMap().entrySet()) {
            mapView.addPolyline(entry.getValue(), JieColor.getColor(entry.getKey()));
        }

        mapView.moveCamera(station.lat, station.lng);
    }

    protected void addToolbarMenu() {
        super.addToolbarMenu();

        addToolbarMenu("捷運站搜尋", R.drawable.ic_search);
    }

    protected void clickToolbarMenu(int position) {
        super.clickToolbarMenu(position);

        // Position 1: the station search of the map's city, whose tap opens a station's details.
        if (position == 1) {
            openActivity(JieMetroSearchStationActivity.class);
        }
    }

}
