package com.android.tiku.architect.storage.bean;

// KEEP INCLUDES - put your custom includes here
import java.util.List;
// KEEP INCLUDES END

/**
 * Entity mapped to table "CHAPTER".
 * knowledge_ids is the comma list of the ids of this chapter's knowledge points, filled on save.
 */
public class Chapter {

    private Long id;
    private String name;
    private Integer parent_id;
    private Integer question_total;
    private String knowledge_ids;

    // KEEP FIELDS - put your custom fields here
    /** Knowledge points the server sends with the chapter; saving turns them into knowledge_ids. */
    private List<Knowledge> knowledges;
    // KEEP FIELDS END

    public Chapter() {
    }

    public Chapter(Long id, String name, Integer parent_id, Integer question_total, String knowledge_ids) {
        this.id = id;
        this.name = name;
        this.parent_id = parent_id;
        this.question_total = question_total;
        this.knowledge_ids = knowledge_ids;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getQuestion_total() {
        return question_total;
    }

    public void setQuestion_total(Integer question_total) {
        this.question_total = question_total;
    }

    public String getKnowledge_ids() {
        return knowledge_ids;
    }

    public void setKnowledge_ids(String knowledge_ids) {
        this.knowledge_ids = knowledge_ids;
    }

    // KEEP METHODS - put your custom methods here
    public List<Knowledge> getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(List<Knowledge> knowledges) {
        this.knowledges = knowledges;
    }
    // KEEP METHODS END

}
