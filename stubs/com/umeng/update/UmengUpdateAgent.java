/*
 * Stand-in for the app-update service's client, which no registry serves: there is no update
 * server here, so every check reports "no update" (status 1) to the listener and no dialog shows.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    private static UmengUpdateListener sListener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        sListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    public static void update(Context context) {
        if (sListener != null) {
            sListener.onUpdateReturned(1, null);
        }
    }
}
