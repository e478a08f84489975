/*
 * Binds the login screen's views to LoginActivity's fields by resource id, requiring each to exist
 * and casting it to the field's type. Six fields are bound: etUsername, etPassword, btnLogin,
 * btnSkip, ivMark and tvRegister. unbind sets the same fields to null.
 */
package com.android.tiku.architect.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.android.tiku.architect.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is a required lookup followed by a cast; the quoted field name appears in the
     * error if a view is missing or of the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
        target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
        target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
        target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
        view = finder.findRequiredView(source, R.id.btn_skip, "field 'btnSkip'");
        target.btnSkip = finder.castView(view, R.id.btn_skip, "field 'btnSkip'");
        view = finder.findRequiredView(source, R.id.iv_mark, "field 'ivMark'");
        target.ivMark = finder.castView(view, R.id.iv_mark, "field 'ivMark'");
        view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
        target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    }

    /**
     * Clears every field set in bind, so the activity keeps no view references after unbinding.
     */
    @Override public void unbind(T target) {
        target.etUsername = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.btnSkip = null;
        target.ivMark = null;
        target.tvRegister = null;
    }
}
