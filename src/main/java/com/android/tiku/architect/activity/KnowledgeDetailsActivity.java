/*
 * Shows one knowledge point. The title and name come from the launching Intent, then the point's
 * content is fetched by id and rendered into an ImageTextView. A CryErrorPage is shown for a
 * missing id, an empty result or a load failure. onCreate fixes the order: the views are bound,
 * initData reads the Intent, then loadData starts the request, whose handler calls either
 * initViews or showErrorPage. The ids kept in fields are shared with the click handler, which
 * opens a chapter exercise or closes the page.
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.question.ImageTextView;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.executor.HtmlParseExecutor;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.model.KnowledgeDetails;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.StringUtils;

/**
 * 知识点详情页
 */
public class KnowledgeDetailsActivity extends BaseActivity implements IEnvironment, View.OnClickListener {

    @Bind(R.id.tv_arrow_title)
    TextView tvArrowTitle;

    @Bind(R.id.tv_middle_title)
    TextView tvMiddleTitle;

    @Bind(R.id.btn_title_right)
    Button btnTitleRight;

    @Bind(R.id.tv_knowledge_name)
    TextView tvKnowledgeName;
    @Bind(R.id.tv_fast_exercise)
    TextView tvFastExercise;

    @Bind(R.id.itv_knowledge_details)
    ImageTextView itvKnowledgeDetails;
    @Bind(R.id.sv_knowledge_details)
    ScrollView svKnowledgeDetails;

    @Bind(R.id.error_page)
    CryErrorPage mErrorPage;

    /**
     * Each id defaults to -1 when the Intent lacks that extra, and only mKnowledgeId is checked
     * against that value, in loadData.
     */
    private long mChapterId;
    private long mKnowledgeId;
    private long mTechId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HtmlParseExecutor.create();
        setContentView(R.layout.act_knowledge_details);
        // Binding must follow setContentView so that the @Bind fields are non-null before the
        // listener and text below are set.
        ButterKnife.bind(this);
        tvArrowTitle.setOnClickListener(this);
        tvArrowTitle.setText(getString(R.string.knowledge_details));
        initData();
        loadData();
    }

    private void initData() {
        Intent intent = getIntent();
        mChapterId = intent.getLongExtra("chapter_id", -1);
        mKnowledgeId = intent.getLongExtra("knowledge_id", -1);
        mTechId = intent.getLongExtra("tech_id", -1);
        String knowledgeName = intent.getStringExtra("knowledgeName");
        // A null or empty name becomes an empty label, and initViews replaces it with the loaded
        // name once the details arrive.
        if (StringUtils.isEmpty(knowledgeName)) {
            knowledgeName = "";
        }
        boolean exercise = intent.getBooleanExtra("exercise", false);
        // The quick-exercise entry stays visible only when the caller passed exercise=true, and it
        // is hidden when that extra is missing.
        if (!exercise) {
            tvFastExercise.setVisibility(View.GONE);
        }
        tvKnowledgeName.setText(knowledgeName);
    }

    private void initViews(KnowledgeDetails knowledgeDetails) {
        // ContentProxy renders the extension string into the ImageTextView, and loadData's handler
        // has already checked that the string is non-empty.
        ContentProxy proxy = new ContentProxy(knowledgeDetails.extension);
        proxy.setView(itvKnowledgeDetails);
        tvKnowledgeName.setText(knowledgeDetails.name);
        // The exercise click listener is attached only after a successful load, so tapping the
        // entry before then does nothing.
        tvFastExercise.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadData() {
        // -1 is initData's default, so the Intent carried no knowledge_id: no request is made and
        // the empty-content message is shown.
        if (mKnowledgeId == -1) {
            showErrorPage(DataFailType.DATA_EMPTY);
            return;
        }

        IBaseLoadHandler handler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                // Null data and details with an empty extension are both treated as DATA_EMPTY and
                // routed through onDataFail to the error page.
                if (data == null) {
                    onDataFail(DataFailType.DATA_EMPTY);
                    return;
                }
                KnowledgeDetails knowledgeDetails = (KnowledgeDetails) data;
                if (StringUtils.isEmpty(knowledgeDetails.extension)) {
                    onDataFail(DataFailType.DATA_EMPTY);
                    return;
                }
                initViews(knowledgeDetails);
            }

            @Override
            public void onDataFail(DataFailType type) {
                showErrorPage(type);
            }
        };
        // The id is sent as a string, and the activity goes in two argument positions, one of them
        // as the IEnvironment it implements.
        CommonDataLoader.getInstance().loadKnowledgeDetails(String.valueOf(mKnowledgeId), this, this, handler);
    }

    private void showErrorPage(DataFailType type) {
        // Each case picks a message string and shows the error page, and a type not listed here
        // leaves the page unchanged.
        switch (type) {
            case DATA_FAIL:
                mErrorPage.setErrorDest(getResources().getString(R.string.common_data_error)).show(true);
                break;
            case DATA_EMPTY:
                mErrorPage.setErrorDest(getResources().getString(R.string.common_no_content)).show(true);
                break;
            case DATA_NO_NET:
                mErrorPage.setErrorDest(getResources().getString(R.string.common_no_net)).show(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fast_exercise:
                // Uses the ids read in initData: mTechId is still -1 if the Intent omitted it, and
                // the chapter id is narrowed to int.
                ActUtils.toExerciseAct(this,mTechId,(int)mChapterId,1,2,2,"章节练习",true);
                break;
            case R.id.tv_arrow_title:
                finish();
                break;
        }
    }
}
