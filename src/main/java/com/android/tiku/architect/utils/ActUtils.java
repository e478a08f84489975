/*
 * Launches the app's screens from an Activity. Each public method builds an explicit Intent to one
 * target activity, adds extras under the fixed keys that target reads, and passes it to start,
 * which launches the screen and then finishes the caller when finish is true. Registration, phone
 * verification, feedback, settings and payment all open PlainActivity, showing a title and a
 * message. Past papers and simulated exams share PaperListActivity and differ only in the
 * paper_type extra.
 */
package com.android.tiku.architect.utils;

import android.app.Activity;
import android.content.Intent;

import com.android.tiku.architect.activity.CollectListActivity;
import com.android.tiku.architect.activity.CollectionActivity;
import com.android.tiku.architect.activity.CourseManagerActivity;
import com.android.tiku.architect.activity.ExerciseActivity;
import com.android.tiku.architect.activity.ExerciseRecordActivity;
import com.android.tiku.architect.activity.ExerciseReportActivity;
import com.android.tiku.architect.activity.HomeActivity;
import com.android.tiku.architect.activity.HotVideoActivity;
import com.android.tiku.architect.activity.KnowledgeDetailsActivity;
import com.android.tiku.architect.activity.LoginActivity;
import com.android.tiku.architect.activity.PaperListActivity;
import com.android.tiku.architect.activity.PlainActivity;
import com.android.tiku.architect.activity.TempHomeActivity;
import com.android.tiku.architect.activity.WrongQuestionListActivity;

/**
 * Starts the screens. The last boolean of each method means "finish the caller".
 */
public class ActUtils {
    /** Paper types of the paper list: past papers and simulated exams. */
    public static final int PAPER_TYPE_HISTORY = 1;
    /**
     * These values travel as the int "paper_type" extra through startPaperList.
     */
    public static final int PAPER_TYPE_SIMULATE = 3;

    /**
     * The new screen is launched first; finish then removes the caller, so pressing Back on the
     * new screen does not return to it.
     */
    private static void start(Activity act, Intent intent, boolean finish) {
        act.startActivity(intent);
        if (finish) {
            act.finish();
        }
    }

    /**
     * Used for targets that need no extras.
     */
    private static void start(Activity act, Class<?> cls, boolean finish) {
        start(act, new Intent(act, cls), finish);
    }

    /**
     * PlainActivity receives its text under the "title" and "msg" keys; the settings screen passes
     * an empty message.
     */
    private static void startPlain(Activity act, String title, String msg, boolean finish) {
        start(act, new Intent(act, PlainActivity.class).putExtra("title", title).putExtra("msg", msg), finish);
    }

    private static void startPaperList(Activity act, String title, int paperType, boolean finish) {
        start(act, new Intent(act, PaperListActivity.class).putExtra("title", title).putExtra("paper_type", paperType), finish);
    }

    public static void startHomeAct(Activity act, boolean finish) {
        start(act, HomeActivity.class, finish);
    }

    public static void toLoginAct(Activity act, boolean finish) {
        start(act, LoginActivity.class, finish);
    }

    public static void toRegisterAct(Activity act, boolean finish) {
        startPlain(act, "注册", "注册服务在此不可用", finish);
    }

    public static void toPhoneVerifyAct(Activity act, boolean finish) {
        startPlain(act, "手机验证", "手机验证服务在此不可用", finish);
    }

    public static void toCourseMangerAct(Activity act, boolean isRegister, boolean finish) {
        start(act, new Intent(act, CourseManagerActivity.class).putExtra("isRegister", isRegister), finish);
    }

    /**
     * Unlike the overload above, this sends no isRegister extra and starts the screen for a
     * result, so the caller's onActivityResult receives requestCode.
     */
    public static void toCourseMangerAct(Activity act, int requestCode, boolean finish) {
        act.startActivityForResult(new Intent(act, CourseManagerActivity.class), requestCode);
        if (finish) {
            act.finish();
        }
    }

    public static void toFeedBackAct(Activity act, boolean finish) {
        startPlain(act, "意见反馈", "意见反馈服务在此不可用", finish);
    }

