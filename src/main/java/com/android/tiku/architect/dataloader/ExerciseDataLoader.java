/*
 * A singleton created on first use that loads practice and report data. Single-step calls enqueue
 * one request with a LoadCallback of the expected type. The report and record loaders chain two
 * requests through a Step: its onDataBack starts the second request, and its onDataFail forwards a
 * first-step failure to the caller's handler. The second callback overrides parse to merge the
 * first result, captured as a final variable, with its own decoded result. The caller's handler
 * therefore sees either the merged value or a failure from either step. Token, box id and user id
 * are read once at call time and captured for both steps.
 */
package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.dataconverter.ExerciseReportDataConverter;
import com.android.tiku.architect.dataconverter.PaperRecordConverter;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.dataloader.base.LoadCallback;
import com.android.tiku.architect.model.HomeworkAnswerDetail;
import com.android.tiku.architect.model.HomeworkRecord;
import com.android.tiku.architect.model.PaperInfo;
import com.android.tiku.architect.model.PaperRecord;
import com.android.tiku.architect.model.PaperUserAnswer;
import com.android.tiku.architect.model.wrapper.Homeinfo;
import com.android.tiku.architect.model.wrapper.HomeworkAnswer;
import com.android.tiku.architect.model.wrapper.PaperContent;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.request.GetChapterExerciseRecordRequest;
import com.android.tiku.architect.net.request.GetGeneratorHomeWorkRequest;
import com.android.tiku.architect.net.request.GetHomeinfoByHomeworkIdRequest;
import com.android.tiku.architect.net.request.GetHomeworkAnswerDetailRequest;
import com.android.tiku.architect.net.request.GetIntelligenceHomeWorkRequest;
import com.android.tiku.architect.net.request.GetPaperRecordRequest;
import com.android.tiku.architect.net.request.GetPaperRequest;
import com.android.tiku.architect.net.request.GetPaperUserAnswerRequest;
import com.android.tiku.architect.net.request.GetPapersByPaperIdsRequest;
import com.android.tiku.architect.net.request.PostHomeworkRequest;
import com.android.tiku.architect.net.request.base.BaseEduRequest;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.bean.PaperRecordItem;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.UserHepler;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and submits practices (homework) of the current box, and loads their reports and the
 * user's records. Results reach the handler on the UI thread.
 */
public class ExerciseDataLoader {
    /**
     * Held in a static field once created, so every getInstance caller shares one loader.
     */
    private static ExerciseDataLoader sInstance;

