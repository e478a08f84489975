/*
 * Shows a loading state, then lets the subclass start its data work in onPrepareData. Each
 * finished task is reported through finishOneTask with its bit, and TargetUtils tracks the bits
 * under this class's simple name against buildInitTaskCount. When it reports the target as
 * reached, onDataReady and dismissLoading are posted to the UI handler, once only unless
 * requestReuseTargetUtils returns true. The target is removed in onDestroy.
 */
package com.android.tiku.architect.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.utils.LogUtils;
import com.android.tiku.architect.utils.TargetUtils;

import java.lang.ref.WeakReference;

/**
 * 数据加载基类
 */
public abstract class BaseLoadDataActivity extends BaseActivity{
    protected UIHandler mHandler;
    private boolean mInitTaskDone;      // 初始化任务已完成过一次

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler has to exist before onPrepareData, because a task that finishes
        // synchronously calls finishOneTask, which posts through mHandler.
        mHandler = new UIHandler(this);
        showLoading();
        onPrepareData();
    }

    protected abstract void onPrepareData();
    protected abstract int buildInitTaskCount();
    protected abstract void onDataReady();

    /**
     * 完成了一个初始化的任务
     */
    protected void finishOneTask(int taskBit){
        // Once mInitTaskDone is set, later calls are ignored unless the subclass returns true from
        // requestReuseTargetUtils.
        if((requestReuseTargetUtils() || !mInitTaskDone) && TargetUtils.contributeTarget(getClass().getSimpleName(), taskBit, buildInitTaskCount())){
            mInitTaskDone = true;

            mHandler.post(new Runnable() {
                @Override
                public void run() {
                        onDataReady();
                        dismissLoading();
                    LogUtils.d(BaseLoadDataActivity.this, "onHitTarget, call onDataReady");
                }
            });
        }
    }

    /**
     * 请求复用的结果
     */
    protected boolean requestReuseTargetUtils() {
        return false;
    }

    protected void onHandleMessage(Activity activity, Message msg){
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TargetUtils.removeTarget(getClass().getSimpleName());
    }

    protected static class UIHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still pending.
         * Messages that arrive after that are dropped.
         */
        private WeakReference<BaseLoadDataActivity> mRef;

        public UIHandler(BaseLoadDataActivity activity){
            mRef = new WeakReference<BaseLoadDataActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLoadDataActivity activity = mRef.get();
            if(activity != null){
                activity.onHandleMessage(activity, msg);
            }
        }
    }
}
