/*
 * Shows the result of one practice or one paper. The "paper_id" extra chooses the source: without
 * it the homework report is loaded by "homework_id", and with it the paper report. Both use
 * "user_ans_id". One shared handler passes the converter to show(), which fills the arc with
 * correct over total, writes a summary line (with a score only for papers) and fills a grid of
 * numbered cells colored by each item's isCorrect.
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.ArcProgress;
import com.android.tiku.architect.dataconverter.ExerciseReportDataConverter;
import com.android.tiku.architect.dataloader.ExerciseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.view.ReportArc;
import com.android.tiku.architect.model.view.ReportQuestionItem;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.architect.utils.ToastUtils;

/**
 * The report of a practice or a paper (extras as ActUtils.toExerciseReportAct puts them): the
 * totals and a grid of the questions marked right, wrong or unanswered.
 */
public class ExerciseReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_exercise_report);
        initTitleBar("练习报告");
        Intent intent = getIntent();
        final String paperId = intent.getStringExtra("paper_id");
        // A missing answer id becomes "0".
        String userAnsId = String.valueOf(intent.getLongExtra("user_ans_id", 0));
        IBaseLoadHandler handler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                dismissLoading();
                // paperId is captured as final, so the handler picks the same homework or paper
                // layout that chose the request.
                show((ExerciseReportDataConverter) data, paperId == null);
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissLoading();
                ToastUtils.showShort(getApplicationContext(), type.getDesc());
            }
        };
        showLoading();
        if (paperId == null) {
            ExerciseDataLoader.getInstance().loadHomeworkReport(this, this, intent.getStringExtra("homework_id"), userAnsId, handler);
        } else {
            ExerciseDataLoader.getInstance().loadPaperReport(this, this, paperId, userAnsId, handler);
        }
    }

    private void show(ExerciseReportDataConverter converter, boolean isHomework) {
        ReportArc arc = converter.getArcHeaderViewData(isHomework);
        ArcProgress progress = (ArcProgress) findViewById(R.id.arc_report);
        // The arc fills correct over total; for example, total 10 and correct 7 fill seven tenths
        // of it.
        progress.setMax(arc.total);
        progress.setProgress(arc.correct);
        // For example, "共10题  答对7题  答错2题", and a paper adds "  得分" with its score.
        String summary = "共" + arc.total + "题  答对" + arc.correct + "题  答错" + arc.wrong + "题";
        if (!isHomework) {
            summary += "  得分" + arc.score;
        }
        ((TextView) findViewById(R.id.tv_report_summary)).setText(summary);
        // 40dp is converted to pixels once and reused for every cell.
        final int height = (int) DpUtils.dp2px(getResources(), 40);
        ((GridView) findViewById(R.id.gv_report)).setAdapter(new ArrayAdapter<ReportQuestionItem>(this, 0, converter.getGridViewData()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell keeps its old text and color, so every property is set again on
                // each call.
                TextView cell = convertView == null ? new TextView(getContext()) : (TextView) convertView;
                ReportQuestionItem item = getItem(position);
                // childIndex is zero-based, so the cell is labelled from 1.
                cell.setText(String.valueOf(item.childIndex + 1));
                cell.setGravity(Gravity.CENTER);
                cell.setHeight(height);
                cell.setTextColor(Color.WHITE);
                // An isCorrect of 2 gives green and -1 gives grey; any other value gives red.
                cell.setBackgroundColor(item.isCorrect == 2 ? 0xff209e85 : item.isCorrect == -1 ? 0xffbbbbbb : 0xffe5534b);
                return cell;
            }
        });
    }
}
