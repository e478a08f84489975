/*
 * Robolectric tests for the chapter tree screen TempHomeActivity and for KnowledgeDetailsActivity,
 * run against the server that AppTestBase starts for each test. open() signs in user 1, stores
 * chosen boxes 3 and 4 with their QuestionBox rows, builds the activity, waits for tree rows, then
 * drains the executor of ChapterKnowledgeUpdateManager so background writes settle before any
 * assertion. The helpers read row titles and texts by view id, drive the drawer's slide by hand
 * and turn sp sizes into pixels for comparison.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.service.BackgroundMultiTaskService;
import com.android.tiku.architect.storage.ChapterKnowledgeUpdateManager;
import com.android.tiku.architect.storage.HomePraticeTotalSumeStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.dao.KnowledgeDao;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Each test starts from a freshly opened screen or activity, so no UI state carries over between
 * tests.
 */
public class ChapterTreeJobTest extends AppTestBase {

    /** Signs in and leaves boxes 3 and 4 chosen as the course manager does, then opens the tree. */
    private TempHomeActivity open() throws Exception {
        signIn(1);
        Context ctx = RuntimeEnvironment.getApplication();
        // Stored as the comma list "3,4", in the same format that getQuestionIds returns.
        EduPrefStore.getInstance().setQuestionIds(ctx, "3,4");
        EduPrefStore.getInstance().setCategoryName(ctx, "基金从业人员资格");
        QuestionBoxStorage.g().saveQuestionBoxListInTx(Arrays.asList(
                new QuestionBox(3L, "基金法律法规", 7494, 7494L, 7494L, false, 0),
                new QuestionBox(4L, "证券投资基金基础知识", 7494, 7494L, 7494L, false, 0)));
        // setup() runs create, start and resume, so loading begins at once.
        final TempHomeActivity act = Robolectric.buildActivity(TempHomeActivity.class).setup().get();
        // rows() skips adapter position 0, so a size above 0 means at least one real row has
        // arrived.
        waitUntil(() -> rows(act).size() > 0);
        // Lets the background knowledge updates the tree started finish.
        Field f = ChapterKnowledgeUpdateManager.class.getDeclaredField("mExecutor");
        f.setAccessible(true);
        ((ExecutorService) f.get(ChapterKnowledgeUpdateManager.getInstance())).submit(() -> { }).get();
        return act;
    }

    private static List<String> rows(TempHomeActivity act) {
        ListView tree = act.findViewById(R.id.lv_tree);
        ListAdapter adapter = tree.getAdapter();
        List<String> rows = new ArrayList<>();
        // Starting at 1 skips adapter position 0, so a click at position 1 hits the first entry of
        // the returned list.
        for (int i = 1; i < adapter.getCount(); i++) {
            // Each row view is built fresh from the adapter, so the list reflects the adapter's
            // current data, not what is on screen.
            rows.add(((TextView) adapter.getView(i, null, tree).findViewById(R.id.tv_title)).getText().toString());
        }
        return rows;
    }

    private static String text(TempHomeActivity act, int id) {
        // The search starts at the list's root view, so it finds any view in the window, not only
        // views inside the tree.
        return ((TextView) act.findViewById(R.id.lv_tree).getRootView().findViewById(id)).getText().toString();
    }

