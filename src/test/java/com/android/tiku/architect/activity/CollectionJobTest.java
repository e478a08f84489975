/*
 * Robolectric tests of CollectionActivity, opened straight from an intent carrying question ids,
 * type 2 and box id "3". The @Before step sets the current box to 4, so any result that depends on
 * box 3 shows the screen uses the intent's box. page() joins the TextViews of a page fragment's
 * solution layout, header() reads the collect toggle in the header, and collected() asks the
 * server for the real collect state. The tests cover page text with statistics, the collect toggle
 * round trip, seeking to the last page, an empty id list, and the text-size and night-mode menu.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.frg.PageSeekDialogFragment;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.request.GetAddCollectRequest;
import com.android.tiku.architect.net.request.GetIsQuestionCollectRequest;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CollectionJobTest extends AppTestBase {

    @Before
    public void signInWithOtherCurrentBox() {
        signIn(1);
        // The screen works in the box handed over, not in the one chosen at home.
        EduPrefStore.getInstance().setCurrentBoxId(RuntimeEnvironment.getApplication(), "4");
    }

    private CollectionActivity open(long... qIds) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionActivity.class)
                .putExtra("qIds", qIds).putExtra("type", 2).putExtra("boxId", "3");
        return Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
    }

    /** The texts of a page, one line each. */
    private static String page(CollectionActivity act, int position) {
        // A page the pager has not built, or whose fragment has no view yet, yields "", so
        // waitUntil conditions on page text stay false until the page exists.
        if (act.mFrgMap.get(position) == null || act.mFrgMap.get(position).get().getView() == null)
            return "";
        ViewGroup content = (ViewGroup) act.mFrgMap.get(position).get().getView().findViewById(R.id.llyt_solution);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Every child of the solution layout is cast to TextView and ends with a newline,
            // which is why the expected strings in the tests end with "\n".
            text.append(((TextView) content.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }

    private static String header(CollectionActivity act) {
        return ((TextView) act.findViewById(R.id.tv_header_middle_left)).getText().toString();
    }

    /** The server's collect state of the question in box 3. */
    private static boolean collected(long qId) throws Exception {
        // The raw JSON response is searched for "<qId>":true, so any other format or a false value
        // both read as not collected.
        return HttpUtils.execute(new GetIsQuestionCollectRequest("token_1", "3", String.valueOf(qId)))
                .contains("\"" + qId + "\":true");
    }

    @Test
    public void pageShowsQuestionAndStatisticAndCollectFlipsServerState() throws Exception {
        // One wrong and one right answer by user 1 give the statistic line "2 answers, 1 right"
        // seen in the expected page text.
        server.addAnswer(1, 3, 1001, false);
        server.addAnswer(1, 3, 1001, true);
        final CollectionActivity act = open(1001, 1002, 1004);
        // Waiting for mCollectedMap as well ensures the header already reflects the server state
        // before it is clicked.
        waitUntil(() -> page(act, 0).contains("【统计】") && act.mCollectedMap.containsKey(1001L));
        assertEquals("契约型基金依据什么设立？\nA. 基金合同\nB. 公司章程\nC. 托管协议\nD. 招募说明书\n"
                + "【答案】A\n【解析】契约型基金依据基金合同设立。\n【统计】共作答2次，答对1次\n", page(act, 0));
        assertEquals("收藏", header(act));

        // The first click collects and the second uncollects; each is checked both in the header
        // text and on the server.
        act.findViewById(R.id.tv_header_middle_left).performClick();
        waitUntil(() -> "已收藏".equals(header(act)));
        assertTrue(collected(1001));

        act.findViewById(R.id.tv_header_middle_left).performClick();
        waitUntil(() -> "收藏".equals(header(act)));
        assertFalse(collected(1001));
    }

    @Test
    public void pageSeekLandsOnTheLastPageWithItsCollectState() throws Exception {
        // Question 1004 is collected on the server before the screen opens, so its page must come
        // up marked as collected.
        HttpUtils.execute(new GetAddCollectRequest("token_1", "3", "1004", "0"));
        final CollectionActivity act = open(1001, 1002, 1004);
        waitUntil(() -> act.mCollectedMap.containsKey(1001L));
        act.findViewById(R.id.tv_header_middle_right).performClick();
        PageSeekDialogFragment dialog = (PageSeekDialogFragment) act.getSupportFragmentManager()
                .findFragmentByTag(PageSeekDialogFragment.class.getSimpleName());
        SeekBar seekBar = (SeekBar) dialog.getView().findViewById(R.id.sb_seek_page);
        // Progress is a zero-based page index, so 2 is the third id, 1004; the dialog acts only
        // when tracking stops, which is why that callback is invoked by hand.
        seekBar.setProgress(2);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The pager moves at once, while the header and page text arrive later and are awaited.
        assertEquals(2, act.vpSolution.getCurrentItem());
        waitUntil(() -> "已收藏".equals(header(act)) && page(act, 2).startsWith("基金从业人员"));
    }

    @Test
    public void collectTapWithNoQuestionHandedOverDoesNothing() {
        // With an empty id array there is no current question, so the tap must leave the header
        // unchanged.
        CollectionActivity act = open();
        act.findViewById(R.id.tv_header_middle_left).performClick();
        assertEquals("收藏", header(act));
    }

    @Test
    public void sizeAndNightChoicesAreSavedAndFollowedByThePage() throws Exception {
        final CollectionActivity act = open(1001);
        waitUntil(() -> page(act, 0).startsWith("契约型"));
        // The popup's menu items are clicked directly, without showing the popup.
        act.questionSettingMenuPopupWindow.findViewById(R.id.tv_menu_size_big).performClick();
        act.questionSettingMenuPopupWindow.findViewById(R.id.tv_menu_night).performClick();
        // The page is rebuilt after the choices, so its text is awaited again before its views are
        // read.
        waitUntil(() -> page(act, 0).startsWith("契约型"));
        assertEquals(20, EduPrefStore.getInstance().getTextSize(act));
        assertTrue(EduPrefStore.getInstance().isNightMode(act));
        TextView stem = (TextView) ((ViewGroup) act.mFrgMap.get(0).get().getView()
                .findViewById(R.id.llyt_solution)).getChildAt(0);
        // getTextSize() returns pixels, so the stored size of 20 sp is scaled by scaledDensity;
        // 0.01 allows for float rounding.
        assertEquals(20 * act.getResources().getDisplayMetrics().scaledDensity, stem.getTextSize(), 0.01);
        assertEquals(Color.LTGRAY, stem.getCurrentTextColor());
    }
}
