package com.android.tiku.architect.storage.bean;

/**
 * The id of a knowledge point, as held in a chapter's knowledge_ids. Equal ids are equal.
 */
public class knowledgeId {

    private Long id;

    public knowledgeId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof knowledgeId && (id == null ? ((knowledgeId) o).id == null : id.equals(((knowledgeId) o).id));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
