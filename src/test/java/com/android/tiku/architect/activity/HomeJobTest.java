/*
 * Robolectric tests of HomeActivity. openHome() stores boxes 3 and 5 and the preferences the
 * course manager writes, with box 3 current, then builds home and waits for the answered count.
 * Every test calls openHome(), which closeHome() needs, because it destroys the controller after
 * each test. box() reads the drawer list's items, idle() advances the main looper clock, and
 * slide() draws the window repeatedly so the drawer's animation moves. The tests cover totals,
 * accuracy, banner and materials, stored totals offline, grid navigation, switching boxes in the
 * drawer, the course manager's result, the pay event, reload on resume, and exiting with back.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.common.message.PayMessage;
import com.android.tiku.architect.model.TempPraticeTotal;
import com.android.tiku.architect.model.TotalAnswer;
import com.android.tiku.architect.model.TotalWrong;
import com.android.tiku.architect.storage.MaterialeStorage;
import com.android.tiku.architect.storage.PraticeTotalStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

public class HomeJobTest extends AppTestBase {
    private ActivityController<HomeActivity> home;

    /** Leaves what the course manager leaves (boxes 3 and 5 chosen, box 3 current), then opens home. */
    private HomeActivity openHome() throws Exception {
        signIn(1);
        Context ctx = RuntimeEnvironment.getApplication();
        QuestionBoxStorage.g().saveQuestionBoxListInTx(Arrays.asList(
                new QuestionBox(3L, "基金法律法规", 7494, 7494L, 7494L, false, 0),
                new QuestionBox(5L, "银行业法律法规与综合能力", 7495, 7495L, 7495L, false, 0)));
        EduPrefStore prefs = EduPrefStore.getInstance();
        prefs.setQuestionIds(ctx, "3,5");
        prefs.setCategoryName(ctx, "基金从业人员资格");
        prefs.setCurrentBoxId(ctx, "3");
        prefs.setCurrentCategoryId(ctx, "7494");
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity act = home.get();
        // The answered-count text stays empty until the totals have loaded.
        waitUntil(() -> act.mTvAnsweredNum.getText().length() > 0);
        return act;
    }

    @After
    public void closeHome() {
        home.pause().stop().destroy();
    }

    private static QuestionBox box(HomeActivity act, int position) {
        return (QuestionBox) act.mListView.getAdapter().getItem(position);
    }

    /** Lets the delayed accuracy animation run to its end. */
    private static void idle(long millis) {
        // idleFor moves the looper's clock forward and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the drawer's slide: its drag helper moves it a step on each drawing. */
    private static void slide(HomeActivity act) {
        // The canvas is only a drawing target for the decor view.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // 60 draws of 16 ms each give the slide nearly a second of simulated time.
        for (int i = 0; i < 60; i++) {
            idle(16);
            act.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void totalsBannerAndBooksOfTheCurrentBox() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Questions cycle through 1001 to 1004 and answers from i = 3 on are right, so 7 of 10
            // are right, an accuracy of 70.
            server.addAnswer(1, 3, 1001 + i % 4, i >= 3);
        }
        // User 2's answer and user 1's box-5 answer must not count, which keeps the total at 10.
        server.addAnswer(2, 3, 1001, false);
        server.addAnswer(1, 5, 1001, false);
        HomeActivity act = openHome();
        // Two seconds let the delayed accuracy animation reach its final value.
        idle(2000);
        assertEquals("70", act.mTvAccuracy.getText().toString());
        assertEquals("答题数：10", act.mTvAnsweredNum.getText().toString());
        assertEquals("练习天数：1", act.mTvExercisedDay.getText().toString());
        assertEquals(View.VISIBLE, act.rl_loop_container.getVisibility());
        // The banner has two pages, and the two materials of category 7494 are stored locally.
        assertEquals(2, act.mLoopViewPager.getAdapter().getCount());
        assertEquals(2, MaterialeStorage.g().queryMaterialeByCategoryId("7494").size());
        act.mIvBannerClose.performClick();
        assertEquals(View.GONE, act.rl_loop_container.getVisibility());
    }

    @Test
    public void offlineShowsStoredTotals() throws Exception {
        TempPraticeTotal stored = new TempPraticeTotal();
        stored.total_answer = new TotalAnswer();
        stored.total_answer.total = 4;
        stored.total_wrong = new TotalWrong();
        stored.total_wrong.total = 1;
        // 4 answered and 1 wrong give (4 - 1) / 4 = 75 %.
        PraticeTotalStorage.g().save(stored, 1, "3");
        System.setProperty("tiku.server", "http://127.0.0.1:1");
        HomeActivity act = openHome();
        idle(2000);
        assertEquals("75", act.mTvAccuracy.getText().toString());
        assertEquals("答题数：4", act.mTvAnsweredNum.getText().toString());
        assertEquals(View.GONE, act.rl_loop_container.getVisibility());
    }

    @Test
    public void gridItemsOpenTheirScreens() throws Exception {
        HomeActivity act = openHome();
        // Listed in grid order; positions 3 and 4 both open PaperListActivity.
        Class<?>[] screens = {ExerciseActivity.class, TempHomeActivity.class, HotVideoActivity.class, PaperListActivity.class,
                PaperListActivity.class, ExerciseRecordActivity.class, WrongQuestionListActivity.class, CollectListActivity.class};
        for (int i = 0; i < screens.length; i++) {
            act.mGridView.performItemClick(null, i, i);
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void switchingBoxInDrawerReloadsForIt() throws Exception {
        // The only answer is in box 5, so box 3 shows 0 and box 5 shows 1 after the switch.
        server.addAnswer(1, 5, 1001, false);
        final HomeActivity act = openHome();
        assertEquals("答题数：0", act.mTvAnsweredNum.getText().toString());
        // The arrow opens the drawer, and slide() runs that animation before the item is tapped;
        // the second slide() runs the drawer closing.
        act.findViewById(R.id.iv_arrow).performClick();
        slide(act);
        // Drawer position 1 is box 5.
        act.mListView.performItemClick(null, 1, 1);
        slide(act);
        waitUntil(() -> act.mTvAnsweredNum.getText().toString().equals("答题数：1")
                && MaterialeStorage.g().queryMaterialeByCategoryId("7495").size() == 1);
        assertEquals("7495", EduPrefStore.getInstance().getCurrentCategoryId(act));
        assertTrue(box(act, 1).getIsSelected());
        // Category 7495 has no banner.
        assertEquals(View.GONE, act.rl_loop_container.getVisibility());
    }

    @Test
    public void courseManagerResultRebuildsDrawer() throws Exception {
        HomeActivity act = openHome();
        act.findViewById(R.id.manger_rlt).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(CourseManagerActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The result is delivered the way the course manager returns it, and home rebuilds the
        // drawer from it at once.
        shadowOf(act).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().putExtra("second_category_name", "银行从业资格考试(初级)").putExtra("question_ids", "5"));
        assertEquals(1, act.mListView.getAdapter().getCount());
        assertEquals(5L, (long) box(act, 0).getId());
        // The only returned box becomes current, and its category name becomes the title.
        assertEquals("5", EduPrefStore.getInstance().getCurrentBoxId(act));
        assertEquals("银行从业资格考试(初级)", act.mTvTitle.getText().toString());
    }

    @Test
    public void paySuccessRefreshesPermissionMarks() throws Exception {
        final HomeActivity act = openHome();
        // The server marks box 5 with 2 and box 3 with 0.
        waitUntil(() -> box(act, 1).getPermission() == 2);
        assertEquals(0, box(act, 0).getPermission());
        // The mark is reset locally, so only a reload after the pay event can set it back to 2.
        box(act, 1).setPermission(0);
        PayMessage msg = new PayMessage();
        msg.type = PayMessage.Type.PAY_SUCCESS;
        EventBus.getDefault().post(msg);
        waitUntil(() -> box(act, 1).getPermission() == 2);
    }

    @Test
    public void totalsReloadOnResumeWhenFlagged() throws Exception {
        final HomeActivity act = openHome();
        // The answer is added after home has loaded, so only a reload can show it.
        server.addAnswer(1, 3, 1001, true);
        home.pause();
        // The flag is set while home is paused, so the following resume reloads the totals and
        // clears it.
        EduPrefStore.getInstance().setIsPraticeTotalNeedRefresh(act, true);
        home.resume();
        waitUntil(() -> act.mTvAnsweredNum.getText().toString().equals("答题数：1"));
        assertFalse(EduPrefStore.getInstance().isPraticeTotalNeedRefresh(act));
    }

    @Test
    public void backTwiceExitsOnceToasts() throws Exception {
        HomeActivity act = openHome();
        // A second activity is built so the test can check that exiting finishes it too.
        Activity other = Robolectric.buildActivity(PlainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast; a second press finishes home and the other
        // activity as well.
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
        act.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(act.isFinishing());
        assertTrue(other.isFinishing());
    }
}
