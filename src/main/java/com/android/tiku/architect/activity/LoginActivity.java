/*
 * Signs a user in with a name and password and sends them on according to the result. onCreate
 * binds the views, keeps the login button disabled, pre-fills the last saved name and attaches
 * watchers that enable the button only while both fields hold text. A login tap disables the
 * button and calls login, which shows a loading dialog and sends the trimmed credentials plus the
 * device id to UserDataLoader. The handler dismisses the dialog, and on success it stores the user
 * and credentials, schedules a re-login, and opens phone verification, course selection or the
 * home screen.
 */
package com.android.tiku.architect.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;
import com.android.tiku.architect.common.ui.MyEditText;
import com.android.tiku.architect.dataloader.UserDataLoader;
import com.android.tiku.architect.dataloader.base.DataFailType;
import com.android.tiku.architect.dataloader.base.IBaseLoadHandler;
import com.android.tiku.architect.frg.BaseFullLoadingFragment;
import com.android.tiku.architect.model.User;
import com.android.tiku.architect.storage.sp.EduPrefStore;
import com.android.tiku.architect.utils.ActUtils;
import com.android.tiku.architect.utils.Manifest;
import com.android.tiku.architect.utils.ToastUtils;
import com.android.tiku.architect.utils.UserHepler;
import com.android.tiku.architect.utils.helper.ReLoginHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.et_username)        MyEditText etUsername;
    @Bind(R.id.et_password)        MyEditText etPassword;
    @Bind(R.id.btn_login)          Button     btnLogin;
    @Bind(R.id.btn_skip)           Button     btnSkip;
    @Bind(R.id.iv_mark)            ImageView  ivMark;
    @Bind(R.id.tv_register)        TextView   tvRegister;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login);
        ButterKnife.bind(this);
        btnLogin.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        // The button starts disabled, and only the text watchers below turn it on, once both
        // fields are non-empty.
        btnLogin.setEnabled(false);

        String name = EduPrefStore.getInstance().getName(this);
        if (!TextUtils.isEmpty(name)) {
            // The saved name is set before the username watcher is attached, so this prefill does
            // not run the enable check, and the button stays disabled until either field changes.
            etUsername.setText(name);
        }

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers apply the same rule with the roles swapped. The edited field is
                // read from s and the other from its view. The button is enabled and coloured
                // #209e85 only when both are non-empty; otherwise it is disabled and coloured
                // #bcdbd4. For example, clearing the password while a name is present disables it.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etPassword.getText())) {
                    btnLogin.setEnabled(true);
                    btnLogin.setTextColor(Color.parseColor("#209e85"));
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setTextColor(Color.parseColor("#bcdbd4"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This mirrors the username watcher, and changing only one of the two rules would
                // make the button state depend on which field was edited last.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(etUsername.getText())) {
                    btnLogin.setEnabled(true);
                    btnLogin.setTextColor(Color.parseColor("#209e85"));
                } else {
                    btnLogin.setEnabled(false);
                    btnLogin.setTextColor(Color.parseColor("#bcdbd4"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                MobclickAgent.onEvent(this, "The_user_login");
                // Disabling the button blocks a second tap while the request is in flight, and
                // onDataFail, or onDataBack with non-null data, turns it back on.
                btnLogin.setEnabled(false);
                login();
                break;
            case R.id.tv_register:
                MobclickAgent.onEvent(this, "register");
                ActUtils.toRegisterAct(this, false);
                break;
            case R.id.btn_skip:
                ActUtils.startHomeAct(this, true);
                break;
        }
    }

    private void login() {
        // Both handler callbacks dismiss this loading dialog as their first step.
        showDialogFragment(BaseFullLoadingFragment.class);
        Map<String, String> param = new HashMap<>();
        // Name and password are trimmed here and again when saved after success, so the stored
        // credentials match what was sent.
        param.put("name", etUsername.getText().toString().trim());
        param.put("password", etPassword.getText().toString().trim());
        param.put("deviceId", Manifest.getDeviceId(this));
        UserDataLoader.getInstance().login(getApplicationContext(), this, new IBaseLoadHandler() {
            @Override
            public void onDataBack(Object data) {
                dismissDialogFragment(BaseFullLoadingFragment.class);
                if (data != null) {
                    btnLogin.setEnabled(true);
                    List<User> list = (List<User>) data;
                    // Only the first user in the returned list is used.
                    User user = list.get(0);
                    if (user != null) {
                        user.lastLoginTime = System.currentTimeMillis();
                        // The login time just set is the base for the re-login alarm, and the
                        // interval 12 * 60 * 60 * 1000 = 43,200,000 is twelve hours in
                        // milliseconds.
                        new ReLoginHelper(LoginActivity.this).startLoginByAlarm(user.lastLoginTime, 12 * 60 * 60 * 1000);
                        UserHepler.saveUser(LoginActivity.this, user);

                        // Credentials are saved only on this success path, so a failed or empty
                        // login leaves the previously saved name and password in place.
                        EduPrefStore.getInstance().setPassword(LoginActivity.this, etPassword.getText().toString().trim());
                        EduPrefStore.getInstance().setName(LoginActivity.this, etUsername.getText().toString().trim());
                        ToastUtils.showShort(getApplicationContext(), "登录成功");
                        if (user.IsMobileVerified) {
                            //已经验证手机验证码
                            String questionIds = EduPrefStore.getInstance().getQuestionIds(LoginActivity.this);
                            if (!TextUtils.isEmpty(questionIds)) {
                                //已经选择科目,进入首页,
                                ActUtils.startHomeAct(LoginActivity.this, true);
                            } else {
                                //用户没有选择科目,进入科目选择页面
                                ActUtils.toCourseMangerAct(LoginActivity.this, true, true);
                            }
                        } else {
                            //没有验证手机验证码,进入验证页面
                            ActUtils.toPhoneVerifyAct(LoginActivity.this, false);
                        }
                    }
                }
            }

            @Override
            public void onDataFail(DataFailType type) {
                dismissDialogFragment(BaseFullLoadingFragment.class);
                btnLogin.setEnabled(true);
                // All three listed failure types show the same toast, and the switch ignores any
                // other type.
                switch (type) {
                    case DATA_FAIL:
                    case DATA_EMPTY:
                    case DATA_NO_NET:
                        ToastUtils.showShort(getApplicationContext(), "登录失败");
                        break;
                }
            }
        }, param);
    }

}
