/*
 * Stand-in for the AMap map SDK's MapView, whose renderer needs Android-only native libraries:
 * a plain FrameLayout that draws no tiles. Once onCreate has run and it has been laid out, the map
 * loads (onMapLoaded is posted); a drag pans the camera and ends in onCameraChangeFinish.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private boolean created;
    private float lastX;
    private float lastY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xD8));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        requestLayout();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        created = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (created && !map.loaded && getWidth() > 0 && getHeight() > 0) {
            map.load();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger panning; the SDK's map also zooms by pinch, which this stub never does.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                map.panBy(event.getX() - lastX, event.getY() - lastY);
                break;
            case MotionEvent.ACTION_UP:
                map.postCameraChangeFinish();
                break;
            default:
                return super.onTouchEvent(event);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
