/*
 * Shows the solutions of collected questions in a pager, one SolutionFragment per entry of mData,
 * with a header whose collect mark follows the current page. mCollectedMap is filled lazily. When
 * the adapter creates a page it asks the server whether that question is collected, and the
 * header's middle-left button sends an add or delete request, updating the map and the header when
 * the answer comes back. Subclasses pass the questions in through showSolution, which needs
 * onCreate to have bound the views first, and they can override loadQuestion and convertData. The
 * right button toggles a settings popup, and the middle-right button opens a page-seek dialog.
 */
package com.android.tiku.architect.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.message.ThemeMessage;
import com.android.tiku.architect.common.ui.PopWindow.CollectPopupWindow;
import com.android.tiku.architect.common.ui.PopWindow.QuestionSettingMenuPopupWindow;
import com.android.tiku.architect.common.ui.question.CollectionHeader;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.QuestionDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.executor.HtmlParseExecutor;
import com.android.tiku.architect.frg.PageSeekDialogFragment;
import com.android.tiku.architect.frg.SolutionFragment;
import com.android.tiku.architect.model.QuestionStatistic;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.utils.DpUtils;
import com.android.tiku.architect.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:收藏页面的基类
 */
public class BaseCollectionActivity extends BaseActivity implements CollectionHeader.OnViewClickListener{

    @Bind(R.id.header_solution)
    CollectionHeader headerSolution;
    @Bind(R.id.vp_solution)
    ViewPager vpSolution;

