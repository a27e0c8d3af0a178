// Stand-in for the AMap 3D map SDK (com.amap.api:3dmap), which no registry serves; no map renderer is rebuilt.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain map view: on a blank background it draws the map's lines, its markers (stacked by
 * z-index, each standing on its point) and the user's location, for the camera's centre and zoom.
 * Dragging moves the camera; a tap hits the top marker under the finger.
 */
public class MapView extends FrameLayout {
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private LatLng dragStartTarget;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        // A flat colour stands in for the map tiles the AMap SDK would draw.
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, since the constructor already makes the map, whereas the AMap SDK's
     * MapView needs onCreate before its map shows.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Empty here as nothing renders in the background, unlike the AMap SDK, which resumes and
     * pauses its map drawing in these.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    private List<Marker> markersByZ() {
        List<Marker> markers = map.getMapScreenMarkers();
        Collections.sort(markers, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return markers;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : new ArrayList<>(map.getPolylines())) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            Point previous = null;
            for (LatLng point : line.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (previous != null) {
                    canvas.drawLine(previous.x, previous.y, p.x, p.y, paint);
                }
                previous = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markersByZ()) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                paint.setColor(0xFFE53935);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }
        Location me = map.getMyLocation();
        if (me != null) {
            Point p = projection.toScreenLocation(new LatLng(me.getLatitude(), me.getLongitude()));
            MyLocationStyle style = map.getMyLocationStyle();
            double metresPerPixel = 40075016.686 / (Projection.TILE * Math.pow(2, map.getCameraPosition().zoom));
            float radius = (float) (me.getAccuracy() / metresPerPixel);
            paint.setColor(style.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(style.getStrokeColor());
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 10, paint);
        }
    }

    /**
     * Only one-finger drags and taps; pinch zoom, rotation and tilt do nothing here, unlike the
     * AMap SDK.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                dragStartTarget = map.getCameraPosition().target;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.drag(dragTarget(event), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.drag(dragTarget(event), true);
                } else {
                    tap((int) event.getX(), (int) event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private LatLng dragTarget(MotionEvent event) {
        Projection start = new Projection(new CameraPosition(dragStartTarget,
                map.getCameraPosition().zoom, 0, 0), getWidth(), getHeight());
        return start.fromScreenLocation(new Point((int) (getWidth() / 2f - (event.getX() - downX)),
                (int) (getHeight() / 2f - (event.getY() - downY))));
    }

    private void tap(int x, int y) {
        Projection projection = map.getProjection();
        List<Marker> markers = markersByZ();
        Collections.reverse(markers);
        for (Marker marker : markers) {
            Point p = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap() : null;
            int halfWidth = icon != null ? icon.getWidth() / 2 : 12;
            int height = icon != null ? icon.getHeight() : 12;
            if (x >= p.x - halfWidth && x <= p.x + halfWidth && y >= p.y - height && y <= p.y + 12) {
                map.tapMarker(marker);
                return;
            }
        }
    }
}