    public static ExerciseDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ExerciseDataLoader();
        }
        return sInstance;
    }

    /**
     * The first of two chained loads: a failure goes straight to the final handler.
     */
    private abstract static class Step implements IBaseLoadHandler {
        /**
         * The caller's handler. Step passes it only failures; successes go to the subclass's
         * onDataBack.
         */
        private final IBaseLoadHandler mHandler;

        Step(IBaseLoadHandler handler) {
            mHandler = handler;
        }

        @Override
        public void onDataFail(DataFailType type) {
            // A failed first step ends the chain here, and the second request is never sent.
            mHandler.onDataFail(type);
        }
    }

    /**
     * kind 1: num random questions of the box; kind 2: those of chapter or knowledge point objId.
     * Hands on a Homeinfo.
     */
    public void buildHomework(IEnvironment env, long boxId, long techId, int objId, int objType, int mode, int kind, int num, IBaseLoadHandler handler) {
        // Any kind other than 1 takes the chapter or knowledge branch. When kind is 1, objId,
        // objType and mode are not sent.
        BaseEduRequest request = kind == 1 ? new GetIntelligenceHomeWorkRequest(boxId, techId, num)
                : new GetGeneratorHomeWorkRequest(boxId, techId, objId, objType, mode, num);
        HttpUtils.enqueue(env, request, new LoadCallback(handler, Homeinfo.class));
    }

    /**
     * The server grades and keeps the answers. Hands on the user homework id, a Long.
     */
    public void submitHomework(Context context, IEnvironment env, long homeworkId, List<HomeworkAnswerDetail> answers, IBaseLoadHandler handler) {
        // The answers are serialized to one JSON string with Gson and sent as a single parameter;
        // homeworkId is sent as its decimal string.
        HttpUtils.enqueue(env, new PostHomeworkRequest(UserHepler.getUserToken(context), String.valueOf(homeworkId), new Gson().toJson(answers)),
                new LoadCallback(handler, Long.class));
    }

    /**
     * Loads the user's answers, then the homework. Hands on the ExerciseReportDataConverter of both.
     */
    public void loadHomeworkReport(Context context, final IEnvironment env, final String homeworkId, String userHomeworkId, final IBaseLoadHandler handler) {
        final String token = UserHepler.getUserToken(context);
        // The box id comes from stored preferences and is sent only with the second request.
        final String boxId = EduPrefStore.getInstance().getCurrentBoxId(context);
        // The first request decodes to a HomeworkAnswer, and that object reaches the Step's
        // onDataBack.
        HttpUtils.enqueue(env, new GetHomeworkAnswerDetailRequest(token, userHomeworkId), new LoadCallback(new Step(handler) {
            @Override
            public void onDataBack(final Object answer) {
                HttpUtils.enqueue(env, new GetHomeinfoByHomeworkIdRequest(token, homeworkId, boxId), new LoadCallback(handler, Homeinfo.class) {
                    @Override
                    protected Object parse(JsonElement data) {
                        // The converter gets the answer first and the homework second.
                        // loadPaperReport uses the other order, paper first and then the user's
                        // answer.
                        return new ExerciseReportDataConverter((HomeworkAnswer) answer, (Homeinfo) super.parse(data));
                    }
                });
            }
        }, HomeworkAnswer.class));
    }

    /**
     * Loads the paper, then the user's answer to it. Hands on the ExerciseReportDataConverter of both.
     */
    public void loadPaperReport(Context context, final IEnvironment env, String paperId, final String userAnswerId, final IBaseLoadHandler handler) {
        final String token = UserHepler.getUserToken(context);
        // The paper is loaded first and decoded as PaperContent; the user's answer is loaded only
        // after it succeeds.
        HttpUtils.enqueue(env, new GetPaperRequest(token, paperId), new LoadCallback(new Step(handler) {
            @Override
            public void onDataBack(final Object paper) {
                HttpUtils.enqueue(env, new GetPaperUserAnswerRequest(token, userAnswerId), new LoadCallback(handler, PaperUserAnswer.class) {
                    @Override
                    protected Object parse(JsonElement data) {
                        // The captured paper is cast back to PaperContent, matching the type given
                        // to the first callback.
                        return new ExerciseReportDataConverter((PaperContent) paper, (PaperUserAnswer) super.parse(data));
                    }
                });
            }
        }, PaperContent.class));
    }

    /**
     * Hands on the user's practices of the current box, a List<HomeworkRecord>, newest first.
     */
    public void loadHomeworkRecords(Context context, IEnvironment env, IBaseLoadHandler handler) {
        // The paging arguments are fixed at from "0" and rows "50", and no other page is
        // requested.
        HttpUtils.enqueue(env, new GetChapterExerciseRecordRequest(UserHepler.getUserToken(context),
                        EduPrefStore.getInstance().getCurrentBoxId(context), "0", "50"),
                new LoadCallback(handler, new TypeToken<List<HomeworkRecord>>() {}.getType()));
    }

    /**
     * Loads the user's paper records of the current box, then those papers. Hands on a
     * List<PaperRecordItem>, after storing it.
     */
    public void loadPaperRecords(Context context, final IEnvironment env, final IBaseLoadHandler handler) {
        final String token = UserHepler.getUserToken(context);
        // The user id is turned into a string here so that it can be passed to each
        // PaperRecordItem built below.
        final String userId = String.valueOf(UserHepler.getUserId(context));
        final String boxId = EduPrefStore.getInstance().getCurrentBoxId(context);
        HttpUtils.enqueue(env, new GetPaperRecordRequest(token, boxId), new LoadCallback(new Step(handler) {
            @Override
            public void onDataBack(Object data) {
                // The unchecked cast matches the List<PaperRecord> TypeToken of the first
                // callback.
                final List<PaperRecord> records = (List<PaperRecord>) data;
                // The paper ids of all records are sent in one request for the matching papers.
                HttpUtils.enqueue(env, new GetPapersByPaperIdsRequest(token, PaperRecordConverter.getPaperIds(records)),
                        new LoadCallback(handler, new TypeToken<List<PaperInfo>>() {}.getType()) {
                            @Override
                            protected Object parse(JsonElement data) {
                                List<PaperInfo> papers = (List<PaperInfo>) super.parse(data);
                                List<PaperRecordItem> items = new ArrayList<>();
                                // Items follow the order of the records. A record for which
                                // buildPaperRecordItem returns null is left out: 5 records with 1
                                // unmatched paper give 4 items.
                                for (PaperRecord record : records) {
                                    PaperRecordItem item = PaperRecordConverter.buildPaperRecordItem(papers,
                                            String.valueOf(record.paper_id), record.id, userId, boxId, record.update_time);
                                    if (item != null) {
                                        items.add(item);
                                    }
                                }
                                // greenDAO's insertOrReplaceInTx writes every item in one
                                // transaction and replaces rows that share a key, so a repeated
                                // load updates rows instead of duplicating them.
                                BaseApplication.getInstance().getDaoSession().getPaperRecordItemDao().insertOrReplaceInTx(items);
                                return items;
                            }
                        });
            }
        }, new TypeToken<List<PaperRecord>>() {}.getType()));
    }
}
