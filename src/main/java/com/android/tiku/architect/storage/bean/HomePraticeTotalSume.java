/*
 * Holds one HOME_PRATICE_TOTAL_SUME row, keyed by a string and carrying three Integer figures. All
 * fields are filled through the constructor or setters, and any of them may be null.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "HOME_PRATICE_TOTAL_SUME".
 */
public class HomePraticeTotalSume {

    /**
     * Comes first in the constructor. PraticeTotalStorage builds a value under the same name as
     * userId + "_" + boxId, for example "12_34" for user 12 and box "34".
     */
    private String user_id_and_box_id;
    /**
     * Stored as given; no code here derives it from the two counts.
     */
    private Integer patio;
    private Integer paper_count;
    private Integer question_count;

    public HomePraticeTotalSume() {
    }

    public HomePraticeTotalSume(String user_id_and_box_id, Integer patio, Integer paper_count, Integer question_count) {
        this.user_id_and_box_id = user_id_and_box_id;
        this.patio = patio;
        this.paper_count = paper_count;
        this.question_count = question_count;
    }

    public String getUser_id_and_box_id() {
        return user_id_and_box_id;
    }

    public void setUser_id_and_box_id(String user_id_and_box_id) {
        this.user_id_and_box_id = user_id_and_box_id;
    }

    public Integer getPatio() {
        return patio;
    }

    public void setPatio(Integer patio) {
        this.patio = patio;
    }

    public Integer getPaper_count() {
        return paper_count;
    }

    public void setPaper_count(Integer paper_count) {
        this.paper_count = paper_count;
    }

    public Integer getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(Integer question_count) {
        this.question_count = question_count;
    }

}
