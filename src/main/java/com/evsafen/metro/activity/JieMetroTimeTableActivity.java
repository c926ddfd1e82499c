/*
 * Shows a live arrival timetable in two tabs, with route labels chosen by the direction int in
 * slot 0. The labels are also the keys looked up in the map that the footer's timer delivers.
 * After the body content completes, the footer is created and its timer started. Each success
 * fills both lists and starts the timer again, forming a polling loop. A failure does not restart
 * it; onResume restarts it when the footer's isOnResume flag is set, and onStop or back press
 * stops it.
 */
package com.evsafen.metro.activity;

import com.evsafen.metro.content.JieMetroTimeTableListContent;
import com.evsafen.metro.view.JieMetroTableUpdateTimerStatusFooter;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.activity.JieUITabActivity;
import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.handler.JieResponse;
import com.evsafen.ui.util.JiePassObject;

import java.util.ArrayList;
import java.util.HashMap;

public class JieMetroTimeTableActivity extends JieUITabActivity {

    /**
     * Replaced by each map the timer delivers.
     */
    private HashMap<String, ArrayList<JieMetroStation>> timeTableMap = new HashMap<String, ArrayList<JieMetroStation>>();

    private JieMetroTimeTableListContent goTimeTableListContent = null;
    private JieMetroTimeTableListContent backTimeTableListContent = null;

    private JieMetroTableUpdateTimerStatusFooter tableUpdateTimerStatusFooter = null;

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        int direction = jiePassObject.getInt(0);

        setTitle("列車即時到站時刻表");

        goTimeTableListContent = new JieMetroTimeTableListContent();
        backTimeTableListContent = new JieMetroTimeTableListContent();

        // Direction 0 uses labels starting at 紅樹林; any other value uses the reverse labels. Each
        // label must exactly match a key in the timer's result, or that tab's list becomes null.
        if (direction == 0) {
            goTimeTableListContent.label = "紅樹林➜崁頂";
            backTimeTableListContent.label = "紅樹林➜漁人碼頭";
        } else {
            goTimeTableListContent.label = "崁頂➜紅樹林";
            backTimeTableListContent.label = "漁人碼頭➜紅樹林";
        }

        addBodyContent(goTimeTableListContent, backTimeTableListContent);
        // The footer and timer are created only after both tab contents have completed.
        addBodyContentCompleteCallback(new JieCallback() {
            public void onComplete(Object result, JiePassObject jiePassObject) {
                setUpTableUpdateTimerStatusFooter();
            }
        });

        enableBodyBannerAd();
    }

    private void setUpTableUpdateTimerStatusFooter() {
        tableUpdateTimerStatusFooter = new JieMetroTableUpdateTimerStatusFooter(JieMetroTimeTableActivity.this) {
            public void loading() {
                // The footer calls loading; the flag is cleared here, so both lists resume
                // updating once per resume and not on every later load.
                if (isOnResume) {
                    isOnResume = false;
                    goTimeTableListContent.resumeUpdating();
                    backTimeTableListContent.resumeUpdating();
                }
            }
        };
        startUpdate();
    }

    private void startUpdate() {
        tableUpdateTimerStatusFooter.startTimer(new JieResponse() {
            public void onSuccess(Object result, JiePassObject jiePassObject) {
                updateTimeTable((HashMap<String, ArrayList<JieMetroStation>>) result);
            }

            public void onFailure(String message, JiePassObject jiePassObject) {
                // A tab that already has rows keeps them and is only marked as timed out; an empty
                // tab shows an error layout instead. This path does not call startUpdate.
                if (goTimeTableListContent.stationList.size() > 0) {
                    goTimeTableListContent.timeOutUpdating();
                } else {
                    goTimeTableListContent.showErrorDefaultLayout(message, "請按下方按鈕重新連線");
                }

                if (backTimeTableListContent.stationList.size() > 0) {
                    backTimeTableListContent.timeOutUpdating();
                } else {
                    backTimeTableListContent.showErrorDefaultLayout(message, "請按下方按鈕重新連線");
                }
            }
        });
    }

    private void updateTimeTable(HashMap<String, ArrayList<JieMetroStation>> timeTableMap) {
        this.timeTableMap = timeTableMap;

        // Each tab's list is looked up by its own label in the new map.
        goTimeTableListContent.stationList = timeTableMap.get(goTimeTableListContent.label);
        goTimeTableListContent.update();

        backTimeTableListContent.stationList = timeTableMap.get(backTimeTableListContent.label);
        backTimeTableListContent.update();

        // Restarting the timer after every successful update keeps the polling loop going.
        startUpdate();
    }

    protected void onResume() {
        super.onResume();

        if (goTimeTableListContent != null && backTimeTableListContent != null) {
            // A body-complete callback is registered again so both tabs redraw when the screen
            // returns to the foreground.
            addBodyContentCompleteCallback(new JieCallback() {
                public void onComplete(Object result, JiePassObject jiePassObject) {
                    goTimeTableListContent.update();
                    backTimeTableListContent.update();
                }
            });
        }

        // Polling restarts here only when the footer exists and reports isOnResume.
        if (tableUpdateTimerStatusFooter != null && tableUpdateTimerStatusFooter.isOnResume) {
            startUpdate();
        }
    }

    protected void onStop() {
        super.onStop();

        // Stopping the footer ends the timer while the screen is not visible.
        if (tableUpdateTimerStatusFooter != null) {
            tableUpdateTimerStatusFooter.stop();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();

        // Back press also stops the timer, after the superclass has handled the press.
        if (tableUpdateTimerStatusFooter != null) {
            tableUpdateTimerStatusFooter.stop();
        }
    }

}
