/*
 * Binds the activity's view fields: bind finds each of ten layout ids in the given source, casts
 * the view to the field's type and stores it on the target, and unbind sets the same ten fields
 * back to null. The quoted field description appears only in the error raised when a required view
 * is missing or has the wrong type.
 */
package com.android.tiku.architect.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.ScrollListView;

public class TempHomeActivity$$ViewBinder<T extends TempHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so after bind returns,
   * every one of these fields is non-null, and the activity uses them right away in onCreate.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rylt_container, "field 'mRyltContainer'");
    target.mRyltContainer = finder.castView(view, R.id.rylt_container, "field 'mRyltContainer'");
    view = finder.findRequiredView(source, R.id.rlyt_drawer, "field 'mRlytDrawer'");
    target.mRlytDrawer = finder.castView(view, R.id.rlyt_drawer, "field 'mRlytDrawer'");
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.root_rlyt, "field 'mRootRlyt'");
    target.mRootRlyt = finder.castView(view, R.id.root_rlyt, "field 'mRootRlyt'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_arrow, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_tree, "field 'mTree'");
    target.mTree = finder.castView(view, R.id.lv_tree, "field 'mTree'");
    view = finder.findRequiredView(source, R.id.menu_listview, "field 'mSlideListView'");
    target.mSlideListView = finder.castView(view, R.id.menu_listview, "field 'mSlideListView'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.manger_category, "field 'mCategoryName'");
    target.mCategoryName = finder.castView(view, R.id.manger_category, "field 'mCategoryName'");
  }

  /**
   * Clears exactly the fields bind set, so none of them should be used after this call.
   */
  @Override
  public void unbind(T target) {
    target.mRyltContainer = null;
    target.mRlytDrawer = null;
    target.mDrawer = null;
    target.mRootRlyt = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTree = null;
    target.mSlideListView = null;
    target.tvUserName = null;
    target.mCategoryName = null;
  }
}
