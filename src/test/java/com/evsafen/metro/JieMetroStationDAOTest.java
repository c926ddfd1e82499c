/*
 * Checks the metro station and favourite data classes under Robolectric against the bundled
 * station data. It covers lookups by name and number in each city, keyword search, which networks
 * a map list combines depending on the default and current city, the default destination for a
 * departure, and the saved favourites list. The tests share the static city settings in
 * JieMetroCityDAO, and some of them change those settings, so each test starts from the values set
 * before it.
 */
package com.evsafen.metro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.metro.data.JieMetroFavoriteDAO;
import com.evsafen.metro.data.JieMetroStationDAO;
import com.evsafen.metro.vo.JieMetroFavorite;
import com.evsafen.metro.vo.JieMetroStation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class JieMetroStationDAOTest {

    @Before
    public void setUp() {
        // Reset before every test, because two tests overwrite these statics and JUnit gives no
        // fixed order of tests.
        JieMetroCityDAO.defaultCity = "Taiwan";
        JieMetroCityDAO.currentCity = "Taipei";
    }

    private static JieMetroStation station(String number, String name) {
        // Takes the first match for a number and a name, with an empty first argument. When
        // nothing matches, get(0) throws and the test fails.
        return JieMetroStationDAO.getStationListByParams("", number, name).get(0);
    }

    @Test
    public void lookupsMatchNamesWithoutCheAndZhanAndPutTheWantedLineFirst() {
        // The name 台北 with number R10 must give two stations, with the R10 entry first. The next
        // lines expect full names ending in 車站 or 站 to match as well, and a Taipei name to find
        // nothing in Kaohsiung.
        ArrayList<JieMetroStation> stations = JieMetroStationDAO.getStationListByParamsAndCity("", "R10", "台北", "Taipei");
        assertEquals(2, stations.size());
        assertEquals("R10", stations.get(0).number);
        assertEquals("BL12", JieMetroStationDAO.getStationListByParamsAndCity("", "BL12", "台北車站", "Taipei").get(0).number);
        assertEquals("V05", JieMetroStationDAO.getStationListByParamsAndCity("", "", "淡金北新站", "NewTaipei").get(0).sid);
        assertTrue(JieMetroStationDAO.getStationListByParamsAndCity("", "", "台北車站", "Kaohsiung").isEmpty());
        // Keyword search: number and name, case ignored, or the exact line name.
        assertEquals(4, JieMetroStationDAO.queryStationList("bl1").size());
        // The whole line name must find the same four stations as "bl1", while only part of the
        // line name finds none.
        assertEquals(4, JieMetroStationDAO.queryStationList("板南線").size());
        assertEquals(0, JieMetroStationDAO.queryStationList("板南").size());
    }

    @Test
    public void mapListsAddNeighbouringNetworksOnlyInTheirOwnFlavour() {
        int taipei = JieMetroStationDAO.getStationList("Taipei").size();
        assertEquals(taipei, JieMetroStationDAO.getMapStationList("Taipei").size());
        // With Taipei as the default city, its map list also counts the Taoyuan and NewTaipei
        // stations. Under Taiwan it holds only Taipei's own.
        JieMetroCityDAO.defaultCity = "Taipei";
        assertEquals(taipei + JieMetroStationDAO.getStationList("Taoyuan").size() + JieMetroStationDAO.getStationList("NewTaipei").size(),
                JieMetroStationDAO.getMapStationList("Taipei").size());
        // defaultCity is still Taipei here. With Kaohsiung as the current city, its map list must
        // be the Kaohsiung and LightKaohsiung lists together.
        JieMetroCityDAO.currentCity = "Kaohsiung";
        assertEquals(JieMetroStationDAO.getStationList("Kaohsiung").size() + JieMetroStationDAO.getStationList("LightKaohsiung").size(),
                JieMetroStationDAO.getMapStationList("Kaohsiung").size());
    }

    @Test
    public void defaultDestinationFallsBackWhenItIsTheDeparture() {
        assertEquals("台北車站", JieMetroStationDAO.getDefaultQueryStation(station("R11", "中山")).name);
        // When the usual destination is the departure itself, as it is for 台北車站, the next choice
        // is 西門.
        assertEquals("西門", JieMetroStationDAO.getDefaultQueryStation(station("R10", "台北車站")).name);
        // Set before the lookup on the next line, so that R10 is looked up with Kaohsiung as the
        // current city.
        JieMetroCityDAO.currentCity = "Kaohsiung";
        assertEquals("R16", JieMetroStationDAO.getDefaultQueryStation(station("R10", "美麗島")).number);
    }

    @Test
    public void favouritesKeepTheirOrderInTheAppsFiles() {
        JieMetroFavorite first = new JieMetroFavorite(station("BL12", "台北車站"), station("BL11", "西門"));
        JieMetroFavorite second = new JieMetroFavorite(station("R11", "中山"), station("R28", "淡水"));
        JieMetroFavoriteDAO.insert(first);
        JieMetroFavoriteDAO.insert(second);
        // Inserting first again must not add an entry, and clearing the returned list must leave
        // the saved favourites alone, so two remain.
        JieMetroFavoriteDAO.insert(first);
        JieMetroFavoriteDAO.getFavoriteList().clear();
        // Swapping positions 0 and 1 puts second ahead of first, hence 中山 as the first departure.
        JieMetroFavoriteDAO.swap(0, 1);
        ArrayList<JieMetroFavorite> saved = JieMetroFavoriteDAO.getFavoriteList();
        assertEquals(2, saved.size());
        assertEquals("中山", saved.get(0).fromStationName);
        // The same route through the other line's entry of a transfer station.
        assertTrue(JieMetroFavoriteDAO.contains(new JieMetroFavorite(station("R10", "台北車站"), station("G12", "西門"))));
        // After second is removed, only first is left.
        JieMetroFavoriteDAO.remove(second);
        assertFalse(JieMetroFavoriteDAO.contains(second));
        assertEquals(1, JieMetroFavoriteDAO.getFavoriteList().size());
    }
}