    @Test
    public void treeShowsChapterAndKnowledgePointsOnFirstOpen() throws Exception {
        TempHomeActivity act = open();
        ListView tree = act.findViewById(R.id.lv_tree);
        // A freshly opened tree shows only the chapter row, collapsed.
        assertEquals(Arrays.asList("第一章 基金法律制度"), rows(act));
        tree.performItemClick(null, 1, 0);
        // Clicking position 1 opens the chapter and position 2 then opens its section, which adds
        // the section and its two knowledge points.
        tree.performItemClick(null, 2, 0);
        assertEquals(Arrays.asList("第一章 基金法律制度", "第一节 证券投资基金法", "知识点 基金的法律形式", "知识点 基金的运作方式"), rows(act));
        // The paper count arrives later than the tree, so it is waited for rather than asserted
        // directly.
        waitUntil(() -> "共2套试卷".equals(text(act, R.id.tv_examination_count)));
        assertEquals("4", text(act, R.id.tv_question_count));
        assertEquals("基金法律法规", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void ratioIs100AtSize35UncachedThen0AndNoPapersOrTreeAfterSwitchToUnansweredBox() throws Exception {
        // Seeds one answer for user 1 in box 3 before the screen opens.
        server.addAnswer(1, 3, 1001, true);
        TempHomeActivity act = open();
        TextView ratio = act.findViewById(R.id.lv_tree).getRootView().findViewById(R.id.tv_ratio);
        waitUntil(() -> "100".equals(ratio.getText().toString()) && "共2套试卷".equals(text(act, R.id.tv_examination_count)));
        // The shown ratio "100" is expected at 35 sp, compared in pixels.
        assertEquals(sp(act, 35), ratio.getTextSize(), 0.01);
        // The ratio stored for user 1 and box "3" stays 0 even though 100 is shown.
        assertEquals(0, (int) HomePraticeTotalSumeStorage.g().queryHomePraticeTotalSumeByUserIdAndBoxId(1, "3").getPatio());

        DrawerLayout drawer = act.findViewById(R.id.drawer);
        // The arrow opens the box drawer; slide then advances its animation so isDrawerOpen
        // becomes true.
        act.findViewById(R.id.iv_arrow).performClick();
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        ((ListView) act.findViewById(R.id.menu_listview)).performItemClick(null, 1, 0);
        // Choosing menu position 1 switches to box 4; this second slide lets the drawer finish
        // closing.
        slide(drawer);
        // Box 4 has no papers and no chapters.
        waitUntil(() -> "0".equals(ratio.getText().toString()) && "共0套试卷".equals(text(act, R.id.tv_examination_count))
                && rows(act).isEmpty());
        // The ratio "0" is expected at 40 sp, a different size from the 35 sp used for "100".
        assertEquals(sp(act, 40), ratio.getTextSize(), 0.01);
        // Switching boxes also saves the current box id as "4".
        assertEquals("4", EduPrefStore.getInstance().getCurrentBoxId(act));
    }

    @Test
    public void practiceIconOpensKnowledgeDetailsWithItsContent() throws Exception {
        TempHomeActivity act = open();
        ListView tree = act.findViewById(R.id.lv_tree);
        tree.performItemClick(null, 1, 0);
        tree.performItemClick(null, 2, 0);
        // Position 3 is the first knowledge point, "基金的法律形式", after the chapter row at 1 and the
        // section row at 2.
        tree.getAdapter().getView(3, null, tree).findViewById(R.id.iv_practice).performClick();
        Intent intent = shadowOf(act).getNextStartedActivity();
        // getLongExtra returns its default 0 when the extra is missing or is not a long, so 11
        // confirms a long extra was sent.
        assertEquals(11, intent.getLongExtra("knowledge_id", 0));
        KnowledgeDetailsActivity details = Robolectric.buildActivity(KnowledgeDetailsActivity.class, intent).setup().get();
        TextView content = details.findViewById(R.id.itv_knowledge_details);
        waitUntil(() -> content.getText().length() > 0);
        assertEquals("契约型基金与公司型基金的区别。", content.getText().toString().trim());
        assertEquals("基金的法律形式", ((TextView) details.findViewById(R.id.tv_knowledge_name)).getText().toString());
        details.findViewById(R.id.tv_fast_exercise).performClick();
        Intent exercise = shadowOf(details).getNextStartedActivity();
        assertEquals(ExerciseActivity.class.getName(), exercise.getComponent().getClassName());
        // obj_id is read as an int and tech_id as a long, the same types that toExerciseAct
        // writes.
        assertEquals(2, exercise.getIntExtra("obj_id", 0));
        assertEquals(50, exercise.getLongExtra("tech_id", 0));
    }

    @Test
    public void knowledgeDetailsShowNoContentOrErrorPage() throws Exception {
        // Knowledge 13 and a missing knowledge_id both show the empty-content text, while
        // knowledge 99 shows the load-failed text.
        assertEquals("暂无内容", errorText(new Intent().putExtra("knowledge_id", 13L)));
        assertEquals("暂无内容", errorText(new Intent()));
        assertEquals("数据加载失败", errorText(new Intent().putExtra("knowledge_id", 99L)));
    }

    private String errorText(Intent intent) throws Exception {
        // Setting the class gives the bare intent an explicit component before the activity is
        // built.
        intent.setClass(RuntimeEnvironment.getApplication(), KnowledgeDetailsActivity.class);
        final KnowledgeDetailsActivity act = Robolectric.buildActivity(KnowledgeDetailsActivity.class, intent).setup().get();
        // The error page appears only after loading ends, so the test waits for it to become
        // visible.
        waitUntil(() -> act.findViewById(R.id.error_page).getVisibility() == View.VISIBLE);
        return ((TextView) act.findViewById(R.id.tv_error_dest)).getText().toString();
    }

    @Test
    public void tappingChapterRunsServiceThatStoresItsKnowledgePoints() throws Exception {
        TempHomeActivity act = open();
        ListView tree = act.findViewById(R.id.lv_tree);
        tree.performItemClick(null, 1, 0);
        tree.performItemClick(null, 2, 0);
        // The first started service is discarded; the second one is the knowledge fetch for the
        // tapped chapter.
        shadowOf(act).getNextStartedService();
        Intent intent = shadowOf(act).getNextStartedService();
        assertEquals(50, intent.getIntExtra("bookId", 0));
        // chapterId is a Serializable Long extra, so it is compared with 2L, not with an int.
        assertEquals(2L, intent.getSerializableExtra("chapterId"));
        KnowledgeDao dao = BaseApplication.getInstance().getDaoSession().getKnowledgeDao();
        // Clearing the table makes the count below reflect only what the service stores.
        dao.deleteAll();
        // handleIntent runs the service's work synchronously on the test thread, so results are
        // stored before the next line.
        Robolectric.buildIntentService(BackgroundMultiTaskService.class, intent).create().handleIntent();
        List<Knowledge> stored = dao.loadAll();
        assertEquals(2, stored.size());
        for (Knowledge k : stored) {
            // Every stored knowledge point must have chapter 2 as its parent.
            assertEquals(2L, (long) k.getParentId());
        }
    }

    /** Plays the drawer's slide: the host draws no frames, so its scroll is driven here. */
    private static void slide(DrawerLayout drawer) {
        // Thirty steps of 20 ms advance the clock 600 ms, with computeScroll applying the
        // scroller's position at each step.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static float sp(TempHomeActivity act, int size) {
        // Converts sp to pixels with the display metrics, which include font scaling, so it
        // matches TextView.getTextSize.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, act.getResources().getDisplayMetrics());
    }
}
