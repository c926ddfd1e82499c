// Stands in for the com.evsafen.ui library (its colour set).
package com.evsafen.ui.util;

import android.graphics.Color;

public class JieColor {

    public static int red = 0xFFF44336;
    public static int green = 0xFF4CAF50;
    public static int orange = 0xFFFF9800;
    public static int white = 0xFFFFFFFF;
    public static int accent = 0xFFFF4081;
    public static int primary = 0xFF3F51B5;
    public static int cyan = 0xFF00BCD4;
    public static int gray = 0xFF9E9E9E;
    public static int grayDark = 0xFF616161;
    public static int lightGreen = 0xFF8BC34A;
    public static int purple = 0xFF9C27B0;
    public static int purpleDark = 0xFF7B1FA2;
    public static int pink = 0xFFE91E63;
    public static int blue = 0xFF2196F3;
    public static int black = 0xFF000000;

    /**
     * The colour of "#RRGGBB", gray when it is empty or not a colour.
     */
    public static int getColor(String color) {
        if (color == null || color.isEmpty()) {
            return gray;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return gray;
        }
    }
}
