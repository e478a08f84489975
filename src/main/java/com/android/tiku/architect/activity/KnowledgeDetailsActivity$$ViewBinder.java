/*
 * Binds the eight @Bind fields of KnowledgeDetailsActivity to views from its layout with
 * ButterKnife. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and stores it on the target. unbind clears the same fields so the activity stops
 * holding those views. The activity's ButterKnife.bind(this) call drives bind, so that call has to
 * come after setContentView.
 */
package com.android.tiku.architect.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.ui.CryErrorPage;
import com.android.tiku.architect.common.ui.question.ImageTextView;

public class KnowledgeDetailsActivity$$ViewBinder<T extends KnowledgeDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps. findRequiredView locates the view under source and fails, with
     * the quoted field name in its message, when the id is absent. castView then converts the view
     * to the field's type. A layout that lacks any of these eight ids stops binding at that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_arrow_title, "field 'tvArrowTitle'");
        target.tvArrowTitle = finder.castView(view, R.id.tv_arrow_title, "field 'tvArrowTitle'");
        view = finder.findRequiredView(source, R.id.tv_middle_title, "field 'tvMiddleTitle'");
        target.tvMiddleTitle = finder.castView(view, R.id.tv_middle_title, "field 'tvMiddleTitle'");
        view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
        target.btnTitleRight = finder.castView(view, R.id.btn_title_right, "field 'btnTitleRight'");
        view = finder.findRequiredView(source, R.id.tv_knowledge_name, "field 'tvKnowledgeName'");
        target.tvKnowledgeName = finder.castView(view, R.id.tv_knowledge_name, "field 'tvKnowledgeName'");
        view = finder.findRequiredView(source, R.id.tv_fast_exercise, "field 'tvFastExercise'");
        target.tvFastExercise = finder.castView(view, R.id.tv_fast_exercise, "field 'tvFastExercise'");
        view = finder.findRequiredView(source, R.id.itv_knowledge_details, "field 'itvKnowledgeDetails'");
        target.itvKnowledgeDetails = finder.castView(view, R.id.itv_knowledge_details, "field 'itvKnowledgeDetails'");
        view = finder.findRequiredView(source, R.id.sv_knowledge_details, "field 'svKnowledgeDetails'");
        target.svKnowledgeDetails = finder.castView(view, R.id.sv_knowledge_details, "field 'svKnowledgeDetails'");
        view = finder.findRequiredView(source, R.id.error_page, "field 'mErrorPage'");
        target.mErrorPage = finder.castView(view, R.id.error_page, "field 'mErrorPage'");
    }

    /**
     * Nulls exactly the fields that bind set, in the same order, so any field added to bind needs
     * a matching line here.
     */
    @Override public void unbind(T target) {
        target.tvArrowTitle = null;
        target.tvMiddleTitle = null;
        target.btnTitleRight = null;
        target.tvKnowledgeName = null;
        target.tvFastExercise = null;
        target.itvKnowledgeDetails = null;
        target.svKnowledgeDetails = null;
        target.mErrorPage = null;
    }
}
