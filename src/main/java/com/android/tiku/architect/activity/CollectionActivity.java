/*
 * Pages through the collected questions whose ids arrive in the intent, filling each page as its
 * data arrives. onCreate makes an empty SolutionWrapper per id, shows them and asks for answer
 * statistics. The loadQuestion override fetches a question and copies its topics into the matching
 * wrapper, and convertData writes the statistic text. Both find the wrapper by question id in
 * mData and push it to its page only while that page's fragment is still alive in mFrgMap.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;

import com.android.tiku.architect.dataloader.QuestionDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.SolutionFragment;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.QuestionStatistic;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The questions handed over by ActUtils.toCollectionAct ("qIds", "type", "boxId"), one page each.
 */
public class CollectionActivity extends BaseCollectionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long[] qIds = getIntent().getLongArrayExtra("qIds");
        List<SolutionWrapper> wrappers = new ArrayList<>();
        // One placeholder per id, in the same order as qIds, so page i shows question qIds[i].
        for (long qId : qIds) {
            wrappers.add(new SolutionWrapper(qId));
        }
        showSolution(wrappers);
        requestStatistic(qIds);
    }

    @Override
    protected void loadQuestion(final long qId) {
        QuestionDataLoader.getInstance().loadQuestionByQId(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                // The response may hold several questions. Each one is matched by id, and any that
                // is not in mData is skipped.
                for (Question question : (List<Question>) data) {
                    SolutionWrapper model = findModel(question.id);
                    if (model == null)
                        continue;
                    // Cleared first so a repeated load replaces the topics instead of appending a
                    // second copy.
                    model.topics.clear();
                    for (Question.Topic t : question.topic_list) {
                        SolutionWrapper.Topic topic = new SolutionWrapper.Topic();
                        topic.content = t.content;
                        topic.options = t.options;
                        topic.answer = t.answer;
                        topic.analysis = t.analysis;
                        model.topics.add(topic);
                    }
                    refresh(model);
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                ToastUtils.showShort(getApplicationContext(), type.getDesc());
            }
        }, qId);
    }

    @Override
    protected void convertData(HashMap<Long, QuestionStatistic> statisticses) {
        for (QuestionStatistic statistic : statisticses.values()) {
            SolutionWrapper model = findModel(statistic.question_id);
            if (model != null) {
                // For example, total 12 and correct 9 give "共作答12次，答对9次".
                model.statistic = "共作答" + statistic.total + "次，答对" + statistic.correct + "次";
                refresh(model);
            }
        }
    }

    private SolutionWrapper findModel(long qId) {
        // A linear search where the first wrapper with the id wins, so if qIds repeats an id, only
        // its first page is filled.
        for (SolutionWrapper model : mData) {
            if (model.qId == qId)
                return model;
        }
        return null;
    }

    /**
     * Hands the model to its page if the pager holds that page.
     */
    private void refresh(SolutionWrapper model) {
        // The page index is the wrapper's position in mData. A page the pager has dropped has no
        // entry or a cleared reference and is skipped, and its data stays in the wrapper until the
        // page is built again.
        WeakReference<SolutionFragment> ref = mFrgMap.get(mData.indexOf(model));
        if (ref != null && ref.get() != null)
            ref.get().setModel(model);
    }
}
