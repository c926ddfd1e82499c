package com.evsafen.metro.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.metro.data.city.JieMetroNewTaipeiDAO;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.util.JieColor;
import com.evsafen.ui.util.JiePassObject;

/**
 * Update status in the activity's footer. The first startTimer loads at once, every later one
 * after a ten-second countdown. Each load calls loading() and then
 * JieMetroNewTaipeiDAO.getTimeTable.
 */
public class JieMetroTableUpdateTimerStatusFooter {

    private static final int UPDATE_SECONDS = 10;

    /**
     * Set by stop(); the activity reads it to start the timer again on resume.
     */
    public boolean isOnResume = false;

    private final TextView statusTextView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isFirst = true;
    private int second = 0;
    // Counts loads; an answer whose number is no longer current (after stop) is dropped.
    private int loadId = 0;
    private JieResponse response = null;

    private final Runnable countDownRunnable = new Runnable() {
        public void run() {
            second--;
            if (second > 0) {
                statusTextView.setText(second + " 秒後更新");
                handler.postDelayed(this, 1000);
            } else {
                load();
            }
        }
    };

    public JieMetroTableUpdateTimerStatusFooter(JieUIActivity activity) {
        statusTextView = new TextView(activity);
        statusTextView.setGravity(Gravity.CENTER);
        statusTextView.setTextColor(JieColor.white);
        statusTextView.setBackgroundColor(JieColor.primary);
        statusTextView.setPadding(0, EvsaFenTools.dpToPx(10), 0, EvsaFenTools.dpToPx(10));
        statusTextView.setText("準備更新");
        // The button below the lists: a tap loads at once (after a failure, it reconnects).
        statusTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                handler.removeCallbacks(countDownRunnable);
                load();
            }
        });
        activity.footerLayout.addView(statusTextView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        activity.footerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs at the start of every load; subclasses override it.
     */
    public void loading() {
    }

    public void startTimer(JieResponse response) {
        this.response = response;
        // A timer still counting is replaced, so there is never more than one.
        handler.removeCallbacks(countDownRunnable);
        if (isFirst) {
            isFirst = false;
            load();
        } else {
            second = UPDATE_SECONDS;
            statusTextView.setText(second + " 秒後更新");
            handler.postDelayed(countDownRunnable, 1000);
        }
    }

    private void load() {
        final int id = ++loadId;
        statusTextView.setText("更新中");
        loading();
        // The status is shown before the answer is handed on, so the activity may overwrite it
        // (a success re-arms the timer).
        JieMetroNewTaipeiDAO.getTimeTable(new JieResponse() {
            public void onSuccess(Object result, JiePassObject jiePassObject) {
                if (id == loadId) {
                    statusTextView.setText("更新完成");
                    response.onSuccess(result, jiePassObject);
                }
            }

            public void onFailure(String message, JiePassObject jiePassObject) {
                if (id == loadId) {
                    statusTextView.setText(message + "，按此重新連線");
                    response.onFailure(message, jiePassObject);
                }
            }
        });
    }

    /**
     * Cancels the countdown and drops the answer of a load still running.
     */
    public void stop() {
        handler.removeCallbacks(countDownRunnable);
        loadId++;
        isOnResume = true;
    }
}
