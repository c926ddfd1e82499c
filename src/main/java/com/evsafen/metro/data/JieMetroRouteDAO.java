package com.evsafen.metro.data;

import com.evsafen.metro.data.city.JieMetroKaohsiungDAO;
import com.evsafen.metro.data.city.JieMetroLightKaohsiungDAO;
import com.evsafen.metro.data.city.JieMetroNewTaipeiDAO;
import com.evsafen.metro.data.city.JieMetroTaichungDAO;
import com.evsafen.metro.data.city.JieMetroTaipeiDAO;
import com.evsafen.metro.data.city.JieMetroTaoyuanDAO;
import com.evsafen.metro.vo.JieMetroStation;
import com.evsafen.ui.handler.JieResponse;

/**
 * Route queries, handed to the city DAO of JieMetroCityDAO.currentCity.
 */
public class JieMetroRouteDAO {

    /**
     * date and time are not used by the city DAOs: a Taoyuan route carries the whole day's
     * departures and the timetable list filters them by the query time itself.
     */
    public static void queryRoute(JieMetroStation fromStation, JieMetroStation toStation, String date, String time, JieResponse response) {
        switch (JieMetroCityDAO.currentCity) {
            case "Taipei":
                JieMetroTaipeiDAO.queryRoute(fromStation, toStation, response);
                break;
            case "NewTaipei":
                JieMetroNewTaipeiDAO.queryRoute(fromStation, toStation, response);
                break;
            case "LightKaohsiung":
                JieMetroLightKaohsiungDAO.queryRoute(fromStation, toStation, response);
                break;
            case "Taichung":
                JieMetroTaichungDAO.queryRoute(fromStation, toStation, response);
                break;
            case "Taoyuan":
                JieMetroTaoyuanDAO.queryRoute(fromStation, toStation, response);
                break;
            case "Kaohsiung":
                JieMetroKaohsiungDAO.queryRoute(fromStation, toStation, response);
                break;
        }
    }
}
