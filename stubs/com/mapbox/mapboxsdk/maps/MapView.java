package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.StandardGestureDetector;

/**
 * Stand-in for the Mapbox MapView, kept as plain state with no rendering: a plain FrameLayout that
 * owns one MapboxMap. Callbacks run later on the main looper, as on a phone, and never once the
 * view is destroyed. Taps, long presses and drags on the view reach the map's listeners, and a
 * drag pans the camera.
 */
public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MapboxMap mapboxMap;
    private AndroidGesturesManager gesturesManager;
    private boolean destroyed;

    public MapView(Context context, MapboxMapOptions options) {
        super(context);
        this.mapboxMap = new MapboxMap(this);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        runLater(() -> callback.onMapReady(mapboxMap));
    }

    /**
     * The view the map would be drawn in: this one.
     */
    public View getRenderView() {
        return this;
    }

    public void onResume() {
        // Nothing is drawn, so nothing starts or stops with the activity.
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void runLater(Runnable runnable) {
        handler.post(() -> {
            if (!destroyed) {
                runnable.run();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gesturesManager == null) {
            gesturesManager = new AndroidGesturesManager(getContext());
            gesturesManager.setStandardGestureListener(new StandardGestureDetector.SimpleStandardOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    mapboxMap.onTap(new PointF(e.getX(), e.getY()));
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    mapboxMap.onLongTap(new PointF(e.getX(), e.getY()));
                }
            });
            gesturesManager.setMoveGestureListener(new MoveGestureDetector.OnMoveGestureListener() {
                private PointF last;

                @Override
                public boolean onMoveBegin(MoveGestureDetector detector) {
                    last = new PointF(detector.getFocalPoint().x, detector.getFocalPoint().y);
                    mapboxMap.onMoveBegin(detector);
                    return true;
                }

                @Override
                public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY) {
                    PointF focal = detector.getFocalPoint();
                    mapboxMap.onMove(detector, focal.x - last.x, focal.y - last.y);
                    last = new PointF(focal.x, focal.y);
                    return true;
                }

                @Override
                public void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY) {
                    mapboxMap.onMoveEnd(detector);
                }
            });
        }
        return gesturesManager.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
