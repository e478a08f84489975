/*
 * Keeps one static instance and opens the tiku.db database session in onCreate. It also tracks
 * open screens: BaseActivity adds itself in onCreate and removes itself in onDestroy, and
 * finishActivity finishes each tracked one.
 */
package com.android.tiku.architect.common.base;

import android.app.Activity;
import android.app.Application;

import com.android.tiku.architect.storage.dao.DaoMaster;
import com.android.tiku.architect.storage.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's database session and the open screens.
 */
public class BaseApplication extends Application {
    /**
     * Assigned in onCreate; getInstance returns null before that runs.
     */
    private static BaseApplication sInstance;
    private DaoSession mDaoSession;
    private List<Activity> mActivities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "tiku.db", null);
        // Opened once here and shared by every caller of getDaoSession.
        mDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 退出应用: finishes every open screen.
     */
    public void finishActivity() {
        // Loops over a copy, so removals made through removeActivity while the screens finish
        // cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
