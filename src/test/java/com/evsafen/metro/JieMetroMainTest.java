/*
 * Checks the main menu of the all-cities launch and of the Taipei flavour, including that opening
 * the airport query leaves the menu's own query on Taipei.
 */
package com.evsafen.metro;

import static com.evsafen.metro.JieMetroScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JieMetroMainTest {

    private final JieMetroScreens screens = new JieMetroScreens();

    @Test
    public void launcherShowsTheMainMenu() {
        // The default all-cities launch shows six entries but no airport query, which only the
        // Taipei flavour adds.
        List<String> shown = texts(screens.launch());
        assertTrue(shown.toString(), shown.containsAll(List.of("搭乘查詢", "最愛路線", "捷運地圖查詢", "捷運路網圖", "路線規劃", "預訂飯店住宿")));
        assertFalse(shown.contains("機場捷運查詢"));
    }

    @Test
    public void taipeiFlavourAddsTheAirportAndDanhaiQueries() throws Exception {
        Activity main = screens.launch("Taipei");
        assertTrue(texts(main).containsAll(List.of("捷運路線查詢", "機場捷運查詢", "淡海輕軌查詢")));
        JieMetroScreens.tap(main, "機場捷運查詢");
        // The airport query opens Taoyuan's query screen.
        assertEquals("桃園捷運", screens.follow().getTitle());
        // Back on the menu, its own query is Taipei's again.
        JieMetroScreens.tap(screens.back(), "捷運路線查詢");
        assertEquals("台北捷運", screens.follow().getTitle());
    }
}
