package com.android.tiku.architect.model;

/**
 * The wrong questions of a chapter.
 */
public class ErrorQuestionTotalInfo {
    public long[] question_ids;
}