    private SolutionAdapter mAdapter;
    protected List<SolutionWrapper> mData = new ArrayList<>();
    /**
     * Question id to collected flag. An id that is absent means the state is not known yet, and
     * the header then shows it as uncollected.
     */
    protected Map<Long, Boolean> mCollectedMap = new HashMap<>();
    /**
     * Page position to a weak reference of the fragment built for it. Entries are added in getItem
     * and removed in destroyItem.
     */
    protected Map<Integer,WeakReference<SolutionFragment>> mFrgMap;
    protected QuestionSettingMenuPopupWindow questionSettingMenuPopupWindow;
    protected PopupWindow mQueSettingPop;
    private CollectPopupWindow mCollectPopupWindow;
    private PopupWindow mCollectPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_collection);
        // Binding has to come before init, which registers the click listener on headerSolution.
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        HtmlParseExecutor.create();
        headerSolution.setOnViewClickListener(this);
        mFrgMap = new HashMap<>();
        initSettingsPop();
    }

    private void initSettingsPop() {
        // The delegate field is set by its initializer while the object is constructed, so it is
        // non-null by the time onCreate reaches this line.
        questionSettingMenuPopupWindow = new QuestionSettingMenuPopupWindow(this, questionSettingMenuPopupWindowDelegate);
        // The collect entry is hidden in this menu because collecting is handled by the header
        // button instead.
        questionSettingMenuPopupWindow.hideCollectOption();
        mQueSettingPop = new PopupWindow(questionSettingMenuPopupWindow, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mQueSettingPop.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        mQueSettingPop.setFocusable(true);
        mQueSettingPop.setOutsideTouchable(true);
        mQueSettingPop.setAnimationStyle(R.style.anim_menu_bottombar);
        mQueSettingPop.setAnimationStyle(R.style.popupwindow);
        mQueSettingPop.update();
    }

    /**
     * 集中处理question的ViewPager显示
     */
    public void showSolution(List<SolutionWrapper> wrappers){
        LogUtils.e(this,"showSolution is running!!!!!!!!!!!!!!!!!!!");
        // The wrappers are appended, and a new adapter is installed on every call. For example, a
        // call with 3 wrappers followed by one with 2 leaves a pager of 5 pages. If both mData and
        // the new list are empty, the pager gets no adapter.
        mData.addAll(wrappers);
        if (mData != null && mData.size() != 0){
            mAdapter = new SolutionAdapter(getSupportFragmentManager());
            vpSolution.setAdapter(mAdapter);
            vpSolution.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // This listener is not called for the page shown first. That page's mark is
                    // set when the answer from CollectLoadHandler arrives.
                    SolutionWrapper currentModle = mData.get(position);
                    if (mCollectedMap.containsKey(currentModle.qId)){
                        headerSolution.setCollect(mCollectedMap.get(currentModle.qId));
                    }else {
                        headerSolution.setCollect(false);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    protected void requestStatistic(long[] qIds) {

        IBaseLoadHandler handler = new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                // The loader's result is cast to a map of question id to statistic and handed to
                // convertData. Failures are ignored.
                HashMap<Long, QuestionStatistic> statisticses = (HashMap<Long, QuestionStatistic>) object;
                convertData(statisticses);
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
            }
        };
        QuestionDataLoader.getInstance().loadQuestionStatisticByQIds(this,this, handler, qIds);
    }

    protected void requestCollected(long qId){
        // The handler keeps qId so that the answer can later be matched against the page that is
        // current at that moment.
        IBaseLoadHandler handler = new CollectLoadHandler(qId);
        CommonDataLoader.getInstance().verifyQuestionsIsCollect(this, this,
                getIntent().getStringExtra("boxId"), String.valueOf(qId), handler);
    }

    /**
     * 统计信息的处理，留待给子类实现
     */
    protected void convertData(HashMap<Long, QuestionStatistic> statisticses) {
    }

    protected void loadQuestion(long qId) {
    }

    /**
     * 适配器
     */
    private class SolutionAdapter extends FragmentStatePagerAdapter{

        public SolutionAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SolutionWrapper model = mData.get(position);
            SolutionFragment frg ;
            // This runs each time the pager creates the page, including when a page destroyed
            // earlier is created again. The server is only asked about ids that have no entry yet.
            if(!mCollectedMap.containsKey(model.qId)) {
                requestCollected(model.qId);
            }
            // A wrapper without topics still goes to the fragment unchanged. loadQuestion is left
            // to the subclass to fill it in.
            if (model.topics == null || model.topics.size() == 0)
                loadQuestion(model.qId);
            frg = new SolutionFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("model",mData.get(position));
            bundle.putBoolean("showExpand", true);
            frg.setArguments(bundle);
            mFrgMap.put(position, new WeakReference<SolutionFragment>(frg));
            return frg;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mFrgMap.remove(position);
            super.destroyItem(container, position, object);
        }
    }



    /*-----------------------------回调方法------------------------*/


    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {
        if (mData != null){
            if (mQueSettingPop.isShowing()) {
                mQueSettingPop.dismiss();
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // The popup's x offset from the header's left edge is the screen width minus 169
                // dp converted by DpUtils. For example, if that conversion gives 507 px on a
                // screen 1080 px wide, the offset is 573 px.
                mQueSettingPop.showAsDropDown(
                        headerSolution,
                        (int) (dm.widthPixels - DpUtils.dp2px(getResources(), 169)),
                        0
                );
                questionSettingMenuPopupWindow.render();
            }

        }
    }
    @Override
    public void onMiddleLeftClick(View v) {
        // With no question handed over there is nothing to collect.
        if (mData.isEmpty())
            return;
        // The question is fixed now, so the request still applies to it even if the user swipes
        // away before the answer comes back.
        int currentPostion = vpSolution.getCurrentItem();
        SolutionWrapper model = mData.get(currentPostion);
        // 1 表示取消收藏，0 表示添加收藏
        int addOrDelete = (mCollectedMap.containsKey(model.qId) && mCollectedMap.get(model.qId)) ? 1: 0 ;
        
        IBaseLoadHandler handler = new AddOrDeleteCollectHandler(addOrDelete,model.qId);
        CommonDataLoader.getInstance().addOrDeleteCollect(this, this,
                getIntent().getStringExtra("boxId"), String.valueOf(model.qId),
                String.valueOf(addOrDelete), handler);
    }

    @Override
    public void onMiddleRightClick(View v) {
        PageSeekDialogFragment dialog = showPageSeekDialog();
        if(dialog != null){
            dialog.setPageSeekListener(new PageSeekDialogFragment.PageSeekListener() {
                @Override
                public void onSeekTo(int pageIndex) {
                    int itemCount = vpSolution.getAdapter().getCount();
                    // Indexes outside 0 to count minus one, as given by the dialog, are dropped.
                    if(pageIndex >=0 && pageIndex < itemCount){
                        vpSolution.setCurrentItem(pageIndex);
                    }
                }
            });
        }
    }

    private PageSeekDialogFragment showPageSeekDialog(){
        PageSeekDialogFragment dialog = null;
        // Before showSolution has installed an adapter there are no pages to seek, so no dialog is
        // shown and the caller gets null.
        if(vpSolution.getAdapter() == null)
            return null;

        Bundle b = PageSeekDialogFragment.newBundle(
                vpSolution.getAdapter().getCount(),
                vpSolution.getCurrentItem(),
                getLocationCenterX(headerSolution.getMiddleRightView()));

        // An existing dialog is looked up by its tag and returned as it is, without the new
        // bundle. Only a newly created dialog receives the current count, position and anchor.
        dialog = (PageSeekDialogFragment)getSupportFragmentManager().findFragmentByTag(PageSeekDialogFragment.class.getSimpleName());
        if(dialog == null){
            dialog = new PageSeekDialogFragment();
            dialog.setArguments(b);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(dialog, PageSeekDialogFragment.class.getSimpleName());
            fragmentTransaction.commitAllowingStateLoss();
            // Running the transaction right away adds the dialog before it is returned, so the
            // caller can attach its listener at once.
            getSupportFragmentManager().executePendingTransactions();
        }
        return dialog;
    }

    public int getLocationCenterX(View view) {
        int[] arrLocation = new int[2];
        view.getLocationInWindow(arrLocation);
        // This gives the horizontal centre of the view in window coordinates. For example, a view
        // at x = 400 that is 120 px wide gives 460.
        return view.getMeasuredWidth() / 2 + arrLocation[0];
    }

    /**
     * Builds a new full-screen popup on every call and shows it under the header. Each popup closes
     * itself 700 ms later.
     */
    private void showCollectPopupWindow(final int addOrDelete){
        mCollectPopupWindow = new CollectPopupWindow(this);
        mCollectPopupWindow.setAddOrDelete(addOrDelete);
        mCollectPop = new PopupWindow(mCollectPopupWindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mCollectPop.setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
        mCollectPop.setFocusable(true);
        mCollectPop.setOutsideTouchable(true);
        mCollectPop.setAnimationStyle(R.style.popupwindow);
        mCollectPop.update();
        mCollectPop.showAsDropDown(headerSolution);

        // The popup is captured in a final local so that each delayed task dismisses its own
        // popup, even after a later call has replaced mCollectPop.
        final PopupWindow pop = mCollectPop;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pop.dismiss();
            }
        },700);
    }

    // 封装统一做异步操作时要用到的handler
    private class AddOrDeleteCollectHandler implements IBaseLoadHandler{
        private int addOrDelete;
        private long qId;

        public AddOrDeleteCollectHandler(int addOrDelete, long qId){
            this.addOrDelete = addOrDelete;
            this.qId =qId;
        }

        @Override
        public void onDataBack(Object object) {
            String  result = (String) object;
            // The result is compared case-insensitively. Any answer other than "success" goes to
            // onDataFail, which does nothing.
            if ("success".equals(result.toLowerCase())) {
                showCollectPopupWindow(addOrDelete);
                // An add request (0) stores true and a delete request (1) stores false.
                mCollectedMap.put(qId, addOrDelete == 0);
                int currenIndex = vpSolution.getCurrentItem();
                SolutionWrapper model = mData.get(currenIndex);
                // The header is updated only if the user is still on the question that the request
                // was sent for.
                if (model.qId == qId) {
                    headerSolution.setCollect(mCollectedMap.get(qId));
                }
            } else {
                onDataFail(DataFailType.DATA_FAIL);
            }
        }

        @Override
        public void onDataFail(DataFailType dataFailType) {

        }
    }

    private class CollectLoadHandler implements IBaseLoadHandler {
        private long id;

        public CollectLoadHandler(long qId){
            id = qId;
        }

        @Override
        public void onDataBack(Object object) {
            Map<Long, Boolean> collected = (Map<Long, Boolean>) object;
            if (collected ==null || collected.size() == 0) {
                // An empty or null answer leaves no entry for the id, so the next getItem for that
                // question asks the server again.
                onDataFail(DataFailType.DATA_EMPTY);
            } else {
                // All entries of the answer are merged, not only the requested id.
                mCollectedMap.putAll(collected);
                int currenIndex = vpSolution.getCurrentItem();
                SolutionWrapper model = mData.get(currenIndex);
                if (model.qId == id) {
                    headerSolution.setCollect(collected.get(id));
                }
            }
        }

        @Override
        public void onDataFail(DataFailType dataFailType) {

        }
    }

    private QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate questionSettingMenuPopupWindowDelegate = new QuestionSettingMenuPopupWindow.QuestionSettingMenuPopupWindowDelegate() {
        @Override
        public void onDisplayListCollectClick() {
        }

        @Override
        public void onDisplayListSizeSmallClick() {
            tryToApplyTheme(false);
        }

        @Override
        public void onDisplayListSizeNormalClick() {
            tryToApplyTheme(false);
        }

        @Override
        public void onDisplayListSizeBigClick() {
            tryToApplyTheme(false);
        }

        @Override
        public void onRadioButtonDayClick() {
            // Both theme buttons also post a change-theme message on the default EventBus, so that
            // subscribers outside this activity can react.
            applyTheme();
            tryToApplyTheme(false);
            EventBus.getDefault().post(new ThemeMessage(ThemeMessage.Type.CHANGETHEME));
        }

        @Override
        public void onRadioButtonNightClick() {
            applyTheme();
            tryToApplyTheme(false);
            EventBus.getDefault().post(new ThemeMessage(ThemeMessage.Type.CHANGETHEME));
        }

        @Override
        public boolean getCollectStatus() {
            // This reports false, which matches the collect option hidden in initSettingsPop.
            return false;
        }
    };
}
