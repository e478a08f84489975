package com.android.tiku.architect.model;

/**
 * One submitted practice of the user: id is the user homework id, create_time in milliseconds.
 */
public class HomeworkRecord {
    public long id;
    public long homework_id;
    public String name;
    public long create_time;
}
