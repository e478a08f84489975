/*
 * Shows a wrong-question list grouped by top-level chapter, filtered by a question box picked on
 * the left and a book, labelled by year, picked on the right. onPrepareData reads the selected
 * boxes, loads the first box's books through loadBookByCategoryId, which fills the right filter
 * and then loads chapters; the two stages report finishOneTask(0) and finishOneTask(1) against the
 * count of two from buildInitTaskCount. Both filter pickers share one ListView and one backing
 * list, refilled from the left or right data when a header is tapped. Load failures become handler
 * messages that clear the list and show the error page, while a failed tap on a chapter only shows
 * a toast.
 */
package com.android.tiku.architect.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.JbjcWrongQuestionFilterAdapter;
import com.android.tiku.architect.adapter.JbjcWrongQuestionListAdapter;
import com.android.tiku.architect.common.ui.CheckTitle;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.FilterView;
import com.android.tiku.architect.common.ui.ptr.PtrClassicFrameLayout;
import com.android.tiku.architect.common.ui.ptr.PtrDefaultHandler;
import com.android.tiku.architect.common.ui.ptr.PtrFrameLayout;
import com.android.tiku.architect.dataconverter.WrongQuestionDataConverter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.ErrorQuestionTotalInfo;
import com.android.tiku.architect.model.WrongQuestion;
import com.android.tiku.architect.model.wrapper.WrongFilterItem;
import com.android.tiku.architect.storage.MaterialeStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.local_log.LocalLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 错题集
 *
 */
public class WrongQuestionListActivity extends BaseLoadDataActivity implements View.OnClickListener {

    @Bind(R.id.lv_wrong_list)
    ListView mLvWrongList;
    @Bind(R.id.ptr_frame)
    PtrClassicFrameLayout mPtrFrame;
    @Bind(R.id.error_page)
    CryErrorPage mErrorPage;

    /**
     * Init task count handed to the base class: task 0 is the book load, task 1 the chapter load.
     */
    private int mTaskCount = 2;
    private JbjcWrongQuestionListAdapter mWrongQuestionListAdapter;
    private List<WrongQuestion> mWrongQuestionList;

