package com.android.tiku.architect.model;

/**
 * A knowledge point a question belongs to, as the report tree uses it.
 */
public class KnowledgePoint {
    public long knowledge_id;
    public String name;
    public long question_id;
    /** Unique per chapter and knowledge point, so it can serve as a tree node id. */
    private long uniKnowledgeId;

    public long getUniKnowledgeId() {
        return uniKnowledgeId;
    }
}
