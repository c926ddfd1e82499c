// Stands in for the com.evsafen.ui library (its general tools).
package com.evsafen.ui.util;

import android.app.ActivityThread;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.evsafen.ui.activity.JieUIActivity;

public class EvsaFenTools {

    public static int dpToPx(int dp) {
        return dpToPx((double) dp);
    }

    public static int dpToPx(double dp) {
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Opens the url in the browser (an ACTION_VIEW intent), from the current screen when there
     * is one.
     */
    public static void openURL(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Context context = JieUIActivity.currentActivity;
        if (context == null) {
            context = getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            JiePrint.print(e);
        }
    }

    /**
     * The application context, which every util class reads from.
     */
    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
