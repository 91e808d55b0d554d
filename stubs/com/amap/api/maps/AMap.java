/*
 * Stand-in for the AMap map SDK's AMap (the real one renders through Android-only native
 * libraries): the camera, settings and listeners of a MapView. Once the map has loaded, every
 * camera change is reported by a posted onCameraChangeFinish.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908, 116.397), 10);
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    boolean loaded;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (loaded) {
            postCameraChangeFinish();
        }
    }

    /**
     * The stand-in draws no location marker.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub; the SDK's AMap uses the type to set how its my-location layer behaves.
     */
    public void setMyLocationType(int type) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    void load() {
        loaded = true;
        mapView.post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) {
                    loadedListener.onMapLoaded();
                }
            }
        });
    }

    /**
     * Moves the camera as a finger moving by dx, dy pixels drags the map.
     */
    void panBy(float dx, float dy) {
        LatLng target = getProjection().at(mapView.getWidth() / 2.0 - dx, mapView.getHeight() / 2.0 - dy);
        camera = new CameraPosition(target, camera.zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    void postCameraChangeFinish() {
        mapView.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChangeFinish(camera);
                }
            }
        });
    }
}
