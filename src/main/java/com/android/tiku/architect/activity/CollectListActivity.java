/*
 * Shows the user's saved question boxes in an expandable list, grouped by second category, with
 * each box's count of collected questions. onCreate reads the comma-joined box ids from
 * preferences, queries each box and builds the groups and their children in the order categories
 * first appear. onResume fetches the per-box totals, writes them into the boxes and refreshes the
 * adapter. A child tap loads that box's collected question ids and opens the question pager with
 * them.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.CollectQuestionAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.dataloader.CommonDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.storage.CourseSecondStorage;
import com.android.tiku.architect.storage.QuestionBoxStorage;
import com.android.tiku.architect.storage.bean.CourseSecond;
import com.android.tiku.architect.storage.bean.QuestionBox;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏夹: the chosen boxes by second category, with their numbers of collected questions.
 */
public class CollectListActivity extends BaseActivity implements CollectQuestionAdapter.OnChildBtnClickListner {
    /**
     * One CourseSecond per category. It is index-aligned with mChildren, so group i's boxes are
     * mChildren.get(i).
     */
    private List<CourseSecond> mGroups = new ArrayList<>();
    private List<List<QuestionBox>> mChildren = new ArrayList<>();
    private CollectQuestionAdapter mAdapter;
    /**
     * The comma-joined ids read once in onCreate and sent again with each totals request, so the
     * totals always match the boxes shown.
     */
    private String mBoxIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        initTitleBar("收藏夹");
        findViewById(R.id.lv_list).setVisibility(View.GONE);

        mBoxIds = EduPrefStore.getInstance().getAllBoxesId(this);
        // A LinkedHashMap keeps categories in the order their first box appears. For example, ids
        // "5,9,7" with boxes 5 and 7 in category 2 and box 9 in category 3 give groups [2, 3] with
        // children [[5, 7], [9]].
        Map<Long, List<QuestionBox>> byCategory = new LinkedHashMap<>();
        for (String boxId : mBoxIds.split(",")) {
            // Each id is queried on its own, so an id with no stored row adds nothing to the list.
            for (QuestionBox box : QuestionBoxStorage.g().query("where _id = ?", boxId)) {
                List<QuestionBox> children = byCategory.get(box.getSecond_category());
                // The first box of a category creates the map entry, the group row and the child
                // list together, which keeps mGroups and mChildren aligned by index.
                if (children == null) {
                    children = new ArrayList<>();
                    byCategory.put(box.getSecond_category(), children);
                    mGroups.add(CourseSecondStorage.g().load(box.getSecond_category()));
                    mChildren.add(children);
                }
                children.add(box);
            }
        }
        ExpandableListView list = (ExpandableListView) findViewById(R.id.elv_list);
        // The group rows draw their own arrow.
        list.setGroupIndicator(null);
        mAdapter = new CollectQuestionAdapter(this, this, mGroups, mChildren);
        list.setAdapter(mAdapter);
        // The group rows take their own clicks, so the groups are opened here and stay open.
        for (int i = 0; i < mGroups.size(); i++) {
            list.expandGroup(i);
        }
    }

    /**
     * The totals are loaded each time the list comes back, as the viewer may have changed them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        CommonDataLoader.getInstance().loadCollectQuestionTotal(this, this, mBoxIds, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                // The totals are keyed by box id. A box absent from the map is set to 0, so it
                // does not keep a stale count from an earlier resume.
                Map<Long, Integer> totals = (Map<Long, Integer>) data;
                for (List<QuestionBox> boxes : mChildren) {
                    for (QuestionBox box : boxes) {
                        Integer total = totals.get(box.getId());
                        box.total = total == null ? 0 : total;
                    }
                }
                // The same box objects the adapter holds were changed in place, so a notify is
                // enough to redraw the counts.
                mAdapter.notifyDataSetChanged();
                dismissLoading();
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissLoading();
                ToastUtils.showShort(getApplicationContext(), type.getDesc());
            }
        });
    }

    @Override
    public void onChildClick(View view, int parentPostion, int positon) {
        // The adapter resolves the group and child positions to the box, and its id becomes the
        // string sent to the server and to the next screen.
        final String boxId = String.valueOf(mAdapter.getChild(parentPostion, positon).getId());
        showLoading();
        // Offset "0" with Integer.MAX_VALUE rows asks for the whole list of the box in a single
        // page.
        CommonDataLoader.getInstance().loadCollectQuestionList(this, this, boxId, "0", String.valueOf(Integer.MAX_VALUE), new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                dismissLoading();
                // The result is the array of question ids, handed on with type 1 and the box id.
                ActUtils.toCollectionAct(CollectListActivity.this, false, (long[]) data, 1, boxId);
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissLoading();
                ToastUtils.showShort(getApplicationContext(), type.getDesc());
            }
        });
    }
}
