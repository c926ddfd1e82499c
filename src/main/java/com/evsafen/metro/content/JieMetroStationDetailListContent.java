package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;
import com.evsafen.ui.vo.JieMenu;

import java.util.ArrayList;

/**
 * Station detail body: rows for the line, the address and the distance, then the station's pages.
 * Rows are JieMenu items; type "url" marks a page row that opens its url.
 */
public class JieMetroStationDetailListContent extends JieUIListContent {

    /**
     * Must be set before the view is built.
     */
    public JieMetroStation station = null;

    @Override
    protected void initView(View view) {
        super.initView(view);
        int lineColor = JieColor.getColor(station.color);
        ArrayList<JieMenu> menuList = new ArrayList<>();
        menuList.add(new JieMenu("info", station.line, "車站編號 " + station.number, null, "", R.drawable.ic_subway, lineColor));
        menuList.add(new JieMenu("info", station.address, "地址", null, "", R.drawable.ic_map, JieColor.green));
        menuList.add(new JieMenu("info", JieLocationTools.getDistanceAndWalkTimeString(station.distance), "與目前位置的距離", null, "", R.drawable.ic_directions, JieColor.purple));
        // Page rows whose url is empty are left out.
        addPageMenu(menuList, "時刻表", station.timeTableUrl, R.drawable.ic_time);
        addPageMenu(menuList, "首末班車時間", station.lastTimeTableUrl, R.drawable.ic_time);
        addPageMenu(menuList, "車站資訊", station.detailUrl, R.drawable.ic_info);
        updateAllItems(menuList);
    }

    private void addPageMenu(ArrayList<JieMenu> menuList, String title, String url, int icon) {
        if (url != null && !url.equals("")) {
            menuList.add(new JieMenu("url", title, "開啟官方網頁查看" + title, null, url, icon, JieColor.cyan));
        }
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMenu menu = (JieMenu) getItem(position);
        holder.iconImageView.setImageResource(menu.icon);
        holder.iconImageView.setColorFilter(menu.color);
        holder.titleTextView.setText(menu.title);
        holder.descTextView.setVisibility(View.VISIBLE);
        holder.descTextView.setText(menu.desc);
        // Only page rows carry the button-like value.
        if (menu.type.equals("url")) {
            holder.valueTextView.setVisibility(View.VISIBLE);
            holder.valueTextView.setText("開啟網頁");
            holder.setValueTextViewBackgroundColor(menu.color);
        } else {
            holder.valueTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMenu menu = (JieMenu) getItem(position);
        if (menu.type.equals("url")) {
            EvsaFenTools.openURL(menu.url);
        }
    }
}
