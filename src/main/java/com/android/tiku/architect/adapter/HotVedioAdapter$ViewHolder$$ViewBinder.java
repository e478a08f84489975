/*
 * Looks up the picture and title views of a HotVedioAdapter.ViewHolder by id, casts each to its
 * field type, and nulls both fields on unbind. A missing id makes findRequiredView fail with the
 * field name in its message.
 */
package com.android.tiku.architect.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

public class HotVedioAdapter$ViewHolder$$ViewBinder<T extends HotVedioAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_video_item_pic, "field 'iv_video_item_pic'");
    target.iv_video_item_pic = finder.castView(view, R.id.iv_video_item_pic, "field 'iv_video_item_pic'");
    view = finder.findRequiredView(source, R.id.tv_video_item_title, "field 'tv_video_item_title'");
    target.tv_video_item_title = finder.castView(view, R.id.tv_video_item_title, "field 'tv_video_item_title'");
  }

  @Override public void unbind(T target) {
    // The fields are released so the holder no longer references the row.
    target.iv_video_item_pic = null;
    target.tv_video_item_title = null;
  }
}
