// Stands in for the com.evsafen.ui library (its text view tools).
package com.evsafen.ui.util;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class JieTextViewTools {

    public static void setBlod(TextView textView) {
        setBlod(textView, true);
    }

    public static void setBlod(TextView textView, boolean isBlod) {
        textView.setTypeface(isBlod ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * The text size in sp.
     */
    public static void setSize(TextView textView, float sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