    public static void toSettingAct(Activity act, boolean finish) {
        startPlain(act, "设置", "", finish);
    }

    /**
     * 激活: the payment service is not available here, so nothing is ever paid.
     */
    public static void toPayWebAct(Activity act, boolean finish) {
        startPlain(act, "激活", "支付服务在此不可用", finish);
    }

    /**
     * kind 1: random questions of the box; kind 2: questions of the chapter or knowledge point
     * objId of type objType.
     */
    public static void toExerciseAct(Activity act, long techId, int objId, int objType, int mode, int kind, String title, boolean finish) {
        // obj_id, obj_type, mode and kind go in as ints and tech_id as a long, so the receiver
        // must read them with getIntExtra and getLongExtra to get the values back.
        Intent intent = new Intent(act, ExerciseActivity.class).putExtra("tech_id", techId).putExtra("obj_id", objId)
                .putExtra("obj_type", objType).putExtra("mode", mode).putExtra("kind", kind).putExtra("title", title);
        start(act, intent, finish);
    }

    public static void toChapterExerciseAct(Activity act, String title, boolean finish) {
        // Opens TempHomeActivity, the chapter tree screen, with no extras.
        start(act, TempHomeActivity.class, finish);
    }

    public static void toHotVideoAct(Activity act, String title, boolean finish) {
        start(act, new Intent(act, HotVideoActivity.class).putExtra("title", title), finish);
    }

    public static void toHistoryRealAct(Activity act, String title, boolean finish) {
        // Opens the paper list with paper_type 1.
        startPaperList(act, title, PAPER_TYPE_HISTORY, finish);
    }

    public static void toSimulExamAct(Activity act, String title, boolean finish) {
        // Opens the paper list with paper_type 3.
        startPaperList(act, title, PAPER_TYPE_SIMULATE, finish);
    }

    public static void toExerciseRecordAct(Activity act, boolean finish) {
        start(act, ExerciseRecordActivity.class, finish);
    }

    /**
     * The report of a submitted practice (homeworkId, paperId null) or of an answered paper
     * (paperId); userAnsId is the id of the user's answer.
     */
    public static void toExerciseReportAct(Activity act, String homeworkId, String paperId, long userAnsId, boolean finish) {
        // userAnsId goes in as a long under "user_ans_id"; a null homeworkId or paperId is stored
        // as a null String extra.
        start(act, new Intent(act, ExerciseReportActivity.class).putExtra("homework_id", homeworkId)
                .putExtra("paper_id", paperId).putExtra("user_ans_id", userAnsId), finish);
    }

    public static void toReviewProblemAct(Activity act, boolean finish) {
        // Review problems opens the same WrongQuestionListActivity as toWrongQuestionListAct.
        toWrongQuestionListAct(act, finish);
    }

    public static void toWrongQuestionListAct(Activity act, boolean finish) {
        start(act, WrongQuestionListActivity.class, finish);
    }

    public static void toCollectListAct(Activity act, boolean finish) {
        start(act, CollectListActivity.class, finish);
    }

    public static void toKnowledgeDetailsActivity(Activity act, boolean finish, long chapterId, long knowledgeId, long techId, String knowledgeName, boolean exercise) {
        // The name goes under the camel-case key "knowledgeName", while the ids use snake case;
        // the chapter tree test reads "knowledge_id" back as a long.
        Intent intent = new Intent(act, KnowledgeDetailsActivity.class).putExtra("chapter_id", chapterId)
                .putExtra("knowledge_id", knowledgeId).putExtra("tech_id", techId)
                .putExtra("knowledgeName", knowledgeName).putExtra("exercise", exercise);
        start(act, intent, finish);
    }

    public static void toCollectionAct(Activity act, boolean finish, long[] qIds, int type, String boxId) {
        // qIds is stored as a long[] extra, so the receiver reads it with getLongArrayExtra.
        Intent intent = new Intent(act, CollectionActivity.class).putExtra("qIds", qIds)
                .putExtra("type", type).putExtra("boxId", boxId);
        start(act, intent, finish);
    }
}
