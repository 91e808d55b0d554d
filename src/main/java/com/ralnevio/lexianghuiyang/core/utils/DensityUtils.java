package com.ralnevio.lexianghuiyang.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimen by name; an id of 0 means it was not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating in order to round: 3 dp at density 1.5 is 4.5, giving 5 px.
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }
}
