package com.android.tiku.architect.model.view;

import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Knowledge;

/**
 * A node of the practice tree: its id, its parent's id (0 at the top) and the chapter or
 * knowledge point it shows.
 */
public class ExerciseTreeModel {
    public int id;
    public int pId;
    public ChapterOrKnowledge data;

    public ExerciseTreeModel(int id, int pId, ChapterOrKnowledge data) {
        this.id = id;
        this.pId = pId;
        this.data = data;
    }

    public static class ChapterOrKnowledge {
        public String name;
        /** The chapter id; null for a knowledge point. */
        public Long id;
        /** The knowledge point id; 0 for a chapter. */
        public long knowledge_id;
        private boolean mKnowledge;
        private boolean mFirstChapter;

        public ChapterOrKnowledge(Knowledge knowledge) {
            name = knowledge.getName();
            knowledge_id = knowledge.getId();
            mKnowledge = true;
        }

        public ChapterOrKnowledge(Chapter chapter, boolean firstChapter) {
            name = chapter.getName();
            id = chapter.getId();
            mFirstChapter = firstChapter;
        }

        public boolean isKnowledge() {
            return mKnowledge;
        }

        /** True for a top-level chapter. */
        public boolean isFirstChapter() {
            return mFirstChapter;
        }
    }
}
