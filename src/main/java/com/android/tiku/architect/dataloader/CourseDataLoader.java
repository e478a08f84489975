/*
 * A singleton created on first use. Each call enqueues one HttpUtils request with a LoadCallback
 * set to the expected result type. Three methods override parse: getPermissions saves the decoded
 * list under the user id, getPapersCount reads only the total member, and getPaperList decodes the
 * list member and turns an empty page into null. getPapersCount and getPaperList send the same
 * request built from the same params keys and differ only in which part of the response they read.
 * Only getPermissions uses Context, to read the user id.
 */
package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.dataloader.base.LoadCallback;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.model.PaperInfo;
import com.android.tiku.architect.model.TempLesson;
import com.android.tiku.architect.net.request.GetCategoriesRequest;
import com.android.tiku.architect.net.request.GetCourseForHotVideoRequest;
import com.android.tiku.architect.net.request.GetCourseListByGoodIdRequest;
import com.android.tiku.architect.net.request.GetPaperListRequest;
import com.android.tiku.architect.net.request.GetPermissionRequest;
import com.android.tiku.architect.net.request.GetQuestionBoxRequest;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.bean.Course;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.utils.UserHepler;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Loads courses, question boxes, permissions and paper counts. Results reach the handler on the
 * UI thread.
 */
public class CourseDataLoader {
    /**
     * Held in a static field once created, so every getInstance caller shares one loader.
     */
    private static CourseDataLoader sInstance;

    public static CourseDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new CourseDataLoader();
        }
        return sInstance;
    }

    public void getCourseList(Context context, IEnvironment env, IBaseLoadHandler handler) {
        // The TypeToken keeps the Course element type for Gson to decode the list.
        HttpUtils.enqueue(env, new GetCategoriesRequest(),
                new LoadCallback(handler, new TypeToken<List<Course>>() {}.getType()));
    }

    public void getQuestionBoxList(Context context, IEnvironment env, IBaseLoadHandler handler, String courseSecondId) {
        HttpUtils.enqueue(env, new GetQuestionBoxRequest(courseSecondId),
                new LoadCallback(handler, new TypeToken<List<QuestionBox>>() {}.getType()));
    }

    /**
     * params: "token", "box_ids" (a comma list). Hands on a List<Permission>, after storing it for
     * the current user.
     */
    public void getPermissions(Context context, IEnvironment env, IBaseLoadHandler handler, Map<String, String> params) {
        // The user id is read before the request is enqueued and captured, so permissions are
        // saved under the user current at call time, not when the response arrives.
        final int userId = UserHepler.getUserId(context);
        // Only the "token" and "box_ids" keys are read; a missing key gives a null argument
        // because Map.get returns null.
        HttpUtils.enqueue(env, new GetPermissionRequest(params.get("token"), params.get("box_ids")),
                new LoadCallback(handler, new TypeToken<List<Permission>>() {}.getType()) {
                    @Override
                    protected Object parse(JsonElement data) {
                        // The unchecked cast relies on the List<Permission> TypeToken above.
                        // Saving happens before the list is returned to the handler.
                        List<Permission> permissions = (List<Permission>) super.parse(data);
                        PermissionStorage.g().savePermissions(permissions, userId);
                        return permissions;
                    }
                });
    }

    /**
     * params: "token", "boxId", "paper_type", "from", "rows". Hands on the number of papers, an
     * Integer.
     */
    public void getPapersCount(Context context, IEnvironment env, IBaseLoadHandler handler, Map<String, String> params) {
        // The params keys must match these exact names; any other keys are ignored.
        HttpUtils.enqueue(env, new GetPaperListRequest(params.get("token"), params.get("boxId"),
                        params.get("paper_type"), params.get("from"), params.get("rows")),
                new LoadCallback(handler, Integer.class) {
                    @Override
                    protected Object parse(JsonElement data) {
                        // Example: data {"total": 35, "list": [...]} gives 35, and the list is not
                        // decoded. The data must be a JSON object with a total member, because
                        // getAsJsonObject and get("total") are called without a check.
                        return data.getAsJsonObject().get("total").getAsInt();
                    }
                });
    }

    /**
     * params as getPapersCount. Hands on the papers of the page, a List<PaperInfo>; none gives
     * DATA_EMPTY.
     */
    public void getPaperList(Context context, IEnvironment env, IBaseLoadHandler handler, Map<String, String> params) {
        HttpUtils.enqueue(env, new GetPaperListRequest(params.get("token"), params.get("boxId"),
                        params.get("paper_type"), params.get("from"), params.get("rows")),
                new LoadCallback(handler, new TypeToken<List<PaperInfo>>() {}.getType()) {
                    @Override
                    protected Object parse(JsonElement data) {
                        // Only the list member is decoded with the List<PaperInfo> type, and the
                        // total is ignored.
                        List<PaperInfo> papers = (List<PaperInfo>) super.parse(data.getAsJsonObject().get("list"));
                        // An empty page becomes null here, so the handler never receives an empty
                        // list.
                        return papers == null || papers.isEmpty() ? null : papers;
                    }
                });
    }

    /**
     * Hands on the course ids of the goods, a List<Long>.
     */
    public void getCourseIdsByGoodId(Context context, IEnvironment env, IBaseLoadHandler handler, String goodId) {
        // The TypeToken makes the ids decode as boxed Long values.
        HttpUtils.enqueue(env, new GetCourseListByGoodIdRequest(goodId),
                new LoadCallback(handler, new TypeToken<List<Long>>() {}.getType()));
    }

    /**
     * courseIds is a comma list. Hands on the hot lessons, a List<TempLesson>.
     */
    public void getHotLessons(Context context, IEnvironment env, IBaseLoadHandler handler, String courseIds) {
        HttpUtils.enqueue(env, new GetCourseForHotVideoRequest(courseIds, 1),
                new LoadCallback(handler, new TypeToken<List<TempLesson>>() {}.getType()));
    }
}
