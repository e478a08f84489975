/*
 * Builds ExerciseReportDataConverter from Gson-parsed paper and answer JSON and checks the
 * ReportArc header numbers. It covers a paper holding questions 1001 and 1002 and a homework
 * holding question 1001.
 */
package com.android.tiku.architect.dataconverter;

import static org.junit.Assert.assertEquals;

import com.android.tiku.architect.model.PaperUserAnswer;
import com.android.tiku.architect.model.view.ReportArc;
import com.android.tiku.architect.model.wrapper.Homeinfo;
import com.android.tiku.architect.model.wrapper.HomeworkAnswer;
import com.android.tiku.architect.model.wrapper.PaperContent;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseReportDataConverterTest {
    private static final Gson GSON = new Gson();
    private static final PaperContent PAPER = GSON.fromJson("{\"paper_info\":{\"title\":\"真题\"},"
            + "\"question_list\":{\"group_list\":[{\"group_name\":\"单项选择题\",\"question_id_list\":[1001,1002]}]}}", PaperContent.class);

    /**
     * Parses the answer JSON against the fixed two-question paper. false asks for the paper form
     * of the header, while the homework case below passes true.
     */
    private static ReportArc paper(String answer) {
        return new ExerciseReportDataConverter(PAPER, GSON.fromJson(answer, PaperUserAnswer.class)).getArcHeaderViewData(false);
    }

    /** Answers without details count as unanswered, in papers and in homework. */
    @Test
    public void missingAnswerDetailsCountUnanswered() {
        // 1001 is right (is_right 2, score 2) and has details. 1002 has is_right 1 but no
        // answer_detail, so it counts as neither right nor wrong, giving correct 1, wrong 0 and
        // score 2.
        ReportArc arc = paper("{\"userAnswerDetailList\":{\"1001\":{\"score\":2,\"is_right\":2,"
                + "\"answer_detail\":[{\"is_right\":2,\"answer\":[\"A\"]}]},\"1002\":{\"is_right\":1}}}");
        assertEquals(1, arc.correct);
        assertEquals(0, arc.wrong);
        assertEquals(2.0, arc.score, 0.001);

        // An empty answer still totals both paper questions, with none wrong.
        arc = paper("{}");
        assertEquals(2, arc.total);
        assertEquals(0, arc.wrong);

        arc = new ExerciseReportDataConverter(
                GSON.fromJson("{\"homeworkAnswerDetail\":[{\"question_id\":1001,\"is_right\":1}]}", HomeworkAnswer.class),
                GSON.fromJson("{\"questionList\":[{\"id\":1001}],\"exerciseInfo\":{\"name\":\"第一章\"}}", Homeinfo.class))
                .getArcHeaderViewData(true);
        // Homework question 1001, marked is_right 1 without details, also stays unanswered, so
        // wrong is 0.
        assertEquals(1, arc.total);
        assertEquals(0, arc.wrong);
    }
}
