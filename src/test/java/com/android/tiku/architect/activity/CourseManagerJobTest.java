/*
 * Robolectric tests of CourseManagerActivity, in register mode (the isRegister extra) and in
 * for-result mode. start() signs user 1 in and builds the screen. list() waits for the adapter and
 * opens both groups, so tap() can use the flat positions given in its comment. data() reaches the
 * server's private JSON through reflection so a test can change box permissions before a start.
 * goOffline() removes the active network. The tests cover saving a choice, returning a result,
 * single-group selection, stored permission marks, empty stored data and the offline error page.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.StubServer;

public class CourseManagerJobTest extends AppTestBase {

    private static CourseManagerActivity start(Intent intent) {
        // Signing in inside start() lets a test start the screen twice, as the offline and
        // same-day tests do.
        signIn(1);
        return Robolectric.buildActivity(CourseManagerActivity.class, intent).setup().get();
    }

    private static ExpandableListView list(Activity act) throws Exception {
        final ExpandableListView list = (ExpandableListView) act.findViewById(R.id.expandListview);
        // The adapter is set only once the course data has loaded.
        waitUntil(() -> list.getExpandableListAdapter() != null);
        // Both groups must be open, or the flat positions used by tap() would point at different
        // rows.
        list.expandGroup(0);
        list.expandGroup(1);
        return list;
    }

    private static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, connectivity checks see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Flat positions with both groups open: 1, 2 are boxes 3, 4; 4, 5 are boxes 5, 6. */
    private static void tap(ExpandableListView list, int flatPosition) {
        list.performItemClick(null, flatPosition, 0);
    }

    /** The stand-in server's data, which a test may change. */
    private JsonObject data() throws Exception {
        // The field is private, so setAccessible is needed; the JsonObject returned is the
        // server's own object, so edits to it change later responses.
        Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    @Test
    public void registerModeChoosesBoxAndOpensHome() throws Exception {
        CourseManagerActivity act = start(new Intent().putExtra("isRegister", true));
        // Flat position 2 is box 4, the second box in group 0, whose category name is then stored.
        tap(list(act), 2);
        act.findViewById(R.id.btn_title_right).performClick();
        // In register mode the choice is written to preferences and HomeActivity is started.
        assertEquals("4", EduPrefStore.getInstance().getQuestionIds(act));
        assertEquals("4", EduPrefStore.getInstance().getAllBoxesId(act));
        assertEquals("基金从业人员资格", EduPrefStore.getInstance().getCategoryName(act));
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forResultModeReturnsNameAndIds() throws Exception {
        CourseManagerActivity act = start(new Intent());
        ExpandableListView list = list(act);
        // Positions 4 and 5 are boxes 5 and 6, both in group 1, so the ids come back joined as
        // "5,6" under group 1's name.
        tap(list, 4);
        tap(list, 5);
        act.findViewById(R.id.btn_title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        Intent result = shadowOf(act).getResultIntent();
        assertEquals("银行从业资格考试(初级)", result.getStringExtra("second_category_name"));
        assertEquals("5,6", result.getStringExtra("question_ids"));
        // For-result mode only sets the result and starts no screen.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void tapClearsOtherGroupsAndEmptyChoiceToasts() throws Exception {
        // A stored id of "3" makes box 3, child 0 of group 0, start out selected.
        EduPrefStore.getInstance().setQuestionIds(RuntimeEnvironment.getApplication(), "3");
        CourseManagerActivity act = start(new Intent());
        ExpandableListView list = list(act);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(true, ((QuestionBox) adapter.getChild(0, 0)).getIsSelected());
        // Choosing a box in group 1 clears the selection in group 0; tapping the same box again
        // clears it too, leaving nothing chosen.
        tap(list, 4);
        assertFalse(((QuestionBox) adapter.getChild(0, 0)).getIsSelected());
        tap(list, 4);
        act.findViewById(R.id.btn_title_right).performClick();
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        // An empty choice only shows a toast; the screen stays open.
        assertFalse(act.isFinishing());
    }

    @Test
    public void offlineReopenShowsStoredBoxesWithStoredMarks() throws Exception {
        // The first, online start stores the boxes and their permission marks.
        list(start(new Intent()));
        // Box 5's mark on the server changes to 0, so only stored permissions give 2.
        data().getAsJsonObject("permissions").getAsJsonObject("1").remove("5");
        // Offline, the reopened screen can only show what the first start stored.
        goOffline();
        CourseManagerActivity act = start(new Intent());
        ExpandableListAdapter adapter = list(act).getExpandableListAdapter();
        int[] marks = {0, 1, 2, 0};
        for (int i = 0; i < 4; i++) {
            // i / 2 is the group and i % 2 the child, so i = 2 is group 1, child 0: box 5, which
            // keeps its stored mark 2.
            QuestionBox box = (QuestionBox) adapter.getChild(i / 2, i % 2);
            assertEquals(i + 3, box.getId().intValue());
            assertEquals(marks[i], box.getPermission());
        }
    }

    @Test
    public void boxWithNoPermissionEntriesIsMarkedLocked() throws Exception {
        // Box 6 gets an empty permission object, and with no entries it must be marked 2.
        data().getAsJsonObject("permissions").getAsJsonObject("1").add("6", new JsonObject());
        ExpandableListAdapter adapter = list(start(new Intent())).getExpandableListAdapter();
        assertEquals(2, ((QuestionBox) adapter.getChild(1, 1)).getPermission());
    }

    @Test
    public void sameDayReopenWithoutStoredBoxesShowsEmptyGroupsAndNoSpinner() throws Exception {
        list(start(new Intent()));
        // Deleting every stored box leaves the categories in place, so the reopened screen keeps
        // two groups with no children.
        BaseApplication.getInstance().getDaoSession().getQuestionBoxDao().deleteAll();
        CourseManagerActivity act = start(new Intent());
        ExpandableListAdapter adapter = list(act).getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals(0, adapter.getChildrenCount(0) + adapter.getChildrenCount(1));
        // Pending transactions are run so that any queued loading fragment would be attached
        // before the lookup.
        act.getSupportFragmentManager().executePendingTransactions();
        assertNull(act.getSupportFragmentManager().findFragmentByTag(BaseFullLoadingFragment.class.getName()));
    }

    @Test
    public void offlineWithNothingStoredShowsErrorPage() {
        // Offline with nothing stored, the screen shows the error page and never sets an adapter.
        goOffline();
        CourseManagerActivity act = start(new Intent());
        assertEquals(View.VISIBLE, act.findViewById(R.id.error_page).getVisibility());
        assertEquals("网络不可用,点击重试", ((TextView) act.findViewById(R.id.tv_error_dest)).getText().toString());
        assertNull(((ExpandableListView) act.findViewById(R.id.expandListview)).getExpandableListAdapter());
    }
}
