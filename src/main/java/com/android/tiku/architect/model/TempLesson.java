package com.android.tiku.architect.model;

/**
 * A lesson of the hot-video list.
 */
public class TempLesson {
    public String title;
}
