/*
 * Shares a link to WeChat, to the system share sheet or to the clipboard. onCreate reads the URL,
 * title, description and thumbnail drawable id from the launching intent and registers the static
 * api. The two WeChat buttons call shareWeb1, while copy and more go through onClick, which builds
 * one text line from the same fields.
 */
package com.fenrovo.app.modules.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.fenrovo.app.R;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.utils.Utils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享
 */
public class WeixinShare extends BaseActivity implements View.OnClickListener {
	private static final String KEY_TYPE = "TYPE_INT";
	private static final String KEY_TITLE_ = "TITLE_";
	private static final String KEY_DESCR_ = "DESCR_";
	String url;
	/**
	 * Static, so it is replaced each time an instance of this activity is created.
	 */
	public static IWXAPI api;
	private int type = R.drawable.ic_launcher;
	private String title = "示例分享";
	private static final int THUMB_SIZE = 150;
	private String description;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_share);
		url = getIntent().getStringExtra("WEIXIN_URL_KEY");
		// getStringExtra returns null when the extra is absent, which overwrites the field's
		// default; shareWeb1 and onClick supply fallback text for empty values.
		title = getIntent().getStringExtra(KEY_TITLE_);
		// The type extra is a drawable resource id that is decoded as the share thumbnail, and it
		// defaults to the launcher icon.
		type = getIntent().getIntExtra(KEY_TYPE, R.drawable.ic_launcher);
		description = getIntent().getStringExtra(KEY_DESCR_);


		findViewById(R.id.copy).setOnClickListener(this);
		findViewById(R.id.more).setOnClickListener(this);
		findViewById(R.id.isShareFriend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareWeb1(true, url);
			}
		});

		findViewById(R.id.isFriendCircle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareWeb1(false, url);
			}
		});
		// The listeners above can fire only after onCreate returns, so api is set by the time
		// shareWeb1 uses it.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		api.registerApp("YOUR_WEIXIN_APP_ID");
	}

	public void hideView(View view) {
		finish();
	}


	/**
	 * Wraps the URL in a webpage message: true sends it to a chat session, false to the timeline.
	 */
	private void shareWeb1(boolean isShareFriend, String url) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), type);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = TextUtils.isEmpty(title) ? "示例应用" : title;
		msg.description = isEmpty(description) ? "欢迎来到示例应用下载界面" : description;
		msg.setThumbImage(bitmap);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// buildTransaction("webpage") returns "webpage" followed by the current milliseconds, so
		// at 12345 ms it gives "webpage12345", a tag for each request.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isShareFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {// 回收
			bitmap.recycle();
		}
	}

	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}


	@Override
	public void onClick(View v) {
		String shareUrl = (isEmpty(title) ? "示例应用下载" : title) + "," + (isEmpty(description) ? "来自好友的分享的应用" : description) + "链接地址:" +url+ " (示例应用app下载地址： http://www.app.example/apk/index.html?from=groupmessage&isappinstalled=0)";
		// more hands the text to the system share helper; copy puts it on the clipboard and closes
		// the activity.
		if (v.getId() == R.id.more) {
			Utils.shareMsg("示例分享", "活动分享", shareUrl, null, getActivity());
		} else if (v.getId() == R.id.copy) {
			Utils.copyToClipboar(getActivity(), shareUrl);
			finish();
		}
	}
}
