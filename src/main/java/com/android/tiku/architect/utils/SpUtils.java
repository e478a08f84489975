/*
 * Stores every value as text with String.valueOf in the "sp_data" preferences, so put(ctx, "n", 5)
 * stores "5" and get later returns the String "5".
 */
package com.android.tiku.architect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain values in one preference file. Its callers keep strings only.
 */
public class SpUtils {
    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        sp(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        // defaultValue must be a String or null because it is cast; a missing key returns it
        // unchanged.
        return sp(context).getString(key, (String) defaultValue);
    }
}
