/*
 * Shows one metro route as a vertical list of stops. update() splits route.data at "=>" into
 * segments. Each segment is cut at "搭乘" or "轉乘" into a station name and a description. The name is
 * looked up through JieMetroStationDAO to prefix the station number and to enable opening station
 * details. An ad is placed in one of three ways chosen at random. The connector lines above the
 * first stop and below the last stop are hidden. route must be assigned and update() called after
 * initView, which shows a waiting layout until then.
 */
package com.evsafen.metro.content;

import android.view.View;
import android.widget.RelativeLayout;

import com.evsafen.metro.R;
import com.evsafen.metro.activity.JieMetroStationDetailActivity;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroRoute;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.content.JieUIListContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieArrayListTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePrint;
import com.evsafen.ui.util.JieRandomTools;
import com.evsafen.ui.util.JieResource;
import com.evsafen.ui.util.JieStringTools;
import com.evsafen.ui.view.JieUIDefaultAdViewHolder;
import com.evsafen.ui.view.JieUIListItemViewHolder;
import com.evsafen.ui.view.JieUINativeAdViewHolder;

import java.util.ArrayList;

/**
 * 路線清單
 * 
 */
public class JieMetroRouteListContent extends JieUIListContent {
    /**
     * Must be set before update() or any item binding, since both read its fields.
     */
    public JieMetroRoute route = null;
    /**
     * Holds only the route segments, without ads. checkLineLayout compares items against its first
     * and last entries.
     */
    private ArrayList<String> dataList = new ArrayList<>();

    @Override
    protected int getItemViewSource() {
        return R.layout.jie_metro_layout_route_list_item;
    }

    /**
     * 初始畫面呈現
     * @param view
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // This placeholder stays visible until update() hides it.
        updateDefaultLayout(com.evsafen.ui.R.drawable.ic_search, "正在查詢路線中", "請稍候");
        showDefaultLayout();
    }

    /**
     * 以路線資料更新清單
     */
    public void update() {
        hideDefaultLayout();
        JiePrint.print(this.route.data);
        // 以「=>」分割轉為一個ArrayList
        dataList = JieArrayListTools.arrayToList(this.route.data.split("=>"));
        updateAllItems(dataList);

        // Two random checks pick exactly one placement: a header or body banner, an ad item
        // inserted at position 0, or an ad item appended at the end.
        if (JieRandomTools.getHalFProbability()) {
            if (JieRandomTools.getHalFProbability()) {
                activity.enableHeaderOrBodyBannerAd();
            } else {
                insertAdItem(0);
            }
        } else {
            addAdItem();
        }

        // Redraws the list after the ad change.
        refreshAllItems();
    }

