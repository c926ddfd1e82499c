package com.evsafen.metro.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.evsafen.metro.data.JieMetroCityDAO;
import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.content.JieUIContent;
import com.evsafen.ui.util.JiePassObject;

/**
 * The current city's route-map page in a WebView.
 */
public class JieMetroWebActivity extends JieUIActivity {

    protected void initView(JiePassObject jiePassObject) {
        super.initView(jiePassObject);

        final JieMetroCityDAO.JieMetroRouteMapWeb routeMapWeb = JieMetroCityDAO.getCityRouteMapWeb(JieMetroCityDAO.currentCity);
        setTitle(routeMapWeb.title);

        // The body is the content's empty layout holding the WebView.
        addBodyContent(new JieUIContent() {
            protected void initView(View view) {
                super.initView(view);

                WebView webView = new WebView(activity);
                // Links open inside the WebView, not in a browser.
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(routeMapWeb.url);
                ((LinearLayout) view).addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

}
