/*
 * Drives the metro screens under Robolectric through the JieMetroScreens helper. Taps that start a
 * screen are followed with follow, and back and top move between the screens. One test searches
 * for a Taipei station and checks its detail screen and where each of that screen's actions leads.
 * The other test opens the Kaohsiung map and opens a station by clicking its marker.
 */
package com.evsafen.metro;

import static com.evsafen.metro.JieMetroScreens.tap;
import static com.evsafen.metro.JieMetroScreens.tapMenu;
import static com.evsafen.metro.JieMetroScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evsafen.ui.R;
import com.evsafen.ui.view.JieMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JieMetroStationTest {

    private final JieMetroScreens screens = new JieMetroScreens();

    /**
     * Taps the launcher's map entry, picks the city by its label and returns the map view of the
     * screen that opens.
     */
    private JieMapView openMap(String cityLabel) throws Exception {
        tap(screens.launch(), "捷運地圖查詢");
        tap(screens.follow(), cityLabel);
        return JieMetroScreens.find(screens.follow(), JieMapView.class);
    }

    @Test
    public void aSearchedStationShowsItsDetailsAndServices() throws Exception {
        openMap("台北捷運");
        tapMenu(screens.top(), 1);
        JieMetroScreens.search(screens.follow(), "台北", true);
        tap(screens.top(), "R10 台北車站");
        Activity detail = screens.follow();
        List<String> shown = texts(detail);
        // The detail screen must list both line entries of this transfer station, its address, the
        // walking distance and the timetable button, with the searched R10 line placed before
        // BL12.
        assertTrue(shown.toString(), shown.containsAll(List.of("台北車站", "R10 淡水信義線", "BL12 板南線", "淡水信義線", "臺北市中正區忠孝西路一段49號", "距離 165 公尺，步行約 3 分鐘", "時刻表")));
        assertTrue(shown.indexOf("R10 淡水信義線") < shown.indexOf("BL12 板南線"));

        tap(detail, "時刻表");
        // Only the action of the started intent is checked, and no screen is followed for it.
        assertEquals(Intent.ACTION_VIEW, screens.nextIntent().getAction());

        JieMetroScreens.click(detail, R.id.floatingActionButton);
        assertEquals("台北車站", ((TextView) screens.follow().findViewById(R.id.fromTextView)).getText().toString());
        // Each back returns to the detail screen, so the next menu item is tapped there.
        screens.back();

        tapMenu(detail, 1);
        JieMapView map = JieMetroScreens.find(screens.follow(), JieMapView.class);
        // The map opened from the detail screen must be centred on this latitude, within 1e-6
        // degrees.
        assertEquals(25.046255, map.cameraLat, 1e-6);
        screens.back();
        tapMenu(detail, 2);
        assertTrue(texts(screens.follow()).toString().contains("台北車站"));
        screens.back();
        tapMenu(detail, 0);
        assertTrue(texts(screens.follow()).toString().contains("台北車站"));
    }

    @Test
    public void kaohsiungMapShowsBothNetworksAndOpensATappedStation() throws Exception {
        JieMapView map = openMap("高雄捷運");
        assertTrue(map.polylineColors.containsAll(List.of(0xFFFD5B56, 0xFFFF9900, 0xFF8BC34A, 0xFF8BC35A)));
        // Both Kaohsiung networks must be drawn, with four line colours and 26 station markers.
        assertEquals(26, map.markerViews.size());
        for (View marker : map.markerViews) {
            // Markers are matched by content description, which carries a 站 suffix that the name
            // on the detail screen lacks.
            if ("大寮站".equals(marker.getContentDescription())) {
                marker.performClick();
            }
        }
        Activity detail = screens.follow();
        assertTrue(texts(detail).containsAll(List.of("大寮", "OT1 橘線")));
    }
}
