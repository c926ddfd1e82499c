/*
 * Lets the user find a metro station by keyword. The screen starts with the full station list and
 * replaces it with JieMetroStationDAO.queryStationList results on every text change or submit. A
 * toolbar picker lists the metro lines and submits the chosen line name as the search text. An
 * optional int in slot 0 sets the list's selector mode, and the title names a departure station
 * for 0 or an arrival station for 1.
 */
package com.evsafen.metro.activity;

import com.evsafen.metro.R;
import com.evsafen.metro.content.JieMetroStationListContent;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.ui.activity.JieUISearchActivity;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.JieAlert;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.view.JieUINativeAdViewHolder;

public class JieMetroSearchStationActivity extends JieUISearchActivity {

    private JieMetroStationListContent stationListContent = null;

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        loadInterstitialAd();

        searchView.setQueryHint("請輸入路線/編號/站名關鍵字");

        stationListContent = new JieMetroStationListContent();

        // With no slot 0 the selector mode stays at the content's default and the title is the
        // plain station-search title; values other than 0 and 1 leave the title from the
        // superclass.
        if (jiePassObject.getObject(0) != null) {
            stationListContent.currentSelectorMode = jiePassObject.getInt(0);

            if (stationListContent.currentSelectorMode == 0) {
                setTitle("請選擇出發車站");
            } else if (stationListContent.currentSelectorMode == 1) {
                setTitle("請選擇到達車站");
            }
        } else {
            setTitle("捷運站搜尋");
        }

        // The current city is shown as a subtitle only when the default city is "Taiwan".
        if (JieMetroCityDAO.defaultCity.equals("Taiwan")) {
            setSubtitle(JieMetroCityDAO.getCityLabel(JieMetroCityDAO.currentCity));
        }

        stationListContent.stationList = JieMetroStationDAO.getStationList();

        addBodyContent(stationListContent);
    }

    protected void onQueryTextChange(String query) {
        doQuery(query);
    }

    protected void onQueryTextSubmit(String query) {
        doQuery(query);
    }

    /**
     * Each keystroke re-queries and swaps in a whole new list, then redraws the content.
     */
    private void doQuery(String query) {
        stationListContent.stationList = JieMetroStationDAO.queryStationList(query);
        stationListContent.update();
    }

    protected void addToolbarMenu() {
        super.addToolbarMenu();

        addToolbarMenu("捷運路線", R.drawable.ic_route);
    }

    protected void clickToolbarMenu(int position) {
        super.clickToolbarMenu(position);

        if (position == 1) {
            final String[] stationLineArray = JieArrayListTools.listToStringArray(JieMetroStationDAO.getStationLineList());

            JieAlert.showItems("請選擇捷運路線",
                    stationLineArray,
                    new JieCallback() {
                        public void onComplete(Object result, JiePassObject jiePassObject) {
                            int index = JieMetroSearchStationActivity.this.getInt(result);

                            // -1 is treated as no line picked and shows an interstitial ad; any
                            // other index submits that line's name as the query.
                            if (index == -1) {
                                showInterstitialAd();
                            } else {
                                searchView.setQuery(stationLineArray[index], true);
                            }
                        }
                    });
        }
    }

    protected void setBodyBannerAdViewHolder(JieUINativeAdViewHolder adViewHolder) {
        super.setBodyBannerAdViewHolder(adViewHolder);

        // The banner ad shows its bottom media only when the list is empty, for example after a
        // query that matches nothing; otherwise its media is disabled.
        if (stationListContent.stationList.size() == 0) {
            adViewHolder.enableBottimMedia();
        } else {
            adViewHolder.disableMedia();
        }
    }

}
