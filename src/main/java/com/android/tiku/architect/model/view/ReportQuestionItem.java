package com.android.tiku.architect.model.view;

/**
 * One cell of the report grid. isCorrect: 1=答错, 2=答对, -1=未答.
 */
public class ReportQuestionItem {
    public String groupName;
    public int groupIndex;
    public int childIndex;
    public int isCorrect;
}
