/*
 * Lists the user's answer records, practices first and then papers, by chaining the paper request
 * after the practice request. mRecords holds the record objects and mAdapter the display strings
 * at the same positions, both filled only through add(). A tap's position therefore finds its
 * record, which opens the report with homework or paper ids as fits its type. A failed practice
 * load still goes on to the papers, and the error toast shows only if the paper load also fails
 * and nothing is listed.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.dataloader.ExerciseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.HomeworkRecord;
import com.android.tiku.architect.storage.bean.PaperRecordItem;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user's practices of the current box, then the papers answered there; a tap opens the
 * report.
 */
public class ExerciseRecordActivity extends BaseActivity {
    /**
     * add() passes each time to new Date, which reads milliseconds since the epoch, and this
     * formats it as year-month-day hour:minute.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** The rows: HomeworkRecord and PaperRecordItem entries. */
    private final List<Object> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        initTitleBar("答题记录");
        findViewById(R.id.elv_list).setVisibility(View.GONE);
        ListView list = (ListView) findViewById(R.id.lv_list);
        // Starts empty; add() appends rows one at a time, and ArrayAdapter.add notifies the list
        // itself.
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mRecords directly, since add() appends the record and
                // its row together.
                Object record = mRecords.get(position);
                if (record instanceof HomeworkRecord) {
                    HomeworkRecord homework = (HomeworkRecord) record;
                    // A practice report needs the homework id plus this record's id as the answer
                    // id; a paper report passes a null homework id and the paper's own ids
                    // instead.
                    ActUtils.toExerciseReportAct(ExerciseRecordActivity.this, String.valueOf(homework.homework_id), null, homework.id, false);
                } else {
                    PaperRecordItem paper = (PaperRecordItem) record;
                    ActUtils.toExerciseReportAct(ExerciseRecordActivity.this, null, paper.getPaperId(), paper.getUserAnsId(), false);
                }
            }
        });
        showLoading();
        ExerciseDataLoader.getInstance().loadHomeworkRecords(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                for (HomeworkRecord record : (List<HomeworkRecord>) data) {
                    add(record, record.name, record.create_time);
                }
                loadPaperRecords();
            }

            @Override
            public void onDataFail(DataFailType type) {
                // A failure here is not shown; the paper records are still loaded, and the spinner
                // stays up until they finish.
                loadPaperRecords();
            }
        });
    }

    private void loadPaperRecords() {
        ExerciseDataLoader.getInstance().loadPaperRecords(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                // The loading view is dismissed only at the end of the chain, so one spinner
                // covers both requests.
                dismissLoading();
                for (PaperRecordItem item : (List<PaperRecordItem>) data) {
                    add(item, "试卷·" + item.getName(), item.getUpdateTime());
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissLoading();
                // The toast appears only when the practice load added nothing either.
                if (mRecords.isEmpty()) {
                    ToastUtils.showShort(getApplicationContext(), type.getDesc());
                }
            }
        });
    }

    private void add(Object record, String name, long time) {
        mRecords.add(record);
        // Two lines per row: the name, then the formatted time.
        mAdapter.add(name + "\n" + mFormat.format(new Date(time)));
    }
}
