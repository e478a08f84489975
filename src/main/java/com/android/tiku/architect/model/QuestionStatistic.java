package com.android.tiku.architect.model;

/**
 * 题目统计：how often a question was answered and answered right.
 */
public class QuestionStatistic {
    public long question_id;
    public int total;
    public int correct;
}
