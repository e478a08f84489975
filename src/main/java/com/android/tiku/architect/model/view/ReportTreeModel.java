package com.android.tiku.architect.model.view;

import com.android.tiku.architect.model.KnowledgePoint;
import com.android.tiku.architect.storage.bean.Chapter;

/**
 * A node of the report tree: its id, its parent's id (0 at the top) and what it shows.
 */
public class ReportTreeModel {
    public int id;
    public int pId;
    public ChapterOrKnowledge data;

    public ReportTreeModel(int id, int pId, ChapterOrKnowledge data) {
        this.id = id;
        this.pId = pId;
        this.data = data;
    }

    /**
     * A chapter or a knowledge point with how many of its questions were done and done right.
     */
    public static class ChapterOrKnowledge {
        public String name;
        public long question_id;
        public int total;
        public int correct;

        public ChapterOrKnowledge(Chapter chapter) {
            name = chapter.getName();
        }

        public ChapterOrKnowledge(KnowledgePoint kp) {
            name = kp.name;
            question_id = kp.question_id;
        }
    }
}
