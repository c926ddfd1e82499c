// Stands in for the com.evsafen.ui library (its background loader).
package com.evsafen.ui.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs load() on a new thread, then complete() on the main thread. The start is posted to the
 * main thread, so the subclass's field initialisers have run before load().
 */
public abstract class JieLoader {

    public JieLoader() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> new Thread(() -> {
            try {
                load();
            } catch (RuntimeException e) {
                JiePrint.print(e);
            }
            main.post(this::complete);
        }).start());
    }

    public abstract void load();

    public abstract void complete();
}
