/*
 * Fills the route screen's header. initView paints it in the current city's colour, finds the six
 * text views and calls update. update writes the route's station numbers and names, its fare and
 * its minutes into those views.
 */
package com.evsafen.metro.content;

import android.view.View;
import android.widget.TextView;

import com.evsafen.metro.R;
import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.vo.JieMetroRoute;
import com.evsafen.ui.content.JieUIContent;

/**
 * 路線摘要: the route screen's header with departure → arrival, fare and travel time of route.
 */
public class JieMetroRouteContent extends JieUIContent {
    public JieMetroRoute route = null;

    private TextView fromNumberTextView, fromNameTextView, toNumberTextView, toNameTextView, priceTextView, timeTextView;

    @Override
    protected int getContentViewSource() {
        return R.layout.jie_metro_layout_route_content;
    }

    /**
     * 初始畫面呈現
     * @param view
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // The colour is read once, when the view is built, so a later change of currentCity does
        // not recolour the header.
        view.setBackgroundColor(JieMetroCityDAO.getCityColor(JieMetroCityDAO.currentCity));
        fromNumberTextView = view.findViewById(R.id.routeFromNumberTextView);
        fromNameTextView = view.findViewById(R.id.routeFromNameTextView);
        toNumberTextView = view.findViewById(R.id.routeToNumberTextView);
        toNameTextView = view.findViewById(R.id.routeToNameTextView);
        priceTextView = view.findViewById(R.id.routePriceTextView);
        timeTextView = view.findViewById(R.id.routeTimeTextView);
        // route may still be null here; the owner can set it later and call update again.
        update();
    }

    /**
     * Shows route once it is set.
     */
    public void update() {
        // With no route the views keep whatever the layout gives them.
        if (this.route != null) {
            fromNumberTextView.setText(this.route.fromStationNumber);
            fromNameTextView.setText(this.route.fromStationName);
            toNumberTextView.setText(this.route.toStationNumber);
            toNameTextView.setText(this.route.toStationName);
            // A price of 25 shows as "票價 25 元".
            priceTextView.setText("票價 " + this.route.price + " 元");
            timeTextView.setText("行車時間 " + this.route.time + " 分鐘");
        }
    }
}