    private WrongQuestionDataConverter mWrongQuestionDC;
    @Bind(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @Bind(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @Bind(R.id.btn_title_right)
    Button mBtnTitleRight;
    @Bind(R.id.llyt_filter_header_1)
    RelativeLayout mLlytFilterHeader1;
    @Bind(R.id.filter_view)
    FilterView mFilterView;
    @Bind(R.id.iv_filter_icon_1)
    ImageView mIvFilterIcon1;
    @Bind(R.id.tv_filter_name_1)
    TextView mTvFilterName1;
    @Bind(R.id.vertical_divider)
    View mVerticalDivider;
    @Bind(R.id.iv_filter_icon_2)
    ImageView mIvFilterIcon2;
    @Bind(R.id.tv_filter_name_2)
    TextView mTvFilterName2;
    @Bind(R.id.llyt_filter_header_2)
    RelativeLayout mLlytFilterHeader2;
    @Bind(R.id.rlyt_filter_header)
    LinearLayout mRlytFilterHeader;

    /**
     * Set once the filter and list views exist, so a repeat onDataReady does not rebuild them or
     * their adapters.
     */
    private boolean mInitViewDone;
    private JbjcWrongQuestionFilterAdapter mFilterAdapter;
    private List<QuestionBox> mQuestionBoxList;
    private List<JbjcWrongQuestionFilterAdapter.ICheckedModel> mFilterLeftData;
    private List<JbjcWrongQuestionFilterAdapter.ICheckedModel> mFilterRightData;
    /**
     * Backing list of the single filter ListView; it holds either the left or the right data,
     * copied in on each header tap.
     */
    private ArrayList<JbjcWrongQuestionFilterAdapter.ICheckedModel> mFilterList;
    /**
     * A key with a null value means the box is known but its books are not loaded yet;
     * loadBookByCategoryId uses that null to decide whether to fetch.
     */
    private HashMap<Long, List<Materiale>> mBoxIdToBookListMap;
    private CheckTitle mCheckTitle1;
    private CheckTitle mCheckTitle2;

    /**
     * Ids of the box and book in effect; used as request parameters when opening a chapter's wrong
     * questions, and to skip a reload when the same item is tapped again.
     */
    private long mLastCheckedFilterLeftItemId;
    private long mLastCheckedFilterRightItemId;

    /**
     * Codes for mHandler: every code except MSG_AFTER_CLICK_ITEM clears the chapter list and shows
     * the error page in onHandleMessage.
     */
    private static final int MSG_EMPTY_BOX = 100;
    private static final int MSG_EMPTY_BOOKS = 101;
    private static final int MSG_EMPTY_QUESTIONS = 102;

    private static final int MSG_NO_NET = 200;
    private static final int MSG_FAIL = 10086;
    private static final int MSG_AFTER_CLICK_ITEM = 300;

    private long[] mAllWrongQids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initHeader dereferences mTvArrowTitle, so the layout must be set and the views bound
        // before it runs.
        setContentView(R.layout.act_wrong_list);
        ButterKnife.bind(this);//view注入

        initHeader();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPrepareData() {
        // Collections are created only when absent, so a repeated call keeps the existing lists
        // that adapters may already hold.
        if (mFilterLeftData == null)
            mFilterLeftData = new ArrayList<>();

        if (mFilterRightData == null)
            mFilterRightData = new ArrayList<>();

        if (mBoxIdToBookListMap == null)
            mBoxIdToBookListMap = new HashMap<>();

        if (mWrongQuestionList == null) {
            mWrongQuestionList = new ArrayList<>();
        }

        mWrongQuestionDC = new WrongQuestionDataConverter();

        //通过sp存在boxId加载当前用户所选的box数据
        mQuestionBoxList = queryAllSelectedQuestionBox();
        if (mQuestionBoxList != null && mQuestionBoxList.size() > 0) {
            for (int i = 0; i < mQuestionBoxList.size(); i++) {
                // Type 0 marks a box item, type 1 a book item; the picker's click handler switches
                // on this value.
                mFilterLeftData.add(new WrongFilterItem(mQuestionBoxList.get(i).getName(), 0, mQuestionBoxList.get(i).getId()));
                mBoxIdToBookListMap.put(mQuestionBoxList.get(i).getId(), null);//为了预占位置铺垫加载数据
            }

            // Only the first box's books are fetched up front; other boxes load their books when
            // chosen in the left picker.
            loadBookByCategoryId(mQuestionBoxList.get(0).getId(), mQuestionBoxList.get(0).getCategory_id());
        } else {

            LogUtils.w(this, "No boxIds from sp!");
            // With no stored boxes nothing is loaded, and the error page shows the no-content
            // text.
            mHandler.sendEmptyMessage(MSG_EMPTY_BOX);
        }
    }

    private List<QuestionBox> queryAllSelectedQuestionBox() {

        String allBoxesId = EduPrefStore.getInstance().getAllBoxesId(this);
        // Wraps the stored id string in parentheses to form an SQL IN list; if the stored value is
        // 3,7 the query becomes where _id in (3,7).
        allBoxesId = "(" + allBoxesId + ")";

        return QuestionBoxStorage.g().query("where _id in " + allBoxesId);
    }

    /**
     * Rebuilds the right filter from the cached books of the box, labelling each by its year; if
     * the box has no cached books, the old right items stay. It then selects the first item on a
     * side that has nothing checked and shows its name in that side's title.
     */
    private void fillRightItems(long boxId) {//帮助填充右侧items
        if (mBoxIdToBookListMap.get(boxId) != null) {
            mFilterRightData.clear();
            for (Materiale book : mBoxIdToBookListMap.get(boxId)) {
                mFilterRightData.add(new WrongFilterItem(String.valueOf(book.getYear()), 1, book.getId()));
            }
        }

        if (isNoItemInLeftFilterChecked() && mFilterLeftData.size() > 0) {//没有选中
            mTvFilterName1.setText(mFilterLeftData.get(0).getName());
            mLastCheckedFilterLeftItemId = mFilterLeftData.get(0).getId();
            mFilterLeftData.get(0).setChecked(true);//选中第一个
        }

        // After a box change the right list holds newly built items, so this branch picks the
        // first book of the new box and records its id.
        if (isNoItemInRightFilterChecked() && mFilterRightData.size() > 0) {//没有选中
            mTvFilterName2.setText(mFilterRightData.get(0).getName());
            mLastCheckedFilterRightItemId = mFilterRightData.get(0).getId();
            mFilterRightData.get(0).setChecked(true);//选中第一个
        }
    }

    /**
     * True only when both sides are unchecked; if one side has a check, chapter loading goes ahead
     * and the unchecked side's parameter stays 0.
     */
    private boolean isNoItemInFiltersChecked() {
        return isNoItemInLeftFilterChecked() && isNoItemInRightFilterChecked();
    }

    private boolean isNoItemInLeftFilterChecked() {
        boolean noItemChecked = true;
        for (int i = 0; i < mFilterLeftData.size(); i++) {
            if (mFilterLeftData.get(i).isChecked()) {
                noItemChecked = false;
                break;
            }
        }
        return noItemChecked;
    }

    private boolean isNoItemInRightFilterChecked() {
        boolean noItemChecked = true;
        for (int i = 0; i < mFilterRightData.size(); i++) {
            if (mFilterRightData.get(i).isChecked()) {
                noItemChecked = false;
                break;
            }
        }
        return noItemChecked;
    }

    /**
     * A cache hit runs synchronously on the cached books; a miss fetches by category id and
     * continues in the callback. Every path ends with finishOneTask(0), and each successful path
     * goes on to load chapters.
     */
    private void loadBookByCategoryId(final Long questionBoxId, final Integer category_id) {
        List<Materiale> materiales = mBoxIdToBookListMap.get(questionBoxId);
        if (materiales == null) {//未加载
            CommonDataLoader.getInstance().loadMaterialeListDate(this, this, String.valueOf(category_id),
                    new IBaseLoadHandler() {
                        @Override
                        public void onDataBack(Object object) {
                            // A list already stored for this box is not replaced by a later
                            // response.
                            if (mBoxIdToBookListMap.get(questionBoxId) == null)
                                mBoxIdToBookListMap.put(questionBoxId, (List<Materiale>) object);

                            if (mBoxIdToBookListMap.get(questionBoxId) != null && mBoxIdToBookListMap.get(questionBoxId).size() > 0) {
                                // Fetched books are saved locally so the no-network branch below
                                // can find them by category later.
                                MaterialeStorage.g().saveMaterialeLists(mBoxIdToBookListMap.get(questionBoxId));
                                fillRightItems(questionBoxId);
                                loadChaptersByFilterDataCheckedSituation();
                            } else {//加载的书数量为0
                                mHandler.sendEmptyMessage(MSG_EMPTY_BOOKS);
                            }
                            finishOneTask(0);//完成一次任务
                        }

                        @Override
                        public void onDataFail(DataFailType dataFailType) {
                            LocalLog.e(this, "book got fail." + dataFailType.getDesc());
                            switch (dataFailType) {
                                case DATA_FAIL:
                                    mHandler.sendEmptyMessage(MSG_FAIL);//unknown error
                                    break;
                                case DATA_EMPTY:
                                    mHandler.sendEmptyMessage(MSG_EMPTY_QUESTIONS);//empty chapters or empty questions。
                                    break;
                                case DATA_NO_NET:
                                    // Without network the locally saved books of the category are
                                    // used instead; only if none exist is the no-network page
                                    // shown.
                                    List<Materiale> queryBooks = MaterialeStorage.g().queryMaterialeByCategoryId(String.valueOf(category_id));
                                    if (queryBooks != null && queryBooks.size() > 0) {
                                        mBoxIdToBookListMap.put(questionBoxId, queryBooks);
                                        fillRightItems(questionBoxId);
                                        loadChaptersByFilterDataCheckedSituation();
                                    } else {
                                        mHandler.sendEmptyMessage(MSG_NO_NET);
                                    }
                                    break;
                            }
                            finishOneTask(0);
                        }
                    });
        } else {//if已经加载过
            fillRightItems(questionBoxId);
            loadChaptersByFilterDataCheckedSituation();
            finishOneTask(0);
        }
    }

    /**
     * Hides the error page first so a successful reload does not leave an old error showing. The
     * chapter request uses the checked box id and book id.
     */
    private void loadChaptersByFilterDataCheckedSituation() {
        mErrorPage.show(false);
        long[] params = getLoadChaptersParamsFromFilterData();
        if (params == null) {
            mHandler.sendEmptyMessage(MSG_FAIL);//unknown error
        } else {
            CommonDataLoader.getInstance().loadChapterList(String.valueOf(params[0]), String.valueOf(params[1]), this, this, new IBaseLoadHandler() {//获取错题本列表
                @Override
                public void onDataBack(Object object) {
                    if (object == null) {
                        mHandler.sendEmptyMessage(MSG_EMPTY_QUESTIONS);
                    } else {
                        List<Chapter> chapters = (List<Chapter>) object;
                        // An empty chapter list shows the empty page, but the code below still
                        // runs and leaves the displayed list empty.
                        if (chapters.size() == 0)
                            mHandler.sendEmptyMessage(MSG_EMPTY_QUESTIONS);

                        mWrongQuestionList.clear();
                        // The converter keeps only first-level chapters, so each row is one
                        // top-level chapter wrapping its Chapter object.
                        chapters = mWrongQuestionDC.updateChapters(chapters).getFirstChapters();//筛选一级节点
                        for (int i = 0; i < chapters.size(); i++) {
                            Chapter chapter = chapters.get(i);
                            mWrongQuestionList.add(new WrongQuestion(chapter.getName(), chapter));
                        }

                        // The adapter is created later in onDataReady over this same list
                        // instance, so a result that arrives first is picked up when the adapter
                        // is built.
                        if (mWrongQuestionListAdapter != null)
                            mWrongQuestionListAdapter.notifyDataSetChanged();

                    }

                    finishOneTask(1);
                }

                @Override
                public void onDataFail(DataFailType dataFailType) {
                    switch (dataFailType) {
                        case DATA_FAIL:
                            mHandler.sendEmptyMessage(MSG_FAIL);//unknown error
                            break;
                        case DATA_EMPTY:
                            mHandler.sendEmptyMessage(MSG_EMPTY_QUESTIONS);//empty chapters or empty questions。
                            break;
                        case DATA_NO_NET:
                            mHandler.sendEmptyMessage(MSG_NO_NET);
                            break;
                    }

                    finishOneTask(1);
                }
            });
        }
    }

    /**
     * Returns {boxId, bookId} from the first checked item on each side, or null when neither side
     * has a check; an unchecked side leaves 0 in its slot.
     */
    private long[] getLoadChaptersParamsFromFilterData() {
        if (!isNoItemInFiltersChecked()) {
            long[] params = new long[2];
            for (int i = 0; i < mFilterLeftData.size(); i++) {
                if (mFilterLeftData.get(i).isChecked()) {
                    params[0] = mFilterLeftData.get(i).getId();//filterBox选中的boxId
                    break;
                }
            }

            for (int i = 0; i < mFilterRightData.size(); i++) {
                if (mFilterRightData.get(i).isChecked()) {
                    params[1] = mFilterRightData.get(i).getId();//filterBook选中的bookId
                    break;
                }
            }

            return params;
        }
        return null;
    }

    /**
     * @param type 0:filterBox 1:filterBook
     * @param id
     */
    private void changeCheckedItem(int type, long id) {
        if (type == 0) {//filterBox
            for (int i = 0; i < mFilterLeftData.size(); i++) {
                if (mFilterLeftData.get(i).isChecked())
                    mFilterLeftData.get(i).setChecked(false);
                if (mFilterLeftData.get(i).getId() == id)
                    mFilterLeftData.get(i).setChecked(true);
            }

            for (int i = 0; i < mFilterRightData.size(); i++) {
                if (mFilterRightData.get(i).isChecked())
                    mFilterRightData.get(i).setChecked(false);
            }
            mFilterRightData.get(0).setChecked(true);
        } else {//filterBook
            for (int i = 0; i < mFilterRightData.size(); i++) {
                if (mFilterRightData.get(i).isChecked())
                    mFilterRightData.get(i).setChecked(false);
                if (mFilterRightData.get(i).getId() == id)
                    mFilterRightData.get(i).setChecked(true);
            }

        }
    }

    @Override
    protected void onDataReady() {

        // The base class may call this more than once; the flag limits view setup and the error
        // page listener to the first call.
        if (!mInitViewDone) {
            initFilterView();
            initWrongQuestionsListView();

            mInitViewDone = true;
            mErrorPage.setOnClickListener(this);

        }
    }

    @Override
    protected boolean requestReuseTargetUtils() {
        return true;
    }

    /**
     * 初始化错题练习List
     */
    private void initWrongQuestionsListView() {
        // Pull-to-refresh and load-more are switched off, and the handler refuses every refresh,
        // so the list only changes through filter choices.
        mPtrFrame.setEnabled(false);
        mPtrFrame.setFooterEnable(false);
        mPtrFrame.setHeaderEnable(false);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onUpLoadBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onContentScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                        int totalItemCount) {

            }
        });

