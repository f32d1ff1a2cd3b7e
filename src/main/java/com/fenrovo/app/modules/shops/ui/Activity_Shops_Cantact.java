/*
 * Contact screen started from the shop page's call view; it only shows the activity_call_shop
 * layout.
 */
package com.fenrovo.app.modules.shops.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

public class Activity_Shops_Cantact extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_shop);
    }
}
