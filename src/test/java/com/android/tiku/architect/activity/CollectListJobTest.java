/*
 * Robolectric tests of the collect list screen for user 1. open() seeds two second-level courses
 * and three boxes in storage, marks boxes 3, 4 and 5 as chosen, builds the activity and waits for
 * the first box row to show its count. row() and text() read that ExpandableListView by flat
 * position. Each test must add its server collects before calling open(), because the count is
 * loaded as the screen starts. The tests check the group and child layout, the intent sent when a
 * box is opened, the refresh after a restart, and what an empty box does.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.CourseSecondStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class CollectListJobTest extends AppTestBase {
    /**
     * Kept next to the activity so a test can drive its lifecycle, as the restart cycle in the
     * first test does.
     */
    private ActivityController<CollectListActivity> mController;
    private CollectListActivity mAct;

    /** Boxes 3, 4 (category 7494) and 5 (7495) chosen, as the course manager stores them. */
    private void open() throws Exception {
        signIn(1);
        CourseSecondStorage.g().saveCourseListInTx(Arrays.asList(new CourseSecond(7494L, "基金从业人员资格", 1, 7492L),
                new CourseSecond(7495L, "银行从业资格考试(初级)", 1, 7492L)));
        QuestionBoxStorage.g().saveQuestionBoxListInTx(Arrays.asList(new QuestionBox(3L, "基金法律法规", 7494, 7494L, null, false, 0),
                new QuestionBox(4L, "证券投资基金基础知识", 7494, 7494L, null, false, 0),
                new QuestionBox(5L, "银行业法律法规", 7495, 7495L, null, false, 0)));
        EduPrefStore.getInstance().setAllBoxesId(RuntimeEnvironment.getApplication(), "3,4,5");
        mController = Robolectric.buildActivity(CollectListActivity.class).setup();
        mAct = mController.get();
        // Row 1 is box 3, so open() waits for a collect in box 3; both tests add one before
        // calling it.
        waitUntil(() -> text(1, R.id.tv_error_question_num).equals("1道收藏"));
    }

    /** Flat position: groups and children alike. */
    private View row(int position) {
        ExpandableListView list = (ExpandableListView) mAct.findViewById(R.id.elv_list);
        // Child views exist only after a layout pass, and a 4000-pixel height fits every row, so
        // getChildAt(position) equals the flat position with no scroll offset: 0 is group 7494, 1
        // and 2 are boxes 3 and 4, 3 is group 7495 and 4 is box 5.
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void collectedQuestionIsCountedAndOpens() throws Exception {
        server.addCollect(1, 3, 1002);
        open();
        // The plain list is hidden; the rows live in the expandable list.
        assertEquals(View.GONE, mAct.findViewById(R.id.lv_list).getVisibility());
        assertEquals("基金从业人员资格", text(0, R.id.group_text));
        assertEquals("基金法律法规", text(1, R.id.ttx_text));
        assertEquals("银行从业资格考试(初级)", text(3, R.id.group_text));

        row(1).findViewById(R.id.btn_check).performClick();
        waitUntil(() -> shadowOf(mAct).peekNextStartedActivity() != null);
        Intent next = shadowOf(mAct).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        // Only the one collect seeded for user 1 in box 3 is handed over.
        assertArrayEquals(new long[]{1002}, next.getLongArrayExtra("qIds"));
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals("3", next.getStringExtra("boxId"));

        // The viewer changed the collects: coming back shows the new total.
        server.addCollect(1, 3, 1004);
        // A full restart cycle makes the screen reload counts, so the second collect added while
        // it was paused shows up as 2.
        mController.pause().stop().restart().start().resume();
        waitUntil(() -> text(1, R.id.tv_error_question_num).equals("2道收藏"));
    }

    /** Another user's collect counts not; an empty box opens nothing. */
    @Test
    public void boxWithoutCollectsOpensNothing() throws Exception {
        server.addCollect(1, 3, 1002);
        server.addCollect(2, 4, 1004);
        open();
        // Row 2 is box 4, whose only collect belongs to user 2, so user 1 sees zero.
        assertEquals("0道收藏", text(2, R.id.tv_error_question_num));
        row(2).findViewById(R.id.btn_check).performClick();
        waitUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
        // The check button on an empty box shows the toast and starts nothing.
        assertNull(shadowOf(mAct).getNextStartedActivity());
    }
}