        // Tapping a row reads the clicked view's tag as its WrongQuestion, requests that chapter's
        // wrong-question ids for the chosen box and book, and opens the collection screen with
        // those ids. Loading is shown before the request and dismissed in both callbacks.
        View.OnClickListener onLookWrongTvClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(WrongQuestionListActivity.this, "Wrong_topic_to_view");
                showLoading();
                Object tag = v.getTag();//点击的位置item
                if (tag != null && tag instanceof WrongQuestion) {
                    CommonDataLoader.getInstance().loadErrorQuestionsByChapter(WrongQuestionListActivity.this, WrongQuestionListActivity.this,
                            String.valueOf(mLastCheckedFilterLeftItemId), "1",
                            String.valueOf(((WrongQuestion) tag).chapter.getId()), "1",
                            String.valueOf(mLastCheckedFilterRightItemId), "0"
                            , String.valueOf(Integer.MAX_VALUE), new IBaseLoadHandler() {
                        @Override
                        public void onDataBack(Object object) {
                            if (object == null) {
                                // A null result is handled like an empty response, giving a toast
                                // rather than an error page.
                                onDataFail(DataFailType.DATA_EMPTY);
                            } else {
                                ErrorQuestionTotalInfo info = (ErrorQuestionTotalInfo) object;
                                // The returned ids are copied into a long array sized to the
                                // response, as the collection screen takes a long array.
                                mAllWrongQids = new long[info.question_ids.length];
                                for (int i = 0; i < info.question_ids.length; i++) {
                                    mAllWrongQids[i] = info.question_ids[i];
                                }
                                ActUtils.toCollectionAct(WrongQuestionListActivity.this, false,
                                        mAllWrongQids, 2,
                                        String.valueOf(mLastCheckedFilterLeftItemId));
                            }
                            dismissLoading();
                        }

                        @Override
                        public void onDataFail(DataFailType dataFailType) {
                            switch (dataFailType) {
                                case DATA_FAIL:
                                case DATA_EMPTY:
                                case DATA_NO_NET:
                                    // Sent as MSG_AFTER_CLICK_ITEM with the failure type attached,
                                    // so onHandleMessage shows only a toast and the chapter list
                                    // stays visible.
                                    Message msg = Message.obtain();
                                    msg.what = MSG_AFTER_CLICK_ITEM;
                                    msg.obj = dataFailType;
                                    mHandler.sendMessage(msg);
                                    break;
                                default:
                            }

                            dismissLoading();
                        }
                    });
                }
            }
        };

        mWrongQuestionListAdapter = new JbjcWrongQuestionListAdapter(this,
                mWrongQuestionList, onLookWrongTvClickListener);
        mLvWrongList.setAdapter(mWrongQuestionListAdapter);

    }

    @Override
    protected int buildInitTaskCount() {
        return mTaskCount;
    }

    private void initHeader() {
        mTvArrowTitle.setText("错题集");
        mTvArrowTitle.setOnClickListener(this);
    }

    /**
     * Builds one picker list shared by both header titles and places the FilterView below the
     * header row. Each CheckTitle pairs a header's name and icon with the same FilterView; tapping
     * the background outside the picker unchecks both titles.
     */
    private void initFilterView() {
        if (mFilterList == null)
            mFilterList = new ArrayList<>();

        View  view = initFilterListView(mFilterList);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFilterView.getLayoutParams();
        // The picker is placed below the header row.
        if (params == null)
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.rlyt_filter_header);
        mFilterView.setLayoutParams(params);

        //左侧
        mLlytFilterHeader1.setOnClickListener(this);
        mLlytFilterHeader2.setOnClickListener(this);
        mCheckTitle1 = new CheckTitle(this, mTvFilterName1, mIvFilterIcon1);
        mFilterView.setContentView(view, 0, 300);
        mCheckTitle1.setFilterView(mFilterView);
        //右侧
        mCheckTitle2 = new CheckTitle(this, mTvFilterName2, mIvFilterIcon2);
        mFilterView.setContentView(view, 0, 300);
        mCheckTitle2.setFilterView(mFilterView);
        mFilterView.setFilterBgClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckTitle1.setChecked(false);
                mCheckTitle2.setChecked(false);
            }
        });
    }

    /**
     * Builds the picker ListView with a one-pixel divider. A tap is sent on by the item's type:
     * type 0 updates the box side, type 1 the book side.
     */
    private View initFilterListView(ArrayList<JbjcWrongQuestionFilterAdapter.ICheckedModel> filterList) {

        ListView listView = new ListView(this);
        //Set divider color
        ColorDrawable dividerColor = new ColorDrawable();
        dividerColor.setColor(0xffdbdbdb);
        listView.setDivider(dividerColor);
        listView.setDividerHeight(1);


        mFilterAdapter = new JbjcWrongQuestionFilterAdapter(this, filterList);
        listView.setAdapter(mFilterAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = mFilterAdapter.getItem(position);
                if (item instanceof WrongFilterItem) {
                    WrongFilterItem filterItem = (WrongFilterItem) item;
                    switch (filterItem.type) {
                        case 0:
                            // Tapping the box already chosen keeps its book choice.
                            if (filterItem.id != mLastCheckedFilterLeftItemId)
                                changeCheckedItem(0, filterItem.getId());
                            onFilterItemClick(mCheckTitle1, filterItem, position, mLastCheckedFilterLeftItemId);
                            // The last id is updated only after onFilterItemClick, which compares
                            // the tapped id against the previous one to decide whether to reload.
                            mLastCheckedFilterLeftItemId = filterItem.id;
                            break;
                        case 1:
                            // Book taps update checks even when the same book is tapped again;
                            // onFilterItemClick then returns early, so no reload follows.
                            changeCheckedItem(1, filterItem.getId());
                            onFilterItemClick(mCheckTitle2, filterItem, position, mLastCheckedFilterRightItemId);
                            mLastCheckedFilterRightItemId = filterItem.id;
                            break;
                    }
                }
            }
        });

        return listView;
    }

    /**
     * Closes the picker, then returns without loading if the tapped id equals the previous one.
     * Otherwise it shows loading, marks the row, retitles the header and reloads: a box goes
     * through loadBookByCategoryId, which then reloads chapters, and a book reloads chapters
     * directly.
     */
    private void onFilterItemClick(CheckTitle checkTitle, WrongFilterItem filterItem, int position, long lastCheckedFilterItemId) {
        checkTitle.setChecked(false);
        if (filterItem.id == lastCheckedFilterItemId)
            return;

        showLoading();

        mFilterAdapter.setChecked(position);
        checkTitle.setChecked(false);
        checkTitle.setText(filterItem.getName());
        mFilterAdapter.notifyDataSetChanged();

        if (filterItem.type == 0) {
            QuestionBox questionBox = null;
            // The filter item id is the question box id, so the box is found by comparing ids; if
            // no box matches, the unknown-error page is shown.
            for (int i = 0; i < mQuestionBoxList.size(); i++) {
                if (mQuestionBoxList.get(i).getId() == filterItem.getId()) //filterItem id即为questionBoxId
                    questionBox = mQuestionBoxList.get(i);
            }
            if (questionBox == null)
                mHandler.sendEmptyMessage(MSG_FAIL);//unknown error
            else
                loadBookByCategoryId(questionBox.getId(), questionBox.getCategory_id());
        } else {
            // No book load runs on this path, so task 0 is reported here before the chapter load
            // reports task 1.
            finishOneTask(0);
            loadChaptersByFilterDataCheckedSituation();
        }
    }

    @Override
    public void onClick(View v) {

        // Each header tap closes the other picker if it is open and does nothing more; otherwise
        // it loads its side's data into the shared list and toggles its own picker. Opening a
        // picker therefore takes two taps while the other one is open.
        switch (v.getId()) {
            case R.id.llyt_filter_header_1:
                if (mFilterList != null) {
                    if (mCheckTitle2.isChecked()) {
                        mCheckTitle2.toggle();
                        break;
                    }

                    mFilterList.clear();
                    mFilterList.addAll(mFilterLeftData);
                    mFilterAdapter.notifyDataSetChanged();

                    mCheckTitle1.toggle();

                }
                break;
            case R.id.llyt_filter_header_2:
                if (mFilterList != null) {
                    if (mCheckTitle1.isChecked()) {
                        mCheckTitle1.toggle();
                        break;
                    }

                    mFilterList.clear();
                    mFilterList.addAll(mFilterRightData);
                    mFilterAdapter.notifyDataSetChanged();
                    mCheckTitle2.toggle();
                }
                break;
            case R.id.tv_arrow_title:
                finish();
                break;
            // Retrying from the error page reloads chapters with the current checks, but only when
            // boxes exist; with no boxes there is nothing to request.
            case R.id.llyt_error_page:
                if (mErrorPage.isShown()) {
                    if (mQuestionBoxList != null && mQuestionBoxList.size() > 0) {
                        loadChaptersByFilterDataCheckedSituation();
                        finishOneTask(0);//完成一次任务
                    }
                }
                break;
        }

    }

    @Override
    protected void onHandleMessage(Activity activity, Message msg) {
        super.onHandleMessage(activity, msg);

        LogUtils.d(this, "onHandleMessage msg what=" + msg.what);
        // Every message except a failed chapter tap empties the chapter list, so old rows are not
        // left under an error page; for example, MSG_NO_NET clears the list, dismisses loading and
        // shows the no-network text.
        if (msg.what != MSG_AFTER_CLICK_ITEM && mWrongQuestionListAdapter != null && mWrongQuestionList != null && mWrongQuestionListAdapter.getCount() > 0) {
            mWrongQuestionList.clear();
            mWrongQuestionListAdapter.notifyDataSetChanged();
        }
        switch (msg.what) {
            case MSG_EMPTY_BOX:
            case MSG_EMPTY_BOOKS:
            case MSG_EMPTY_QUESTIONS:
                dismissLoading();
                mErrorPage.setErrorDest(getResources().getString(R.string.common_no_content))
                        .show(true);
                break;
            case MSG_NO_NET:
                dismissLoading();
                mErrorPage.setErrorDest(getResources().getString(R.string.common_no_net))
                        .show(true);
                break;
            case MSG_FAIL:
                dismissLoading();
                mErrorPage.setErrorDest(getResources().getString(R.string.common_unknown_error))
                        .show(true);
                break;
            case MSG_AFTER_CLICK_ITEM:
                // The failure type travels in msg.obj, and its description becomes the toast text.
                DataFailType dataFailType = (DataFailType) msg.obj;
                ToastUtils.showLong(getApplicationContext(), dataFailType.getDesc());
                break;
            default:

        }
    }
}
