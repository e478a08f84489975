package com.android.tiku.architect.model;

/**
 * One paper of a paper list. level counts from 0; is_lock is 1 when the paper is locked.
 */
public class PaperInfo {
    public String id;
    public String title;
    public int type;
    public int level;
    public int is_lock;
}
