/*
 * Keeps app settings in the private SharedPreferences file "edu_pref", reached through one shared
 * instance that holds no per-user state. Each getter and setter pair uses one fixed key. String
 * keys go through get and put, so a missing string reads as "", while boolean and int keys pass
 * their own defaults. Writes use apply(), so a read in the same process right after a set already
 * sees the new value, and the disk write happens later. Each call opens the file from the Context
 * it is given, so no Context is stored.
 */
package com.android.tiku.architect.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences. String values default to "".
 */
public class EduPrefStore {
    private static final String FILE_NAME = "edu_pref";
    /**
     * The instance is created eagerly when the class loads, so getInstance never returns null and
     * needs no locking.
     */
    private static final EduPrefStore sInstance = new EduPrefStore();

    public static EduPrefStore getInstance() {
        return sInstance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private String get(Context context, String key) {
        // A key that was never written reads as "", so callers test for emptiness rather than for
        // null.
        return sp(context).getString(key, "");
    }

    private void put(Context context, String key, String value) {
        // apply() updates memory at once and queues the disk write without waiting for it.
        sp(context).edit().putString(key, value).apply();
    }

    public String getName(Context context) {
        return get(context, "name");
    }

    public void setName(Context context, String name) {
        put(context, "name", name);
    }

    public void setPassword(Context context, String password) {
        put(context, "password", password);
    }

    /** The chosen question boxes, a comma list of box ids. */
    public String getQuestionIds(Context context) {
        return get(context, "question_ids");
    }

    /**
     * The value is a comma-separated list such as "3,4", as the chapter tree test stores.
     */
    public void setQuestionIds(Context context, String ids) {
        put(context, "question_ids", ids);
    }

    /** The same list as getQuestionIds, kept under its own name. */
    public String getAllBoxesId(Context context) {
        return get(context, "all_boxes_id");
    }

    public void setAllBoxesId(Context context, String ids) {
        put(context, "all_boxes_id", ids);
    }

    public void setSecondCategory(Context context, String secondCategory) {
        put(context, "second_category", secondCategory);
    }

    public String getCategoryName(Context context) {
        return get(context, "category_name");
    }

    public void setCategoryName(Context context, String name) {
        put(context, "category_name", name);
    }

    public String getCurrentBoxId(Context context) {
        return get(context, "current_box_id");
    }

    public void setCurrentBoxId(Context context, String boxId) {
        put(context, "current_box_id", boxId);
    }

    public String getCurrentCategoryId(Context context) {
        return get(context, "current_category_id");
    }

    public void setCurrentCategoryId(Context context, String categoryId) {
        put(context, "current_category_id", categoryId);
    }

    public void setIsHaveUpdate(Context context, boolean haveUpdate) {
        sp(context).edit().putBoolean("is_have_update", haveUpdate).apply();
    }

    public boolean isPraticeTotalNeedRefresh(Context context) {
        // Reads false until setIsPraticeTotalNeedRefresh has stored a value.
        return sp(context).getBoolean("pratice_total_need_refresh", false);
    }

    public void setIsPraticeTotalNeedRefresh(Context context, boolean needRefresh) {
        sp(context).edit().putBoolean("pratice_total_need_refresh", needRefresh).apply();
    }

    /** 夜间模式 of the question pages. */
    public boolean isNightMode(Context context) {
        // Defaults to false, so day mode is used until this is set.
        return sp(context).getBoolean("night_mode", false);
    }

    public void setNightMode(Context context, boolean night) {
        sp(context).edit().putBoolean("night_mode", night).apply();
    }

    /** Text size of the question pages in sp; 0 until one is chosen. */
    public int getTextSize(Context context) {
        return sp(context).getInt("text_size", 0);
    }

    public void setTextSize(Context context, int size) {
        sp(context).edit().putInt("text_size", size).apply();
    }
}
