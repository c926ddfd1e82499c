/*
 * Maps a city key to a display label, a brand colour and an official route-map page, each through
 * a switch on the key. Every switch falls back for unknown keys, "Taiwan" included. The label
 * falls back to 台灣捷運, the colour to the primary colour and the page to Taipei's. The two static
 * fields are shared: other screens read currentCity and overwrite it.
 */
package com.evsafen.metro.data;

import com.evsafen.ui.util.JieColor;

/**
 * The metro networks by city key ("Taipei", "Taoyuan", "Taichung", "Kaohsiung", "LightKaohsiung",
 * "NewTaipei"). "Taiwan" is the all-cities flavour, where every city is reached through the city
 * list.
 */
public class JieMetroCityDAO {

    // 發布版本的城市（Taiwan 為全台版本）
    public static String defaultCity = "Taiwan";
    // 目前查詢的城市
    public static String currentCity = defaultCity;

    /**
     * An official route-map page of a network.
     */
    public static class JieMetroRouteMapWeb {
        public String url;
        public String title;

        /**
         * A plain value pair; the web screen shows title in its toolbar and loads url.
         */
        public JieMetroRouteMapWeb(String url, String title) {
            this.url = url;
            this.title = title;
        }
    }

    // 取得城市名稱
    public static String getCityLabel(String city) {
        // A String switch compares with equals, so keys are case-sensitive, and a null city throws
        // NullPointerException.
        switch (city) {
            case "Taipei":
                return "台北捷運";
            case "Taoyuan":
                return "桃園捷運";
            case "Taichung":
                return "台中捷運";
            case "Kaohsiung":
                return "高雄捷運";
            case "LightKaohsiung":
                return "高雄輕軌";
            case "NewTaipei":
                return "淡海輕軌";
        }
        // The label for "Taiwan" and for any key not listed above.
        return "台灣捷運";
    }

    // 取得城市代表色
    public static int getCityColor(String city) {
        // The hex string is parsed again on every call.
        switch (city) {
            case "Taipei":
                return JieColor.getColor("#0070BD");
            case "Taoyuan":
                return JieColor.getColor("#8246AF");
            case "Taichung":
                return JieColor.getColor("#8EC31F");
            case "Kaohsiung":
                return JieColor.getColor("#FD5B56");
            case "LightKaohsiung":
                return JieColor.getColor("#8BC34A");
            case "NewTaipei":
                return JieColor.getColor("#E91E63");
        }
        // Unknown keys, "Taiwan" among them, get the app's primary colour.
        return JieColor.primary;
    }

    // 取得路網圖網頁，未知城市（如 Taiwan）為台北捷運路網圖
    public static JieMetroRouteMapWeb getCityRouteMapWeb(String city) {
        switch (city) {
            case "Taoyuan":
                return new JieMetroRouteMapWeb("https://www.tymetro.com.tw/", "桃園機場捷運路網圖");
            case "Taichung":
                return new JieMetroRouteMapWeb("https://www.tmrt.com.tw/", "台中捷運路網圖");
            case "Kaohsiung":
                return new JieMetroRouteMapWeb("https://www.krtc.com.tw/Guide/guide_map", "高雄捷運路網圖");
            case "LightKaohsiung":
                // Kaohsiung and LightKaohsiung load the same page; only the title tells them
                // apart.
                return new JieMetroRouteMapWeb("https://www.krtc.com.tw/Guide/guide_map", "高雄輕軌路網圖");
            case "NewTaipei":
                return new JieMetroRouteMapWeb("https://www.ntmetro.com.tw/", "淡海輕軌路網圖");
        }
        return new JieMetroRouteMapWeb("https://www.metro.taipei/cp.aspx?n=91974F2B13D997F1", "台北捷運路網圖");
    }
}