    /**
     * 設置Item視圖擺放物件
     * @param itemViewHolder
     * @param position
     */
    @Override
    protected void setItemViewHolder(JieUIListItemViewHolder itemViewHolder, int position) {
        String itemString = getItem(position).toString();

        itemViewHolder.iconImageView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(18), JieColor.white, EvsaFenTools.dpToPx(6), JieColor.primary));

        String stationString = itemString, descString = null;
        // "搭乘" is checked first, so a segment containing both markers is cut at "搭乘". A segment
        // with neither marker is used whole and has no description.
        if (itemString.contains("搭乘")) {
            stationString = JieStringTools.substringTo(itemString, "搭乘");
            descString = JieStringTools.substringFrom(itemString, "搭乘");
        } else if (itemString.contains("轉乘")) {
            stationString = JieStringTools.substringTo(itemString, "轉乘");
            descString = JieStringTools.substringFrom(itemString, "轉乘");
        }
        itemString = stationString;

        String stationSid = "", stationNumber = "";
        // Only the route's two endpoints supply a sid and a number. Any other stop is looked up by
        // name alone, with empty sid and number.
        if (route.fromStationName.equals(itemString)) {
            stationSid = route.fromStationSid;
            stationNumber = route.fromStationNumber;
        } else if (route.toStationName.equals(itemString)) {
            stationSid = route.toStationSid;
            stationNumber = route.toStationNumber;
        }
        ArrayList<JieMetroStation> stationList = JieMetroStationDAO.getStationListByParams(stationSid, stationNumber, itemString);
        // A found station gives the title "number name". clickItemViewHolder later splits that
        // title at the space to get the name back.
        if (stationList.size() > 0) {
            itemViewHolder.titleTextView.setText(stationList.get(0).number + " " + itemString);
        } else {
            itemViewHolder.titleTextView.setText(itemString);
            JiePrint.print("找不到：" + itemString);
        }

        if (descString != null) {
            itemViewHolder.descTextView.setVisibility(View.VISIBLE);
            itemViewHolder.descTextView.setText(descString);
        } else {
            itemViewHolder.descTextView.setVisibility(View.GONE);
        }
        itemViewHolder.valueTextView.setText("車站資訊");
        itemViewHolder.setValueTextViewBackgroundColor(JieColor.cyan);

        // 找得到車站資料才顯示車站資訊
        if (stationList.size() > 0) {
            itemViewHolder.valueTextView.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.valueTextView.setVisibility(View.GONE);
        }

        // The generic line layout is hidden, and the item layout's own top and bottom connectors
        // are set below.
        itemViewHolder.lineLayout.setVisibility(View.GONE);
        checkLineLayout(itemViewHolder, position);
    }

    private void checkLineLayout(JieUIListItemViewHolder itemViewHolder, int position) {
        RelativeLayout topLineLayout = itemViewHolder.itemView.findViewById(R.id.topLineLayout);
        RelativeLayout bottomLineLayout = itemViewHolder.itemView.findViewById(R.id.bottomLineLayout);

        topLineLayout.setVisibility(View.VISIBLE);
        bottomLineLayout.setVisibility(View.VISIBLE);

        // Matching is by string equality, so a segment equal to the first one hides its top line
        // wherever it appears. With a single segment, only the top line is hidden, because of the
        // else-if.
        if (getItem(position).equals(dataList.get(0))) {
            topLineLayout.setVisibility(View.INVISIBLE);
        } else if (getItem(position).equals(dataList.get(dataList.size() - 1))) {
            bottomLineLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 點擊Item視圖擺放時執行
     * @param itemViewHolder
     * @param position
     */
    @Override
    protected void clickItemViewHolder(JieUIListItemViewHolder itemViewHolder, int position) {
        // Takes the part after the space, undoing the "number name" title. A title without a
        // number has no space and is used as is.
        String stationString = itemViewHolder.titleTextView.getText().toString();
        if (stationString.contains(" ")) {
            stationString = JieStringTools.substringAfterFrom(stationString, " ");
        }
        String stationSid = "", stationNumber = "";
        if (route.fromStationName.equals(stationString)) {
            stationSid = route.fromStationSid;
            stationNumber = route.fromStationNumber;
        } else if (route.toStationName.equals(stationString)) {
            stationSid = route.toStationSid;
            stationNumber = route.toStationNumber;
        }

        ArrayList<JieMetroStation> stationList = JieMetroStationDAO.getStationListByParams(stationSid, stationNumber, stationString);
        if (stationList.size() > 0) {
            // Passes the whole match list, not just the first station, to the detail screen.
            openActivity(JieMetroStationDetailActivity.class, stationList);
        }
    }

    /**
     * 廣告物件
     * @param itemViewHolder
     * @param i
     * @param isFirst
     */
    @Override
    protected void setDefaultAdViewHolder(JieUIDefaultAdViewHolder itemViewHolder, int i, boolean isFirst) {
        super.setDefaultAdViewHolder(itemViewHolder, i, isFirst);
        RelativeLayout topLineLayout = itemViewHolder.itemView.findViewById(R.id.topLineLayout);
        RelativeLayout bottomLineLayout = itemViewHolder.itemView.findViewById(R.id.bottomLineLayout);
        // Ad rows hide both connectors, so the stop line is broken around an ad.
        topLineLayout.setVisibility(View.INVISIBLE);
        bottomLineLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 原生廣告物件
     * @param itemViewHolder
     * @param position
     */
    @Override
    protected void setNativeAdViewHolder(JieUINativeAdViewHolder itemViewHolder, int position) {
        super.setNativeAdViewHolder(itemViewHolder, position);
        // Only a native ad in the last list position gets the bottom media call.
        if (position == getItemListSize() - 1) {
            itemViewHolder.enableBottimMedia();
        }
    }
}
