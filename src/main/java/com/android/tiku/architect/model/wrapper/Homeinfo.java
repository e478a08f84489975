package com.android.tiku.architect.model.wrapper;

import com.android.tiku.architect.model.Question;

import java.util.List;

/**
 * A practice (homework) as it was handed out: its questions and what it practised.
 */
public class Homeinfo {
    public long id;
    public List<Question> questionList;
    public ExerciseInfo exerciseInfo;

    public static class ExerciseInfo {
        public String name;
    }
}
