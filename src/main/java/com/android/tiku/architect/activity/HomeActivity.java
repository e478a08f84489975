/*
 * Home screen of the question-bank app. It shows an answer-accuracy gauge, an advertising banner,
 * a grid of feature shortcuts and a side drawer listing the user's question boxes. onCreate builds
 * the grid from resource arrays, restores the selected box from EduPrefStore and starts three
 * loads: banner, practice totals and material list. Each load's callback decrements requestNum,
 * and the loading view is dismissed once all three have answered. Closing the drawer on a
 * different box reruns the same three loads. Payment events from EventBus and the course-manager
 * result refresh the drawer's per-box permission flags.
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HomeMenuAdapter;
import com.android.tiku.architect.adapter.ImgPagerAdapter;
import com.android.tiku.architect.adapter.SlideMenuAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.base.BaseApplication;
import com.android.tiku.architect.common.base.BaseDialogFragment;
import com.android.tiku.architect.common.message.PayMessage;
import com.android.tiku.architect.common.ui.ArcProgress;
import com.android.tiku.architect.common.ui.LoopViewPager.LoopViewPager;
import com.android.tiku.architect.common.ui.ScrollListView;
import com.android.tiku.architect.common.ui.SuperGridView;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.executor.HtmlParseExecutor;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.frg.DimBackgroundLoadingFragment;
import com.android.tiku.architect.model.Banner;
import com.android.tiku.architect.model.MenuItem;
import com.android.tiku.architect.model.TempPraticeTotal;
import com.android.tiku.architect.model.TotalAnswer;
import com.android.tiku.architect.model.TotalWrong;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.MaterialeStorage;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.PraticeTotalStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Materiale;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.PraticeTotal;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHepler;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity implements IEnvironment {

	@Bind(R.id.root_rlyt)
	RelativeLayout mRootRlyt;

	@Bind(R.id.tvUserName)
	TextView tvUserName;

	@Bind(R.id.hgv_home_menu)
	SuperGridView mGridView;

	@Bind(R.id.drawer)
	DrawerLayout mDrawer;

	@Bind(R.id.menu_listview)
	ScrollListView mListView;

	@Bind(R.id.sv_scrollview)
	ScrollView mScrollView;

	@Bind(R.id.tv_title)
	TextView mTvTitle;

	@Bind(R.id.manger_category)
	TextView mCategoryName;

	@Bind(R.id.iv_face)
	ImageView mIvFace;

	@Bind(R.id.tv_answered_num)
	TextView mTvAnsweredNum;

	@Bind(R.id.tv_exercised_day)
	TextView mTvExercisedDay;

	@Bind(R.id.tv_arcprogress)
	TextView mTvAccuracy;

	// 圆形进度条
	@Bind(R.id.arc_progress)
	ArcProgress mArcProgressAccuracy;

	@Bind(R.id.iv_arrow)
	ImageView mIvBack;

	// 广告条
	@Bind(R.id.rl_loop_container)
	RelativeLayout rl_loop_container;

	@Bind(R.id.lvp_advertise)
	LoopViewPager mLoopViewPager;

	@Bind(R.id.iv_banner_close)
	ImageView mIvBannerClose;

	/**
	 * Banner list last returned by the loader; when the server sends none, it holds one blank
	 * Banner so the pager still has a page.
	 */
	private List<Banner> mBannerData;

	private ImgPagerAdapter mImgAdapter;

	@Bind(R.id.rb_setting)
	RadioButton mRbSetting;

	@Bind(R.id.rlyt_drawer)
	RelativeLayout mRlytDrawer;

	@Bind(R.id.rylt_container)
	RelativeLayout mRyltContainer;

	// 特征表格对应的功能列表和图标
	private HomeMenuAdapter adapter;
	/**
	 * Drawer adapter over questionBoxes. onActivityResult and the permission callback push new
	 * data into it through setData.
	 */
	private SlideMenuAdapter menuAdapter;
	private List<MenuItem> menuItems;
	private List<QuestionBox> questionBoxes;
	private String[] menuItemTitles;
	private String[] menuItemImgNames;
	private int[] menuItemImgs;
	private int[] menuItemPros;
	/**
	 * Keys are the values of the home_menu_item_pros array. initMenuView only checks whether a
	 * grid index is present as a key, so the mapped value is never read.
	 */
	private Map<Integer, Integer> menuItemProMaps = new HashMap<Integer, Integer>();
	/**
	 * Maps each grid icon resource name to its title at the same array index, so click handlers
	 * can look a title up by icon name.
	 */
	private Map<String, String> menuItemNameMap = new HashMap<String, String>();
	private String itemName;
	/**
	 * Request code for the course-manager screen; onActivityResult only acts on results carrying
	 * this code.
	 */
	private final int REQUEST_CODE = 200;
	/**
	 * Box id whose data is currently shown. Closing the drawer compares it with the stored current
	 * box to decide whether to reload.
	 */
	private String preCheckedBoxId;
	/**
	 * Countdown of outstanding home-screen loads (banner, practice totals, materials);
	 * reduceNumToTiggerDismissLoading hides the loading view when it reaches zero.
	 */
	private int requestNum = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);
		ButterKnife.bind(this);
		JPushInterface.init(getApplicationContext());// 初始化推送
		EventBus.getDefault().register(this);

		Resources resources = getResources();
		HtmlParseExecutor.create();

		menuItemTitles = resources.getStringArray(R.array.home_menu_item_titles);
		// Turns the pros array into a set of grid indexes. For example, {0, 2} makes grid items 0
		// and 2 get the true flag in initMenuView.
		menuItemPros = resources.getIntArray(R.array.home_menu_item_pros);
		if (menuItemPros != null && menuItemPros.length > 0) {
			for (int i = 0; i < menuItemPros.length; i++) {
				menuItemProMaps.put(menuItemPros[i], menuItemPros[i]);
			}
		}
		menuItemImgNames = resources.getStringArray(R.array.home_menu_item_img_names);
		if (menuItemImgNames != null && menuItemImgNames.length > 0) {
			// Resolves each icon name to a mipmap id. getIdentifier returns 0 when no resource has
			// that name. The titles array is indexed by the same position, so it must be at least
			// as long as the names array.
			menuItemImgs = new int[menuItemImgNames.length];
			for (int i = 0; i < menuItemImgNames.length; i++) {
				menuItemNameMap.put(menuItemImgNames[i], menuItemTitles[i]);
				menuItemImgs[i] = resources.getIdentifier(menuItemImgNames[i], "mipmap", getPackageName());
			}
		}

		if (UserHepler.getUser(HomeActivity.this) == null) {
			ActUtils.toLoginAct(this, false);
		}

		// The drawer listener and banner close button are wired before any load, because the load
		// callbacks and drawer events use these views.
		initView();

		// Set before the three loads below so that each of their callbacks counts down from three.
		requestNum = 3;

		initHeader();

		loadBannerData(EduPrefStore.getInstance().getCurrentCategoryId(this));

		initMenuView();

		initSlideMenuView();

		// Stored before the totals load so that a later drawer close can tell whether the selected
		// box changed.
		preCheckedBoxId = EduPrefStore.getInstance().getCurrentBoxId(this);

		loadPraticeTotalData(preCheckedBoxId);

		loadMaterialeListData();

		checkUpdate();

	}

	//版本更新
	private void checkUpdate() {
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Status 0 shows the update dialog, status 1 stores that no update is pending, and
				// status 3 shows a timeout toast; other statuses are ignored.
				switch (updateStatus) {
					case 0:
						UmengUpdateAgent.showUpdateDialog(HomeActivity.this, updateInfo);
						break;
					case 1:
						EduPrefStore.getInstance().setIsHaveUpdate(HomeActivity.this, false);
						break;
					case 3:
						ToastUtils.show(HomeActivity.this, "更新超时", Toast.LENGTH_SHORT);
						break;
					default:
						break;
				}
			}
		});
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				switch (status) {
					// Only dialog button status 6 records that an update is pending. Automatic
					// popups are off, so this dialog appears only through the listener above.
					case 6:
						EduPrefStore.getInstance().setIsHaveUpdate(HomeActivity.this, true);
						break;
					default:
						break;
				}
			}
		});
		UmengUpdateAgent.update(this);
	}

	// 广告条的关闭
	private void initView() {
		mIvBannerClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rl_loop_container.setVisibility(View.GONE);
			}
		});
		mDrawer.setDrawerListener(new ActionBarDrawerToggle(this, mDrawer, R.string.abc_toolbar_collapse_description, R.string.abc_action_bar_home_description) {
			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				mGridView.setFocusable(false);
				// Returns the page to the scroll offset saved in onDrawerOpened.
				mScrollView.smoothScrollTo(0, y);
				// Reloads only when a different box was picked in the drawer. Picking the same box
				// just closes it without any network calls.
				if (!preCheckedBoxId.equals(EduPrefStore.getInstance().getCurrentBoxId(HomeActivity.this))) {
					preCheckedBoxId = EduPrefStore.getInstance().getCurrentBoxId(HomeActivity.this);
					showLoading();
					// Reset before the three loads so that the loading shown here is dismissed
					// after all three callbacks, not after the first one.
					requestNum = 3;
					loadPraticeTotalData(preCheckedBoxId);
					loadBannerData(EduPrefStore.getInstance().getCurrentCategoryId(HomeActivity.this));
					loadMaterialeListData();
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				mGridView.setFocusable(false);
				// Saves the current scroll offset so that closing the drawer can restore it.
				y = mScrollView.getScrollY();
			}
		});

	}

	/**
	 * Called once from both the success and failure branch of each home loader. Any call that
	 * drops the count to zero or below dismisses the loading view, so requestNum must be reset
	 * before each batch.
	 */
	public void reduceNumToTiggerDismissLoading() {
		requestNum--;
		if (requestNum <= 0) {
			dismissLoading();
		}
	}

	// 加载广告条
	public void loadBannerData(String subjectId) {
		// The "6" and "0" arguments are passed through to the banner loader unchanged. The adapter
		// is replaced on every response, so a new category gets a fresh pager.
		CommonDataLoader.getInstance().loadBannerData(this, this, "6", subjectId, "0", new IBaseLoadHandler() {
			@Override
			public void onDataBack(Object object) {
				reduceNumToTiggerDismissLoading();
				mBannerData = (List<Banner>) object;
				if (mBannerData != null && mBannerData.size() > 0) {
					rl_loop_container.setVisibility(View.VISIBLE);
					// A non-empty list is shown with the adapter flag false. The empty branch
					// below hides the banner and passes true with a single blank entry.
					mImgAdapter = new ImgPagerAdapter(mBannerData, false, HomeActivity.this);
				} else {
					rl_loop_container.setVisibility(View.GONE);
					if (mBannerData == null) {
						mBannerData = new ArrayList<>();
					}
					Banner banner = new Banner();
					mBannerData.add(banner);
					mImgAdapter = new ImgPagerAdapter(mBannerData, true, HomeActivity.this);
				}
				mLoopViewPager.setAdapter(mImgAdapter);
			}

			@Override
			public void onDataFail(DataFailType dataFailType) {
				reduceNumToTiggerDismissLoading();
				rl_loop_container.setVisibility(View.GONE);
			}
		});
	}

	public void loadMaterialeListData() {
		// Reads the category id at call time, so after a drawer selection it uses the category
		// just stored by the drawer's click handler.
		CommonDataLoader.getInstance().loadMaterialeListDate(this, this, EduPrefStore.getInstance().getCurrentCategoryId(this), new IBaseLoadHandler() {
			@Override
			public void onDataBack(Object object) {
				reduceNumToTiggerDismissLoading();
				List<Materiale> materialeList = (List<Materiale>) object;
				if (materialeList != null && materialeList.size() > 0) {
					// Only non-empty lists are saved, so an empty response leaves earlier stored
					// materials in place.
					MaterialeStorage.g().saveMaterialeLists(materialeList);
				}
			}

			@Override
			public void onDataFail(DataFailType dataFailType) {
				reduceNumToTiggerDismissLoading();
			}
		});
	}

	/**
	 * box_id is final so the success callback can store the totals under the box that was
	 * requested, even if the selection changes before the response arrives.
	 */
	private void loadPraticeTotalData(final String box_id) {
		CommonDataLoader.getInstance().loadTempPraticeTotalData(this, this, box_id, new IBaseLoadHandler() {
			@Override
			public void onDataBack(Object object) {
				reduceNumToTiggerDismissLoading();
				TempPraticeTotal praticeTotal = (TempPraticeTotal) object;
				if (praticeTotal == null) {
					return;
				}
				// If either part is missing, both are replaced with zero totals. A response with
				// only one missing part is shown as zero answered and zero correct.
				if (praticeTotal.total_answer == null || praticeTotal.total_wrong == null) {
					praticeTotal.total_answer = new TotalAnswer();
					praticeTotal.total_answer.total = 0;
					praticeTotal.total_wrong = new TotalWrong();
					praticeTotal.total_wrong.total = 0;
				}
				// 首页数据存储
				PraticeTotalStorage.g().save(praticeTotal, UserHepler.getUserId(HomeActivity.this), box_id);
				// Correct count is answered minus wrong. For example, 40 answered with 10 wrong
				// gives 30 correct.
				updatePraticeTotalData(praticeTotal.total_answer.total, praticeTotal.total_answer.total - praticeTotal.total_wrong.total);
			}

			@Override
			public void onDataFail(DataFailType dataFailType) {
				reduceNumToTiggerDismissLoading();
				// Only the no-network failure falls back to the stored totals. That lookup uses
				// the current box id from prefs, not box_id. Other failures leave the display
				// unchanged.
				switch (dataFailType) {
					case DATA_NO_NET:
						List<PraticeTotal> praticeTotal = PraticeTotalStorage.g().queryPraticeTotalByUserIdAndBoxId(UserHepler.getUserId(HomeActivity.this), EduPrefStore.getInstance().getCurrentBoxId(HomeActivity.this));
						if (praticeTotal != null && praticeTotal.size() > 0) {
							if (praticeTotal.get(0).getTotal_answer() != null && praticeTotal.get(0).getTotal_wrong() != null)
								updatePraticeTotalData(praticeTotal.get(0).getTotal_answer(), praticeTotal.get(0).getTotal_answer() - praticeTotal.get(0).getTotal_wrong());
						}
						break;
				}

			}
		});
	}

	/**
	 * currect is the correct count. For example, 30 of 40 gives 30 * 100 / 40 = 75 with integer
	 * division. 75 is not above 75, so the small face icon is shown. The gauge animation is queued
	 * through send, while a zero total, or a negative correct count when wrong exceeds answered,
	 * resets the gauge to 0 at once.
	 */
	private void updatePraticeTotalData(int totalNum, int currect) {
		int accuracy = 0;
		mArcProgressAccuracy.setMax(100);
		if (totalNum > 0 && currect >= 0) {
			// 百分制总正确率显示
			accuracy = (currect * 100 / totalNum);
			if (accuracy > 100) {
				accuracy = 100;
			}
			// total is the target read by handler; the animation climbs toward it starting after
			// the delay in send.
			total = accuracy;
			send();

		} else {
			mArcProgressAccuracy.setProgress(0);
			mTvAccuracy.setText("" + accuracy);
		}

		// 根据正确率更换图标
		if (accuracy > 75) {
			mIvFace.setBackgroundResource(R.mipmap.home_face_huge);
		} else if (accuracy > 50) {
			mIvFace.setBackgroundResource(R.mipmap.home_face_small);
		} else if (accuracy > 25) {
			mIvFace.setBackgroundResource(R.mipmap.home_face_common);
		} else {
			mIvFace.setBackgroundResource(R.mipmap.home_face_pout);
		}

		mTvAnsweredNum.setText("答题数：" + totalNum);
		// The exercise-day count comes from storage for the currently stored box, not from the
		// server response.
		mTvExercisedDay.setText("练习天数：" + PraticeTotalStorage.g().quertPraticeTotalExerciseDay(UserHepler.getUserId(this), EduPrefStore.getInstance().getCurrentBoxId(this)));
	}

	/**
	 * Scroll offset saved when the drawer opens and restored when it closes.
	 */
	int y;

	private void initHeader() {
		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawer.openDrawer(Gravity.LEFT);
			}
		});
	}
	private void initSlideMenuView() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Only stores the new box and category. Data is reloaded later by onDrawerClosed,
				// once the drawer has finished closing.
				menuAdapter.setCheckItem(position);
				EduPrefStore.getInstance().setCurrentBoxId(HomeActivity.this, "" + questionBoxes.get(position).getId());
				EduPrefStore.getInstance().setCurrentCategoryId(HomeActivity.this, "" + questionBoxes.get(position).getCategory_id());
				mDrawer.closeDrawer(Gravity.LEFT);
			}
		});
		tvUserName.setText(UserHepler.getUser(HomeActivity.this).Name);
		questionBoxes = new ArrayList<>();
		String questionIds = EduPrefStore.getInstance().getQuestionIds(HomeActivity.this);
		if (!TextUtils.isEmpty(questionIds)){
			String second_category_name = EduPrefStore.getInstance().getCategoryName(HomeActivity.this);
			// Wraps the stored comma-separated ids in parentheses to form the SQL IN list used by
			// initMenuData. For example, "3,7" becomes "(3,7)".
			String queryParam = "(" + questionIds + ")";

			initMenuData(second_category_name, queryParam);
			String SelectBoxId = EduPrefStore.getInstance().getCurrentBoxId(HomeActivity.this);
			// With a saved box, that box is marked selected and its category is written back to
			// prefs. With no saved box, the first box becomes the selection.
			if (!TextUtils.isEmpty(SelectBoxId)){
				for (QuestionBox questionBox : questionBoxes){
					if (questionBox.getId().equals(Long.valueOf(SelectBoxId))){
						questionBox.setIsSelected(true);
						EduPrefStore.getInstance().setCurrentCategoryId(HomeActivity.this, "" + questionBox.getCategory_id());
						break;
					}
				}
			}else {
				questionBoxes.get(0).setIsSelected(true);
				EduPrefStore.getInstance().setCurrentBoxId(HomeActivity.this, "" + questionBoxes.get(0).getId());
				EduPrefStore.getInstance().setCurrentCategoryId(HomeActivity.this, "" + questionBoxes.get(0).getCategory_id());
			}
		}
		menuAdapter = new SlideMenuAdapter(HomeActivity.this, questionBoxes);
		mListView.setAdapter(menuAdapter);

		// Refreshes permissions from the server on every start, after the adapter exists, since
		// the callback pushes results into menuAdapter.
		paySuccessForPermission();
	}

	private void initMenuData(String categoryName, String queryParam) {
		mCategoryName.setText(categoryName);
		mTvTitle.setText(categoryName);
		// Replaces questionBoxes with the boxes whose ids are in the IN list and clears every
		// selection mark. Callers then mark the selected box.
		questionBoxes = QuestionBoxStorage.g().query("where _id in " + queryParam);
		int userid = UserHepler.getUserId(HomeActivity.this);
		for (QuestionBox questionBox : questionBoxes) {
			questionBox.setIsSelected(false);
			// Permission rows are looked up by a key that StringUtils.intToString builds from the
			// user id and the box id.
			Permission permission = PermissionStorage.g().loadByUid( StringUtils.intToString(userid, questionBox.getId()));
			if (permission != null) {
				// A non-null getPermisson, or no stored row at all, gives level 0. Otherwise,
				// level 1 if either of the first two PermissionTwo entries grants access and level
				// 2 if not. An empty list also gives 2.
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
			if (null != data) {
				String second_category_name = data.getStringExtra("second_category_name");
				String question_ids = data.getStringExtra("question_ids");
				String queryParam = "(" + question_ids + ")";
				// An empty id list only shows a toast, so the drawer keeps its previous boxes and
				// selection.
				if (TextUtils.isEmpty(question_ids)) {
					ToastUtils.showShort(getApplicationContext(), "请选择题库后再进行激活");
				} else {
					initMenuData(second_category_name, queryParam);
					// After a new set of boxes arrives, the first box becomes the current box and
					// category. The data is not reloaded until the drawer is closed on it.
					EduPrefStore.getInstance().setCurrentBoxId(HomeActivity.this, "" + questionBoxes.get(0).getId());
					EduPrefStore.getInstance().setCurrentCategoryId(HomeActivity.this, "" + questionBoxes.get(0).getCategory_id());
					questionBoxes.get(0).setIsSelected(true);
					menuAdapter.setData(questionBoxes);
				}
			}
		}
	}

	public void onMenuClick(View view) {
		switch (view.getId()) {
			case R.id.llt_feedback:
				// 反馈建议
				ActUtils.toFeedBackAct(this, false);
				break;
			case R.id.llt_setting:
				// 设置
				ActUtils.toSettingAct(this, false);
				break;
			case R.id.manger_rlt:
				// 添加题库
				ActUtils.toCourseMangerAct(this, REQUEST_CODE, false);
				break;
			case R.id.tiku_rlt:
				ActUtils.toPayWebAct(this, false);
				break;
		}
	}

	/**
	 * 首页初始化数据添加
	 */
	private void initMenuView() {
		menuItems = new ArrayList<MenuItem>();
		for (int i = 0; i < menuItemTitles.length; i++) {
			// Index i gets the true flag only if i appears among the pros values.
			if (menuItemProMaps.containsKey(i)) {
				MenuItem menuItem = new MenuItem(menuItemTitles[i], menuItemImgs[i], true);
				menuItems.add(menuItem);
			} else {

				MenuItem menuItem = new MenuItem(menuItemTitles[i], menuItemImgs[i], false);
				menuItems.add(menuItem);
			}
		}
		adapter = new HomeMenuAdapter(menuItems, this);
		mGridView.setAdapter(adapter);
		mScrollView.smoothScrollTo(0, 0);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks are dispatched on the icon resource name, not the title, so reordering
				// the arrays keeps each icon tied to its screen.
				itemName = menuItemImgNames[position];
				switch (itemName) {
					case "home_smart_exercise_icon":// 随机抽题
						String title = menuItemNameMap.get("home_smart_exercise_icon");
						String subTitle = EduPrefStore.getInstance().getCategoryName(HomeActivity.this);
						if (!TextUtils.isEmpty(subTitle)) {
						}
						// Random practice is opened with fixed zero ids and a mode value of 1; the
						// category name read above does not change the call.
						ActUtils.toExerciseAct(HomeActivity.this, 0L, 0, 0, 0, 1, title, false);
						break;
					case "home_chapter_exercise_icon":// 章节练习
						String titleChapter = menuItemNameMap.get("home_chapter_exercise_icon");
						ActUtils.toChapterExerciseAct(HomeActivity.this, titleChapter, false);
						break;
					case "home_knowledge_point_icon":// 热门视频
						String knowledgeTitle = menuItemNameMap.get("home_knowledge_point_icon");
						ActUtils.toHotVideoAct(HomeActivity.this, knowledgeTitle, false);
						break;
					case "home_calender_icon":// 历年真题
						String realTitle = menuItemNameMap.get("home_calender_icon");
						ActUtils.toHistoryRealAct(HomeActivity.this, realTitle, false);
						break;
					case "home_simulate_icon":// 模拟考场
						String examTitle = menuItemNameMap.get("home_simulate_icon");
						ActUtils.toSimulExamAct(HomeActivity.this, examTitle, false);
						break;
					case "home_record_icon":// 答题记录
						ActUtils.toExerciseRecordAct(HomeActivity.this, false);
						break;
					case "home_error_icon":// 错题本
						ActUtils.toReviewProblemAct(HomeActivity.this, false);
						break;
					case "home_collect_icon":// 收藏夹
						ActUtils.toCollectListAct(HomeActivity.this, false);
						break;
					default:
						break;
				}

			}
		});
	}

	/**
	 * Delivered on the main thread by EventBus after registration in onCreate. Only PAY_SUCCESS
	 * triggers a permission refresh.
	 */
	public void onEventMainThread(PayMessage msg) {
		switch (msg.type) {
			case PAY_SUCCESS:
				paySuccessForPermission();
				break;
		}
	}

	private void paySuccessForPermission() {
		List<QuestionBox> questiones = QuestionBoxStorage.g().loadAll();
		// Builds a comma-separated list of every stored box id. For example, boxes 3 and 7 give
		// "3,7," and the trailing comma is removed below.
		StringBuffer permissionids = new StringBuffer();
		for (QuestionBox questionBox : questiones) {
			permissionids.append(questionBox.getId() + ",");
		}
		// With no stored boxes, it returns before showing the loading fragment or calling the
		// server.
		if (permissionids.length() == 0){
			return;
		}
		permissionids.deleteCharAt(permissionids.length() - 1);
		showDialogFragment(BaseFullLoadingFragment.class);
		Map<String, String> param = new HashMap<>();
		param.put("token", UserHepler.getUser(HomeActivity.this).Passport);
		param.put("box_ids", permissionids.toString());
		// The full-screen loading fragment is separate from requestNum; both callbacks dismiss it.
		CourseDataLoader.getInstance().getPermissions(getApplicationContext(), HomeActivity.this, new IBaseLoadHandler() {
			@Override
			public void onDataBack(Object object) {
				dismissDialogFragment(BaseFullLoadingFragment.class);
				if (object != null) {
					List<Permission> permissions = (List<Permission>) object;
					Map<Integer, Permission> mapPermission = new HashMap<>();
					for (Permission permission : permissions) {
						mapPermission.put(permission.getId(), permission);
					}
					// Applies the same level rules as initMenuData, but only to the boxes
					// currently in the drawer. A box absent from the response gets level 0.
					for (QuestionBox questionBox : questionBoxes) {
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
					menuAdapter.setData(questionBoxes);
				}
			}

			@Override
			public void onDataFail(DataFailType dataFailType) {
				dismissDialogFragment(BaseFullLoadingFragment.class);
				ToastUtils.showShort(getApplicationContext(), "获取权限失败");
			}
		}, param);
	}

	/**
	 * Set in onPause so that onResume only considers refreshing after the screen has actually been
	 * left.
	 */
	boolean isFromOnPause;

	@Override
	protected void onResume() {
		super.onResume();
		if (isFromOnPause) {
			boolean isLoadData = EduPrefStore.getInstance().isPraticeTotalNeedRefresh(this);
			// Reloads totals only when another screen has flagged them stale. The flag is cleared
			// first so the reload happens once.
			if (isLoadData) {
				EduPrefStore.getInstance().setIsPraticeTotalNeedRefresh(this, false);
				isFromOnPause = false;
				loadPraticeTotalData(preCheckedBoxId);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFromOnPause = true;
	}

	@Override
	protected void onDestroy() {
		// Releases what onCreate set up: the pager's image timer, the EventBus registration and
		// the HTML parse executor. Queued accuracy animation steps are dropped.
		super.onDestroy();
		mLoopViewPager.stopImageTimerTask();
		handler.removeCallbacksAndMessages(null);
		EventBus.getDefault().unregister(this);
		HtmlParseExecutor.getInstance().destory();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected Class<? extends BaseDialogFragment> getLoadingFragmentClass() {
		return DimBackgroundLoadingFragment.class;
	}

	/**
	 * Time of the last back press that showed the exit toast; 0 makes the first press always show
	 * it.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second back press within 2000 ms finishes this activity and asks the application
			// to finish its activities. An earlier press only shows the toast. The event is
			// consumed in both cases.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				ToastUtils.show(this, "再按一次退出应用", Toast.LENGTH_SHORT);
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				BaseApplication.getInstance().finishActivity();

			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * progress is the current animation step and total is the target accuracy set by
	 * updatePraticeTotalData.
	 */
	int progress = 0;
	int total = 0;
	/**
	 * Each message sets the gauge to msg.what and, while below total, schedules the next step 2
	 * higher after 10 ms. Steps are even, so the text changes only at multiples of 10. For total
	 * 75 the steps run 0, 2 … 74, 76: the gauge ends at 76 and the text shows 75.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progress = msg.what;
			mArcProgressAccuracy.setProgress(progress);
			if (progress < total) {
				if (progress % 5 == 0)
					mTvAccuracy.setText(String.valueOf(progress));
				Message sendMsg = new Message();
				sendMsg.what = progress + 2;
				handler.sendMessageDelayed(sendMsg, 10);
			} else {
				mTvAccuracy.setText(String.valueOf(total));
			}
		}
	};

	/**
	 * Starts the animation at 0 after 500 ms. Calling it again while an animation is running adds
	 * a second chain of messages.
	 */
	private void send() {
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}, 500);
	}

}
