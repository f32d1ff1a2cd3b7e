/*
 * Static helpers that build explicit Intents for the app's screens and start them, so callers only
 * pass the data each target needs. Most methods pick a target class, attach extras under the
 * string keys the target reads, and start it either plainly or for a result. Calls that expect a
 * result use fixed request codes (0, 266, 632, 100, or one from Key_Value), and the caller's
 * onActivityResult has to match the code used here. Orders are passed as JSON strings, while some
 * beans are put in directly as extras.
 */
package com.fenrovo.app.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.bean.SocialBean;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.common.base.ImageUrl;
import com.fenrovo.app.common.base.InputAction;
import com.fenrovo.app.common.conf.Key_Value;
import com.fenrovo.app.modules.address.ui.AddressEditActivity;
import com.fenrovo.app.modules.good.ui.Activity_GoodDetails;
import com.fenrovo.app.modules.home.ui.Activity_Web;
import com.fenrovo.app.modules.home.ui.SearchActivity;
import com.fenrovo.app.modules.order.ui.ApplyAfterSalesActivity;
import com.fenrovo.app.modules.order.ui.DeliveryActivity;
import com.fenrovo.app.modules.order.ui.OrderDetailsActivity;
import com.fenrovo.app.modules.order.ui.OrderListActivity;
import com.fenrovo.app.modules.order.ui.SendEstimateActivity;
import com.fenrovo.app.modules.order.ui.StatusOrderActivity;
import com.fenrovo.app.modules.orderstep.ui.ConfirmOrderActivity;
import com.fenrovo.app.modules.orderstep.ui.OrderPayActivity;
import com.fenrovo.app.modules.other.ui.InputEdityActivity;
import com.fenrovo.app.modules.redpackets.ui.MyRedPackListActivity;
import com.fenrovo.app.modules.social.ui.OtherUserCenterActivity;
import com.fenrovo.app.modules.social.ui.SocialCommentListActivity;
import com.fenrovo.app.modules.social.ui.SocialPostCommentActivity;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.fenrovo.app.modules.user.ui.Activty_Search_Location;
import com.google.gson.Gson;

import java.io.File;

/** 页面跳转URL */
public class IntentUtils {
    /**
     * Intent action that AddressToAdd sets to mark an address-add launch; it is public so other
     * code can compare against the same value.
     */
    public static final String INTENT_ADD = "_address_add";

    /**
     * 打开拨号界面
     * @param context
     * @param tel
     */
    public static void dial(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // press call; a tel of 12345 becomes the URI tel:12345.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + tel));
        context.startActivity(intent);
    }

    public static void AddressToAdd(Activity context) {
        Intent intent = new Intent(context, AddressEditActivity.class);
        intent.setAction(INTENT_ADD);
        // Request code 0, so the result comes back to this activity's onActivityResult with
        // requestCode 0.
        context.startActivityForResult(intent, 0);
    }

    public static void startEditActivity(Activity content, int request_Code, InputAction action) {
        Intent intent = new Intent(content,
                InputEdityActivity.class);
        // The InputAction goes under the key _action_, and the caller supplies the request code,
        // so several edit fields on one screen can be told apart by code.
        intent.putExtra("_action_", action);
        content.startActivityForResult(intent, request_Code);
    }

