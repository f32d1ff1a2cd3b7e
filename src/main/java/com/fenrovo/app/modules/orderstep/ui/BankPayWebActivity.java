package com.fenrovo.app.modules.orderstep.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.modules.orderstep.presenter.BankBridge;

/**
 * Bank-card pay page: loads the "_url" page of the bank, with BankBridge callable from it as
 * "BankBridge". The bank never reports a payment here, so the result is always RESULT_CANCELED.
 */
public class BankPayWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_pay_web);
        setResult(RESULT_CANCELED);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new BankBridge(), "BankBridge");
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("_url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
