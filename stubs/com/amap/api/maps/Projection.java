/*
 * Stand-in for the AMap map SDK's Projection: turns a point of the MapView into a coordinate by
 * Web Mercator (256 px tiles), with the camera target at the MapView's centre.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        return at(point.x, point.y);
    }

    LatLng at(double x, double y) {
        double world = 256 * Math.pow(2, camera.zoom);
        double sin = Math.sin(Math.toRadians(camera.target.latitude));
        double worldX = (camera.target.longitude + 180) / 360 * world + x - width / 2.0;
        double worldY = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world + y - height / 2.0;
        double lng = worldX / world * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / world))));
        return new LatLng(lat, lng);
    }
}
