/*
 * Shows live status for a sequence of stations drawn as a vertical line, one row per station, with
 * a status badge and an optional car tag. The caller owns stationList and changes it in place.
 * resumeUpdating and timeOutUpdating mark every station as loading or timed out and clear its car
 * tag before redrawing. update fills the list only once the view has been initialised, and shows a
 * loading placeholder while there are no stations. Tapping a row opens the station detail screen
 * through a lookup that also uses the city.
 */
package com.evsafen.metro.content;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.evsafen.metro.R;
import com.evsafen.metro.activity.JieMetroStationDetailActivity;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.data.city.JieMetroNewTaipeiDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieResource;
import com.evsafen.ui.view.JieUIListItemViewHolder;

import java.util.ArrayList;

public class JieMetroTimeTableListContent extends JieUIListContent {

    public ArrayList<JieMetroStation> stationList = new ArrayList<>();

    @Override
    protected int getItemViewSource() {
        return R.layout.jie_metro_layout_table_list_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        update();
    }

    /**
     * Each station object is changed in place. Clearing car hides the tag of every row on the next
     * bind, because setItemViewHolder shows it only for a non-empty value.
     */
    public void resumeUpdating() {
        for (JieMetroStation station : stationList) {
            station.status = "載入中";
            station.car = "";
        }
        updateAllItems(stationList);
    }

    public void timeOutUpdating() {
        for (JieMetroStation station : stationList) {
            station.status = "連線逾時";
            station.car = "";
        }
        updateAllItems(stationList);
    }

    public void update() {
        // Before initView sets isInitView, calls do nothing. initView itself calls update, so data
        // assigned earlier still appears.
        if (isInitView) {
            if (stationList.size() == 0) {
                updateDefaultLayout(com.evsafen.ui.R.drawable.ic_subway, "正在載入動態中", "請稍候");
                showDefaultLayout(false);
            } else {
                hideDefaultLayout();
                updateAllItems(stationList);
            }
        }
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMetroStation item = (JieMetroStation) getItem(position);
        // setElevation exists only from Android API 21, so older devices skip the shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.iconImageView.setElevation(10.0F);
        }

        holder.iconImageView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(18), JieColor.white, EvsaFenTools.dpToPx(6), JieColor.primary));
        holder.titleTextView.setText(item.sid + " " + item.name);
        holder.descTextView.setVisibility(View.GONE);
        holder.valueTextView.setVisibility(View.VISIBLE);
        holder.valueTextView.setText(item.status);
        // The status text also picks the badge colour, so resumeUpdating and timeOutUpdating
        // repaint the badges as well as relabel them.
        holder.setValueTextViewBackgroundColor(JieMetroNewTaipeiDAO.getStopStatusColor(item.status));

        if (!item.car.equals("")) {
            holder.tagTextView.setText("  " + item.car + "  ");
            holder.tagTextView.setVisibility(View.VISIBLE);
        } else {
            holder.tagTextView.setVisibility(View.GONE);
        }

        checkLineLayout(holder, position);
    }

    private void checkLineLayout(JieUIListItemViewHolder holder, int position) {
        RelativeLayout topLineLayout = holder.itemView.findViewById(R.id.topLineLayout);
        RelativeLayout bottomLineLayout = holder.itemView.findViewById(R.id.bottomLineLayout);
        // Both segments are first reset to visible because row views are reused. Without the
        // reset, a row that was once first or last would keep a missing segment.
        topLineLayout.setVisibility(View.VISIBLE);
        bottomLineLayout.setVisibility(View.VISIBLE);
        // The first row hides the line above it and the last row hides the line below. With a
        // single row only the top is hidden, because the first branch takes precedence.
        if (position == 0) {
            topLineLayout.setVisibility(View.INVISIBLE);
        } else if (position == getItemListSize() - 1) {
            bottomLineLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        JieMetroStation item = (JieMetroStation) getItem(position);
        // This lookup also passes the city, unlike the station list screen.
        openActivity(JieMetroStationDetailActivity.class, JieMetroStationDAO.getStationListByParamsAndCity(item.sid, item.number, item.name, item.city));
    }
}
