package com.android.tiku.architect.model;

/**
 * One answered paper of the user.
 */
public class PaperRecord {
    public int paper_id;
}
