/*
 * Process-wide holder reached through getInstance: keeps the platform info that screens read
 * through c(), and one shared PreferenceUtils.
 */
package com.ralnevio.lexianghuiyang.base;

import android.app.Application;
import android.content.Context;

import com.ralnevio.lexianghuiyang.core.utils.PreferenceUtils;
import com.ralnevio.lexianghuiyang.data.home.AppPlateformInfoEntity;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private PreferenceUtils preferenceUtils;
    /**
     * The platform info that the app has loaded; null until set.
     */
    private AppPlateformInfoEntity plateformInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public PreferenceUtils getPreferenceUtils(Context context) {
        if (preferenceUtils == null) {
            // Built from the application context on the first call; the context passed to later
            // calls is ignored.
            preferenceUtils = new PreferenceUtils(context.getApplicationContext());
        }
        return preferenceUtils;
    }

    /**
     * Returns whatever setPlateformInfo stored last, or null.
     */
    public AppPlateformInfoEntity c() {
        return plateformInfo;
    }

    public void setPlateformInfo(AppPlateformInfoEntity plateformInfo) {
        this.plateformInfo = plateformInfo;
    }
}
