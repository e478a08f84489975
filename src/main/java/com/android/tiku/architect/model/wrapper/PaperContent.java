package com.android.tiku.architect.model.wrapper;

import com.android.tiku.architect.model.PaperInfo;

import java.util.List;

/**
 * A paper: its info and its question ids in groups.
 */
public class PaperContent {
    public PaperInfo paper_info;
    public QuestionList question_list;

    public static class QuestionList {
        public List<Group> group_list;
    }

    public static class Group {
        public String group_name;
        public List<Long> question_id_list;
    }
}
