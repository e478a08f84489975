package com.android.tiku.architect.utils;

import android.util.Log;

/**
 * Logs under the class name of the given tag object.
 */
public class LogUtils {

    private static String tag(Object tag) {
        return tag instanceof String ? (String) tag : tag.getClass().getName();
    }

    public static void d(Object tag, String msg) {
        Log.d(tag(tag), msg);
    }

    public static void w(Object tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void e(Object tag, String msg) {
        Log.e(tag(tag), msg);
    }
}
