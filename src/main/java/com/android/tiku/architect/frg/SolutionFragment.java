/*
 * One page of the solution pager. onCreateView reads the "model" argument, and show() rebuilds the
 * content list with one ImageTextView per text block, each filled by a ContentProxy off the UI
 * thread. setModel stores the new model back into the arguments, so a view created later shows it
 * too, and redraws at once when the view already exists.
 */
package com.android.tiku.architect.frg;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.question.ImageTextView;
import com.android.tiku.architect.model.ContentProxy;
import com.android.tiku.architect.model.wrapper.SolutionWrapper;
import com.android.tiku.architect.storage.sp.EduPrefStore;

/**
 * 解析页的一页：显示参数 "model"（SolutionWrapper）的每个小题的题干、选项，
 * "showExpand" 为 true 时再显示答案和解析，最后是作答统计。
 */
public class SolutionFragment extends Fragment {

    private LinearLayout mContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_solution, container, false);
        mContent = (LinearLayout) view.findViewById(R.id.llyt_solution);
        // Night mode darkens the page background here; addText picks the matching light text
        // color.
        if (EduPrefStore.getInstance().isNightMode(getActivity()))
            view.setBackgroundColor(0xff2b2b2b);
        show((SolutionWrapper) getArguments().getParcelable("model"));
        return view;
    }

    /**
     * 换成新的内容，用于这一页建好之后题目或统计才加载完的情况
     */
    public void setModel(SolutionWrapper model) {
        getArguments().putParcelable("model", model);
        // Before onCreateView runs, mContent is still null, so only the argument is updated.
        if (mContent != null)
            show(model);
    }

    private void show(SolutionWrapper model) {
        // Clears the earlier views first, so each call replaces the content rather than appending
        // to it.
        mContent.removeAllViews();
        // A null or empty topic list shows a single loading line instead.
        if (model.topics == null || model.topics.isEmpty()) {
            addText("题目加载中…");
            return;
        }
        boolean showExpand = getArguments().getBoolean("showExpand");
        for (SolutionWrapper.Topic topic : model.topics) {
            addText(topic.content);
            if (topic.options != null) {
                for (String option : topic.options) {
                    addText(option);
                }
            }
            if (showExpand) {
                addText("【答案】" + topic.answer);
                addText("【解析】" + topic.analysis);
            }
        }
        if (model.statistic != null)
            addText("【统计】" + model.statistic);
    }

    private void addText(String html) {
        ImageTextView view = new ImageTextView(getActivity());
        view.setPadding(0, 0, 0, (int) (12 * getResources().getDisplayMetrics().density));
        // 字号和日夜间跟随设置菜单存下的选择
        int textSize = EduPrefStore.getInstance().getTextSize(getActivity());
        // A stored size of 0 or less keeps the view's default size.
        if (textSize > 0)
            view.setTextSize(textSize);
        view.setTextColor(EduPrefStore.getInstance().isNightMode(getActivity()) ? Color.LTGRAY : Color.BLACK);
        mContent.addView(view);
        // The view is added empty; ContentProxy sets its text later on the UI thread.
        new ContentProxy(html).setView(view);
    }
}
