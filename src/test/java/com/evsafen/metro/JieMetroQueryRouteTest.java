/*
 * Tests the route query screen: picking stations by keyword and by line filter, swapping the two
 * ends, the transfer, fare and time of a Taipei route, Taoyuan departures filtered by the chosen
 * time, and the route-map offer when a pair has no route. openQuery reaches each city's screen
 * through 搭乘查詢 and the city's label.
 */
package com.evsafen.metro;

import static com.evsafen.metro.JieMetroScreens.click;
import static com.evsafen.metro.JieMetroScreens.tap;
import static com.evsafen.metro.JieMetroScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evsafen.metro.data.JieMetroFavoriteDAO;
import com.evsafen.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JieMetroQueryRouteTest {

    private final JieMetroScreens screens = new JieMetroScreens();

    private Activity openQuery(String cityLabel) throws Exception {
        tap(screens.launch(), "搭乘查詢");
        tap(screens.follow(), cityLabel);
        return screens.follow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void queriesATransferRouteWithFareAndTimeAndSavesIt() throws Exception {
        Activity query = openQuery("台北捷運");
        // A Taipei query starts from 台北車站 to 西門.
        assertEquals("台北車站", text(query, R.id.fromTextView));
        assertEquals("西門", text(query, R.id.toTextView));

        // The arrival by keyword, the departure by the line filter, then swapped.
        click(query, R.id.toTextView);
        // The lower-case keyword still lists G12 西門; false only types the text without submitting
        // it.
        JieMetroScreens.search(screens.follow(), "g12", false);
        tap(screens.top(), "G12 西門");
        click(screens.back(), R.id.fromTextView);
        // Menu item 1 opens the line filter, and choice 1 keeps R28 淡水 while hiding BL11 西門.
        JieMetroScreens.tapMenu(screens.follow(), 1);
        JieMetroScreens.choose(1);
        assertTrue(texts(screens.top()).contains("R28 淡水"));
        assertFalse(texts(screens.top()).contains("BL11 西門"));
        tap(screens.top(), "R28 淡水");
        screens.back();
        click(query, R.id.arrowTextView);
        // The arrow swapped the ends: 淡水 → 西門 became 西門 → 淡水.
        assertEquals("西門", text(query, R.id.fromTextView));
        assertEquals("淡水", text(query, R.id.toTextView));

        click(query, R.id.floatingActionButton);
        Activity route = screens.follow();
        // The route loads off the main thread, so the test polls until the arrival row appears.
        JieMetroScreens.waitUntil(() -> texts(route).contains("R28 淡水"));
        ArrayList<String> shown = texts(route);
        // From G12 西門 to R28 淡水 the route changes lines at R11 中山, costs 50 and takes 45 minutes.
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of("G12 西門", "搭乘松山新店線往松山", "R11 中山", "轉乘淡水信義線往淡水", "票價 50 元", "行車時間 45 分鐘")));

        JieMetroScreens.tapMenu(route, 1);
        assertEquals(1, JieMetroFavoriteDAO.getFavoriteList().size());
        // Saving turns menu item 1 into the remove action.
        assertEquals("取消最愛路線", org.robolectric.Shadows.shadowOf(route).getOptionsMenu().findItem(1).getTitle());
    }

    @Test
    public void taoyuanListsDeparturesFromTheChosenTime() throws Exception {
        Activity query = openQuery("桃園捷運");
        click(query, R.id.timeTextView);
        tap(screens.follow(), "12:00");
        screens.back();
        assertEquals("12:00 出發", text(query, R.id.timeTextView));

        click(query, R.id.floatingActionButton);
        Activity route = screens.follow();
        JieMetroScreens.waitUntil(() -> texts(route).toString().contains("發車"));
        ArrayList<String> shown = texts(route);
        // Only departures from 12:00 on are listed, so 12:00 shows and 11:30 does not.
        assertTrue(shown.toString(), shown.contains("12:00發車 → 12:38抵達"));
        assertFalse(shown.toString(), shown.toString().contains("11:30發車"));
    }

    @Test
    public void aPairWithNoRouteOffersTheRouteMapInTaoyuanToo() throws Exception {
        Activity query = openQuery("桃園捷運");
        click(query, R.id.fromTextView);
        JieMetroScreens.search(screens.follow(), "三重", true);
        tap(screens.top(), "A2 三重");
        screens.back();
        click(query, R.id.floatingActionButton);
        Activity route = screens.follow();
        // The route file has no line for this pair, so the route screen shows 查無路線.
        JieMetroScreens.waitUntil(() -> texts(route).contains("查無路線"));
        tap(route, "查詢路網圖");
        Intent intent = screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
    }
}
