/*
 * Checks the simulated exam, past paper and hot video lists. Each screen is opened the way the
 * home screen opens it: an ActUtils launcher runs on a PlainActivity, and the Intent it starts is
 * replayed into a new activity. open seeds the current box and category, waits for the expected
 * row count, and lays the list out so rows can be read back. The helpers then read titles,
 * difficulty stars and icon resources from those rows. Permissions stored for the signed-in user
 * decide whether papers show an active or inactive lock.
 */
package com.android.tiku.architect.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.tiku.architect.AppTestBase;
import com.android.tiku.architect.R;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Consumer;

public class PaperAndHotVideoJobTest extends AppTestBase {
    /**
     * Set by open and read by the row helpers, so open must run before any of them.
     */
    private ListView mList;

    /** Opens, on box 3 (category 7494), the screen the launcher starts from home; waits for its rows. */
    private void open(Consumer<Activity> launcher, int rows) throws Exception {
        EduPrefStore.getInstance().setCurrentBoxId(RuntimeEnvironment.getApplication(), "3");
        EduPrefStore.getInstance().setCurrentCategoryId(RuntimeEnvironment.getApplication(), "7494");
        Activity home = Robolectric.buildActivity(PlainActivity.class).setup().get();
        launcher.accept(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The activity class is taken from the started Intent, so one helper serves whichever
        // screen the launcher chose. The Intent is passed on so its extras reach the new activity.
        Activity act = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        mList = (ListView) act.findViewById(R.id.lv_list);
        waitUntil(() -> mList.getCount() == rows);
        // A ListView creates no child views until it is laid out, so getChildAt would return null
        // without this. A height of 4000 leaves room for every row.
        mList.layout(0, 0, 480, 4000);
    }

    private String title(int row, int id) {
        return ((TextView) mList.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int icon(int row, int id) {
        ImageView icon = (ImageView) mList.getChildAt(row).findViewById(id);
        // Returns the resource id the drawable was created from, or 0 when the icon is not
        // visible, so a hidden lock can be asserted as 0.
        return icon.getVisibility() == View.VISIBLE ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    private float stars(int row) {
        return ((RatingBar) mList.getChildAt(row).findViewById(R.id.rb_difficult)).getRating();
    }

    @Test
    public void simulatedExamsLockedByPermission() throws Exception {
        // User 2 is signed in with nothing stored, so both papers show the inactive lock.
        signIn(2);
        open(home -> ActUtils.toSimulExamAct(home, "模拟考场", false), 2);
        assertEquals("基金法律法规模拟卷一", title(0, R.id.tv_exercise_name));
        assertEquals(1f, stars(0), 0);
        assertEquals("基金法律法规模拟卷二", title(1, R.id.tv_exercise_name));
        assertEquals(2f, stars(1), 0);
        assertEquals(R.mipmap.menu_inactive, icon(0, R.id.img_status));
        assertEquals(R.mipmap.menu_inactive, icon(1, R.id.img_status));

        // User 1 holds box 3 through a granting PermissionTwo, as the home screen stores it.
        signIn(1);
        // The box entry has two PermissionTwo entries and only the second grants. That one is
        // enough to turn both papers active.
        List<Permission> held = new Gson().fromJson("[{\"id\":3,\"permissionTwos\":[{\"permission\":false,\"questionbox_lock_key_list\":[]},"
                + "{\"permission\":true,\"questionbox_lock_key_list\":[]}]}]", new TypeToken<List<Permission>>() {}.getType());
        // Saved under user 1, the user signed in just above.
        PermissionStorage.g().savePermissions(held, 1);
        open(home -> ActUtils.toSimulExamAct(home, "模拟考场", false), 2);
        assertEquals(R.mipmap.menu_active, icon(0, R.id.img_status));
        assertEquals(R.mipmap.menu_active, icon(1, R.id.img_status));
    }

    @Test
    public void pastPapersAreTypeOneAndUnlockedShowNoLock() throws Exception {
        signIn(1);
        // Past papers that are unlocked show no status icon at all, so icon() returns 0.
        open(home -> ActUtils.toHistoryRealAct(home, "历年真题", false), 1);
        assertEquals("2016年基金法律法规真题", title(0, R.id.tv_exercise_name));
        assertEquals(3f, stars(0), 0);
        assertEquals(0, icon(0, R.id.img_status));
    }

    /** A visitor has no box: 暂无内容 at once, with no request. A box without papers says the same. */
    @Test
    public void noBoxOrNoPapersShowsNoContent() throws Exception {
        Activity home = Robolectric.buildActivity(PlainActivity.class).setup().get();
        ActUtils.toHistoryRealAct(home, "历年真题", false);
        Robolectric.buildActivity(PaperListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        assertEquals("暂无内容", ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the wait below cannot pass on the old 暂无内容.
        ShadowToast.reset();
        signIn(1);
        // Box 4 is chosen after signing in. Here the toast comes only after the request, which is
        // why the code waits for it instead of asserting at once.
        EduPrefStore.getInstance().setCurrentBoxId(RuntimeEnvironment.getApplication(), "4");
        ActUtils.toSimulExamAct(home, "模拟考场", false);
        Robolectric.buildActivity(PaperListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitUntil(() -> "暂无内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hotVideosCycleFiveIcons() throws Exception {
        signIn(1);
        open(home -> ActUtils.toHotVideoAct(home, "热门视频", false), 6);
        assertEquals("基金法律法规精讲", title(0, R.id.tv_video_item_title));
        assertEquals("基金从业考前冲刺", title(5, R.id.tv_video_item_title));
        assertEquals(R.mipmap.vedio_item_icon_1, icon(0, R.id.iv_video_item_pic));
        // Icons cycle through five, consistent with position % 5 + 1: row 0 gets icon 1, row 4
        // gets icon 5, and row 5 wraps back to icon 1.
        assertEquals(R.mipmap.vedio_item_icon_5, icon(4, R.id.iv_video_item_pic));
        assertEquals(R.mipmap.vedio_item_icon_1, icon(5, R.id.iv_video_item_pic));
    }
}
