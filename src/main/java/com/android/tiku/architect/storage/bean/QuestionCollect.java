/*
 * Holds one QUESTION_COLLECT row, pairing its own nullable Long id with a question_id. Both are
 * set by the constructor or the setters.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "QUESTION_COLLECT".
 */
public class QuestionCollect {

    private Long id;
    private Long question_id;

    public QuestionCollect() {
    }

    public QuestionCollect(Long id, Long question_id) {
        this.id = id;
        this.question_id = question_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(Long question_id) {
        this.question_id = question_id;
    }

}
