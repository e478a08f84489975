/*
 * Returns the device's ANDROID_ID from secure settings, or "" when it is null, so callers need no
 * null check.
 */
package com.android.tiku.architect.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about this device.
 */
public class Manifest {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
