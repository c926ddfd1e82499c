// Stands in for the com.evsafen.ui library (its delayed call).
package com.evsafen.ui.util;

import android.os.Handler;
import android.os.Looper;

import com.evsafen.ui.handler.JieCallback;

public class JieDelayCall {

    /**
     * Calls the callback (with null) on the main thread after the seconds.
     */
    public static void delay(double seconds, final JieCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.call(null), (long) (seconds * 1000));
    }
}
