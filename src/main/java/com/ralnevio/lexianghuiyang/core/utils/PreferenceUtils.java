/*
 * Wraps the private preferences file app_preference. put picks the typed setter from the value's
 * runtime type and saves with apply; getInt reads a value back.
 */
package com.ralnevio.lexianghuiyang.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences; put stores a value under the type it has.
 */
public class PreferenceUtils {
    private static final String NAME = "app_preference";
    private final SharedPreferences preferences;

    public PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Anything not matched above, such as a Double or a String, is stored as its toString
            // text; for example, a Double 1.5 becomes the string "1.5".
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public int getInt(String key, int defValue) {
        // Returns defValue when the key is missing.
        return preferences.getInt(key, defValue);
    }
}
