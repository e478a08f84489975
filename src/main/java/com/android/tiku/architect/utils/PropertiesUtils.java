/*
 * Loads a java.util.Properties from a file in the app's assets through one shared instance. A
 * missing asset or a read error is thrown to the caller as IOException.
 */
package com.android.tiku.architect.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a properties file from the app's assets.
 */
public class PropertiesUtils {
    private static PropertiesUtils sInstance = new PropertiesUtils();

    public static PropertiesUtils getInstance() {
        return sInstance;
    }

    public Properties getProperties(Context context, String name) throws IOException {
        Properties properties = new Properties();
        InputStream in = context.getAssets().open(name);
        try {
            properties.load(in);
        } finally {
            // Closing in finally releases the asset stream even when load throws.
            in.close();
        }
        return properties;
    }
}
