/*
 * A singleton created on first use. Each method builds one request, most with the current user's
 * token from UserHepler, and enqueues it through HttpUtils with a LoadCallback built for the
 * expected result type. loadChapterList overrides parse so that the decoded chapters are saved to
 * ChapterStorage before the handler receives them. Context is used only to look up the token;
 * loadBannerData, loadMaterialeListDate and loadKnowledgeDetails do not use it. No state is kept
 * between calls apart from the shared instance.
 */
package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.dataloader.base.LoadCallback;
import com.android.tiku.architect.model.Banner;
import com.android.tiku.architect.model.ErrorQuestionTotalInfo;
import com.android.tiku.architect.model.KnowledgeDetails;
import com.android.tiku.architect.model.TempPraticeTotal;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.request.GetAddCollectRequest;
import com.android.tiku.architect.net.request.GetBannerRequest;
import com.android.tiku.architect.net.request.GetChapterListRequest;
import com.android.tiku.architect.net.request.GetCollectQuestionListRequest;
import com.android.tiku.architect.net.request.GetCollectQuestionTotalRequest;
import com.android.tiku.architect.net.request.GetErrorQuestionListByChapterRequest;
import com.android.tiku.architect.net.request.GetIsQuestionCollectRequest;
import com.android.tiku.architect.net.request.GetKnowledgeDetailsRequest;
import com.android.tiku.architect.net.request.GetMaterialeListRequest;
import com.android.tiku.architect.net.request.GetPraticeTotalRequest;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.ChapterStorage;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.utils.UserHepler;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Loads the home, chapter, knowledge and collect data. Results reach the handler on the UI thread.
 */
public class CommonDataLoader {
    /**
     * Held in a static field once created, so every getInstance caller shares one loader.
     */
    private static CommonDataLoader sInstance;

    public static CommonDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new CommonDataLoader();
        }
        return sInstance;
    }

    /**
     * Hands on a List<Banner>.
     */
    public void loadBannerData(Context context, IEnvironment env, String limit, String subjectId, String position, IBaseLoadHandler handler) {
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // drop from a plain List.class, so the items can be decoded as Banner.
        HttpUtils.enqueue(env, new GetBannerRequest(limit, subjectId, position),
                new LoadCallback(handler, new TypeToken<List<Banner>>() {}.getType()));
    }

    /**
     * Hands on the books of a category, a List<Materiale>.
     */
    public void loadMaterialeListDate(Context context, IEnvironment env, String categoryId, IBaseLoadHandler handler) {
        HttpUtils.enqueue(env, new GetMaterialeListRequest(categoryId),
                new LoadCallback(handler, new TypeToken<List<Materiale>>() {}.getType()));
    }

    public void loadTempPraticeTotalData(Context context, IEnvironment env, String boxId, IBaseLoadHandler handler) {
        // The token is read from UserHepler at the moment of the call, not when the response
        // arrives.
        HttpUtils.enqueue(env, new GetPraticeTotalRequest(UserHepler.getUserToken(context), boxId),
                new LoadCallback(handler, TempPraticeTotal.class));
    }

    /**
     * Hands on a List<Chapter>, after storing the chapters and their knowledge points.
     */
    public void loadChapterList(String boxId, String techId, Context context, IEnvironment env, IBaseLoadHandler handler) {
        HttpUtils.enqueue(env, new GetChapterListRequest(UserHepler.getUserToken(context), boxId, techId),
                new LoadCallback(handler, new TypeToken<List<Chapter>>() {}.getType()) {
                    @Override
                    protected Object parse(JsonElement data) {
                        // The unchecked cast relies on super.parse producing the List<Chapter>
                        // type given to this callback. The chapters are saved before they are
                        // returned to the handler.
                        List<Chapter> chapters = (List<Chapter>) super.parse(data);
                        ChapterStorage.g().saveChapters(chapters);
                        return chapters;
                    }
                });
    }

    public void loadKnowledgeDetails(String knowledgeId, Context context, IEnvironment env, IBaseLoadHandler handler) {
        HttpUtils.enqueue(env, new GetKnowledgeDetailsRequest(knowledgeId),
                new LoadCallback(handler, KnowledgeDetails.class));
    }

    public void loadErrorQuestionsByChapter(Context context, IEnvironment env, String boxId, String objType, String objId,
                                            String isTotal, String teachBookId, String from, String rows, IBaseLoadHandler handler) {
        // All paging and filter arguments are passed through as strings unchanged.
        HttpUtils.enqueue(env, new GetErrorQuestionListByChapterRequest(UserHepler.getUserToken(context),
                        boxId, objType, objId, isTotal, teachBookId, from, rows),
                new LoadCallback(handler, ErrorQuestionTotalInfo.class));
    }

    /**
     * questionIds is a comma list. Hands on a Map<Long, Boolean> of question id to collected.
     */
    public void verifyQuestionsIsCollect(Context context, IEnvironment env, String boxId, String questionIds, IBaseLoadHandler handler) {
        // With the Map<Long, Boolean> TypeToken, Gson turns the JSON object's string keys into
        // Long keys.
        HttpUtils.enqueue(env, new GetIsQuestionCollectRequest(UserHepler.getUserToken(context), boxId, questionIds),
                new LoadCallback(handler, new TypeToken<Map<Long, Boolean>>() {}.getType()));
    }

    /**
     * isCollect "0" adds the question to the collection, "1" removes it. Hands on "success".
     */
    public void addOrDeleteCollect(Context context, IEnvironment env, String boxId, String questionId, String isCollect, IBaseLoadHandler handler) {
        // String.class makes the response data decode as a plain string.
        HttpUtils.enqueue(env, new GetAddCollectRequest(UserHepler.getUserToken(context), boxId, questionId, isCollect),
                new LoadCallback(handler, String.class));
    }

    /**
     * boxIds is a comma list. Hands on a Map<Long, Integer> of box id to its number of collected
     * questions.
     */
    public void loadCollectQuestionTotal(Context context, IEnvironment env, String boxIds, IBaseLoadHandler handler) {
        // As in verifyQuestionsIsCollect, the object's keys become Long box ids, and here the
        // values are Integer counts.
        HttpUtils.enqueue(env, new GetCollectQuestionTotalRequest(UserHepler.getUserToken(context), boxIds),
                new LoadCallback(handler, new TypeToken<Map<Long, Integer>>() {}.getType()));
    }

    /**
     * Hands on the collected question ids of the box, a long[].
     */
    public void loadCollectQuestionList(Context context, IEnvironment env, String boxId, String from, String rows, IBaseLoadHandler handler) {
        // long[].class decodes a JSON array of numbers into a primitive array.
        HttpUtils.enqueue(env, new GetCollectQuestionListRequest(UserHepler.getUserToken(context), boxId, from, rows),
                new LoadCallback(handler, long[].class));
    }
}
