// Stand-in for the Baidu map SDK's MapView (the SDK is not served here): a plain renderer stand-in. It
// draws a light background (no tiles), each marker's icon centred where its point falls around the map's
// centre (pixels per degree = 256 * 2^zoom / 360) in the order added, the my-location icon, and hands a
// tap on a marker's icon to the map's marker listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** This stand-in has no render thread or native map, so resuming, pausing and freeing it hold nothing. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** This stand-in draws no zoom controls, so there is nothing to show or hide. */
    public void showZoomControls(boolean show) {
    }

    private PointF toScreen(double latitude, double longitude) {
        double scale = 256 * Math.pow(2, map.zoom) / 360;
        return new PointF((float) (getWidth() / 2f + (longitude - map.center.longitude) * scale),
                (float) (getHeight() / 2f - (latitude - map.center.latitude) * scale));
    }

    private RectF iconBounds(Bitmap icon, PointF p) {
        return new RectF(p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f,
                p.x + icon.getWidth() / 2f, p.y + icon.getHeight() / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Marker marker : map.markers) {
            Bitmap icon = marker.getIcon().getBitmap(getResources());
            PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
            canvas.drawBitmap(icon, null, iconBounds(icon, p), paint);
        }
        MyLocationData data = map.locationData;
        if (map.myLocationEnabled && data != null) {
            PointF p = toScreen(data.latitude, data.longitude);
            MyLocationConfiguration config = map.locationConfiguration;
            if (config != null && config.customMarker != null) {
                Bitmap icon = config.customMarker.getBitmap(getResources());
                canvas.drawBitmap(icon, null, iconBounds(icon, p), paint);
            } else {
                paint.setColor(0xFF3385FF);
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        float x = event.getX(), y = event.getY();
        // A drag is swallowed without panning, unlike the SDK's MapView, which pans the map on a
        // drag.
        if (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop) {
            return true;
        }
        performClick();
        List<Marker> markers = map.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = toScreen(marker.getPosition().latitude, marker.getPosition().longitude);
            if (iconBounds(marker.getIcon().getBitmap(getResources()), p).contains(x, y)) {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
                return true;
            }
        }
        return true;
    }
}
