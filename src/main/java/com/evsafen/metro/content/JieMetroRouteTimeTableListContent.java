/*
 * Shows the trips of one metro route that leave at or after a chosen time, with a random choice
 * between a banner ad and ad rows in the list. The caller sets route and time, then calls update,
 * which filters route.data into list rows. setItemViewHolder splits each row into its line name,
 * departure, arrival and travel time. Tapping any row offers the route's two end stations and
 * opens the detail screen for the one picked.
 */
package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.metro.activity.JieMetroStationDetailActivity;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroRoute;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.JieAlert;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieDateTools;
import com.evsafen.ui.util.JiePassObject;
import com.evsafen.ui.util.JieRandomTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;

import java.util.ArrayList;

public class JieMetroRouteTimeTableListContent extends JieUIListContent {

    /**
     * Route being shown; its data string holds trips separated by '#', each a comma list of line
     * name, departure time, arrival time and travel time, which update and setItemViewHolder index
     * by position.
     */
    public JieMetroRoute route = null;
    /**
     * Query time in "HH:mm" form, compared against the departure field (index 1) of every trip in
     * update.
     */
    public String time = null;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A searching placeholder is visible from the start and stays up until update hides it or
        // swaps its text.
        updateDefaultLayout(R.drawable.ic_search, "正在查詢時刻表中", "請稍候");
        showDefaultLayout();
    }

    /**
     * Call only after route and time are set. An empty route.data means there are no trips, so the
     * "no trips" layout and a body banner are shown instead of the list; it is shown too when no
     * departure is left at or after the queried time.
     */
    public void update() {
        if (!route.data.equals("")) {
            hideDefaultLayout();
            ArrayList<String> list = new ArrayList<>();
            // Keep only departures at or after the queried time
            for (String item : route.data.split("#")) {
                String[] items = item.split(",");
                // Query and departure pass through the same parse-then-format pair so compareDate
                // reads both in one "yyyy/MM/dd HH:mm" form; a trip is kept whenever the result is
                // not -1.
                String queryTime = JieDateTools.getStringFromDate(JieDateTools.getDateFromString(this.time, "HH:mm"));
                String departureTime = JieDateTools.getStringFromDate(JieDateTools.getDateFromString(items[1], "HH:mm"));
                int result = JieDateTools.compareDate(departureTime, queryTime, "yyyy/MM/dd HH:mm");
                if (result > -1) {
                    list.add(item);
                }
            }
            updateAllItems(list);
            // Half the time a header or body banner is enabled; otherwise repeating ad rows go
            // into the list, and refreshAllItems then redraws the list.
            if (JieRandomTools.getHalFProbability()) {
                activity.enableHeaderOrBodyBannerAd();
            } else {
                insertRepeatAdItem();
            }
            refreshAllItems();
            if (list.isEmpty()) {
                updateDefaultLayout(R.drawable.ic_info, "查無班次", "請更換查詢時間");
                showDefaultLayout();
            }

        } else {
            // The placeholder shown in initView is not hidden on this path, so only its icon and
            // text change here, and a body banner is enabled.
            updateDefaultLayout(R.drawable.ic_info, "查無班次", "請更換查詢時間");
            activity.enableBodyBannerAd(1);
        }
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        String item = getItem(position).toString();
        String[] items = item.split(",");
        holder.iconImageView.setImageResource(R.drawable.ic_subway);

        String lineName = items[0];
        // Rows whose line name is "直達車" get cyan for the icon and value badge; every other line
        // name gets the accent colour.
        if (lineName.equals("直達車")) {
            holder.iconImageView.setColorFilter(JieColor.cyan);
            holder.setValueTextViewBackgroundColor(JieColor.cyan);
        } else {
            holder.iconImageView.setColorFilter(JieColor.accent);
            holder.setValueTextViewBackgroundColor(JieColor.accent);
        }

        holder.titleTextView.setText(items[1] + "發車 → " + items[2] + "抵達");

        // Travel time "01:05" becomes "01小時05分", while "00:27" has a zero hour field and is
        // shortened to "27分".
        String time = items[3].replaceAll(":", "小時") + "分";
        String[] ts = items[3].split(":");
        if (ts[0].equals("00")) {
            time = ts[1] + "分";
        }
        holder.descTextView.setText("行車時間：" + time);
        holder.valueTextView.setText(lineName);
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        // Both end stations of the route are offered whatever row was tapped; the row position
        // itself is not used.
        final String[] titles = new String[]{route.fromStationSid + " " + route.fromStationName, route.toStationSid + " " + route.toStationName};
        JieAlert.showItems("車站資訊", titles, new JieCallback() {
            @Override
            public void onComplete(Object data, JiePassObject config) {
                int index = activity.getInt(data);
                if (index == 0) {
                    openStationDetailActivity(route.fromStationSid, route.fromStationNumber, route.fromStationName);
                } else if (index == 1) {
                    openStationDetailActivity(route.toStationSid, route.toStationNumber, route.toStationName);
                } else {
                    // Any choice index other than 0 or 1 leads to an interstitial ad instead of a
                    // station screen.
                    activity.showInterstitialAd();
                }
            }
        });
    }

    private void openStationDetailActivity(String sid, String number, String name) {
        ArrayList<JieMetroStation> stationList = JieMetroStationDAO.getStationListByParams(sid, number, name);
        // If the lookup returns no station, nothing opens.
        if (stationList.size() > 0) {
            openActivity(JieMetroStationDetailActivity.class, stationList);
        }
    }
}
