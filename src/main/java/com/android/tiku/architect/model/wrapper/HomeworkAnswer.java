package com.android.tiku.architect.model.wrapper;

import com.android.tiku.architect.model.HomeworkAnswerDetail;

import java.util.List;

/**
 * The user's answers to a practice, one entry per question.
 */
public class HomeworkAnswer {
    public List<HomeworkAnswerDetail> homeworkAnswerDetail;
}
