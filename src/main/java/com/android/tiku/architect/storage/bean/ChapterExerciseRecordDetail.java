/*
 * Holds one CHAPTER_EXERCISE_RECORD_DETAIL row, pairing its own nullable Long id with a
 * chapter_id. Both are set through the constructor or the setters.
 */
package com.android.tiku.architect.storage.bean;

/**
 * Entity mapped to table "CHAPTER_EXERCISE_RECORD_DETAIL".
 */
public class ChapterExerciseRecordDetail {

    private Long id;
    private Long chapter_id;

    public ChapterExerciseRecordDetail() {
    }

    public ChapterExerciseRecordDetail(Long id, Long chapter_id) {
        this.id = id;
        this.chapter_id = chapter_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(Long chapter_id) {
        this.chapter_id = chapter_id;
    }

}
