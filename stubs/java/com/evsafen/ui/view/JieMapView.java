// Stands in for the map renderer: markers, polylines and the camera, drawn on a plain background without tiles.
package com.evsafen.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evsafen.ui.handler.JieCallback;
import com.evsafen.ui.util.EvsaFenTools;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;

/**
 * A map view that keeps its markers (one ImageView each), polylines and camera centre. A point
 * is drawn at its offset from the camera (about 6000 dp a degree, a city-wide view).
 */
public class JieMapView extends FrameLayout {

    private static final double DP_PER_DEGREE = 6000;

    public double cameraLat, cameraLng;
    public final ArrayList<View> markerViews = new ArrayList<>();
    public final ArrayList<ArrayList<JieLocation>> polylinePoints = new ArrayList<>();
    public final ArrayList<Integer> polylineColors = new ArrayList<>();
    private final ArrayList<JieLocation> markerLocations = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public JieMapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xFFEFEBE0);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(EvsaFenTools.dpToPx(4));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Adds a marker showing the icon (the location's iconResource when null); a tap calls the
     * callback with the location.
     */
    public View addMarker(final JieLocation location, Bitmap icon, final JieCallback callback) {
        ImageView markerView = new ImageView(getContext());
        if (icon != null) {
            markerView.setImageBitmap(icon);
        } else if (location.iconResource != 0) {
            markerView.setImageResource(location.iconResource);
        }
        markerView.setContentDescription(location.name);
        markerView.setOnClickListener(view -> {
            if (callback != null) {
                callback.call(location);
            }
        });
        addView(markerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        markerViews.add(markerView);
        markerLocations.add(location);
        positionMarker(markerViews.size() - 1);
        return markerView;
    }

    public void addPolyline(ArrayList<JieLocation> points, int color) {
        polylinePoints.add(new ArrayList<>(points));
        polylineColors.add(color);
        invalidate();
    }

    public void moveCamera(double lat, double lng) {
        cameraLat = lat;
        cameraLng = lng;
        for (int i = 0; i < markerViews.size(); i++) {
            positionMarker(i);
        }
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < markerViews.size(); i++) {
            positionMarker(i);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < polylinePoints.size(); i++) {
            ArrayList<JieLocation> points = polylinePoints.get(i);
            linePaint.setColor(polylineColors.get(i));
            for (int j = 1; j < points.size(); j++) {
                JieLocation a = points.get(j - 1), b = points.get(j);
                canvas.drawLine(toX(a.lng), toY(a.lat), toX(b.lng), toY(b.lat), linePaint);
            }
        }
    }

    /** Centres the marker's view on its location. */
    private void positionMarker(int i) {
        View markerView = markerViews.get(i);
        JieLocation location = markerLocations.get(i);
        markerView.setTranslationX(toX(location.lng) - markerView.getMeasuredWidth() / 2f);
        markerView.setTranslationY(toY(location.lat) - markerView.getMeasuredHeight() / 2f);
    }

    private float toX(double lng) {
        return (float) (getWidth() / 2.0 + EvsaFenTools.dpToPx((lng - cameraLng) * DP_PER_DEGREE));
    }

    private float toY(double lat) {
        // Mercator: a degree of latitude is 1 / cos(lat) times as long as one of longitude.
        double scale = DP_PER_DEGREE / Math.cos(Math.toRadians(cameraLat));
        return (float) (getHeight() / 2.0 - EvsaFenTools.dpToPx((lat - cameraLat) * scale));
    }
}
