/*
 * Robolectric tests of the exercise flow, started from HomeActivity with user 1 signed in and box
 * 3 current. clickMenu() taps a home grid item by its title and returns the intent it started,
 * which openExercise() or another builder opens. page() finds a question's page among the pager's
 * children by its numbered prefix. doRandomExercise() answers a random exercise with two right
 * answers, one wrong and one blank, submits it and returns the report intent. The tests check the
 * report summary and grid, the refreshed home totals, the records list reopening both reports, a
 * chapter exercise submitted blank, and a box with no questions.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.model.view.ReportQuestionItem;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ExerciseJobTest extends AppTestBase {
    /** The right option of each seeded question of box 3, by its content. */
    private static final Map<String, Integer> RIGHT = new HashMap<>();

    static {
        RIGHT.put("契约型基金依据什么设立？", 0);
        RIGHT.put("公司型基金的投资者是什么身份？", 1);
        RIGHT.put("开放式基金的份额是否固定？", 1);
        RIGHT.put("基金从业人员应当遵守哪项原则？", 0);
    }

    private ActivityController<HomeActivity> home;

    @Before
    public void openHome() throws Exception {
        signIn(1);
        EduPrefStore.getInstance().setCurrentBoxId(RuntimeEnvironment.getApplication(), "3");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Each test starts from a home screen that has loaded zero answers for box 3.
        waitUntil(() -> answered().equals("答题数：0"));
    }

    private String answered() {
        return ((TextView) home.get().findViewById(R.id.tv_answered_num)).getText().toString();
    }

    private Intent clickMenu(String title) {
        GridView grid = (GridView) home.get().findViewById(R.id.hgv_home_menu);
        // The grid index is looked up from the title array, so it follows the order of
        // home_menu_item_titles; a title missing from it gives -1.
        grid.performItemClick(null, Arrays.asList(home.get().getResources().getStringArray(R.array.home_menu_item_titles)).indexOf(title), 0);
        // getNextStartedActivity also removes the intent, so each call sees only the latest start.
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private ViewPager openExercise(Intent intent) throws Exception {
        final ViewPager pager = (ViewPager) Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get().findViewById(R.id.vp_exercise);
        waitUntil(() -> pager.getAdapter() != null);
        return pager;
    }

    /** The page of question index (counted from 0) among those the pager holds. */
    private View page(ViewPager pager, int index) {
        // Moving without smooth scrolling and then idling the main looper lets the pager build and
        // lay out the page at once.
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager holds only a few pages and their child order need not match question order,
        // hence the search by prefix.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView content = (TextView) pager.getChildAt(i).findViewById(R.id.tv_exercise_content);
            // Index 0 matches text such as "1/3  ..."; "10/" does not start with "1/", so
            // two-digit numbers cannot be confused with it.
            if (content.getText().toString().startsWith((index + 1) + "/")) {
                return pager.getChildAt(i);
            }
        }
        // Thrown when the page is not among the pager's current children.
        throw new AssertionError("no page " + index);
    }

    /** Random exercise from home: two right, one wrong, one blank; hands back the report's intent. */
    private Intent doRandomExercise() throws Exception {
        // Home is paused before the exercise so that resuming it later runs its reload.
        home.pause();
        ViewPager pager = openExercise(clickMenu("随机抽题"));
        // All four seeded questions of box 3 are drawn.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            View page = page(pager, i);
            String content = ((TextView) page.findViewById(R.id.tv_exercise_content)).getText().toString();
            // The stem starts two characters after the double space, so "2/4  X" gives X, the key
            // into RIGHT.
            int right = RIGHT.get(content.substring(content.indexOf("  ") + 2));
            RadioGroup options = (RadioGroup) page.findViewById(R.id.rg_exercise_options);
            // Questions 0 and 1 get their right option; question 2 gets the next option, wrapping
            // at the end, so right index 1 of four options picks 2; question 3 is left blank.
            options.getChildAt(i < 2 ? right : (right + 1) % options.getChildCount()).performClick();
        }
        // The pager's context is the exercise activity, so its submit button can be reached
        // without keeping the controller.
        final ExerciseActivity act = (ExerciseActivity) pager.getContext();
        act.findViewById(R.id.btn_title_right).performClick();
        // Submitting finishes the exercise and starts the report screen.
        waitUntil(act::isFinishing);
        Intent report = shadowOf(act).getNextStartedActivity();
        assertEquals(ExerciseReportActivity.class.getName(), report.getComponent().getClassName());
        return report;
    }

    private ExerciseReportActivity openReport(Intent intent) throws Exception {
        final ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, intent).setup().get();
        // The summary is filled in only after the report data has loaded.
        waitUntil(() -> summary(report).length() > 0);
        return report;
    }

    private static String summary(ExerciseReportActivity report) {
        return ((TextView) report.findViewById(R.id.tv_report_summary)).getText().toString();
    }

    @Test
    public void randomExerciseReportsItAndHomeReloadsTotals() throws Exception {
        ExerciseReportActivity report = openReport(doRandomExercise());
        assertEquals("共4题  答对2题  答错1题", summary(report));
        ListAdapter grid = ((GridView) report.findViewById(R.id.gv_report)).getAdapter();
        assertEquals(4, grid.getCount());
        int unanswered = 0;
        for (int i = 0; i < grid.getCount(); i++) {
            // A blank question is reported with isCorrect -1.
            unanswered += ((ReportQuestionItem) grid.getItem(i)).isCorrect == -1 ? 1 : 0;
        }
        assertEquals(1, unanswered);
        home.resume();
        // Home reloads after resume and counts the three answered questions, not the blank one;
        // the refresh flag is cleared afterwards.
        waitUntil(() -> answered().equals("答题数：3"));
        assertFalse(EduPrefStore.getInstance().isPraticeTotalNeedRefresh(home.get()));
    }

    @Test
    public void recordsOpenTheHomeworkAndPaperReports() throws Exception {
        Intent homework = doRandomExercise();
        ExerciseRecordActivity records = Robolectric.buildActivity(ExerciseRecordActivity.class, clickMenu("答题记录")).setup().get();
        final ListView list = (ListView) records.findViewById(R.id.lv_list);
        // Two records are expected: the exercise just done and a paper answer seeded on the
        // server.
        waitUntil(() -> list.getCount() == 2);
        assertEquals("随机练习", ((String) list.getItemAtPosition(0)).split("\n")[0]);
        assertEquals("试卷·2015年基金法律法规真题", ((String) list.getItemAtPosition(1)).split("\n")[0]);
        // The paper record with key 501 is stored with paper id "7".
        assertEquals("7", BaseApplication.getInstance().getDaoSession().getPaperRecordItemDao().load(501L).getPaperId());

        list.performItemClick(null, 0, 0);
        Intent again = shadowOf(records).getNextStartedActivity();
        // The defaults differ (0 and -1), so a missing user_ans_id extra would fail the
        // comparison.
        assertEquals(homework.getStringExtra("homework_id"), again.getStringExtra("homework_id"));
        assertEquals(homework.getLongExtra("user_ans_id", 0), again.getLongExtra("user_ans_id", -1));
        assertEquals("共4题  答对2题  答错1题", summary(openReport(again)));

        // The seeded paper answer: 1001 and 1004 right (2 points each), 1002 wrong, 1003 blank.
        list.performItemClick(null, 1, 0);
        // Two right answers at 2 points each give the score of 4.0.
        assertEquals("共4题  答对2题  答错1题  得分4.0", summary(openReport(shadowOf(records).getNextStartedActivity())));
    }

    @Test
    public void chapterExerciseAsksThatChapterAndBlankAnswersCountUnanswered() throws Exception {
        // As the knowledge screen starts it: chapter 1, whose section 2 holds 1001-1003.
        ActUtils.toExerciseAct(home.get(), 50L, 1, 1, 2, 2, "章节练习", false);
        ViewPager pager = openExercise(shadowOf(home.get()).getNextStartedActivity());
        // Only the three questions of that section are drawn.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3  契约型基金依据什么设立？", ((TextView) page(pager, 0).findViewById(R.id.tv_exercise_content)).getText().toString());
        ExerciseActivity act = (ExerciseActivity) pager.getContext();
        // Submitting with nothing answered counts neither right nor wrong, so all three are
        // unanswered.
        act.findViewById(R.id.btn_title_right).performClick();
        waitUntil(act::isFinishing);
        assertEquals("共3题  答对0题  答错0题", summary(openReport(shadowOf(act).getNextStartedActivity())));
    }

    @Test
    public void boxWithoutQuestionsShowsNoContent() throws Exception {
        // Box 6 has no questions, so the exercise shows the no-content toast and hides its submit
        // button.
        EduPrefStore.getInstance().setCurrentBoxId(home.get(), "6");
        ExerciseActivity act = Robolectric.buildActivity(ExerciseActivity.class, clickMenu("随机抽题")).setup().get();
        waitUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, act.findViewById(R.id.btn_title_right).getVisibility());
    }
}
