/*
 * Wires the five annotated view fields of CourseManagerActivity to views found by id in the given
 * source, and clears them again. bind must run before any of those fields are used, which is why
 * the activity calls ButterKnife.bind right after setContentView. unbind drops the references.
 */
package com.android.tiku.architect.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

public class CourseManagerActivity$$ViewBinder<T extends com.android.tiku.architect.activity.CourseManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a missing id fails here with the quoted field name in
    // the message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, R.id.tv_arrow_title, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'");
    target.mTvMiddleTitle = finder.castView(view, R.id.tv_middle_title, "field 'mTvMiddleTitle'");
    view = finder.findRequiredView(source, R.id.expandListview, "field 'expandListview'");
    target.expandListview = finder.castView(view, R.id.expandListview, "field 'expandListview'");
    view = finder.findRequiredView(source, R.id.error_page, "field 'mErrorPage'");
    target.mErrorPage = finder.castView(view, R.id.error_page, "field 'mErrorPage'");
  }

  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.btnTitleRight = null;
    target.mTvMiddleTitle = null;
    target.expandListview = null;
    target.mErrorPage = null;
  }
}
