/*
 * Shows the fixed activity_singin_agrrment layout and sets the toolbar title. It reads no extras
 * and keeps no state.
 */
package com.fenrovo.app.modules.user.ui;

import android.os.Bundle;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

/**
 * Shows the sign-up agreement text.
 */
public class Activity_Singin_agrrment extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singin_agrrment);
        setToolBarTitle("注册协议");
    }
}
