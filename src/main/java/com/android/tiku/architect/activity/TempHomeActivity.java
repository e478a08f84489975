/*
 * Activity with a header of practice stats (correct ratio, paper count, question count), a chapter
 * tree for the current box's first material, and a side drawer listing the user's question boxes
 * with a permission level each. onCreate wires the views and the drawer menu, then starts the
 * paper count load and the material load, which chains into the chapter tree load; onStart loads
 * the practice totals. These loads share requestNum, and each completion calls
 * reduceNumToTiggerDismissLoading so the loading view closes once the count reaches zero. The
 * current box id lives in EduPrefStore: choosing a box in the drawer only writes it there, and the
 * reload happens when the drawer closes and mBoxId no longer matches. Failed loads fall back to
 * figures cached per user and box in HomePraticeTotalSumeStorage.
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HomeTreeAdapter;
import com.android.tiku.architect.adapter.SlideMenuAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.common.message.PayMessage;
import com.android.tiku.architect.common.ui.ScrollListView;
import com.android.tiku.architect.common.ui.tree.Node;
import com.android.tiku.architect.common.ui.tree.TreeListViewAdapter;
import com.android.tiku.architect.dataconverter.HomeTreeDateConverter;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.TempPraticeTotal;
import com.android.tiku.architect.model.view.ExerciseTreeModel;
import com.android.tiku.architect.net.HttpUtils;
import com.android.tiku.architect.service.BackgroundMultiTaskService;
import com.android.tiku.architect.storage.ChapterKnowledgeUpdateManager;
import com.android.tiku.architect.storage.HomePraticeTotalSumeStorage;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Chapter;
import com.android.tiku.architect.storage.bean.HomePraticeTotalSume;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHepler;
import com.android.tiku.architect.utils.local_log.LocalLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TempHomeActivity extends BaseActivity
        implements View.OnClickListener, HomeTreeAdapter.OnPracticeClickListener,
        TreeListViewAdapter.OnTreeNodeClickListener {

    /**
     * Default text for the counts and the ratio, and also the paging offset sent with the paper
     * count request.
     */
    private static final String ZERO = "0";
    /**
     * Text shown when the computed ratio is 100 or more.
     */
    private static final String ONE_HUNDRED = "100";
    @Bind(R.id.rylt_container)
    RelativeLayout mRyltContainer;
    @Bind(R.id.rlyt_drawer)
    RelativeLayout mRlytDrawer;
    @Bind(R.id.drawer)
    DrawerLayout mDrawer;
    @Bind(R.id.root_rlyt)
    RelativeLayout mRootRlyt;
    @Bind(R.id.iv_arrow)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_tree)
    ListView mTree;
    @Bind(R.id.menu_listview)
    ScrollListView mSlideListView;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.manger_category)
    TextView mCategoryName;
    /**
     * Views inside the inflated list header; initView finds them by hand because the header is not
     * part of the activity layout that ButterKnife binds.
     */
    RelativeLayout mChapterExerciseContainer;
    RelativeLayout mSimulationExerciseContainer;
    TextView mRatio;
    TextView mError;
    TextView mCollect;
    TextView mRecord;
    TextView mExaminationCount;
    TextView mQuestionCount;
    /**
     * Loads still outstanding before the loading view is dismissed. It starts at 3 for the paper
     * count, the material-then-tree chain and the practice totals, and it is reset to 3 when the
     * drawer closes on a different box. The material load decrements only through its failure
     * path, so on success the tree load accounts for that share.
     */
    private int requestNum = 3;
    private View mListHeader;
    private HomeTreeAdapter mTreeAdapter;
    /**
     * Last chapter list from loadTreeData, used to build the tree and the question count.
     */
    List<Chapter> chapterList;
    private List<Materiale> materialeList;
    /**
     * Id of the first material returned for the current category. It is sent as the book id for
     * the chapter list, the knowledge details and the background update service, and it keeps its
     * previous value when the material list is empty.
     */
    long techId;
    private int y;//侧滑菜单切换时，记录滑动位移
    /**
     * Request code for the course management screen, checked in onActivityResult.
     */
    private final int REQUEST_CODE = 200;
    private final String DEFAULT_ROWS = "10";
    /**
     * Holds the last cached summary read in a failure handler; each read replaces it.
     */
    private HomePraticeTotalSume mHomePraticeTotalSume;
    /**
     * Box whose data is on screen; when the drawer closes it is compared with the stored current
     * box id to decide whether to reload.
     */
    private String mBoxId;
    private SlideMenuAdapter slideMenuAdapter;
    /**
     * Boxes listed in the drawer, passed to slideMenuAdapter; positions match the menu rows
     * handled in onItemClick.
     */
    private List<QuestionBox> questionBoxes;
    private String mCategoryId;
    /**
     * Last paper count from the server; it is 0 until the count arrives, so initView first shows
     * zero papers.
     */
    private int papersCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_home_temp);
        ButterKnife.bind(this);
        JPushInterface.init(getApplicationContext());
        EventBus.getDefault().register(this);
        initHeader();
        // initView must run before any load, because it creates mTreeAdapter and the header
        // TextViews that every load handler writes to.
        initView();
        initSlideMenuView();
        // Read after initSlideMenuView, which may have just stored the first box as current when
        // none was saved.
        mBoxId = EduPrefStore.getInstance().getCurrentBoxId(this);
        loadSimulateExamCountData();
        loadMaterialeListData();
        checkUpdate();
    }

    private void checkUpdate() {
        // Turns off the library's automatic prompt, so the dialog is shown only from the listener
        // below; statuses other than the three handled are ignored.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,
                                         UpdateResponse updateInfo) {
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(TempHomeActivity.this, updateInfo);
                        break;
                    case 1: // has no update
                        EduPrefStore.getInstance().setIsHaveUpdate(TempHomeActivity.this,false);
                        break;
                    case 3: // time out
                        ToastUtils.show(TempHomeActivity.this, "更新超时", Toast.LENGTH_SHORT);
                        break;
                }
            }
        });
        // Records that an update exists only when the dialog reports button status 6; any other
        // status leaves the stored flag unchanged.
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int status) {
                switch (status) {
                    case 6:
                        EduPrefStore.getInstance().setIsHaveUpdate(TempHomeActivity.this,true);
                        break;
                }
            }
        });
        // Starts the check; results arrive through the listeners registered above, which is why
        // they are set first.
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the ratio is refreshed after returning from
        // other screens; each call also decrements requestNum once more.
        loadPraticeTotalData(mBoxId);
    }

    /**
     * Fetches how many papers of type "3" the current box has, with offset 0 and 10 rows, and
     * shows the count in the header. On failure it shows the cached count for this user and box,
     * or 0 when nothing is cached.
     */
    private void loadSimulateExamCountData() {
        Map<String, String> param = new HashMap<>();
        param.put("token", UserHepler.getUser(this).Passport);
        param.put("boxId", mBoxId);
        param.put("paper_type", "3");
        param.put("from", ZERO);
        param.put("rows", DEFAULT_ROWS);
        CourseDataLoader.getInstance().getPapersCount(this, this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                reduceNumToTiggerDismissLoading();
                // The cast succeeds only if the result is an Integer; anything else throws
                // ClassCastException.
                papersCount = (int) object;
                // A count of zero is shown too, but does not touch the cache.
                updatePapersCount(String.valueOf(papersCount));
                if (papersCount > 0) {
                    HomePraticeTotalSumeStorage.g().updatePaperCount(papersCount, UserHepler.getUserId(TempHomeActivity.this), mBoxId);
                }
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                reduceNumToTiggerDismissLoading();
                mHomePraticeTotalSume = HomePraticeTotalSumeStorage.g().queryHomePraticeTotalSumeByUserIdAndBoxId(UserHepler.getUserId(TempHomeActivity.this), mBoxId);
                if (mHomePraticeTotalSume != null) {
                    updatePapersCount(String.valueOf(mHomePraticeTotalSume.getPaper_count()));
                } else {
                    updatePapersCount(ZERO);
                }

            }
        }, param);
    }


    /**
     * Loads the materials of the stored current category and uses the first one's id as techId to
     * load the chapter tree. Success here does not decrement requestNum; the tree load that
     * follows does.
     */
    private void loadMaterialeListData() {
        mCategoryId = EduPrefStore.getInstance().getCurrentCategoryId(this);
        CommonDataLoader.getInstance().loadMaterialeListDate(this, this, mCategoryId, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                materialeList = (List<Materiale>) object;
                if (materialeList != null) {
                    if (materialeList != null && materialeList.size() > 0) {
                        // Only the first material is used; the others are ignored.
                        techId = materialeList.get(0).getId();
                        loadTreeData();
                    }
                }
                // Without a book there is no tree to load, so this ends the share of requestNum.
                if (materialeList == null || materialeList.isEmpty()) {
                    onDataFail(DataFailType.DATA_EMPTY);
                }
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                reduceNumToTiggerDismissLoading();
                // The tree of the box shown before is no longer this box's.
                mTreeAdapter.clear();
                // Falls back to the cached question count for this user and box, or 0.
                mHomePraticeTotalSume = HomePraticeTotalSumeStorage.g().queryHomePraticeTotalSumeByUserIdAndBoxId(UserHepler.getUserId(TempHomeActivity.this), mBoxId);
                if (mHomePraticeTotalSume != null) {
                    mQuestionCount.setText(String.valueOf(mHomePraticeTotalSume.getQuestion_count()));
                } else {
                    mQuestionCount.setText(ZERO);
                }
                switch (dataFailType) {
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loads the chapters for mBoxId and book techId, rebuilds the tree adapter from them and
     * updates the header question count. A null or empty list goes to onDataFail, which clears the
     * tree and shows the cached count.
     */
    private void loadTreeData() {
        CommonDataLoader.getInstance().loadChapterList(mBoxId,
                String.valueOf(techId), this, this, new IBaseLoadHandler() {
                    @Override
                    public void onDataBack(Object object) {
                        reduceNumToTiggerDismissLoading();
                        chapterList = (List<Chapter>) object;
                        // Called before the null check; updateQuestionCount itself ignores a null
                        // or empty list and leaves the header as it was.
                        updateQuestionCount(chapterList);
                        if (chapterList != null) {
                            LocalLog.d(TempHomeActivity.this, "chapter got. size=" + chapterList.size());
                        }
                        if (chapterList != null && chapterList.size() > 0) {
                            try {
                                List<ExerciseTreeModel> data = HomeTreeDateConverter.getAllTreeData(chapterList);
                                // A new adapter replaces the one made in initView instead of being
                                // filled in, so both listeners must be registered on it again.
                                mTreeAdapter = new HomeTreeAdapter(mTree, TempHomeActivity.this, data, 0);
                                mTreeAdapter.setOnPracticeClickListener(TempHomeActivity.this);
                                mTreeAdapter.setOnTreeNodeClickListener(TempHomeActivity.this);
                                mTree.setAdapter(mTreeAdapter);
                                // Records the first- and second-level chapters under the box id
                                // read fresh from preferences, not under mBoxId.
                                ChapterKnowledgeUpdateManager.getInstance().updateFirstChapters(chapterList, EduPrefStore.getInstance().getCurrentBoxId(getApplicationContext()));
                                ChapterKnowledgeUpdateManager.getInstance().updateSecondChapters(chapterList, EduPrefStore.getInstance().getCurrentBoxId(getApplicationContext()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the conversion or the constructor threw, mTreeAdapter is
                                // still the previous adapter; the failure path runs only when that
                                // adapter has no rows.
                                if (mTreeAdapter != null && mTreeAdapter.getCount() <= 0)
                                    onDataFail(DataFailType.DATA_FAIL);
                            }
                        } else {
                            onDataFail(DataFailType.DATA_EMPTY);
                        }
                    }

                    @Override
                    public void onDataFail(DataFailType dataFailType) {
                        reduceNumToTiggerDismissLoading();
                        mTreeAdapter.clear();
                        mHomePraticeTotalSume = HomePraticeTotalSumeStorage.g().queryHomePraticeTotalSumeByUserIdAndBoxId(UserHepler.getUserId(TempHomeActivity.this), mBoxId);
                        if (mHomePraticeTotalSume != null) {
                            mQuestionCount.setText(String.valueOf(mHomePraticeTotalSume.getQuestion_count()));
                        } else {
                            mQuestionCount.setText(ZERO);
                        }
                    }
                });
    }

    /**
     * Sums question_total over top-level chapters (parent_id 0), skipping null totals, then shows
     * and caches the sum. Example: top-level totals 30 and 20 plus a child chapter with 5 give 50.
     */
    private void updateQuestionCount(List<Chapter> datas) {
        int count = 0;
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                // The null checks come first because the getters return boxed values, and unboxing
                // a null would throw.
                if (datas.get(i).getParent_id() != null && datas.get(i).getParent_id() == 0) {
                    if (datas.get(i).getQuestion_total() != null)
                        count = count + datas.get(i).getQuestion_total();
                }
            }
            mQuestionCount.setText(String.valueOf(count));
            HomePraticeTotalSumeStorage.g().updateQuestionCount(count, UserHepler.getUserId(this), mBoxId);
        }
    }

    /**
     * Fetches the answered and wrong totals for a box and shows the percentage of answers that
     * were right.
     */
    private void loadPraticeTotalData(String box_id) {
        CommonDataLoader.getInstance().loadTempPraticeTotalData(this, this, box_id, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                reduceNumToTiggerDismissLoading();
                TempPraticeTotal praticeTotal = (TempPraticeTotal) object;
                if (praticeTotal != null && praticeTotal.total_answer != null && praticeTotal.total_wrong != null
                        && praticeTotal.total_answer.total > 0) {
                    // Integer percent, truncated: 20 answered and 5 wrong give (15*100)/20 = 75,
                    // and 3 answered and 1 wrong give 200/3 = 66. The total > 0 check above
                    // prevents division by zero.
                    int patio = (
                            (praticeTotal.total_answer.total - praticeTotal.total_wrong.total) * 100
                    ) / (praticeTotal.total_answer.total);
                    // Only a ratio strictly between 0 and 100 is cached. A ratio of 100 is shown
                    // at the smaller size 35 and not cached, and 0 or a negative value (more wrong
                    // than answered) shows as 0.
                    if (patio > 0 && patio < 100) {
                        mRatio.setTextSize(40);
                        mRatio.setText(String.valueOf(patio));
                        HomePraticeTotalSumeStorage.g().updatePatio(patio,
                                UserHepler.getUserId(TempHomeActivity.this), mBoxId);
                    } else if (patio >= 100) {
                        mRatio.setTextSize(35);
                        mRatio.setText(ONE_HUNDRED);
                    } else {
                        mRatio.setTextSize(40);
                        mRatio.setText(ZERO);
                    }
                } else {
                    mRatio.setTextSize(40);
                    mRatio.setText(ZERO);
                }
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                reduceNumToTiggerDismissLoading();
                mHomePraticeTotalSume = HomePraticeTotalSumeStorage.g().queryHomePraticeTotalSumeByUserIdAndBoxId(UserHepler.getUserId(TempHomeActivity.this), mBoxId);
                if (mHomePraticeTotalSume != null) {
                    // This class writes the cached ratio only for values from 1 to 99; the text
                    // size is left as it was.
                    mRatio.setText(String.valueOf(mHomePraticeTotalSume.getPatio()));
                } else {
                    mRatio.setText(ZERO);
                }
            }
        });
    }


    private void initView() {
        // Inflated with no parent because it is handed to the ListView as a header rather than
        // attached to a layout.
        mListHeader = LayoutInflater.from(this).inflate(R.layout.home_listview_header, null, false);
        mRatio = (TextView) mListHeader.findViewById(R.id.tv_ratio);
        mError = (TextView) mListHeader.findViewById(R.id.tv_error_set);
        mCollect = (TextView) mListHeader.findViewById(R.id.tv_collect);
        mRecord = (TextView) mListHeader.findViewById(R.id.tv_record);
        mChapterExerciseContainer = (RelativeLayout) mListHeader.findViewById(R.id.rl_chapter_exercise_container);
        mSimulationExerciseContainer = (RelativeLayout) mListHeader.findViewById(R.id.rl_simulation_exercise_container);
        mExaminationCount = (TextView) mListHeader.findViewById(R.id.tv_examination_count);
        mQuestionCount = (TextView) mListHeader.findViewById(R.id.tv_question_count);

        // Added before setAdapter, which ListView requires on older platform versions for a header
        // to appear.
        mTree.addHeaderView(mListHeader);

        List<ExerciseTreeModel> data = new ArrayList<>();
        try {
            // Starts with an empty adapter so that mTreeAdapter is non-null when the failure
            // handlers call clear() before any tree has loaded; if the constructor throws, it
            // stays null.
            mTreeAdapter = new HomeTreeAdapter(mTree, this, data, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        mTree.setAdapter(mTreeAdapter);

        mError.setOnClickListener(this);
        mCollect.setOnClickListener(this);
        mRecord.setOnClickListener(this);
        mChapterExerciseContainer.setOnClickListener(this);
        mSimulationExerciseContainer.setOnClickListener(this);
        //初始化UI为0
        mQuestionCount.setText(ZERO);
        updatePapersCount(String.valueOf(papersCount));
        // The toggle serves only as a drawer listener here: it saves and restores the tree's
        // scroll and reloads when the box has changed.
        mDrawer.setDrawerListener(new ActionBarDrawerToggle(this, mDrawer, R.string.abc_toolbar_collapse_description, R.string.abc_action_bar_home_description) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mTree.setFocusable(false);
                //将listview的最初滑动位置回复
                mTree.scrollTo(0, y);
                //如果侧滑之后，切换了题库，重新加载数据
                if (!mBoxId.equals(EduPrefStore.getInstance().getCurrentBoxId(TempHomeActivity.this))) {
                    // mBoxId is updated before the loads start, so they all request the new box.
                    mBoxId = EduPrefStore.getInstance().getCurrentBoxId(TempHomeActivity.this);
                    showLoading();
                    // Cancels calls tagged with this activity only while some are still counted as
                    // pending, then restarts the count so the loading view waits for all three new
                    // loads.
                    if (requestNum > 0)
                        HttpUtils.getOkHttpClient().cancel(TempHomeActivity.this);
                    requestNum = 3;
                    loadPraticeTotalData(mBoxId);
                    loadSimulateExamCountData();
                    loadMaterialeListData();
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mTree.setFocusable(false);
                //记录下侧滑菜单时，listview的滑动位置
                y = mTree.getScrollY();
            }
        });
    }

    /**
     * Shows the count inside a fixed sentence with the digits colored: for "12" the text is
     * "共12套试卷" and the span covers indexes 1 to 3, which is just the two digits. Null or empty
     * input leaves the view unchanged.
     */
    private void updatePapersCount(String count) {
        if (count != null && count.length() > 0) {
            String examinationCountDes = "共" + count + "套试卷";
            SpannableStringBuilder spannable = new SpannableStringBuilder(examinationCountDes);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_209e85)), 1, count.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mExaminationCount.setText(spannable);
        }
    }

    private void initHeader() {
        mIvBack.setOnClickListener(this);
    }

    /**
     * Sets up the drawer: the click handler, the user name and the box list built from the stored
     * box ids. It then marks the current box as selected, or the first box when none is stored,
     * and finally requests permissions.
     */
    private void initSlideMenuView() {
        mSlideListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only stores the choice and closes the drawer; the reload happens in
                // onDrawerClosed, which finds that the stored box id differs from mBoxId.
                slideMenuAdapter.setCheckItem(position);
                EduPrefStore.getInstance().setCurrentBoxId(TempHomeActivity.this, questionBoxes.get(position).getId() + "");
                mTvTitle.setText(questionBoxes.get(position).getName());
                EduPrefStore.getInstance().setCurrentCategoryId(TempHomeActivity.this, questionBoxes.get(position).getCategory_id() + "");
                mDrawer.closeDrawer(Gravity.LEFT);
            }
        });

        tvUserName.setText(UserHepler.getUser(this).Name);
        questionBoxes = new ArrayList<>();
        // When no ids are stored, the menu stays an empty list and no box is selected or stored.
        String questionIds = EduPrefStore.getInstance().getQuestionIds(this);
        if (!TextUtils.isEmpty(questionIds)) {
            String second_category_name = EduPrefStore.getInstance().getCategoryName(this);
            String queryParam = "(" + questionIds + ")";
            initMenuData(second_category_name, queryParam);
            String SelectBoxId = EduPrefStore.getInstance().getCurrentBoxId(this);
            if(!TextUtils.isEmpty(SelectBoxId)) {
                for (QuestionBox questionBox : questionBoxes) {
                    // The stored id is a string, so it is parsed to Long to compare with the box
                    // id; if no box matches, nothing is selected and the title is left as it was.
                    if (questionBox.getId().equals(Long.valueOf(SelectBoxId))) {
                        questionBox.setIsSelected(true);
                        mTvTitle.setText(questionBox.getName());
                        EduPrefStore.getInstance().setCurrentCategoryId(this, questionBox.getCategory_id() + "");
                        break;
                    }
                }
            }else{
                // With no current box stored, the first box becomes current; onCreate reads it
                // into mBoxId right after this method returns.
                questionBoxes.get(0).setIsSelected(true);
                EduPrefStore.getInstance().setCurrentBoxId(this, questionBoxes.get(0).getId() + "");
                mTvTitle.setText(questionBoxes.get(0).getName());
                EduPrefStore.getInstance().setCurrentCategoryId(this, questionBoxes.get(0).getCategory_id() + "");
            }
        }

        slideMenuAdapter = new SlideMenuAdapter(this, questionBoxes);
        mSlideListView.setAdapter(slideMenuAdapter);
        // Runs after the adapter exists, because the response handler passes the updated list to
        // slideMenuAdapter.
        paySuccessForPermission();
    }

    /**
     * Replaces questionBoxes with the stored boxes whose ids are in the given parenthesized list,
     * clears their selection, and sets each box's permission level from its locally stored
     * permission record.
     */
    private void initMenuData(String categoryName, String queryParam) {
        mCategoryName.setText(categoryName);
        questionBoxes = QuestionBoxStorage.g().query("where _id in " + queryParam);
        int userid = UserHepler.getUserId(this);
        for (QuestionBox questionBox : questionBoxes) {
            questionBox.setIsSelected(false);
            Permission permission = PermissionStorage.g().loadByUid(StringUtils.intToString(userid, questionBox.getId()));
            // A missing record, or a record whose getPermisson() is set, gives 0. Otherwise the
            // PermissionTwo list decides: 1 if either of its first two entries (or its only entry)
            // grants permission, and 2 if not, with an empty list also giving 2.
            if (permission != null) {
                if (permission.getPermisson() != null) {
                    questionBox.setPermission(0);
                } else {
                    List<PermissionTwo> permissionTwos = permission.getPermissionTwos();
                    if (permissionTwos.size() > 1) {
                        if (permissionTwos.get(0).getPermission() || permissionTwos.get(1).getPermission()) {
                            questionBox.setPermission(1);
                        } else {
                            questionBox.setPermission(2);
                        }
                    } else {
                        if (!permissionTwos.isEmpty() && permissionTwos.get(0).getPermission()) {
                            questionBox.setPermission(1);
                        } else {
                            questionBox.setPermission(2);
                        }
                    }
                }
            } else {
                questionBox.setPermission(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (REQUEST_CODE == requestCode) {
            if (data != null) {
                String second_category_name = data.getStringExtra("second_category_name");
                String question_ids = data.getStringExtra("question_ids");
                String queryParam = "(" + question_ids + ")";
                if (TextUtils.isEmpty(question_ids)) {
                    ToastUtils.showShort(getApplicationContext(), "请选择题库后再进行激活");
                    return;
                }
                initMenuData(second_category_name, queryParam);
                // The first box becomes current in preferences and in the title, after
                // initMenuData has cleared every selection flag.
                EduPrefStore.getInstance().setCurrentBoxId(this, questionBoxes.get(0).getId() + "");
                mTvTitle.setText(questionBoxes.get(0).getName());
                EduPrefStore.getInstance().setCurrentCategoryId(this, questionBoxes.get(0).getCategory_id() + "");
                questionBoxes.get(0).setIsSelected(true);
                slideMenuAdapter.setData(questionBoxes);
            }
        }
    }

    /**
     * Public with a View parameter, the signature Android needs for click handlers named in layout
     * XML. Each drawer row logs an analytics event and opens its screen, and course management is
     * started for a result with REQUEST_CODE.
     */
    public void onMenuClick(View view) {
        switch (view.getId()) {

            case R.id.llt_feedback:
                MobclickAgent.onEvent(this, "feedback");
                ActUtils.toFeedBackAct(this, false);
                break;
            case R.id.llt_setting:
                MobclickAgent.onEvent(this, "set");
                ActUtils.toSettingAct(this, false);
                break;
            case R.id.manger_rlt:
                MobclickAgent.onEvent(this, "Course_management");
                ActUtils.toCourseMangerAct(this, REQUEST_CODE, false);
                break;
            case R.id.tiku_rlt:
                MobclickAgent.onEvent(this, "Activate");
                ActUtils.toPayWebAct(this, false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_arrow:
                MobclickAgent.onEvent(this, "menu_bar");
                mDrawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.tv_error_set:
                ActUtils.toWrongQuestionListAct(this, false);
                break;
            case R.id.tv_collect:
                ActUtils.toCollectListAct(this, false);
                break;
            case R.id.tv_record:
                MobclickAgent.onEvent(this, "Practice_records");
                ActUtils.toExerciseRecordAct(this, false);
                break;
            case R.id.rl_chapter_exercise_container:
                MobclickAgent.onEvent(this, "Chapter_practice");
                ActUtils.toChapterExerciseAct(this, "章节练习", false);
                break;
            case R.id.rl_simulation_exercise_container:
                MobclickAgent.onEvent(this, "practice_test");
                ActUtils.toSimulExamAct(this, "模拟考试", false);
                break;

        }
    }

    /**
     * EventBus calls this on the main thread for each posted PayMessage while the activity is
     * registered, from onCreate to onDestroy; only PAY_SUCCESS refreshes permissions.
     */
    public void onEventMainThread(PayMessage msg) {
        switch (msg.type) {
            case PAY_SUCCESS://用户进行支付成功
                paySuccessForPermission();
                break;
        }
    }

    /**
     * 支付成功之后重新请求权限
     */
    private void paySuccessForPermission() {
        // Builds a comma list of every stored box id: ids 3 and 7 give "3,7" once the trailing
        // comma is removed. With no stored boxes, nothing is requested and no dialog is shown.
        List<QuestionBox> questiones = QuestionBoxStorage.g().loadAll();
        StringBuffer permissionids = new StringBuffer();
        for (QuestionBox questionBox : questiones) {
            permissionids.append(questionBox.getId() + ",");
        }
        if (permissionids.length() != 0) {
            permissionids.deleteCharAt(permissionids.length() - 1);
            // Both handlers close this full-screen loading dialog.
            showDialogFragment(BaseFullLoadingFragment.class);
            Map<String, String> param = new HashMap<>();
            param.put("token", UserHepler.getUser(this).Passport);
            param.put("box_ids", permissionids.toString());
            CourseDataLoader.getInstance().getPermissions(getApplicationContext(), this, new IBaseLoadHandler() {
                @Override
                public void onDataBack(Object object) {
                    dismissDialogFragment(BaseFullLoadingFragment.class);
                    if (object != null) {
                        List<Permission> permissions = (List<Permission>) object;
                        Map<Integer, Permission> mapPermission = new HashMap<>();
                        for (Permission permission : permissions) {
                            mapPermission.put(permission.getId(), permission);
                        }
                        // Only the boxes in the drawer list are updated, using the same level
                        // rules as initMenuData; a box missing from the response gets level 0.
                        for (QuestionBox questionBox : questionBoxes) {
                            // The map keys are Integer while getId() returns a Long, so it is
                            // narrowed with intValue(); looking up with the Long itself would
                            // never match.
                            Permission permission = mapPermission.get(questionBox.getId().intValue());
                            if (permission != null) {
                                if (permission.getPermisson() != null) {
                                    questionBox.setPermission(0);
                                } else {
                                    List<PermissionTwo> permissionTwos = permission.getPermissionTwos();
                                    if (permissionTwos.size() > 1) {
                                        if (permissionTwos.get(0).getPermission() || permissionTwos.get(1).getPermission()) {
                                            questionBox.setPermission(1);
                                        } else {
                                            questionBox.setPermission(2);
                                        }
                                    } else {
                                        if (!permissionTwos.isEmpty() && permissionTwos.get(0).getPermission()) {
                                            questionBox.setPermission(1);
                                        } else {
                                            questionBox.setPermission(2);
                                        }

                                    }
                                }
                            } else {
                                questionBox.setPermission(0);
                            }
                        }
                        slideMenuAdapter.setData(questionBoxes);
                    }
                }

                @Override
                public void onDataFail(DataFailType dataFailType) {
                    dismissDialogFragment(BaseFullLoadingFragment.class);
                    ToastUtils.showShort(getApplicationContext(), "获取权限失败");
                }
            }, param);
        }
    }

    /**
     * Each load handler calls this once per completion, and the loading view closes at zero or
     * below; later calls that drive the count negative only call dismissLoading again.
     */
    public void reduceNumToTiggerDismissLoading() {
        requestNum--;
        if (requestNum <= 0) {
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so EventBus stops delivering to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPracticeClick(int pId, ExerciseTreeModel.ChapterOrKnowledge obj, int pos) {
        ActUtils.toKnowledgeDetailsActivity(this, false, pId, obj.knowledge_id, techId, obj.name, true);
    }

    //ListView 点击事件
    @Override
    public void onClick(Node node, int position) {
        // Only chapter nodes start the background update for that chapter of book techId;
        // knowledge nodes do nothing here.
        ExerciseTreeModel.ChapterOrKnowledge obj = (ExerciseTreeModel.ChapterOrKnowledge) node.getObj();
        if (!obj.isKnowledge()) {
            startUpdateKnowledgeService(String.valueOf(techId), obj.id);
        }
    }


    private void startUpdateKnowledgeService(String bookId, Long chapterId) {
        Intent intent = new Intent(this, BackgroundMultiTaskService.class);
        // The book id is sent as an Integer extra, while the chapter id is sent as a Long.
        intent.putExtra("bookId", Integer.valueOf(bookId));
        intent.putExtra("chapterId", chapterId);
        startService(intent);
    }


    /**
     * Time of the last back press that showed the exit toast; 0 until then.
     */
    private long exitTime;//退出时间

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // A second back press within 2000 ms of the toast exits. Pressing at t and again at
            // t+1500 finishes; pressing again at t+2500 shows the toast again and restarts the
            // window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show(this, "再按一次退出应用", Toast.LENGTH_SHORT);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                BaseApplication.getInstance().finishActivity();
            }
            // Back is consumed in both branches, so the default handling does not also close the
            // activity.
            returnValue = true;
        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }

}
