package com.android.tiku.architect.model;

import java.util.List;

/**
 * 作业中一道题的作答详情。is_right: 1=答错, 2=答对, -1=未答.
 */
public class HomeworkAnswerDetail {
    public long question_id;
    public int is_right;
    public List<AnswerDetail> answer_detail;

    /**
     * The answer to one topic of the question.
     */
    public static class AnswerDetail {
        public long topic_id;
        public int is_right;
        public List<String> answer;
    }
}
