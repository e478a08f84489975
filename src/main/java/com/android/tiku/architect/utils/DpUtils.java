package com.android.tiku.architect.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts a dp length to pixels with the display density of the given resources; for example, 10
 * dp at density 2.0 gives 20.0 px.
 */
public class DpUtils {

    public static float dp2px(Resources resources, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
