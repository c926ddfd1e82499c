// Stands in for the com.evsafen.ui library (the from/to query header).
package com.evsafen.ui.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.ui.R;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JieResource;

/**
 * Two circles (from, to) with an arrow between them, and a date and a time below. Taps on them
 * call the click hooks.
 */
public class JieUIQueryFromToContent extends JieUIContent {

    public TextView tipsTextView, fromTextView, toTextView, dateTextView, timeTextView, descTextView;
    public LinearLayout dateTimeLayout;

    @Override
    protected int getContentViewSource() {
        return R.layout.jie_ui_layout_query_from_to;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tipsTextView = view.findViewById(R.id.tipsTextView);
        fromTextView = view.findViewById(R.id.fromTextView);
        toTextView = view.findViewById(R.id.toTextView);
        dateTimeLayout = view.findViewById(R.id.dateTimeLayout);
        dateTextView = view.findViewById(R.id.dateTextView);
        timeTextView = view.findViewById(R.id.timeTextView);
        descTextView = view.findViewById(R.id.descTextView);

        for (TextView circle : new TextView[]{fromTextView, toTextView}) {
            circle.setBackground(JieResource.getRadiusDrawable(EvsaFenTools.dpToPx(52), JieColor.white, EvsaFenTools.dpToPx(4), JieColor.accent));
        }
        fromTextView.setOnClickListener(v -> clickFromCircle());
        toTextView.setOnClickListener(v -> clickToCircle());
        view.findViewById(R.id.arrowTextView).setOnClickListener(v -> clickArrow());
        dateTextView.setOnClickListener(v -> clickDate());
        timeTextView.setOnClickListener(v -> clickTime());
    }

    protected void clickFromCircle() {
    }

    protected void clickToCircle() {
    }

    protected void clickArrow() {
    }

    protected void clickDate() {
    }

    protected void clickTime() {
    }
}
