/*
 * Tests WrongQuestionListActivity, which lists the chapters of a chosen box and book and opens the
 * wrong questions of each. Answers are recorded on the server first. chooseBoxes then signs in
 * user 1, stores two question boxes and sets the chosen box ids before the activity is built.
 * Waits use showsRows, which requires the adapter count and the error page to agree. Two filter
 * headers switch box and book, and a look button per row opens CollectionActivity with the wrong
 * question ids. Offline, the stored books still fill the book filter, and a click on the error
 * page retries.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.MaterialeStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StubServer;

public class WrongQuestionJobTest extends AppTestBase {

    /** Signs in user 1 and leaves the given seeded boxes chosen. */
    private static void chooseBoxes(String ids) {
        signIn(1);
        // Boxes 3 and 5 are stored locally with categories 7494 and 7495. The chosen ids come as a
        // comma-separated string such as "3,5", and an empty string chooses none.
        QuestionBoxStorage.g().saveQuestionBoxListInTx(Arrays.asList(
                new QuestionBox(3L, "基金法律法规", 7494, 7494L, 7494L, false, 0),
                new QuestionBox(5L, "银行业法律法规与综合能力", 7495, 7495L, 7495L, false, 0)));
        EduPrefStore.getInstance().setAllBoxesId(RuntimeEnvironment.getApplication(), ids);
    }

    private WrongQuestionListActivity open() {
        return Robolectric.buildActivity(WrongQuestionListActivity.class).setup().get();
    }

    private static View row(WrongQuestionListActivity act, int position) {
        // The list is measured and laid out on every call so getChildAt finds row views. Children
        // are counted from the first visible row, which is row 0 here.
        act.mLvWrongList.measure(1080, 1920);
        act.mLvWrongList.layout(0, 0, 1080, 1920);
        return act.mLvWrongList.getChildAt(position);
    }

    @Test
    public void chapterWithWrongAnswersOpensCollectionWithThoseIds() throws Exception {
        // The arguments are user, box, question and right. User 1 has 1001, 1002 and 1004 wrong
        // and 1003 right in box 3, and user 2's wrong 1003 must not count for user 1.
        server.addAnswer(1, 3, 1001, false);
        server.addAnswer(1, 3, 1003, true);
        server.addAnswer(1, 3, 1002, false);
        server.addAnswer(1, 3, 1004, false);
        server.addAnswer(2, 3, 1003, false);
        chooseBoxes("3");
        final WrongQuestionListActivity act = open();
        waitUntil(() -> showsRows(act, 2));
        assertEquals("基金法律法规", ((TextView) act.findViewById(R.id.tv_filter_name_1)).getText().toString());
        assertEquals("2016", ((TextView) act.findViewById(R.id.tv_filter_name_2)).getText().toString());
        View first = row(act, 0);
        assertEquals("第一章 基金法律制度", ((TextView) first.findViewById(R.id.tv_wrong_chapter)).getText().toString());
        first.findViewById(R.id.btn_wrong_look).performClick();
        waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        // Only 1001 and 1002 arrive, in ascending order. 1003 was answered right by user 1, and
        // 1004, though wrong, is not in this chapter's list.
        assertArrayEquals(new long[]{1001, 1002}, next.getLongArrayExtra("qIds"));
        // The collection screen also gets type 2 and the box id as a string.
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("3", next.getStringExtra("boxId"));
    }

    @Test
    public void noChosenBoxesShowsNoContentPage() throws Exception {
        // An empty id string chooses no box, so the error page shows 暂无内容 instead of rows.
        chooseBoxes("");
        WrongQuestionListActivity act = open();
        waitUntil(() -> act.mErrorPage.getVisibility() == View.VISIBLE);
        assertEquals("暂无内容", ((TextView) act.findViewById(R.id.tv_error_dest)).getText().toString());
    }

    @Test
    public void lookFailureToastsItsText() throws Exception {
        chooseBoxes("3");
        final WrongQuestionListActivity act = open();
        waitUntil(() -> showsRows(act, 2));
        // No answers were recorded in this test, so looking at a chapter fails. The toast carries
        // the failure text and nothing starts.
        row(act, 1).findViewById(R.id.btn_wrong_look).performClick();
        waitUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /** Opens a filter by its header and picks the item at the position. */
    private static void pick(WrongQuestionListActivity act, int header, int position) {
        act.findViewById(header).performClick();
        assertEquals(View.VISIBLE, act.mFilterView.getVisibility());
        // The filter view's second child wraps the list of choices. performItemClick picks by
        // position, and the filter must be hidden again afterwards.
        ListView filter = (ListView) ((ViewGroup) act.mFilterView.getChildAt(1)).getChildAt(0);
        filter.performItemClick(null, position, position);
        assertEquals(View.GONE, act.mFilterView.getVisibility());
    }

    private static boolean showsRows(WrongQuestionListActivity act, int rows) {
        // Rows count only once an adapter is set. The error page must be visible exactly when the
        // expected count is zero, so stale rows or a stale error page fail the check.
        return act.mLvWrongList.getAdapter() != null && act.mLvWrongList.getAdapter().getCount() == rows
                && (rows == 0) == (act.mErrorPage.getVisibility() == View.VISIBLE);
    }

    @Test
    public void switchingBoxOrBookReloadsChapters() throws Exception {
        chooseBoxes("3,5");
        final WrongQuestionListActivity act = open();
        waitUntil(() -> showsRows(act, 2));
        // Position 1 of the box filter is box 5, which shows no rows. Picking position 0 returns
        // to box 3 and its two rows.
        pick(act, R.id.llyt_filter_header_1, 1);
        waitUntil(() -> showsRows(act, 0));
        assertEquals("银行业法律法规与综合能力", act.mTvFilterName1.getText().toString());
        pick(act, R.id.llyt_filter_header_1, 0);
        waitUntil(() -> showsRows(act, 2));
        // Position 1 of the book filter is the 2015 book, for which no rows show.
        pick(act, R.id.llyt_filter_header_2, 1);
        waitUntil(() -> showsRows(act, 0));
        assertEquals("2015", act.mTvFilterName2.getText().toString());
    }

    @Test
    public void offlineUsesStoredBooksAndRetryReloads() throws Exception {
        chooseBoxes("3");
        MaterialeStorage.g().saveMaterialeLists(Arrays.asList(new Materiale(50L, "基金从业教材", "2016", 7494)));
        // The address is saved before stop and set again after it, so the app keeps sending to the
        // now closed server and gets no answer.
        String address = System.getProperty("tiku.server");
        server.stop();
        System.setProperty("tiku.server", address);
        final WrongQuestionListActivity act = open();
        waitUntil(() -> act.mErrorPage.getVisibility() == View.VISIBLE);
        assertEquals("网络不可用", ((TextView) act.findViewById(R.id.tv_error_dest)).getText().toString());
        // With the network down, the book filter still shows 2016, taken from the Materiale stored
        // above for category 7494.
        assertEquals("2016", act.mTvFilterName2.getText().toString());
        // A new server replaces the shared server field. Clicking the error page then retries the
        // load and the two rows appear.
        server = StubServer.start();
        act.findViewById(R.id.llyt_error_page).performClick();
        waitUntil(() -> showsRows(act, 2));
    }
}
