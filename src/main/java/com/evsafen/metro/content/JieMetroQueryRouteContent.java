/*
 * Backs the route-query form: a departure station, an arrival station, and a date and time. Each
 * click handler records a picker code in currentSelectorMode and opens a picker activity with it.
 * The stations, date and time are public fields that update() redraws from. initView chooses the
 * layout from JieMetroCityDAO.currentCity, so that value must be set before this screen opens.
 */
package com.evsafen.metro.content;

import android.view.View;
import android.widget.TextView;

import com.evsafen.metro.activity.JieMetroSearchStationActivity;
import com.evsafen.metro.activity.JieMetroSelectorAcitvity;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroQueryDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.content.JieUIQueryFromToContent;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieDateTools;
import com.evsafen.ui.util.JieStringTools;
import com.evsafen.ui.util.JieTextViewTools;
import com.evsafen.ui.util.JieTips;

/**
 * 搭乘查詢
 * 
 */
public class JieMetroQueryRouteContent extends JieUIQueryFromToContent {
    /**
     * Stays -1 until a picker is opened. The codes are 0 for the departure station, 1 for arrival,
     * 2 for date and 3 for time.
     */
    public int currentSelectorMode = -1;
    /**
     * Both stay null until chosen, and update() draws nothing while either is null.
     */
    public JieMetroStation fromStation = null, toStation = null;
    public String date = "", time = "";     // 日期為西元年/月/日

    /**
     * 初始畫面呈現
     * @param view
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        tipsTextView.setText("請選擇出發與到達車站：");

        // currentCity must be non-null, since a switch on a null String throws. Any value outside
        // the six cases leaves both views as the parent set them.
        switch (JieMetroCityDAO.currentCity) {
            case "Taipei":
            case "NewTaipei":
            case "Taichung":
            case "Kaohsiung":
            case "LightKaohsiung": {
                dateTimeLayout.setVisibility(View.GONE);
                descTextView.setVisibility(View.VISIBLE);
                descTextView.setText("所查詢之乘車時間係包含列車實際運行時間及轉乘步行時間，不包含候車時間。");
            }
                break;
            case "Taoyuan": {
                dateTimeLayout.setVisibility(View.VISIBLE);
                descTextView.setVisibility(View.GONE);
            }
                break;
        }
        // Sets today's date and the current time as defaults before the first update().
        date = JieDateTools.getTodayString("yyyy/MM/dd");
        time = JieMetroQueryDAO.getCurrentTime();
        update();
    }

    /**
     * 更新出發與到達車站及日期時間顯示
     */
    public void update() {
        // The date and time labels are refreshed only when both stations are set.
        if (this.fromStation != null && this.toStation != null) {
            fromTextView.setText(JieStringTools.breakLine(this.fromStation.name, 4));
            updateTextViewSize(fromTextView, this.fromStation.name);
            toTextView.setText(JieStringTools.breakLine(this.toStation.name, 4));
            updateTextViewSize(toTextView, this.toStation.name);
            dateTextView.setText(this.date);
            timeTextView.setText(this.time + " 出發");
        }
    }

    /**
     * Sets the text size from the name length: 2 characters gives 35, 3 gives 30, and any other
     * length gives 25. For example, "台北車站" has 4 characters, so it gets 25.
     */
    private void updateTextViewSize(TextView textView, String stationString) {
        if (stationString.length() == 2) {
            JieTextViewTools.setSize(textView, 35);
        } else if (stationString.length() == 3) {
            JieTextViewTools.setSize(textView, 30);
        } else {
            JieTextViewTools.setSize(textView, 25);
        }
    }

    /**
     * 點擊出發圖示
     */
    @Override
    protected void clickFromCircle() {
        currentSelectorMode = 0;
        openActivity(JieMetroSearchStationActivity.class, currentSelectorMode);
    }

    /**
     * 點擊到達圖示
     */
    @Override
    protected void clickToCircle() {
        currentSelectorMode = 1;
        openActivity(JieMetroSearchStationActivity.class, currentSelectorMode);
    }

    /**
     * 點擊箭頭圖示
     */
    @Override
    protected void clickArrow() {
        // Swaps the two fields even if one is null. In that case update() draws nothing, but the
        // tip still shows.
        JieMetroStation tempStation = this.fromStation;
        this.fromStation = this.toStation;
        this.toStation = tempStation;
        update();
        JieTips.show("出發車站與到達車站已互換", JieColor.green);
    }

    /**
     * 點擊日期
     */
    @Override
    protected void clickDate() {
        currentSelectorMode = 2;
        // Passes the current date string along with the mode. clickTime passes the time string the
        // same way.
        openActivity(JieMetroSelectorAcitvity.class, currentSelectorMode, date);
    }

    /**
     * 點擊時間
     */
    @Override
    protected void clickTime() {
        currentSelectorMode = 3;
        openActivity(JieMetroSelectorAcitvity.class, currentSelectorMode, time);
    }
}
