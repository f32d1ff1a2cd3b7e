/*
 * Shop details screen started from the shop page. onCreate inflates activity_shops_details and
 * looks up the toolbar, attention_num, shops_name and shops_logo views; none of them is filled in
 * or configured here.
 */
package com.fenrovo.app.modules.shops.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;

public class Activity_Shops_Details extends BaseActivity {
    private Toolbar idtoolbar;
    private TextView attentionnum;
    private TextView shopsname;
    private ImageView shopslogo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_details);
        // These lookups must follow setContentView, because findViewById searches the layout set
        // as content.
        idtoolbar = (Toolbar) findViewById(R.id.id_toolbar);
        attentionnum = (TextView) findViewById(R.id.attention_num);
        shopsname = (TextView) findViewById(R.id.shops_name);
        shopslogo = (ImageView) findViewById(R.id.shops_logo);

    }
}
