/*
 * Stand-in for the AMap map SDK's UiSettings: the stand-in map draws no controls, so the settings
 * change nothing.
 */
package com.amap.api.maps;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
