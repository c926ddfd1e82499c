// Stands in for the com.evsafen.ui library (its dialogs).
package com.evsafen.ui.util;

import android.app.AlertDialog;

import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.activity.JieUIActivity;

public class JieAlert {

    /**
     * Shows the items in a dialog on the current screen. The callback is called once: with the
     * tapped index (Integer), or with -1 when the dialog goes away without a choice.
     */
    public static void showItems(String title, String[] items, final JieCallback callback) {
        JieUIActivity activity = JieUIActivity.currentActivity;
        if (activity == null) {
            callback.call(-1);
            return;
        }
        final int[] chosen = {-1};
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(items, (dialog, which) -> chosen[0] = which)
                .setOnDismissListener(dialog -> callback.call(chosen[0]))
                .show();
    }
}
