/*
 * One question's answer in a paper: its score, whether it is right, and each topic's answer with
 * its own is_right.
 */
package com.android.tiku.architect.model;

import java.util.List;

/**
 * 试卷中一道题的作答详情。is_right: 1=答错, 2=答对, -1=未答.
 */
public class PaperAnswerDetail {
    public float score;
    public int is_right;
    public List<AnswerDetail> answer_detail;

    public static class AnswerDetail {
        public int is_right;
        public List<String> answer;
    }
}
