/*
 * Parses its HTML string with Html.fromHtml on the shared HtmlParseExecutor thread, then posts the
 * result to the view so setText runs on the UI thread. A null string is parsed as an empty one.
 */
package com.android.tiku.architect.model;

import android.text.Html;
import android.text.Spanned;

import com.android.tiku.architect.common.ui.question.ImageTextView;
import com.android.tiku.architect.executor.HtmlParseExecutor;

/**
 * 把一段 HTML 在 HtmlParseExecutor 的线程上解析，再回到界面线程设置给 ImageTextView
 */
public class ContentProxy {

    private String mExtension;

    public ContentProxy(String extension) {
        mExtension = extension;
    }

    public void setView(final ImageTextView view) {
        HtmlParseExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final Spanned content = Html.fromHtml(mExtension == null ? "" : mExtension);
                // view.post hands the parsed Spanned back to the UI thread instead of touching the
                // view from the worker.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setText(content);
                    }
                });
            }
        });
    }
}
