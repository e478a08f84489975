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
    }
}
