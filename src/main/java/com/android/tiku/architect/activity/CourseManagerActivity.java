/*
 * Shows a two-level list of second categories and their question boxes, lets the user tick boxes,
 * and saves the chosen box ids. onCreate picks a data source. When online on a day already stamped
 * in course_date, it reads storage and refreshes permissions. When online otherwise, it seeds
 * storage from the embedded JSON and fetches boxes for each category. When offline, it reads
 * storage with cached permissions. The box fetches share childMap, permissionids and two counters,
 * and only the last response moves on to sorting and the permission request. Loading ends by
 * building a CourseManagerAdapter over mCourse and childMap, and failures fall back to storage
 * through clear() and initData(true).
 */
package com.android.tiku.architect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.CourseManagerAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.storage.CourseSecondStorage;
import com.android.tiku.architect.storage.CourseStorage;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.Course;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionThird;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.NetUtils;
import com.android.tiku.architect.utils.PropertiesUtils;
import com.android.tiku.architect.utils.SpUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHepler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 *
 *      科目管理
 */
public class CourseManagerActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_arrow_title)
    TextView mTvArrowTitle;
    @Bind(R.id.btn_title_right)
    Button btnTitleRight;
    @Bind(R.id.tv_middle_title)
    TextView mTvMiddleTitle;
    @Bind(R.id.expandListview)
    ExpandableListView expandListview;
    @Bind(R.id.error_page)
    CryErrorPage mErrorPage;

    /**
     * Question boxes keyed by second-category id. It is filled by initData or the box fetches and
     * read by initPermission and the adapter. It is replaced with the adapter's map when Done is
     * pressed.
     */
    private Map<Long, List<QuestionBox>> childMap = new HashMap<>();
    private Course mCourse;
    private CourseManagerAdapter adapter;
    private CourseStorage courseStorage = CourseStorage.g();
    private CourseSecondStorage courseSecondStorage = CourseSecondStorage.g();
    private QuestionBoxStorage questionBoxStorage = QuestionBoxStorage.g();
    /**
     * mGetQuestionBoxCount is the number of box requests sent, and mQuestionBoxTime counts the
     * responses. When the two become equal, whether the responses succeeded or not, the batch is
     * over. Example: two categories set the count to 2, and the second response triggers the next
     * step.
     */
    private int mGetQuestionBoxCount = 0;
    private int mQuestionBoxTime = 0;
    // 属性
    private String first_category;
    private String second_category;
    // 选中的题库id组成的字符串
    private String questionIds;
    // 选中的二级科目名称
    private String second_category_name;
    // 题库id组成的字符串,用于请求权限
    private StringBuffer permissionids = new StringBuffer();
    /**
     * Formats days as yyyy-MM-dd. The string compared in onCreate is the same one written to
     * course_date after a permission response, so a later launch on that day reads storage instead
     * of parsing the embedded JSON again.
     */
    private SimpleDateFormat sDateFormat;
    /**
     * True when the activity is started with the isRegister extra. It hides the back arrow, and it
     * makes Done open the home screen instead of returning a result.
     */
    private boolean isRegister = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_course_manager);
        ButterKnife.bind(this);
        isRegister = getIntent().getBooleanExtra("isRegister", false);

        //隐藏分组指示图标
        expandListview.setGroupIndicator(null);

        initHeader();
        sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today's day string is compared with the stored course_date. A match means today's data
        // is already stored, so only permissions are refreshed through initData(false). Any other
        // value, including the empty default, parses the embedded JSON again.
        final String date = sDateFormat.format(new Date());
        final String spDate = (String) SpUtils.get(this, "course_date","");
        // The previously saved selection, used to pre-tick boxes while they load.
        questionIds = EduPrefStore.getInstance().getQuestionIds(this);
        if(NetUtils.isNetConnected(this)){
            if(date.equals(spDate)){
                initData(false);
            }else {
                parseCourseJson();
            }
        }else {
            // When offline, stored courses are shown with stored permissions. With no course
            // stored, only the no-network error appears.
            if(courseStorage.size() > 0){
                initData(true);
            }else{
                showError(R.string.common_no_net);
            }
        }

        // A child click only toggles the selection in the adapter, and returning true consumes the
        // click. Nothing is saved until Done is pressed.
        expandListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                adapter.setChecked(groupPosition, childPosition);
                return true;
            }
        });
    }

    private void initProperty() {
        Properties props;
        try {
            props = PropertiesUtils.getInstance().getProperties(CourseManagerActivity.this, "course_config.properties");
            first_category = props.getProperty("first_category");
            second_category = props.getProperty("second_category");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void initHeader(){
        // In the register flow the centered title replaces the arrow title, which stays invisible
        // and gets no click listener, so there is no way back. Otherwise the arrow title acts as a
        // back button. Done is shown in both cases.
        if(isRegister){
            mTvMiddleTitle.setVisibility(View.VISIBLE);
            mTvMiddleTitle.setText("科目管理");
            mTvArrowTitle.setVisibility(View.INVISIBLE);
        }else{
            mTvArrowTitle.setText("科目管理");
            mTvArrowTitle.setOnClickListener(this);
        }
    	btnTitleRight.setVisibility(View.VISIBLE);
    	btnTitleRight.setText("完成");
    	btnTitleRight.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow_title:
                onBackPressed();
                break;
            case R.id.btn_title_right://选择完毕,返回
                // Builds a comma-joined list of the selected box ids from the adapter's map. For
                // each selected box, its second category is looked up among mCourse's children to
                // record the name and store the id. The values left at the end come from the last
                // selected box the loop visits.
                StringBuffer sb = new StringBuffer();
                if (adapter != null) {
                    childMap = adapter.getChildMap();
                    for (Map.Entry<Long, List<QuestionBox>> entry : childMap.entrySet()) {
                        for (QuestionBox questionBox : entry.getValue()) {
                            if (questionBox.getIsSelected()) {
                                for (CourseSecond courseSecond : mCourse.getChildren()) {
                                    if (courseSecond.getId().intValue() == questionBox.getSecond_category().intValue()) {
                                        second_category_name = courseSecond.getName();
                                        EduPrefStore.getInstance().setSecondCategory(this, "" + courseSecond.getId());
                                        break;
                                    }
                                }
                                sb.append(questionBox.getId() + ",");
                            }
                        }
                    }
                }
                Log.e("sb", "sb----" + sb);
                // The trailing comma is removed before saving: boxes 12 and 15 give "12,15," and
                // then "12,15". The same string is stored both as the question ids and as all box
                // ids.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    EduPrefStore.getInstance().setCategoryName(this,second_category_name);
                    EduPrefStore.getInstance().setQuestionIds(this, sb.toString());
                    EduPrefStore.getInstance().setAllBoxesId(this, sb.toString());
                    if(isRegister){
                        ActUtils.startHomeAct(this, true);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("second_category_name", second_category_name);
                        intent.putExtra("question_ids", sb.toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // With nothing selected, nothing is saved and the screen stays open.
                    ToastUtils.showShort(getApplicationContext(), "请选择科目");
                }
                break;
            // Retry from the error page: state is reset and the list is rebuilt from storage with
            // cached permissions.
            case R.id.llyt_error_page:
                mErrorPage.show(false);
                clear();
                initData(true);
                break;
        }
    }

    private void printLog(List<Permission> permissions) {
        Log.e("true", "permission-----1111111---->>>" + permissions.size());
        for (Permission permission : permissions) {
            Log.e("true", "permission-----2222222---->>>" + permission.getPermissionTwos().size());
            if (permission.getPermissionTwos() == null) {
                continue;
            }
            for (PermissionTwo permissionTwo : permission.getPermissionTwos()) {
                Log.e("true", "permissionTwo-------->>>" + permissionTwo.getLock_name());
                for (PermissionThird permissionThird : permissionTwo.getQuestionbox_lock_key_list()) {
                    Log.e("true", "permissionThird-------->>>" + permissionThird.getKey_name());
                }
            }
        }
    }

    /**
     * Rebuilds childMap from storage for the first stored course. With isCache true, it uses the
     * permissions stored for the current user and builds the adapter at once. With isCache false,
     * it shows the loading dialog and requests fresh permissions. With no stored course, it falls
     * back to parseCourseJson.
     */
    private void initData(boolean isCache) {
        LogUtils.d(this, "initData");
        List<Course> courses = courseStorage.loadAll();
        if(courses.size() > 0){
            mCourse = courses.get(0);
            for (CourseSecond courseSecond : mCourse.getChildren()) {
                // Boxes are matched to a category by the second_category column. An empty result
                // still gets a key in childMap.
                List<QuestionBox> questionBoxes = questionBoxStorage.query("where second_category = ?", "" + courseSecond.getId());
                childMap.put(courseSecond.getId(), questionBoxes);
                // Each box id is queued for the permission request, and a box is ticked only if
                // its id string equals one of the saved ids. Example: saved "12,15" splits to
                // ["12","15"], so box 15 is ticked and box 13 is not. With no saved ids, nothing
                // is ticked.
                for(QuestionBox questionBox : questionBoxes){
                    permissionids.append(questionBox.getId() + ",");
                    questionBox.setIsSelected(false);
                    if(!TextUtils.isEmpty(questionIds)) {
                        String[] ids = questionIds.split(",");
                        for(String id : ids){
                            if(id.equals(String.valueOf(questionBox.getId()))){
                                questionBox.setIsSelected(true);
                                break;
                            }
                        }
                    }
                }
            }

            if(childMap.size() > 0){
                if (isCache){
                    int userid = UserHepler.getUserId(this);
                    List<Permission> permissions = PermissionStorage.g().queryByUserId(userid);
                    if(permissions.size()>0){
                        initPermission(permissions);
                    }else {
                        // With no stored permissions for this user, every box gets code 0.
                        for (Map.Entry<Long, List<QuestionBox>> entry : childMap.entrySet()) {
                            for (QuestionBox questionBox : entry.getValue()) {
                                questionBox.setPermission(0);
                            }
                        }
                    }
                    adapter = new CourseManagerAdapter(this, mCourse, childMap);
                    expandListview.setAdapter(adapter);
                }else {
                    showDialogFragment(BaseFullLoadingFragment.class);
                    initPermissions();
                }
            }else {
                for (CourseSecond courseSecond : mCourse.getChildren()) {
                    initQuestionBoxList(courseSecond.getId());
                }
            }
        }else {
            parseCourseJson();
        }
    }

    /**
     * Seeds storage from the embedded JSON: the course replaces any stored one, each child is
     * stamped with the course id, and the children are saved in one transaction. One box request
     * is then sent per child. The counter is set to the child count (2 for this JSON) before any
     * request goes out, so an early response cannot end the batch.
     */
    private void parseCourseJson() {
        showDialogFragment(BaseFullLoadingFragment.class);
        Gson mGson = new Gson();
        mCourse = mGson.fromJson(HardTestCategoryJson, new TypeToken<Course>(){}.getType());
        courseStorage.replace(mCourse);
        for (CourseSecond courseSecond : mCourse.getChildren()) {
            courseSecond.setCourseId(mCourse.getId());
        }
        courseSecondStorage.saveCourseListInTx(mCourse.getChildren());

        mGetQuestionBoxCount = mCourse.getChildren().size();
        for (CourseSecond courseSecond : mCourse.getChildren()) {
            initQuestionBoxList(courseSecond.getId());
        }
    }

    //从接口获取课程大类,并按配置筛选二级科目
    private void initCourseList(){
        LogUtils.d(this, "initCourseList");
        showDialogFragment(BaseFullLoadingFragment.class);
        CourseDataLoader.getInstance().getCourseList(getApplicationContext(), this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                LogUtils.d(this, "onDataBack initCourseList");
                if (object != null) {
                    for (Course course : (List<Course>) object) {
                        if (Integer.parseInt(first_category) == course.getId().intValue()) {
                            courseStorage.deleteAll();
                            courseStorage.replace(course);
                            mCourse = course;
                            break;
                        }
                    }
                    if(mCourse == null){
                        dismissDialogFragment(BaseFullLoadingFragment.class);
                        showError(R.string.common_data_error);
                        return;
                    }
                    String[] second_categoryids = second_category.split(",");
                    List<CourseSecond> courseSeconds = mCourse.getChildren();
                    Iterator<CourseSecond> it = courseSeconds.iterator();
                    while(it.hasNext()) {
                        CourseSecond courseSecond = it.next();
                        courseSecond.setCourseId(mCourse.getId());
                        for (int i = 0; i < second_categoryids.length; i++) {
                            if (Integer.valueOf(second_categoryids[i]).intValue() == courseSecond.getId().intValue()) {
                                break;
                            } else {
                                if (i == second_categoryids.length - 1) {
                                    it.remove();
                                }
                            }
                        }
                    }
                    courseSecondStorage.deleteAll();
                    courseSecondStorage.saveCourseListInTx(courseSeconds);

                    mGetQuestionBoxCount = courseSeconds.size();
                    for (CourseSecond courseSecond : courseSeconds) {
                        initQuestionBoxList(courseSecond.getId());
                    }

                } else {
                    dismissDialogFragment(BaseFullLoadingFragment.class);
                    showError(R.string.common_data_error);
                }
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                LogUtils.d(this, "onDataFail initCourseList");
                dismissDialogFragment(BaseFullLoadingFragment.class);
                if(courseStorage.size() > 0){
                    clear();
                    initData(true);
                }else{
                    showError(R.string.common_data_error);
                }

            }
        });
    }

    /**
     * Requests the boxes of one second category, passing its id as a string. Every response,
     * success or failure, advances mQuestionBoxTime, and the response that makes it equal to
     * mGetQuestionBoxCount finishes the batch.
     */
    private void initQuestionBoxList(final long courseSecondId){
        LogUtils.d(this, " initQuestionBoxList");
        CourseDataLoader.getInstance().getQuestionBoxList(getApplicationContext(), this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                LogUtils.d(this, "onDataBack initQuestionBoxList");
                if (object != null) {
                    List<QuestionBox> questionBoxes = (List<QuestionBox>) object;
                    // Each box is stamped with its category id and queued for the permission
                    // request. It is pre-ticked with the same id-string match as in initData.
                    for(QuestionBox questionBox : questionBoxes){
                        permissionids.append(questionBox.getId() + ",");
                        questionBox.setCourseSecondId(courseSecondId);
                        questionBox.setIsSelected(false);
                        if(!TextUtils.isEmpty(questionIds)) {
                            String[] ids = questionIds.split(",");
                            for(String id : ids){
                                if(id.equals(String.valueOf(questionBox.getId()))){
                                    questionBox.setIsSelected(true);
                                    break;
                                }
                            }
                        }
                    }

                    // Only non-empty lists are stored and put in childMap, so a category with no
                    // boxes gets no key here.
                    if(questionBoxes.size() > 0){
                        childMap.put(courseSecondId, questionBoxes);
                        questionBoxStorage.saveQuestionBoxListInTx(questionBoxes);
                    }

                    mQuestionBoxTime ++;
                    if(mGetQuestionBoxCount == mQuestionBoxTime){

                        // Once the last response is in, the children are put in ascending id order
                        // and permissions are requested for all collected box ids.
                        Collections.sort(mCourse.getChildren(), new Comparator<CourseSecond>() {
                            @Override
                            public int compare(CourseSecond first, CourseSecond second) {
                                return first.getId().compareTo(second.getId());
                            }
                        });
                        initPermissions();
                    }
                }else{
                    // A null result is counted as a failure, so the batch still completes.
                    onDataFail(DataFailType.DATA_EMPTY);
                }
            }

            @Override
            public void onDataFail(DataFailType dataFailType) {
                LogUtils.d(this, "onDataFail initQuestionBoxList");
                // The dialog is dismissed on every failure. Only the response that completes the
                // batch falls back to stored data or shows the data error.
                dismissDialogFragment(BaseFullLoadingFragment.class);
                mQuestionBoxTime ++;
                if(mGetQuestionBoxCount == mQuestionBoxTime){
                    if(courseStorage.size() > 0){
                        clear();
                        initData(true);
                    }else {
                        showError(R.string.common_data_error);
                    }
                }
            }
        }, "" + courseSecondId);
    }

    private void initPermissions(){
        LogUtils.d(this, "initPermissions");
        // With no box ids there is nothing to request, so the groups are shown without boxes.
        if(permissionids.length() == 0){
            dismissDialogFragment(BaseFullLoadingFragment.class);
            adapter = new CourseManagerAdapter(this, mCourse, childMap);
            expandListview.setAdapter(adapter);
            return;
        }
        // Drops the trailing comma left by the appends, so "12,15," becomes "12,15". clear()
        // empties the buffer before any reload.
        permissionids.deleteCharAt(permissionids.length() - 1);
        Map<String, String> param = new HashMap<>();
        // The request carries the user's Passport as the token and the joined box ids.
        param.put("token", UserHepler.getUser(CourseManagerActivity.this).Passport);
        param.put("box_ids", permissionids.toString());
        CourseDataLoader.getInstance().getPermissions(getApplicationContext(), this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object object) {
                LogUtils.d(this, "onDataBack initPermissions");
                dismissDialogFragment(BaseFullLoadingFragment.class);
                if (object != null) {
                    List<Permission> permissions = (List<Permission>) object;
                    initPermission(permissions);
                }
                // Today's date is stamped after any permission response, even a null one, which
                // marks the stored data as current for later launches on the same day.
                SpUtils.put(CourseManagerActivity.this,"course_date",sDateFormat.format(new Date()));
                adapter = new CourseManagerAdapter(CourseManagerActivity.this, mCourse, childMap);
                expandListview.setAdapter(adapter);
            }
            @Override
            public void onDataFail(DataFailType dataFailType) {
                LogUtils.d(this, "onDataFail initPermissions");
                dismissDialogFragment(BaseFullLoadingFragment.class);
                // On failure, the list is rebuilt from storage with cached permissions if any
                // course is stored.
                if(courseStorage.size() > 0){
                    clear();
                    initData(true);
                }else {
                    showError(R.string.common_data_error);
                }
            }
        }, param);
    }

    /**
     * The message is the resource text, a comma and the retry text. The activity listens for
     * clicks on the error page so that onClick can retry.
     */
    private  void showError(int resId){
        mErrorPage.setErrorDest(getResources().getString(resId)).appendDest(",").
                appendDest(getResources().getString(R.string.retry)).show(true);
        mErrorPage.setOnClickListener(this);
    }
   /**
    * Permission codes work as follows. 0 means no entry, or getPermisson is non-null. 1 means
    * either of the first two PermissionTwo entries grants it. 2 means otherwise, also when there
    * are none. Lookup uses the int value of the box id.
    */
   private void initPermission(List<Permission> permissions) {
        LogUtils.d(this, "initPermission");
        // Permissions are indexed by id. If an id appears twice, the later one in the list wins.
        Map<Integer, Permission> mapPermission = new HashMap<>();
        for (Permission permission : permissions) {
            mapPermission.put(permission.getId(), permission);
        }
        for (Map.Entry<Long, List<QuestionBox>> entry : childMap.entrySet()) {
            for (QuestionBox questionBox : entry.getValue()) {
                Permission permission = mapPermission.get(questionBox.getId().intValue());
                if (permission == null) {
                    questionBox.setPermission(0);
                    continue;
                }
                if (permission.getPermisson() != null) {
                    questionBox.setPermission(0);
                }else {
                    // Only the first two PermissionTwo entries are read: flags [false, true,
                    // false] give 1, and [false, false, true] give 2.
                    List<PermissionTwo> permissionTwos = permission.getPermissionTwos();
                    if(permissionTwos.size() > 1){
                        if (permissionTwos.get(0).getPermission() || permissionTwos.get(1).getPermission()) {
                            questionBox.setPermission(1);
                        } else {
                            questionBox.setPermission(2);
                        }
                    }else {
                        if (!permissionTwos.isEmpty() && permissionTwos.get(0).getPermission()) questionBox.setPermission(1);
                        else questionBox.setPermission(2);
                    }
                }

            }
        }
    }

    /**
     * Resets everything a load accumulates so that initData(true) starts fresh. Without this,
     * boxes and ids from the failed attempt would be appended a second time, and the batch check
     * needs both counters back at 0.
     */
    private void clear(){
        mCourse = null;
        childMap.clear();
        mGetQuestionBoxCount = 0;
        mQuestionBoxTime = 0;
        permissionids = new StringBuffer();
    }

    /**
     * Course tree parsed by parseCourseJson: one course with two children, each carrying id, name
     * and is_display.
     */
    private final String HardTestCategoryJson = "{\n" +
            "    \"id\": 7492,\n" +
            "    \"name\": \"第三方合作\",\n" +
            "    \"is_display\": 1,\n" +
            "    \"children\": [\n" +
            "        {\n" +
            "            \"id\": 7494,\n" +
            "            \"name\": \"基金从业人员资格\",\n" +
            "            \"is_display\": 1\n" +
            "        },\n" +
            "        {\n" +
            "            \"id\": 7495,\n" +
            "            \"name\": \"银行从业资格考试(初级)\",\n" +
            "            \"is_display\": 1\n" +
            "        }\n" +
            "    ]\n" +
            "}";
}
