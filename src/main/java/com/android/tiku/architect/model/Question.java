package com.android.tiku.architect.model;

import java.util.List;

/**
 * A question and its topics (sub-questions).
 */
public class Question {
    public long id;
    public List<Topic> topic_list;

    public static class Topic {
        public long id;
        /** The id of the question this topic belongs to. */
        public long q_id;
        /** 题干、选项、答案、解析 (HTML) */
        public String content;
        public List<String> options;
        public String answer;
        public String analysis;
    }
}
