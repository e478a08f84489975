/*
 * Runs one practice. onCreate asks the server to build a homework of NUM questions for the current
 * box, using the parameters from the intent. Only when that arrives does showQuestions size
 * mChosen to the question count and install the pager adapter. Each page shows the question's
 * first topic with one radio button per option; a pick is written into mChosen by page index, and
 * a rebuilt page restores its pick from it. 交卷 turns mChosen into one answer record per question,
 * posts them, flags the home screen to refresh and opens the report with the returned id.
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.dataloader.ExerciseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.HomeworkAnswerDetail;
import com.android.tiku.architect.model.Question;
import com.android.tiku.architect.model.wrapper.Homeinfo;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A practice of the current box (extras as ActUtils.toExerciseAct puts them): one page per
 * question with its options; 交卷 submits the chosen answers and opens the report.
 */
public class ExerciseActivity extends BaseActivity {
    /** How many questions a practice asks for. */
    private static final int NUM = 10;

    /**
     * Set from the build response. The order of its questionList defines both the page index and
     * the mChosen index.
     */
    private Homeinfo mHomeinfo;
    /** The chosen option letter of each question, null when none. */
    private String[] mChosen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exercise);
        initTitleBar(getIntent().getStringExtra("title"));
        Button submit = (Button) findViewById(R.id.btn_title_right);
        submit.setText("交卷");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        Intent intent = getIntent();
        // An empty box id falls back to 0; a non-numeric one makes Long.parseLong throw
        // NumberFormatException.
        String boxId = EduPrefStore.getInstance().getCurrentBoxId(this);
        showLoading();
        // "kind" defaults to 1 and every other extra defaults to 0 when absent.
        ExerciseDataLoader.getInstance().buildHomework(this, TextUtils.isEmpty(boxId) ? 0 : Long.parseLong(boxId),
                intent.getLongExtra("tech_id", 0), intent.getIntExtra("obj_id", 0), intent.getIntExtra("obj_type", 0),
                intent.getIntExtra("mode", 0), intent.getIntExtra("kind", 1), NUM, new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object data) {
                        dismissLoading();
                        mHomeinfo = (Homeinfo) data;
                        showQuestions();
                    }

                    @Override
                    public void onDataFail(DataFailType type) {
                        dismissLoading();
                        ToastUtils.showShort(getApplicationContext(), type.getDesc());
                    }
                });
    }

    private void showQuestions() {
        // A fresh array per load, with every slot null until the viewer picks an option.
        mChosen = new String[mHomeinfo.questionList.size()];
        ((ViewPager) findViewById(R.id.vp_exercise)).setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mChosen.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so the view is its own key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = buildPage(position, container);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Made visible here, after mHomeinfo and mChosen are set, since submit() reads both.
        findViewById(R.id.btn_title_right).setVisibility(View.VISIBLE);
    }

    private View buildPage(final int position, ViewGroup container) {
        // Only the first topic of each question is shown and answered.
        Question.Topic question = mHomeinfo.questionList.get(position).topic_list.get(0);
        View page = getLayoutInflater().inflate(R.layout.item_exercise_page, container, false);
        ((TextView) page.findViewById(R.id.tv_exercise_content)).setText((position + 1) + "/" + mChosen.length + "  " + question.content);
        RadioGroup options = (RadioGroup) page.findViewById(R.id.rg_exercise_options);
        for (int i = 0; i < question.options.size(); i++) {
            RadioButton option = new RadioButton(this);
            // The id is the option's index + 1, its letter is A, B, ...
            option.setId(i + 1);
            option.setText(question.options.get(i));
            // This restores the pick when the pager rebuilds a page it had destroyed; for example,
            // mChosen "C" checks index 2. It runs before the listener is attached, so restoring
            // does not write back.
            option.setChecked(String.valueOf((char) ('A' + i)).equals(mChosen[position]));
            options.addView(option);
        }
        options.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the id back to a letter, so checkedId 3 gives 'A' + 2 = "C".
                mChosen[position] = String.valueOf((char) ('A' + checkedId - 1));
            }
        });
        return page;
    }

    private void submit() {
        List<HomeworkAnswerDetail> answers = new ArrayList<>();
        for (int i = 0; i < mChosen.length; i++) {
            HomeworkAnswerDetail.AnswerDetail detail = new HomeworkAnswerDetail.AnswerDetail();
            detail.answer = new ArrayList<>();
            // An unanswered question is still sent, with an empty answer list, so the submission
            // has one record for each question.
            if (mChosen[i] != null) {
                detail.answer.add(mChosen[i]);
            }
            HomeworkAnswerDetail answer = new HomeworkAnswerDetail();
            answer.question_id = mHomeinfo.questionList.get(i).id;
            // Each question carries exactly one answer detail, holding at most one letter.
            answer.answer_detail = Collections.singletonList(detail);
            answers.add(answer);
        }
        showLoading();
        ExerciseDataLoader.getInstance().submitHomework(this, this, mHomeinfo.id, answers, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                dismissLoading();
                // The home screen reloads its practice totals when it shows again.
                EduPrefStore.getInstance().setIsPraticeTotalNeedRefresh(ExerciseActivity.this, true);
                // The response is the id of this answer record. A null paper id makes the report
                // load it as a homework.
                ActUtils.toExerciseReportAct(ExerciseActivity.this, String.valueOf(mHomeinfo.id), null, (Long) data, true);
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissLoading();
                // A fixed message is shown here instead of the failure type's description.
                ToastUtils.showShort(getApplicationContext(), "交卷失败");
            }
        });
    }
}
