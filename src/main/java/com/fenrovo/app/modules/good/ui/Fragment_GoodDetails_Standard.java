/*
 * Shows one product web page: onCreateView inflates a WebView layout, sets the page to scale to
 * the screen width in a single column on a transparent background, then passes App.GOOD_IMG joined
 * with the "url" argument to initView, which hides the progress view and loads it.
 */
package com.fenrovo.app.modules.good.ui;

import android.graphics.Color;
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
import com.fenrovo.app.view.VerticalWebView;

public class Fragment_GoodDetails_Standard extends BaseFragment {
	private WebView webview;

	private View progressBar;

	/**
	 * The Bundle set here is empty, so a caller must replace the arguments with one holding "url"
	 * before the view is created, as the pager adapter does.
	 */
	public static Fragment_GoodDetails_Standard newInstance(){
		Fragment_GoodDetails_Standard fragment_GoodDetails_Standard = new Fragment_GoodDetails_Standard();
		Bundle bundle = new Bundle();

		fragment_GoodDetails_Standard.setArguments(bundle);
		return fragment_GoodDetails_Standard;
	}

	private boolean hasInited = false;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_webview, container, false);
		// The layout's webView id must be a VerticalWebView or this cast throws.
		webview = (VerticalWebView) view.findViewById(R.id.webView);

		progressBar = view.findViewById(R.id.progressbar);

		WebSettings webSettings = webview.getSettings();
		// Scale the page to fit the screen width
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webview.setVerticalScrollbarOverlay(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setBackgroundColor(Color.TRANSPARENT);

		String url = getArguments().getString("url");
		initView(App.GOOD_IMG + url);
		return view;
	}

	public void initView(String url) {
		// Does nothing until the WebView exists or when the string is empty; on success it records
		// hasInited and hides the progress view before the page starts loading.
		if (webview != null && !TextUtils.isEmpty(url)) {
			hasInited = true;
			progressBar.setVisibility(View.GONE);
			webview.loadUrl(url);
		}
	}

}
