/*
 * Runs the New Taipei light rail live-arrivals screen against a local HTTP server that serves a
 * small trains-monitor page. The test checks the first load of both direction tabs, then a reload
 * that picks up a changed status, then the timeout text shown once the server is gone. The page is
 * built from the status field on each request, so changing that field changes what the next reload
 * reads.
 */
package com.evsafen.metro;

import static com.evsafen.metro.JieMetroScreens.tap;
import static com.evsafen.metro.JieMetroScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JieMetroTimeTableTest {

    private final JieMetroScreens screens = new JieMetroScreens();
    /**
     * Read by page() on every request, so changing it in the middle of the test gives the reload a
     * new status.
     */
    private String status = "將到站";

    /** A trains-monitor page: per row, the first column's station and status, and the last column's. */
    private String page() {
        // Row one has the badge 1車 in its first cell and 3分 in its middle cell. Row two has 1分 in
        // its first cell and 2車 in its last cell, so each tab's expected texts come from different
        // cells.
        return "<html><table><tr><th>車站</th></tr>"
                + "<tr><td class=\"align-middle\"><small>紅樹林(V01)</small><span class=\"badge badge-success\">1車</span><h6>" + status + "</h6></td>"
                + "<td><h6>3分</h6></td><td><small>紅樹林(V01)</small></td></tr>"
                + "<tr><td class=\"align-middle\"><small>淡金北新(V05)</small><h6>1分</h6></td>"
                + "<td><h6>將到站</h6></td><td><small>淡金北新(V05)</small><span class=\"badge badge-info\">2車</span></td></tr>"
                + "</table></html>";
    }

    @Test
    public void liveArrivalsLoadCountDownReloadAndTimeOut() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host
        // property.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Home/", exchange -> {
            byte[] body = page().getBytes(StandardCharsets.UTF_8);
            // The body's length is sent as a fixed content length before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set before launch and cleared in the finally block, so later tests never reach a stopped
        // server.
        System.setProperty("jie.http.host", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            tap(screens.launch("NewTaipei"), "淡海輕軌查詢");
            JieMetroScreens.tapMenu(screens.follow(), 1);
            JieMetroScreens.choose(0);
            Activity table = screens.follow();
            // Arrivals load asynchronously, so the test waits for the first row instead of
            // asserting at once.
            JieMetroScreens.waitUntil(() -> texts(table).contains("V01 紅樹林"));
            List<String> shown = texts(table);
            // The badges appear padded with two spaces on each side.
            assertTrue(shown.toString(), shown.containsAll(List.of("紅樹林➜崁頂", "紅樹林➜漁人碼頭", "將到站", "  1車  ", "V05 淡金北新", "1分")));

            // The other tab reads the page's last column.
            tap(table, "紅樹林➜漁人碼頭");
            assertTrue(texts(table).toString(), texts(table).containsAll(List.of("3分", "  2車  ")));
            tap(table, "紅樹林➜崁頂");

            status = "已到站";
            // Five seconds later the countdown must read 5 秒後更新, and a later reload must show the
            // new status.
            JieMetroScreens.waitSeconds(5);
            assertTrue(texts(table).contains("5 秒後更新"));
            JieMetroScreens.waitUntil(() -> texts(table).contains("已到站"));

            server.stop(0);
            JieMetroScreens.waitUntil(() -> texts(table).contains("連線逾時"));
            // Once the server is down, the timeout text must appear exactly twice.
            assertEquals(2, java.util.Collections.frequency(texts(table), "連線逾時"));
        } finally {
            server.stop(0);
            System.clearProperty("jie.http.host");
        }
    }
}
