package com.android.tiku.architect.model;

/**
 * 题库的答题总量和错题总量. Either part may be missing in an answer.
 */
public class TempPraticeTotal {
    public TotalAnswer total_answer;
    public TotalWrong total_wrong;
}
