/*
 * Binds the home screen's views to HomeActivity's fields by resource id, and clears them again.
 * For each field, bind looks up the view through the Finder, which must find it, then casts it to
 * the field's type. The quoted field name goes into the error raised when a view is missing or of
 * the wrong type. unbind sets the same fields to null, so the activity stops holding the views. A
 * new field needs a lookup-and-cast pair in bind and a matching null in unbind.
 */
package com.android.tiku.architect.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

/**
 * The fields are assigned directly on the target, so they must be visible to this class in the
 * same package. Bounding T by HomeActivity lets subclasses use the same binder.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; it only holds the view between findRequiredView and castView.
        View view;
        // The root layout of the screen.
        view = finder.findRequiredView(source, R.id.root_rlyt, "field 'mRootRlyt'");
        target.mRootRlyt = finder.castView(view, R.id.root_rlyt, "field 'mRootRlyt'");
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view = finder.findRequiredView(source, R.id.hgv_home_menu, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.hgv_home_menu, "field 'mGridView'");
        // The drawer and its list of menu items.
        view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawer'");
        target.mDrawer = finder.castView(view, R.id.drawer, "field 'mDrawer'");
        view = finder.findRequiredView(source, R.id.menu_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.menu_listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.sv_scrollview, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.sv_scrollview, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        // Here and below some ids differ from their field names; the quoted string always uses the
        // field name, so the error points at the field.
        view = finder.findRequiredView(source, R.id.manger_category, "field 'mCategoryName'");
        target.mCategoryName = finder.castView(view, R.id.manger_category, "field 'mCategoryName'");
        view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
        target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
        view = finder.findRequiredView(source, R.id.tv_answered_num, "field 'mTvAnsweredNum'");
        target.mTvAnsweredNum = finder.castView(view, R.id.tv_answered_num, "field 'mTvAnsweredNum'");
        view = finder.findRequiredView(source, R.id.tv_exercised_day, "field 'mTvExercisedDay'");
        target.mTvExercisedDay = finder.castView(view, R.id.tv_exercised_day, "field 'mTvExercisedDay'");
        // The text of the accuracy shown on the arc, bound by the id tv_arcprogress.
        view = finder.findRequiredView(source, R.id.tv_arcprogress, "field 'mTvAccuracy'");
        target.mTvAccuracy = finder.castView(view, R.id.tv_arcprogress, "field 'mTvAccuracy'");
        view = finder.findRequiredView(source, R.id.arc_progress, "field 'mArcProgressAccuracy'");
        target.mArcProgressAccuracy = finder.castView(view, R.id.arc_progress, "field 'mArcProgressAccuracy'");
        // The id iv_arrow is bound to the field mIvBack.
        view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_arrow, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rl_loop_container, "field 'rl_loop_container'");
        target.rl_loop_container = finder.castView(view, R.id.rl_loop_container, "field 'rl_loop_container'");
        // The advertisement pager inside rl_loop_container, with its close button bound next.
        view = finder.findRequiredView(source, R.id.lvp_advertise, "field 'mLoopViewPager'");
        target.mLoopViewPager = finder.castView(view, R.id.lvp_advertise, "field 'mLoopViewPager'");
        view = finder.findRequiredView(source, R.id.iv_banner_close, "field 'mIvBannerClose'");
        target.mIvBannerClose = finder.castView(view, R.id.iv_banner_close, "field 'mIvBannerClose'");
        view = finder.findRequiredView(source, R.id.rb_setting, "field 'mRbSetting'");
        target.mRbSetting = finder.castView(view, R.id.rb_setting, "field 'mRbSetting'");
        view = finder.findRequiredView(source, R.id.rlyt_drawer, "field 'mRlytDrawer'");
        target.mRlytDrawer = finder.castView(view, R.id.rlyt_drawer, "field 'mRlytDrawer'");
        view = finder.findRequiredView(source, R.id.rylt_container, "field 'mRyltContainer'");
        target.mRyltContainer = finder.castView(view, R.id.rylt_container, "field 'mRyltContainer'");
    }

    /**
     * Clears the same 20 fields that bind sets, so none keeps a view after unbinding.
     */
    @Override public void unbind(T target) {
        target.mRootRlyt = null;
        target.tvUserName = null;
        target.mGridView = null;
        target.mDrawer = null;
        target.mListView = null;
        target.mScrollView = null;
        target.mTvTitle = null;
        target.mCategoryName = null;
        target.mIvFace = null;
        target.mTvAnsweredNum = null;
        target.mTvExercisedDay = null;
        target.mTvAccuracy = null;
        target.mArcProgressAccuracy = null;
        target.mIvBack = null;
        target.rl_loop_container = null;
        target.mLoopViewPager = null;
        target.mIvBannerClose = null;
        target.mRbSetting = null;
        target.mRlytDrawer = null;
        target.mRyltContainer = null;
    }
}
