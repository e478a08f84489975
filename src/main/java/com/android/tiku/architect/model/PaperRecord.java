package com.android.tiku.architect.model;

/**
 * One answered paper of the user: id is the user answer's id, update_time in milliseconds.
 */
public class PaperRecord {
    public long id;
    public int paper_id;
    public long update_time;
}
