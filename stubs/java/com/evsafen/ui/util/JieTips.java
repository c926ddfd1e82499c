// Stands in for the com.evsafen.ui library (its snackbar-like tips).
package com.evsafen.ui.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsafen.ui.activity.JieUIActivity;
import com.evsafen.ui.handler.JieCallback;

/**
 * A bar at the bottom of the current screen, removed after 3 seconds or when its button is
 * tapped. A new tip replaces the one shown.
 */
public class JieTips {

    private static View tipView;

    public static void show(String message, int color) {
        show(message, null, color, null);
    }

    public static void show(String message, String button, int color, final JieCallback callback) {
        JieUIActivity activity = JieUIActivity.currentActivity;
        if (activity == null) {
            return;
        }
        if (tipView != null) {
            remove(tipView);
        }
        final LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color);
        int padding = EvsaFenTools.dpToPx(12);
        bar.setPadding(padding, padding / 2, padding / 2, padding / 2);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setTextColor(JieColor.white);
        bar.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        if (button != null) {
            Button buttonView = new Button(activity);
            buttonView.setText(button);
            buttonView.setTextColor(JieColor.white);
            buttonView.setBackgroundColor(Color.TRANSPARENT);
            buttonView.setOnClickListener(view -> {
                remove(bar);
                if (callback != null) {
                    callback.call(null);
                }
            });
            bar.addView(buttonView);
        }

        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        tipView = bar;
        new Handler(Looper.getMainLooper()).postDelayed(() -> remove(bar), 3000);
    }

    private static void remove(View bar) {
        if (bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        if (tipView == bar) {
            tipView = null;
        }
    }
}
