/*
 * Shows the about screen: a hard-coded version label and a help row that opens a web page through
 * an ACTION_VIEW intent, so any installed app that handles the URL can show it. The other two
 * views are looked up but given no behaviour.
 */
package com.fenrovo.app.modules.other.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.github.mmin18.widget.FlexLayout;

public class AboutActivity extends BaseActivity {

    private TextView textPhone;
    private FlexLayout btnMyComment;
    private FlexLayout btnHelp;
    private TextView textVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setToolBarTitle("关于我们");

        textPhone = (TextView) findViewById(R.id.textPhone);
        btnMyComment = (FlexLayout) findViewById(R.id.btnMyComment);
        btnHelp = (FlexLayout) findViewById(R.id.btnHelp);
        textVersion = (TextView) findViewById(R.id.textVersion);

        // The version is a literal, not read from the build config, and it matches the label in
        // SetingActivity, so both must change together.
        textVersion.setText("V 2.2.1");

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://www.app-site.example/apk/index.html?from=groupmessage&isappinstalled=0");
                // If no installed app can view this URL, startActivity throws
                // ActivityNotFoundException.
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
    }


}
