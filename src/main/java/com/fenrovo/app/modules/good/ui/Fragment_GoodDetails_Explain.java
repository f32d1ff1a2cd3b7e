/*
 * Shows goods explanation content in a WebView: onCreateView sets the page to fit the screen width
 * in one column on a transparent background, then loads App.GOOD_IMG followed by the "url"
 * argument through initView.
 */
package com.fenrovo.app.modules.good.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenrovo.app.App;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseFragment;

public class Fragment_GoodDetails_Explain extends BaseFragment {

    private WebView webview;
    private View progressBar;
    private boolean hasInited = false;
    /**
     * The arguments bundle starts empty; "url" must be put into it before the view is created, or
     * getString returns null and the text "null" is appended to the base URL, which still counts
     * as non-empty and is loaded.
     */
    public static Fragment_GoodDetails_Explain newInstance() {
        Fragment_GoodDetails_Explain fragment = new Fragment_GoodDetails_Explain();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        webview = (WebView) rootView.findViewById(R.id.webView);
        progressBar = rootView.findViewById(R.id.progressbar);
        //设置WebView属性
        WebSettings webSettings = webview.getSettings();
        // Overview mode together with a wide viewport zooms the page out so its full width fits
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
//大视图模式
        webSettings.setUseWideViewPort(true);
        webview.setVerticalScrollbarOverlay(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //setBackgroundColor
        webview.setBackgroundColor(0x00000000);
        initView(App.GOOD_IMG + getArguments().getString("url"));
        return rootView;
    }

    /**
     * Does nothing before the WebView exists or for an empty URL; otherwise the progress bar is
     * hidden at once, before the page has loaded, and hasInited is set.
     */
    public void initView(String url) {
        if (webview != null) {
            if (!TextUtils.isEmpty(url)) {
                hasInited = true;
                progressBar.setVisibility(View.GONE);
                webview.loadUrl(url);
            }
        }
    }

}
