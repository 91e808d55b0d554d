/*
 * Writes debug-level messages to the Android log under the fixed tag OLog.
 */
package com.ralnevio.lexianghuiyang.core.utils;

import android.util.Log;

public class OLog {
    private static final String TAG = "OLog";

    public static void b(String msg) {
        Log.d(TAG, msg);
    }
}