    public static void orderDetails(Activity activity, Order value) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        // The order is sent as JSON and its id is also sent separately, so the id can be read
        // without parsing the JSON; value must not be null.
        intent.putExtra("order", value.getjson());
        intent.putExtra("order_id", value.getId());
        activity.startActivityForResult(intent, 0);
    }

    public static void startOrderList(FragmentActivity activity, Fragment fg, int i) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra("index", i);
        // The fragment starts the activity, not the activity itself, so the result with code 266
        // goes to the fragment's onActivityResult; the activity is only the Intent context, and i
        // is passed unchanged under index.
        fg.startActivityForResult(intent, 266);
    }

    public static void startOrderListStatus(FragmentActivity activity, Fragment fg, String status, String title) {
        Intent intent = new Intent(activity, StatusOrderActivity.class);
        // Same request code 266 as startOrderList, so one fragment handler can cover both screens;
        // status and title go under _STATUS and _TILTE, and the receiver has to read exactly these
        // keys.
        intent.putExtra("_STATUS", status);
        intent.putExtra("_TILTE", title);
        fg.startActivityForResult(intent, 266);
    }

    /**
     * 下订单
     * @param context
     * @param info
     */
    public static void startOrderStep1(Context context, String info) {
        Intent intent = new Intent(context, ConfirmOrderActivity.class);
        // info is an already serialized string handed over under __INFO; nothing is parsed here.
        intent.putExtra("__INFO", info);
        context.startActivity(intent);
    }

    // 确认登录了
    public static void checkLoginIntent(Activity activity, Class cla) {
        // When logged in, the target opens and no result is expected; otherwise only the account
        // screen opens with code 632 and the target is not opened, so the caller has to handle 632
        // to continue.
        if (User.isLogin()) {
            Intent intent = new Intent(activity, cla);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, Activity_Check_Account.class);
            activity.startActivityForResult(intent, 632);
        }
    }

    public static void login(Activity activity) {
        Intent intent = new Intent(activity, Activity_Check_Account.class);
        // Same code 632 as checkLoginIntent, so a single onActivityResult branch handles login
        // from both paths.
        activity.startActivityForResult(intent, 632);
    }

    public static void toApplyAfterSales(FragmentActivity activity, Order value) {
        Intent intent = new Intent(activity, ApplyAfterSalesActivity.class);
        // The whole Order is serialized with Gson here, not with the order's own getjson as in
        // orderDetails.
        intent.putExtra("order", new Gson().toJson(value));
        activity.startActivity(intent);
    }

    public static void intent(Activity activity, Class mClass, String key, String data) {
        Intent intent = new Intent(activity, mClass);
        intent.putExtra(key, data);
        activity.startActivity(intent);
    }

    public static void intent(Activity activity, Class mClass, String[] key, String[] data) {
        Intent intent = new Intent(activity, mClass);
        // Keys and values are paired by index: data needs at least as many entries as key, or
        // indexing throws ArrayIndexOutOfBoundsException; extra data entries are ignored, and a
        // repeated key keeps its last value.
        for (int i = 0; i < key.length; i++) {
            intent.putExtra(key[i], data[i]);
        }
        activity.startActivity(intent);
    }

    public static void showDelivery(Activity activity, Order order) {
        Intent intent = new Intent(activity, DeliveryActivity.class);
        intent.putExtra("order", order.getjson());
        // The id goes under _ID here, not order_id as in orderDetails.
        intent.putExtra("_ID", order.getId());
        activity.startActivity(intent);
    }

    public static void goToPay(Activity activity, OrderSetpInfo2 info2, String action) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        // The caller's action is copied onto the intent, so the pay screen gets it from getAction.
        intent.setAction(action);
        // The id and price are put as flat extras, and info2 is also put whole, so both forms
        // reach the pay screen.
        intent.putExtra("order_id", info2.getIndent_id());
        intent.putExtra("price_key", info2.getIndent_merchant_aprice());
        intent.putExtra("__INFO_SETP2__", info2);
        activity.startActivity(intent);
    }

    public static void sendEstimate(Activity activity, Order value) {
        Intent intent = new Intent(activity, SendEstimateActivity.class);
        // The key here is order_json, not order as for the other order screens.
        intent.putExtra("order_json", value.getjson());
        activity.startActivity(intent);
    }

    public static void intallApk(Context context, File file) {
        try {
            Intent intentInstall = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets this start from a Context that is not an Activity.
            intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Viewing the file with the package-archive MIME type hands the APK to the system
            // installer.
            intentInstall.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intentInstall);
            // The app kills its own process right after launching the installer, so code after
            // this call does not run; if startActivity throws, the catch prints the error and the
            // process keeps running.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showGoodDetails(Activity activity, String sale_id) {
        Intent intent = new Intent(activity, Activity_GoodDetails.class);
        intent.putExtra("goodId", sale_id);
        activity.startActivity(intent);

    }

    public static void openWeb(Activity activity, String path) {
        Intent intent = new Intent(activity, Activity_Web.class);
        intent.putExtra("url", path);
        activity.startActivity(intent);
    }

    public static void toSearch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    public static void toSelectArea(Activity context) {
        // The result comes back with request code 100.
        context.startActivityForResult(new Intent(context, Activty_Search_Location.class), 100);
    }

    public static void goRedPackList(Context activity, String type) {
        Intent intent = new Intent(activity, MyRedPackListActivity.class);
        intent.putExtra("SHOW_TYPE", type);
        activity.startActivity(intent);
    }

    public static void startSocialComment(Activity activity, SocialBean socialBean, String comment_id, String post_comment_parent_id) {
        socialBean.getPost_type();

        // The post bean and both comment ids go under Key_Value keys, and a custom action is set;
        // the result returns with Key_Value's request code.
        Intent intent = new Intent(activity, SocialPostCommentActivity.class);
        intent.putExtra(Key_Value.SocialPostCommentActivity.post, socialBean);
        intent.putExtra(Key_Value.SocialPostCommentActivity.post_comment_id, comment_id);
        intent.putExtra(Key_Value.SocialPostCommentActivity.post_comment_parent_id, post_comment_parent_id);
        intent.setAction("com.fenrovo.app.action.psotmain");
        activity.startActivityForResult(intent, Key_Value.SocialPostCommentActivity.request_code);
    }

    public static void startSocialCommentList(Activity activity, SocialBean socialBean) {
        Intent intent = new Intent(activity, SocialCommentListActivity.class);
        intent.putExtra(Key_Value.SocialCommentListActivey.post, socialBean);
        activity.startActivity(intent);
    }


    public static void startSocialCommentList(Activity activity, String postid) {
        Intent intent = new Intent(activity, SocialCommentListActivity.class);
        // This overload takes only the post id and uses a literal key, while the bean overload
        // uses a Key_Value key, so the two overloads deliver the post under different keys.
        intent.putExtra("帖子id", postid);
        activity.startActivity(intent);
    }

    public static void showUserCenter(Activity activity, String url, String name, String uid) {

        Intent intent = new Intent(activity, OtherUserCenterActivity.class);
        intent.putExtra(Key_Value.OtherUserCenterActivity.userid, uid);
        Bundle bundle = new Bundle();
        bundle.putString(Key_Value.OtherUserCenterActivity.username, name);
        // The raw url is first turned into a full head-image URL; name and that URL go in a Bundle
        // merged by putExtras next to the user id.
        url = ImageUrl.creatHeadImageUrl(url);
        bundle.putString(Key_Value.OtherUserCenterActivity.headimgUrl, url);

        intent.putExtras(bundle);
        // The area id comes from PrefUtils and is an empty string when none has been saved.
        intent.putExtra(Key_Value.OtherUserCenterActivity.areaId, PrefUtils.getLocationid());
        activity.startActivity(intent);
    }

}
