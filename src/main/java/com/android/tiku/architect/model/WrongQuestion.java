package com.android.tiku.architect.model;

import com.android.tiku.architect.storage.bean.Chapter;

/**
 * A row of the wrong-question book: a first-level chapter and its name.
 */
public class WrongQuestion {
    public String name;
    public Chapter chapter;

    public WrongQuestion(String name, Chapter chapter) {
        this.name = name;
        this.chapter = chapter;
    }
}
