/*
 * Schedules the login screen to reappear once a sign-in interval has passed. The helper holds only
 * the application context, so it does not keep any Activity alive. Each call sets a one-shot
 * AlarmManager alarm whose PendingIntent opens LoginActivity as a new task.
 */
package com.android.tiku.architect.utils.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.tiku.architect.activity.LoginActivity;

/**
 * The sign-in expires: an alarm brings the login screen back once the interval has passed.
 */
public class ReLoginHelper {
    private Context mContext;

    public ReLoginHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public void startLoginByAlarm(long lastLoginTime, long intervalMs) {
        Intent intent = new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same request code and target produce an equal PendingIntent each time, and
        // AlarmManager.set replaces an alarm with an equal PendingIntent, so only the latest
        // scheduled time is kept.
        PendingIntent pi = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock milliseconds, so lastLoginTime must be epoch millis; for example,
        // 1000 plus an interval of 500 fires at 1500. RTC does not wake the device, so a sleeping
        // device fires the alarm when it next wakes.
        am.set(AlarmManager.RTC, lastLoginTime + intervalMs, pi);
    }
}
