/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, acting on the Activity
 * given at construction. showGood and seckillBuy wrap their work in
 * Observable.just(...).observeOn(mainThread), so it runs on the main thread rather than on the
 * thread the page calls from. Users who are not logged in are sent to the account check screen
 * with request code 632. share first fetches a share id from the server, and only after that opens
 * the share screen and records an analytics event.
 */
package com.fenrovo.app.common.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.ShareRedPackBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.utils.IntentUtils;
import com.fenrovo.app.modules.redpackets.model.RedPackModelImpl;
import com.fenrovo.app.modules.share.WeixinShare;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AppBridge {
    private Activity activity;

    public AppBridge(Activity ac) {
        this.activity = ac;
    }


    @JavascriptInterface
    public void showGood(final String sale_id) {

        // The emitted value is ignored; the callback uses the captured sale_id.
        Observable.just(sale_id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                IntentUtils.showGoodDetails(activity, sale_id);
            }
        });
    }

    @JavascriptInterface
    public void seckillBuy(final String storeId, final String sale_id) {
        Observable.just(sale_id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                if (User.isLogin()) {
                    // Example: storeId "7" and sale_id "42" give "7:42.1"; the trailing 1 is
                    // always appended.
                    StringBuffer infosb = new StringBuffer().append(storeId).append(":").append(sale_id).append(".").append(1);
                    IntentUtils.startOrderStep1(activity, infosb.toString());
                } else {
                    Intent intent = new Intent(activity, Activity_Check_Account.class);
                    activity.startActivityForResult(intent, 632);
                }

            }
        });

    }

    @JavascriptInterface
    public void share(final String title,final String info,final String imageUrl,final String shareUrl){
        // When the user is not logged in, no share id is requested.
        if(!User.isLogin()){
            Intent intent = new Intent(activity, Activity_Check_Account.class);
            activity.startActivityForResult(intent, 632);
            return;
        }

        // 0.生成分享ID;
        new RedPackModelImpl().getShareRedPackBean(new RequestCallback1<ResponseBase<ShareRedPackBean>>() {
            @Override
            public void requestSuccess(ResponseBase<ShareRedPackBean> data) {
                // When the response fails or shareUrl is empty, nothing is shown and no event is
                // tracked.
                if (data.isSuccess()) {
                    if(!TextUtils.isEmpty(shareUrl)){
                        Intent intent = new Intent(activity, WeixinShare.class);
                        // Example: shareUrl "X", uid 5 and share id 9 give "X?cid=5&sid=9".
                        intent.putExtra("WEIXIN_URL_KEY", shareUrl +"?cid="+ User.getUid() +"&sid="+ data.getData().getRedpacketShareId());
                        intent.putExtra("TITLE_", title);
                        intent.putExtra("DESCR_", info);
                        intent.putExtra("TYPE_INT", R.drawable.redwallet_img);
                        activity.startActivity(intent);

                        /**
                         * 分享埋点
                         */
                        JSONObject eventObject = new JSONObject();
                        try {
                            eventObject.put("分享点击", "红包分享");
                            ZhugeSDK.getInstance().track(activity, "分享", eventObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }
}
