package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "KNOWLEDGE".
 * A knowledge point under one chapter: id is the knowledge id, parentId the chapter id and
 * uniKnowledgeId is unique per chapter and knowledge. extension holds the HTML content.
 */
public class Knowledge {

    private long uniKnowledgeId;
    private Long id;
    private Long parentId;
    private String name;
    private String extension;
    private Integer question_total;

    public Knowledge() {
    }

    public Knowledge(long uniKnowledgeId, Long id, Long parentId, String name, String extension, Integer question_total) {
        this.uniKnowledgeId = uniKnowledgeId;
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.extension = extension;
        this.question_total = question_total;
    }

    public long getUniKnowledgeId() {
        return uniKnowledgeId;
    }

    public void setUniKnowledgeId(long uniKnowledgeId) {
        this.uniKnowledgeId = uniKnowledgeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public Integer getQuestion_total() {
        return question_total;
    }

    public void setQuestion_total(Integer question_total) {
        this.question_total = question_total;
    }

}
