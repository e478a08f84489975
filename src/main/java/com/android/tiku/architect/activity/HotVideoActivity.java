/*
 * Lists the hot lessons of the current category with two chained requests. The category id from
 * preferences fetches its course ids, which are joined with commas and sent to the hot-lesson
 * request. The activity itself handles that second request: onDataBack fills the list with a
 * HotVedioAdapter, and onDataFail shows the error. A failure of the first request goes to the same
 * onDataFail, so the spinner is dismissed on every path.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HotVedioAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.TempLesson;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ToastUtils;

import java.util.List;

/**
 * 热门视频: the lessons of the courses of the current category, the goods the courses belong to.
 */
public class HotVideoActivity extends BaseActivity implements IBaseLoadHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        initTitleBar(getIntent().getStringExtra("title"));
        findViewById(R.id.elv_list).setVisibility(View.GONE);

        showLoading();
        String goodId = EduPrefStore.getInstance().getCurrentCategoryId(this);
        CourseDataLoader.getInstance().getCourseIdsByGoodId(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                // The course ids are joined for the query; for example, [3, 8] becomes "3,8".
                CourseDataLoader.getInstance().getHotLessons(HotVideoActivity.this, HotVideoActivity.this,
                        HotVideoActivity.this, TextUtils.join(",", (List<Long>) data));
            }

            @Override
            public void onDataFail(DataFailType type) {
                // The qualified call reaches the activity's own handler, not this anonymous one.
                HotVideoActivity.this.onDataFail(type);
            }
        }, goodId);
    }

    @Override
    public void onDataBack(Object data) {
        // Only this final step dismisses the loading view shown before the first request.
        dismissLoading();
        ((ListView) findViewById(R.id.lv_list)).setAdapter(new HotVedioAdapter(this, (List<TempLesson>) data));
    }

    @Override
    public void onDataFail(DataFailType type) {
        dismissLoading();
        ToastUtils.showShort(getApplicationContext(), type.getDesc());
    }
}
