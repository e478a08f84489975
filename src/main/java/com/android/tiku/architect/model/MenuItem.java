package com.android.tiku.architect.model;

/**
 * One entry of the home grid.
 */
public class MenuItem {
    public String title;
    public int imageResId;
    /** Marks the entry with a flag on its icon. */
    public boolean flagged;

    public MenuItem(String title, int imageResId, boolean flagged) {
        this.title = title;
        this.imageResId = imageResId;
        this.flagged = flagged;
    }
}
