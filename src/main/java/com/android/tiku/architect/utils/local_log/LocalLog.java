package com.android.tiku.architect.utils.local_log;

import com.android.tiku.architect.utils.LogUtils;

/**
 * The same logger as LogUtils, kept under the name its callers use.
 */
public class LocalLog {

    public static void d(Object tag, String msg) {
        LogUtils.d(tag, msg);
    }

    public static void e(Object tag, String msg) {
        LogUtils.e(tag, msg);
    }
}
