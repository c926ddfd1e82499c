package com.evsafen.metro.content;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.metro.R;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.content.JieUIContent;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieResource;
import com.evsafen.ui.util.JieTextViewTools;

import java.util.ArrayList;

/**
 * Station detail header: the station's name, then one tag per entry of stationList with its number
 * and line in the line's colour (台北車站 shows BL12 板南線 and R10 淡水信義線).
 */
public class JieMetroStationDetailContent extends JieUIContent {

    /**
     * Must be a non-empty list set before the view is built; the name comes from the first entry.
     */
    public ArrayList<JieMetroStation> stationList = new ArrayList<>();

    @Override
    protected int getContentViewSource() {
        return R.layout.jie_metro_layout_station_detail_content;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        TextView stationNameTextView = view.findViewById(R.id.stationNameTextView);
        LinearLayout stationLineLayout = view.findViewById(R.id.stationLineLayout);

        stationNameTextView.setText(stationList.get(0).name);

        for (JieMetroStation station : stationList) {
            // A rounded tag in the line colour, spaced 4dp from its neighbours.
            TextView lineTextView = new TextView(activity);
            lineTextView.setText(station.number + " " + station.line);
            lineTextView.setTextColor(JieColor.white);
            lineTextView.setGravity(Gravity.CENTER);
            JieTextViewTools.setBlod(lineTextView);
            JieTextViewTools.setSize(lineTextView, 14);
            lineTextView.setPadding(EvsaFenTools.dpToPx(12), EvsaFenTools.dpToPx(4), EvsaFenTools.dpToPx(12), EvsaFenTools.dpToPx(4));
            lineTextView.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(14), JieColor.getColor(station.color)));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(EvsaFenTools.dpToPx(4), 0, EvsaFenTools.dpToPx(4), 0);
            stationLineLayout.addView(lineTextView, layoutParams);
        }
    }
}
