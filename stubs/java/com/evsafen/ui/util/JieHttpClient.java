// Stands in for the com.evsafen.ui library (its HTTP client).
package com.evsafen.ui.util;

import android.os.Handler;
import android.os.Looper;

import com.evsafen.ui.handler.JieResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET off the main thread, answered on it. When the system property jie.http.host is set
 * (e.g. http://127.0.0.1:8000), it replaces the scheme and host of every URL; path and query stay.
 */
public class JieHttpClient {

    public static void get(final String url, final JieResponse response) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(getTargetURL(url)).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                final int code = connection.getResponseCode();
                if (code >= 200 && code < 300) {
                    final String body;
                    try (InputStream in = connection.getInputStream()) {
                        body = JieIOTools.readString(in);
                    }
                    main.post(() -> response.onSuccess(body));
                } else {
                    main.post(() -> response.onFailure("HTTP " + code + ": " + url));
                }
            } catch (IOException | RuntimeException e) {
                main.post(() -> response.onFailure(e.toString()));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }

    private static String getTargetURL(String url) throws IOException {
        String host = System.getProperty("jie.http.host");
        if (host == null || host.isEmpty()) {
            return url;
        }
        String file = new URL(url).getFile(); // path and query
        return host.replaceAll("/+$", "") + (file.isEmpty() ? "/" : file);
    }
}
