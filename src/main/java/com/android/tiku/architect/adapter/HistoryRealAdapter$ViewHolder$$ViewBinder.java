/*
 * Wires the four views of a HistoryRealAdapter.ViewHolder from a row by id and clears them again
 * on unbind. findRequiredView puts the given field name in its error when an id is missing, and
 * castView converts the view to the field's type.
 */
package com.android.tiku.architect.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

public class HistoryRealAdapter$ViewHolder$$ViewBinder<T extends HistoryRealAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_status, "field 'imgStatus'");
    target.imgStatus = finder.castView(view, R.id.img_status, "field 'imgStatus'");
    view = finder.findRequiredView(source, R.id.rb_difficult, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rb_difficult, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_exercise_name, "field 'ttxTextName'");
    target.ttxTextName = finder.castView(view, R.id.tv_exercise_name, "field 'ttxTextName'");
    view = finder.findRequiredView(source, R.id.tv_quenum, "field 'ttxCount'");
    target.ttxCount = finder.castView(view, R.id.tv_quenum, "field 'ttxCount'");
  }

  @Override public void unbind(T target) {
    // Each field is nulled so the holder stops referencing the row's views.
    target.imgStatus = null;
    target.ratingBar = null;
    target.ttxTextName = null;
    target.ttxCount = null;
  }
}
