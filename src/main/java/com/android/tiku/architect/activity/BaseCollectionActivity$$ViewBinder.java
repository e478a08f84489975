/*
 * Binds the collection screen's two views. bind looks up the header and the pager by id in the
 * source, casts each one and stores it in the activity's field; unbind sets both fields back to
 * null.
 */
package com.android.tiku.architect.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.question.CollectionHeader;

/**
 * description:收藏页面的ViewBinder
 */
public class BaseCollectionActivity$$ViewBinder<T extends BaseCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error that ButterKnife raises when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.header_solution, "field 'headerSolution'");
    target.headerSolution = finder.castView(view, R.id.header_solution, "field 'headerSolution'");
    view = finder.findRequiredView(source, R.id.vp_solution, "field 'vpSolution'");
    target.vpSolution = finder.castView(view, R.id.vp_solution, "field 'vpSolution'");
  }

  @Override public void unbind(T target) {
    target.headerSolution = null;
    target.vpSolution = null;
  }
}
