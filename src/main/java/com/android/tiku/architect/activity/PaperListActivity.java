/*
 * Lists the papers of one type for the current box and tells the adapter whether the user holds
 * access. onCreate stops with the DATA_EMPTY failure when no box is chosen. Otherwise it reads the
 * stored permission for the user and box, builds the request parameters and loads the list, with
 * the activity as its handler. mPermission is settled before the request starts, so it is ready
 * when onDataBack builds the HistoryRealAdapter.
 */
package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.adapter.HistoryRealAdapter;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.dataloader.CourseDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.model.PaperInfo;
import com.android.tiku.architect.storage.PermissionStorage;
import com.android.tiku.architect.storage.bean.Permission;
import com.android.tiku.architect.storage.bean.PermissionTwo;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.StringUtils;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHepler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The papers of the current box of one paper type ("paper_type": 1 past papers, 3 simulated exams).
 */
public class PaperListActivity extends BaseActivity implements IBaseLoadHandler {
    /**
     * Stays false unless the stored permission grants access as checked below.
     */
    private boolean mPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        initTitleBar(getIntent().getStringExtra("title"));
        findViewById(R.id.elv_list).setVisibility(View.GONE);

        String boxId = EduPrefStore.getInstance().getCurrentBoxId(this);
        if (TextUtils.isEmpty(boxId)) {
            // No current box is reported as an empty result, and onCreate returns before any
            // request is made.
            onDataFail(DataFailType.DATA_EMPTY);
            return;
        }
        // Held as the box menu shows it active: one of the first two PermissionTwos grants.
        Permission permission = PermissionStorage.g().loadByUid(StringUtils.intToString(UserHepler.getUserId(this), Long.valueOf(boxId)));
        // The PermissionTwos are read only when getPermisson() is null. This is (non-empty and the
        // first grants) or (at least two and the second grants): [false, true] gives true, [false]
        // gives false and an empty list gives false.
        if (permission != null && permission.getPermisson() == null) {
            List<PermissionTwo> permissionTwos = permission.getPermissionTwos();
            mPermission = !permissionTwos.isEmpty() && permissionTwos.get(0).getPermission() || permissionTwos.size() > 1 && permissionTwos.get(1).getPermission();
        }

        Map<String, String> params = new HashMap<>();
        params.put("token", UserHepler.getUserToken(this));
        params.put("boxId", boxId);
        params.put("paper_type", String.valueOf(getIntent().getIntExtra("paper_type", 0)));
        // Offset "0" with Integer.MAX_VALUE rows asks for every paper in a single page.
        params.put("from", "0");
        params.put("rows", String.valueOf(Integer.MAX_VALUE));
        showLoading();
        CourseDataLoader.getInstance().getPaperList(this, this, this, params);
    }

    @Override
    public void onDataBack(Object data) {
        dismissLoading();
        ((ListView) findViewById(R.id.lv_list)).setAdapter(new HistoryRealAdapter(this, (List<PaperInfo>) data, mPermission));
    }

    @Override
    public void onDataFail(DataFailType type) {
        dismissLoading();
        ToastUtils.showShort(getApplicationContext(), type.getDesc());
    }
}
