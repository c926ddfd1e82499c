/*
 * Robolectric tests that use JieMetroScreens to walk through the favourite-routes screen and the
 * city route-map choosers as a user would. save() writes favourites straight into storage before
 * any screen opens, so the favourites list already shows them when it first appears. Each test
 * starts from a fresh launch on its own screen stack, and the assertions read both the shown texts
 * and the stored list.
 */
package com.evsafen.metro;

import static com.evsafen.metro.JieMetroScreens.tap;
import static com.evsafen.metro.JieMetroScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroFavoriteDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroFavorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JieMetroFavoriteTest {

    private final JieMetroScreens screens = new JieMetroScreens();

    /**
     * Uses the first station each lookup returns for that text in that city, so get(0) throws if
     * nothing matches; the favourite is inserted directly, without any screen.
     */
    private static void save(String city, String from, String to) {
        JieMetroFavoriteDAO.insert(new JieMetroFavorite(JieMetroStationDAO.getStationListByParamsAndCity("", "", from, city).get(0),
                JieMetroStationDAO.getStationListByParamsAndCity("", "", to, city).get(0)));
    }

    @Test
    public void emptyFavouritesOfferTheQuery() throws Exception {
        tap(screens.launch(), "最愛路線");
        Activity favorites = screens.follow();
        assertTrue(texts(favorites).contains("目前沒有最愛路線"));
        // The empty list's link closes the favourites screen before it opens the query screen.
        tap(favorites, "按此查詢");
        assertTrue(favorites.isFinishing());
        assertEquals("搭乘查詢", screens.follow().getTitle());
    }

    @Test
    public void favouritesOpenSwapAndDelete() throws Exception {
        save("Taipei", "台北車站", "西門");
        save("Kaohsiung", "左營", "美麗島");
        tap(screens.launch(), "最愛路線");
        Activity favorites = screens.follow();
        // Rows read "number name → number name"; for 台北車站 the first station found is its BL12
        // entry.
        assertTrue(texts(favorites).containsAll(java.util.List.of("BL12 台北車站 → BL11 西門", "R16 左營 → R10 美麗島")));

        // A long-press drag swaps them, and the order is kept in the app's files.
        JieMetroScreens.drag(favorites, 0, 1);
        assertEquals("左營", JieMetroFavoriteDAO.getFavoriteList().get(0).fromStationName);

        // Opening a favourite also switches the current city to the route's city, checked right
        // after.
        tap(favorites, "R16 左營 → R10 美麗島");
        assertEquals("左營 → 美麗島", screens.follow().getTitle());
        assertEquals("Kaohsiung", JieMetroCityDAO.currentCity);
        screens.back();

        // Delete mode removes one after its confirmation.
        JieMetroScreens.tapMenu(favorites, 2);
        // In delete mode a row tap asks first, and 取消最愛路線 confirms the removal.
        tap(favorites, "BL12 台北車站 → BL11 西門");
        tap(favorites, "取消最愛路線");
        assertEquals(1, JieMetroFavoriteDAO.getFavoriteList().size());
        // The row is gone from the open screen, not only from storage.
        assertTrue(texts(favorites).toString(), !texts(favorites).contains("BL12 台北車站 → BL11 西門"));
    }

    @Test
    public void favouritesForgetARouteRemovedOnItsRouteScreen() throws Exception {
        save("Taichung", "市政府", "高鐵臺中站");
        save("LightKaohsiung", "籬仔內", "哈瑪星");
        tap(screens.launch(), "最愛路線");
        Activity favorites = screens.follow();
        // Taichung numbers are plain digits and Kaohsiung light rail uses C, so both number
        // formats show in the rows.
        for (String route : new String[]{"9 市政府 → 18 高鐵臺中站", "C1 籬仔內 → C14 哈瑪星"}) {
            tap(favorites, route);
            Activity routeScreen = screens.follow();
            JieMetroScreens.tapMenu(routeScreen, 1);
            tap(routeScreen, "取消最愛路線");
            // The screen below must be the same favourites instance, so its list has to update
            // when it resumes.
            assertEquals(favorites, screens.back());
            assertTrue(texts(favorites).toString(), !texts(favorites).contains(route));
        }
        assertTrue(texts(favorites).contains("目前沒有最愛路線"));
    }

    @Test
    public void cityChooserOpensEachCitysPages() throws Exception {
        Activity main = screens.launch();
        tap(main, "捷運路網圖");
        Activity cities = screens.follow();
        // The route-map chooser lists five networks but not 高雄輕軌, which only the map query offers.
        assertTrue(texts(cities).containsAll(java.util.List.of("台北捷運", "桃園捷運", "台中捷運", "高雄捷運", "淡海輕軌")));
        assertTrue(!texts(cities).contains("高雄輕軌"));
        tap(cities, "高雄捷運");
        Intent page = screens.nextIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // A network opens its web page as an ACTION_VIEW intent whose address is the city's
        // route-map URL.
        assertEquals(JieMetroCityDAO.getCityRouteMapWeb("Kaohsiung").url, page.getDataString());

        tap(screens.back(), "捷運地圖查詢");
        tap(screens.follow(), "高雄輕軌");
        assertEquals("高雄輕軌地圖", screens.follow().getTitle());
    }

    @Test
    public void taoyuanRouteMapOffersBothNetworks() throws Exception {
        tap(screens.launch("Taoyuan"), "捷運路網圖");
        // The Taoyuan flavour asks which network to show; item 1 is Taipei's, item 0 Taoyuan's
        // own.
        JieMetroScreens.choose(1);
        assertEquals(JieMetroCityDAO.getCityRouteMapWeb("Taipei").url, screens.nextIntent().getDataString());
        // After the Taipei query, its own network is the airport line's again.
        tap(screens.top(), "台北捷運查詢");
        screens.follow();
        tap(screens.back(), "捷運路網圖");
        JieMetroScreens.choose(0);
        assertEquals(JieMetroCityDAO.getCityRouteMapWeb("Taoyuan").url, screens.nextIntent().getDataString());
    }
}
