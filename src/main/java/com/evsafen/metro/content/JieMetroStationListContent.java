/*
 * Shows a list of metro stations with their colour, distance and walk time, and line labels. It
 * runs in two ways: in picker mode a tapped station is returned to the caller, and otherwise the
 * tap opens that station's detail screen. update copies stationList into the list, and
 * checkDefault then picks between an empty-result message and ad placement.
 */
package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.metro.activity.JieMetroStationDetailActivity;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;

import java.util.ArrayList;

public class JieMetroStationListContent extends JieUIListContent {

    /**
     * Left at -1 for browsing; any other value puts the list in picker mode, and the value is sent
     * back with the chosen station.
     */
    public int currentSelectorMode = -1;
    public ArrayList<JieMetroStation> stationList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        super.initView(view);
        update();
    }

    public void update() {
        updateAllItems(stationList);
        checkDefault();
    }

    /**
     * A single result gets one ad row via insertAdItem(1), while several results get repeating ad
     * rows. An empty list shows a no-station message and a body banner instead, and both paths end
     * with refreshAllItems.
     */
    protected void checkDefault() {
        if (getItemListSize() > 0) {
            hideDefaultLayout();
            activity.disableBodyBannerAd();
            if (getItemListSize() == 1) {
                insertAdItem(1);
            } else {
                insertRepeatAdItem();
            }
        } else {
            updateDefaultLayout(R.drawable.ic_search, "查無此車站", "請輸入其他關鍵字");
            showDefaultLayout();
            activity.enableBodyBannerAd(1);
        }
        refreshAllItems();
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMetroStation item = (JieMetroStation) getItem(position);
        holder.iconImageView.setImageResource(R.drawable.ic_subway);
        holder.iconImageView.setColorFilter(JieColor.getColor(item.color));
        holder.titleTextView.setText(item.number + " " + item.name);
        holder.descTextView.setText(JieLocationTools.getDistanceAndWalkTimeString(item.distance));
        // Every space in the line text becomes a line break, so "A B" stacks as two lines inside
        // the badge.
        holder.valueTextView.setText(item.line.replace(" ", "\n"));
        holder.setValueTextViewBackgroundColor(JieColor.getColor(item.color));
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMetroStation item = (JieMetroStation) getItem(position);
        if (currentSelectorMode != -1) {
            returnActivity(currentSelectorMode, item);
        } else {
            // The detail screen gets a fresh DAO lookup built from sid, number and name, rather
            // than the tapped object itself.
            openActivity(JieMetroStationDetailActivity.class, JieMetroStationDAO.getStationListByParams(item.sid, item.number, item.name));
        }
    }
}
