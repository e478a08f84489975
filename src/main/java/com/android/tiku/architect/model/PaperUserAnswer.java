package com.android.tiku.architect.model;

import java.util.Map;

/**
 * A user's answer to a paper, keyed by the question id as a string.
 */
public class PaperUserAnswer {
    public Map<String, PaperAnswerDetail> userAnswerDetailList;
}
