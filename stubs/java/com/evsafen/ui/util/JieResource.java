// Stands in for the com.evsafen.ui library (its drawable and bitmap tools).
package com.evsafen.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class JieResource {

    public static Drawable getRadiusDrawable(int radius, int color) {
        return getRadiusDrawable(radius, color, 0, 0);
    }

    /**
     * A rectangle of the colour with rounded corners and, when strokeWidth > 0, a border.
     */
    public static Drawable getRadiusDrawable(int radius, int color, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Draws the view at its set size (its layout params' width and height when given, else what
     * it wraps) into a new bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.measure(getMeasureSpec(params == null ? 0 : params.width),
                getMeasureSpec(params == null ? 0 : params.height));
        int width = Math.max(1, view.getMeasuredWidth()), height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int getMeasureSpec(int size) {
        return size > 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
