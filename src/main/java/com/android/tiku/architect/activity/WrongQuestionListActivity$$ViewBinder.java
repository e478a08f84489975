/*
 * Looks up each required view of the wrong-question screen by resource id and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. Lookups run
 * against the given source through the ButterKnife finder; the string passed with each id names
 * the field, for use in the error ButterKnife raises when a required view is missing or has the
 * wrong type.
 */
package com.android.tiku.architect.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

public class WrongQuestionListActivity$$ViewBinder<T extends com.android.tiku.architect.activity.WrongQuestionListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per binding, and every view is required, so one missing id aborts the bind. Each
   * step finds the view and then casts it to the field's declared type, so the layout's widget
   * classes must match the activity's field types.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_arrow_title, "field 'mTvArrowTitle'");
    target.mTvArrowTitle = finder.castView(view, R.id.tv_arrow_title, "field 'mTvArrowTitle'");
    view = finder.findRequiredView(source, R.id.tv_middle_title, "field 'mTvMiddleTitle'");
    target.mTvMiddleTitle = finder.castView(view, R.id.tv_middle_title, "field 'mTvMiddleTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'mBtnTitleRight'");
    view = finder.findRequiredView(source, R.id.lv_wrong_list, "field 'mLvWrongList'");
    target.mLvWrongList = finder.castView(view, R.id.lv_wrong_list, "field 'mLvWrongList'");
    view = finder.findRequiredView(source, R.id.ptr_frame, "field 'mPtrFrame'");
    target.mPtrFrame = finder.castView(view, R.id.ptr_frame, "field 'mPtrFrame'");
    view = finder.findRequiredView(source, R.id.error_page, "field 'mErrorPage'");
    target.mErrorPage = finder.castView(view, R.id.error_page, "field 'mErrorPage'");
    view = finder.findRequiredView(source, R.id.filter_view, "field 'mFilterView'");
    target.mFilterView = finder.castView(view, R.id.filter_view, "field 'mFilterView'");
    view = finder.findRequiredView(source, R.id.iv_filter_icon_1, "field 'mIvFilterIcon1'");
    target.mIvFilterIcon1 = finder.castView(view, R.id.iv_filter_icon_1, "field 'mIvFilterIcon1'");
    view = finder.findRequiredView(source, R.id.tv_filter_name_1, "field 'mTvFilterName1'");
    target.mTvFilterName1 = finder.castView(view, R.id.tv_filter_name_1, "field 'mTvFilterName1'");
    view = finder.findRequiredView(source, R.id.llyt_filter_header_1, "field 'mLlytFilterHeader1'");
    target.mLlytFilterHeader1 = finder.castView(view, R.id.llyt_filter_header_1, "field 'mLlytFilterHeader1'");
    // The divider field is declared as plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.vertical_divider, "field 'mVerticalDivider'");
    target.mVerticalDivider = view;
    view = finder.findRequiredView(source, R.id.iv_filter_icon_2, "field 'mIvFilterIcon2'");
    target.mIvFilterIcon2 = finder.castView(view, R.id.iv_filter_icon_2, "field 'mIvFilterIcon2'");
    view = finder.findRequiredView(source, R.id.tv_filter_name_2, "field 'mTvFilterName2'");
    target.mTvFilterName2 = finder.castView(view, R.id.tv_filter_name_2, "field 'mTvFilterName2'");
    view = finder.findRequiredView(source, R.id.llyt_filter_header_2, "field 'mLlytFilterHeader2'");
    target.mLlytFilterHeader2 = finder.castView(view, R.id.llyt_filter_header_2, "field 'mLlytFilterHeader2'");
    view = finder.findRequiredView(source, R.id.rlyt_filter_header, "field 'mRlytFilterHeader'");
    target.mRlytFilterHeader = finder.castView(view, R.id.rlyt_filter_header, "field 'mRlytFilterHeader'");
  }

  /**
   * Nulls the same fifteen fields that bind filled, so the activity stops holding its views after
   * unbinding; a field touched after this call is null.
   */
  @Override
  public void unbind(T target) {
    target.mTvArrowTitle = null;
    target.mTvMiddleTitle = null;
    target.mBtnTitleRight = null;
    target.mLvWrongList = null;
    target.mPtrFrame = null;
    target.mErrorPage = null;
    target.mFilterView = null;
    target.mIvFilterIcon1 = null;
    target.mTvFilterName1 = null;
    target.mLlytFilterHeader1 = null;
    target.mVerticalDivider = null;
    target.mIvFilterIcon2 = null;
    target.mTvFilterName2 = null;
    target.mLlytFilterHeader2 = null;
    target.mRlytFilterHeader = null;
  }
}
