/*
 * Stands in for Google Play services maps' MapView (Play services, which draws the real map, is
 * not here). A plain background with each marker's icon standing, bottom centre, on its point. Points
 * are placed linearly around the camera target at the view's centre: 256 dp per 360 degrees at zoom
 * 0, doubling with each zoom level. A tap (finger up) on a marker calls the OnMarkerClickListener and,
 * unless that returns true, centres on the marker and opens its info window as a child view above
 * the icon; a tap on that window calls the OnInfoWindowClickListener; a tap elsewhere closes it and
 * calls the OnMapClickListener with the point tapped.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    final GoogleMap map = new GoogleMap(this);
    Marker windowMarker;
    private View window;
    private Bitmap pin;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** Hands the map over on the main thread, after the caller returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Pixels per degree at the camera's zoom. */
    private float scale() {
        return 256 * getResources().getDisplayMetrics().density * (float) Math.pow(2, map.getCameraPosition().zoom) / 360;
    }

    private PointF project(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        float scale = scale();
        return new PointF(getWidth() / 2f + (float) (point.longitude - camera.target.longitude) * scale,
                getHeight() / 2f - (float) (point.latitude - camera.target.latitude) * scale);
    }

    private Bitmap icon(Marker marker) {
        BitmapDescriptor icon = map.markers.get(marker);
        if (icon != null)
            return icon.toBitmap(getResources());
        if (pin == null) {
            int size = Math.round(24 * getResources().getDisplayMetrics().density);
            pin = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            new Canvas(pin).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return pin;
    }

    /** Where the marker's icon is drawn: its bottom centre on the marker's point. */
    private RectF bounds(Marker marker) {
        Bitmap icon = icon(marker);
        PointF point = project(marker.getPosition());
        return new RectF(point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), point.x + icon.getWidth() / 2f, point.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(229, 227, 223));
        for (Marker marker : map.markers.keySet()) {
            RectF bounds = bounds(marker);
            canvas.drawBitmap(icon(marker), bounds.left, bounds.top, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (window != null) {
            RectF icon = bounds(windowMarker);
            int x = Math.round(icon.centerX() - window.getMeasuredWidth() / 2f);
            int y = Math.round(icon.top);
            window.layout(x, y - window.getMeasuredHeight(), x + window.getMeasuredWidth(), y);
        }
    }

    /** Shows or hides a marker's info window; false when there is nothing to show. */
    boolean infoWindow(Marker marker, boolean show) {
        if (show && windowMarker != null && windowMarker != marker)
            windowMarker.hideInfoWindow();
        if (marker == windowMarker) {
            removeView(window);
            window = null;
            windowMarker = null;
        }
        if (!show || !map.markers.containsKey(marker))
            return false;
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View view = adapter == null ? null : adapter.getInfoWindow(marker);
        if (view == null) {
            View contents = adapter == null ? null : adapter.getInfoContents(marker);
            if (contents == null && marker.getTitle() != null)
                contents = titleAndSnippet(marker);
            if (contents == null)
                return false;
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            int padding = Math.round(8 * getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            frame.addView(contents);
            view = frame;
        }
        window = view;
        windowMarker = marker;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return true;
    }

    private View titleAndSnippet(Marker marker) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setText(marker.getTitle());
        layout.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(getContext());
            snippet.setText(marker.getSnippet());
            layout.addView(snippet);
        }
        return layout;
    }

    /** The map takes every touch itself, the info window's included. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;
        float x = event.getX(), y = event.getY();
        if (window != null && x >= window.getLeft() && x <= window.getRight() && y >= window.getTop() && y <= window.getBottom()) {
            if (map.infoWindowClickListener != null)
                map.infoWindowClickListener.onInfoWindowClick(windowMarker);
            return true;
        }
        List<Marker> markers = new ArrayList<>(map.markers.keySet());
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            RectF bounds = bounds(marker);
            if (x >= bounds.left && x <= bounds.right && y >= bounds.top && y <= bounds.bottom) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return true;
            }
        }
        if (windowMarker != null)
            windowMarker.hideInfoWindow();
        if (map.mapClickListener != null) {
            LatLng target = map.getCameraPosition().target;
            map.mapClickListener.onMapClick(new LatLng(target.latitude - (y - getHeight() / 2f) / scale(),
                    target.longitude + (x - getWidth() / 2f) / scale()));
        }
        return true;
    }
}
