/*
 * Shows a list of metro cities whose rows, row styling and tap action all depend on the mode
 * field: route query (0), route-map web page (1) or metro map (2). initView fills the rows from a
 * fixed city-id list for the mode and then appends one ad row. Each row looks up its label and
 * color in JieMetroCityDAO by the city id string. A tap stores that id in the shared
 * JieMetroCityDAO.currentCity before opening the next screen or URL.
 */
package com.evsafen.metro.content;

import android.view.View;

import com.evsafen.metro.activity.JieMetroMapActivity;
import com.evsafen.metro.activity.JieMetroQueryRouteActivity;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.ui.R;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.view.JieUIListItemViewHolder;
import com.evsafen.ui.view.JieUINativeAdViewHolder;

public class JieMetroCityListContent extends JieUIListContent {

    /*
    0: 捷運查詢
    1: 路網圖
    2: 捷運地圖
     */
    public int mode = 0;

    public JieMetroCityListContent() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(View view) {
        super.initView(view);
        String[] cityIds = null;
        // Mode 1 leaves out LightKaohsiung, so the route-map list has five cities while modes 0
        // and 2 have six.
        switch (mode) {
            case 0:
                cityIds = new String[]{"Taipei", "Taoyuan", "Taichung", "Kaohsiung", "LightKaohsiung", "NewTaipei"};
                break;
            case 1:
                cityIds = new String[]{"Taipei", "Taoyuan", "Taichung", "Kaohsiung", "NewTaipei"};
                break;
            case 2:
                cityIds = new String[]{"Taipei", "Taoyuan", "Taichung", "Kaohsiung", "LightKaohsiung", "NewTaipei"};
                break;
        }
        // The ad row is added after the cities, so the cities keep positions 0 to n-1 and
        // getItem(position) in the other methods returns the city id string.
        addAllItems(JieArrayListTools.arrayToList(cityIds));
        addAdItem();
    }

    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder holder, int position) {
        // The item is the city id string added in initView; the city color tints both the icon and
        // the value label background.
        String cityId = getItem(position).toString();
        holder.iconImageView.setColorFilter(JieMetroCityDAO.getCityColor(cityId));
        holder.titleTextView.setText(JieMetroCityDAO.getCityLabel(cityId));

        // Only mode 0 shows a description, so it is hidden here and mode 0 turns it back on below.
        holder.descTextView.setVisibility(View.GONE);
        holder.setValueTextViewBackgroundColor(JieMetroCityDAO.getCityColor(cityId));
        switch (mode) {
            case 2:
                holder.iconImageView.setImageResource(R.drawable.ic_map);
                holder.valueTextView.setText("捷運地圖");
                break;
            case 1:
                holder.iconImageView.setImageResource(com.evsafen.metro.R.drawable.ic_route);
                holder.valueTextView.setText("路網圖");
                break;
            case 0:
                holder.iconImageView.setImageResource(R.drawable.ic_subway);
                holder.descTextView.setVisibility(View.VISIBLE);
                String desc = "";
                String title = "";
                // Taoyuan is the only city queried by timetable; the others get a route query, and
                // Taichung's description leaves out the transfer wording.
                switch (cityId) {
                    case "Taoyuan":
                        desc = "時刻表/票價與行駛時間查詢";
                        title = "時刻查詢";
                        break;
                    case "Taipei":
                    case "NewTaipei":
                        desc = "路線轉乘/票價與行駛時間查詢";
                        title = "路線查詢";
                        break;
                    case "Taichung":
                        desc = "路線票價與行駛時間查詢";
                        title = "路線查詢";
                        break;
                    case "Kaohsiung":
                    case "LightKaohsiung":
                        desc = "路線轉乘/票價與行駛時間查詢";
                        title = "路線查詢";
                        break;
                }
                holder.descTextView.setText(desc);
                holder.valueTextView.setText(title);
                break;
        }
    }

    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder holder, int position) {
        // Set before any screen or URL opens so the chosen city is available through the shared
        // static field; mode 1 also passes it directly to get the route-map web entry, whose url
        // goes to EvsaFenTools.openURL.
        JieMetroCityDAO.currentCity = getItem(position).toString();
        switch (mode) {
            case 2:
                openActivity(JieMetroMapActivity.class);
                break;
            case 1:
                EvsaFenTools.openURL(JieMetroCityDAO.getCityRouteMapWeb(JieMetroCityDAO.currentCity).url);
                break;
            case 0:
                openActivity(JieMetroQueryRouteActivity.class);
                break;
        }
    }

    @Override
    protected void setNativeAdViewHolder(JieUINativeAdViewHolder holder, int position) {
        // Keeps the base ad binding, then calls enableBottimMedia on this list's ad row.
        super.setNativeAdViewHolder(holder, position);
        holder.enableBottimMedia();
    }
}
