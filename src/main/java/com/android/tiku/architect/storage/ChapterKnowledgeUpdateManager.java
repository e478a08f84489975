/*
 * Refreshes chapters' stored knowledge points from the server. updateFirstChapters and
 * updateSecondChapters pick the ids of one level and queue one task that calls updateChapter for
 * each id in turn. BackgroundMultiTaskService calls updateChapter directly. Each update is a
 * blocking GET whose JSON reply, when its status code is 0, is saved through
 * ChapterStorage.saveChapters.
 */
package com.android.tiku.architect.storage;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.request.GetKnowledgeListByChapterRequest;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Knowledge;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.UserHepler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Refreshes the stored knowledge points of chapters from the server, one chapter at a time on a
 * background thread.
 */
public class ChapterKnowledgeUpdateManager {
    private static final ChapterKnowledgeUpdateManager sInstance = new ChapterKnowledgeUpdateManager();

    /**
     * With one worker thread, queued batches run one after another, so two batches never fetch or
     * save at the same time.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static ChapterKnowledgeUpdateManager getInstance() {
        return sInstance;
    }

    /** 更新一级章节（parent_id 为 0）的知识点 */
    public void updateFirstChapters(List<Chapter> chapters, String boxId) {
        updateChapters(chapters, boxId, true);
    }

    /** 更新二级章节的知识点 */
    public void updateSecondChapters(List<Chapter> chapters, String boxId) {
        updateChapters(chapters, boxId, false);
    }

    private void updateChapters(List<Chapter> chapters, final String boxId, boolean first) {
        // The ids are copied on the caller's thread, so later changes to the chapters list do not
        // reach the queued task.
        final List<Long> ids = new ArrayList<>();
        for (Chapter chapter : chapters) {
            // A chapter is first-level only when parent_id is non-null and 0; a null parent_id
            // counts as second-level. For example, with first false, parent_id 0 is skipped, while
            // 5 or null is taken.
            if ((chapter.getParent_id() != null && chapter.getParent_id() == 0) == first) {
                ids.add(chapter.getId());
            }
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The callers know no book here; the chapter id is enough for the server.
                for (Long id : ids) {
                    updateChapter(boxId, "", id);
                }
            }
        });
    }

    /**
     * Fetches and stores the knowledge points of one stored chapter, on the calling thread.
     * Failures are only logged.
     */
    public void updateChapter(String boxId, String techId, Long chapterId) {
        try {
            String body = HttpUtils.execute(new GetKnowledgeListByChapterRequest(
                    UserHepler.getUserToken(BaseApplication.getInstance()), boxId, techId, String.valueOf(chapterId)));
            JsonObject root = new JsonParser().parse(body).getAsJsonObject();
            // A nonzero code leaves the stored chapter as it was. A reply without status makes
            // this line throw, and the catch below logs it.
            if (root.getAsJsonObject("status").get("code").getAsInt() != 0) {
                LogUtils.w(this, "knowledge update failed, chapter " + chapterId);
                return;
            }
            List<Knowledge> knowledges = new Gson().fromJson(root.get("data"), new TypeToken<List<Knowledge>>() {}.getType());
            Chapter chapter = BaseApplication.getInstance().getDaoSession().getChapterDao().load(chapterId);
            // A chapter not already stored is skipped, so only chapters saved earlier get
            // refreshed. saveChapters then rewrites knowledge_ids from the new list.
            if (chapter != null && knowledges != null) {
                chapter.setKnowledges(knowledges);
                ChapterStorage.g().saveChapters(Collections.singletonList(chapter));
            }
        } catch (Exception e) {
            LogUtils.w(this, "knowledge update failed, chapter " + chapterId + ": " + e);
        }
    }
}
