package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIMainListContent;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;
import com.evsafen.ui.vo.JieMenu;

/**
 * Station detail body: rows for the line, the address and the distance, then the station's pages.
 * Rows are menus; a "url" menu is a page row, which opens its url when tapped.
 */
public class JieMetroStationDetailListContent extends JieUIMainListContent {

    /**
     * Must be set before the view is built.
     */
    public JieMetroStation station = null;

    @Override
    protected void initView(View view) {
        super.initView(view);
        addMenu("info", station.line, "車站編號 " + station.number, null, "", R.drawable.ic_subway, JieColor.getColor(station.color));
        addMenu("info", station.address, "地址", null, "", R.drawable.ic_map, JieColor.green);
        addMenu("info", JieLocationTools.getDistanceAndWalkTimeString(station.distance), "與目前位置的距離", null, "", R.drawable.ic_directions, JieColor.purple);
        // Page rows whose url is empty are left out.
        addPageMenu("時刻表", station.timeTableUrl, R.drawable.ic_time);
        addPageMenu("首末班車時間", station.lastTimeTableUrl, R.drawable.ic_time);
        addPageMenu("車站資訊", station.detailUrl, R.drawable.ic_info);
    }

    private void addPageMenu(String title, String url, int icon) {
        if (!url.equals("")) {
            addMenu("url", title, "開啟官方網頁查看" + title, null, url, icon, JieColor.cyan);
        }
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        super.setItemViewHolder(holder, position);
        // Only page rows carry the button-like value.
        JieMenu menu = (JieMenu) getItem(position);
        if (menu.type.equals("url")) {
            holder.valueTextView.setVisibility(View.VISIBLE);
            holder.valueTextView.setText("開啟網頁");
            holder.setValueTextViewBackgroundColor(menu.color);
        }
    }
}
