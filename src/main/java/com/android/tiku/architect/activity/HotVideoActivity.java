package com.android.tiku.architect.activity;

import android.os.Bundle;

import com.android.tiku.architect.R;
import com.android.tiku.architect.common.base.BaseActivity;

public class HotVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_list);
        initTitleBar(getIntent().getStringExtra("title"));
    }
}
