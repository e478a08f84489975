/*
 * Holds one day's practice counts for a user and box. PraticeTotalStorage.save builds the id from
 * the key plus today's yyyy-MM-dd date in Locale.US, and writes with insertOrReplace, so a second
 * save on the same day overwrites that day's row instead of adding one.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "PRATICE_TOTAL".
 * One row per user, box and day practised (id is user_id_and_box_id + "_" + exercise_day).
 */
public class PraticeTotal {

    private String id;
    private String user_id_and_box_id;
    /**
     * A zero-padded yyyy-MM-dd string, so the descending text sort in PraticeTotalStorage gives
     * the latest day first.
     */
    private String exercise_day;
    /**
     * save fills this from total_answer.total of the TempPraticeTotal, and total_wrong below from
     * total_wrong.total.
     */
    private Integer total_answer;
    private Integer total_wrong;

    public PraticeTotal() {
    }

    public PraticeTotal(String id, String user_id_and_box_id, String exercise_day, Integer total_answer, Integer total_wrong) {
        this.id = id;
        this.user_id_and_box_id = user_id_and_box_id;
        this.exercise_day = exercise_day;
        this.total_answer = total_answer;
        this.total_wrong = total_wrong;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id_and_box_id() {
        return user_id_and_box_id;
    }

    public void setUser_id_and_box_id(String user_id_and_box_id) {
        this.user_id_and_box_id = user_id_and_box_id;
    }

    public String getExercise_day() {
        return exercise_day;
    }

    public void setExercise_day(String exercise_day) {
        this.exercise_day = exercise_day;
    }

    public Integer getTotal_answer() {
        return total_answer;
    }

    public void setTotal_answer(Integer total_answer) {
        this.total_answer = total_answer;
    }

    public Integer getTotal_wrong() {
        return total_wrong;
    }

    public void setTotal_wrong(Integer total_wrong) {
        this.total_wrong = total_wrong;
    }

}
