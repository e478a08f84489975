package com.android.tiku.architect.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;

/**
 * A screen with its title bar and one line of text ("title" and "msg" extras). ActUtils opens
 * feedback and settings through it, and the stand-ins for the register, phone-verify and payment
 * services, which are not available here: they only say so, and nothing is ever paid.
 */
public class PlainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plain);
        initTitleBar(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_plain_msg)).setText(getIntent().getStringExtra("msg"));
    }
}
