/*
 * Lazily created singleton that starts question loads through HttpUtils. Each method builds a
 * request carrying the user token from UserHepler, and passes a LoadCallback that decodes the
 * answer's data into the Gson type given and reports to the IBaseLoadHandler. getInstance creates
 * the instance on its first call, without locking.
 */
package com.android.tiku.architect.dataloader;

import android.content.Context;

import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.dataloader.base.LoadCallback;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.QuestionStatistic;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.net.request.GetQuestionByIdsRequest;
import com.android.tiku.architect.net.request.GetQuestionStatisticRequest;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.utils.UserHepler;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class QuestionDataLoader {
    private static QuestionDataLoader sInstance;

    public static QuestionDataLoader getInstance() {
        if (sInstance == null) {
            sInstance = new QuestionDataLoader();
        }
        return sInstance;
    }

    /**
     * Hands on a HashMap<Long, QuestionStatistic> keyed by question id.
     */
    public void loadQuestionStatisticByQIds(Context context, IEnvironment env, IBaseLoadHandler handler, long[] qIds) {
        // Joins the ids with commas and no spaces, e.g. {12, 34, 56} gives "12,34,56"; an empty
        // array gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (long qId : qIds) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(qId);
        }
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a
        // HashMap<Long, QuestionStatistic> rather than a raw map.
        HttpUtils.enqueue(env, new GetQuestionStatisticRequest(UserHepler.getUserToken(context), ids.toString()),
                new LoadCallback(handler, new TypeToken<HashMap<Long, QuestionStatistic>>() {}.getType()));
    }

    /**
     * Hands on a List<Question> holding that question with its topics.
     */
    public void loadQuestionByQId(Context context, IEnvironment env, IBaseLoadHandler handler, long qId) {
        // The single id goes to the by-ids request as its decimal string, e.g. 42 becomes "42".
        HttpUtils.enqueue(env, new GetQuestionByIdsRequest(UserHepler.getUserToken(context), String.valueOf(qId)),
                new LoadCallback(handler, new TypeToken<List<Question>>() {}.getType()));
    }
}
