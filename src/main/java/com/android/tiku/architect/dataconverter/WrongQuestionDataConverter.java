package com.android.tiku.architect.dataconverter;

import com.android.tiku.architect.storage.bean.Chapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the chapters of the wrong-question book and picks the first-level ones out.
 */
public class WrongQuestionDataConverter {
    private List<Chapter> mChapters = new ArrayList<>();

    public WrongQuestionDataConverter updateChapters(List<Chapter> chapters) {
        mChapters = chapters;
        return this;
    }

    /**
     * The chapters whose parent_id is 0, in their order.
     */
    public List<Chapter> getFirstChapters() {
        List<Chapter> firsts = new ArrayList<>();
        for (Chapter chapter : mChapters) {
            if (chapter.getParent_id() != null && chapter.getParent_id().intValue() == 0) {
                firsts.add(chapter);
            }
        }
        return firsts;
    }
}
