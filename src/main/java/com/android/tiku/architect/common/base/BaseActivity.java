package com.android.tiku.architect.common.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.net.request.base.IEnvironment;
import com.android.tiku.architect.storage.sp.EduPrefStore;

/**
 * Base of every screen. It is also the environment its requests are tagged with.
 */
public class BaseActivity extends FragmentActivity implements IEnvironment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    protected Class<? extends BaseDialogFragment> getLoadingFragmentClass() {
        return BaseFullLoadingFragment.class;
    }

    public void showLoading() {
        showDialogFragment(getLoadingFragmentClass());
    }

    public void dismissLoading() {
        dismissDialogFragment(getLoadingFragmentClass());
    }

    /**
     * Shows one instance of the dialog, tagged with its class name.
     */
    public void showDialogFragment(Class<? extends BaseDialogFragment> cls) {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        if (fm.findFragmentByTag(cls.getName()) != null) {
            return;
        }
        try {
            fm.beginTransaction().add(cls.newInstance(), cls.getName()).commitAllowingStateLoss();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void dismissDialogFragment(Class<? extends BaseDialogFragment> cls) {
        FragmentManager fm = getSupportFragmentManager();
        fm.executePendingTransactions();
        DialogFragment fragment = (DialogFragment) fm.findFragmentByTag(cls.getName());
        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }
    }

    /**
     * 日间/夜间: the screen's background follows the saved choice.
     */
    public void applyTheme() {
        getWindow().getDecorView().setBackgroundColor(EduPrefStore.getInstance().isNightMode(this) ? 0xff2b2b2b : Color.WHITE);
    }

    /**
     * Builds the views of the screen's fragments again, so they show the saved text size and
     * day/night choice; with recreate, the whole screen is built again.
     */
    public void tryToApplyTheme(boolean recreate) {
        if (recreate) {
            recreate();
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment.getView() != null) {
                fm.beginTransaction().detach(fragment).attach(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The title bar of the plain screens: the back arrow carries the title and closes the screen.
     */
    protected void initTitleBar(String title) {
        TextView back = (TextView) findViewById(R.id.tv_arrow_title);
        back.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
