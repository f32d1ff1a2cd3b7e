/*
 * Drives the settings, about, edit-value, share and notice web screens and checks what each shows,
 * starts or returns. Taps that start another screen go through Steps.tap. It takes the started
 * intent off Robolectric's lists and returns it, so the test can check the intent's action and
 * data without opening that screen. The web test first finds the banner image whose intent carries
 * the notice page and opens it. It then calls the page's AppBridge methods directly, idling the
 * main looper so posted work runs before the started screen is read. Its bridge calls must keep
 * their order: the same calls are made once logged out and again after loginAs, and they lead to
 * different screens.
 */
package com.fenrovo.app.home;

import static com.fenrovo.app.Driver.all;
import static com.fenrovo.app.home.Steps.screenOf;
import static com.fenrovo.app.home.Steps.started;
import static com.fenrovo.app.home.Steps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.R;
import com.fenrovo.app.common.base.AppBridge;
import com.fenrovo.app.common.base.InputAction;
import com.fenrovo.app.common.utils.DataCleanManager;
import com.fenrovo.app.modules.other.ui.InputEdityActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Settings, about, the edit-value screen, the share screen and the web page with the app's JS bridge. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    /**
     * The download page that the about screen's help entry opens. The share text must begin with
     * this exact string.
     */
    private static final String APP_PAGE = "http://www.app-site.example/apk/index.html?from=groupmessage&isappinstalled=0";

    @Test
    public void settingsFromTheUserCentreShowVersionAndCacheAndClearIt() throws Exception {
        // Writing 3072 bytes into the cache dir makes the shown size at least 3 KB. The pattern
        // below accepts 3.x to 9.x KB, any KB value with two or more digits, or any MB, so the
        // check does not depend on an exact figure.
        Driver app = new Driver().loginAs("u1").home("c1");
        try (FileOutputStream out = new FileOutputStream(new File(app.activity().getCacheDir(), "pictures.bin"))) {
            out.write(new byte[3072]);
        }
        app.tap("我的");
        // The settings entry is the first ImageButton inside the user centre's toolbar, found by
        // its type rather than by an id.
        app.tap(all(app.find("toolbar"), ImageButton.class).get(0));
        assertEquals("设置中心", app.text("text_title"));
        assertEquals("V 2.2.1", app.text("textVersion"));
        // The shown text must equal what DataCleanManager computes for the same activity, so the
        // app's own formatter decides the format.
        assertEquals(DataCleanManager.getTotalCacheSize(app.activity()), app.text("textCache"));
        assertTrue(app.text("textCache").matches("[3-9]\\.\\d*KB|\\d\\d+\\.\\d*KB|.*MB"));

        // After clearing, the screen shows "无", a toast confirms, and the cache dir holds no files
        // at all, including the one written above.
        app.tap("清除缓存");
        assertEquals("无", app.text("textCache"));
        assertEquals("清除成功", app.toast());
        assertEquals(0, app.activity().getCacheDir().listFiles().length);

        app.tap("关于我们");
        assertEquals("关于我们", app.text("text_title"));
        assertEquals("V 2.2.1", app.text("textVersion"));
        // Steps.tap returns the started intent instead of letting the driver open it, so the help
        // page can be checked as an ACTION_VIEW of the download page.
        Intent help = tap(app, "使用帮助");
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(APP_PAGE, help.getDataString());
    }

    @Test
    public void shareScreenSendsToWeChatStandInOffersSystemShareAndCopiesTheLink() {
        // No loginAs is called here, so the user is logged out and the settings must not offer the
        // logout entry.
        Driver app = new Driver().home("c1").tap("设置中心");
        assertFalse("logged out", app.has("退出登录"));
        app.tap("分享应用");
        assertEquals("WeixinShare", app.activity().getClass().getSimpleName());

        app.tap("微信好友").tap("朋友圈");
        Intent chooser = tap(app, "更多");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as EXTRA_INTENT. Its EXTRA_TEXT is checked only
        // by prefix, and the full text is kept to compare with the clipboard.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("示例应用下载,来自好友的分享的应用链接地址:" + APP_PAGE));

        // The share activity is saved before the copy tap, because copying finishes it and
        // app.activity() then returns the settings screen.
        Activity share = app.activity();
        app.tap("复制链接");
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold the chooser's full text, not just the checked prefix.
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(share.isFinishing());
        assertEquals("SetingActivity", app.activity().getClass().getSimpleName());
    }

    @Test
    public void editValueScreenReturnsTheTypedValueAndRefusesAnEmptyOne() {
        Driver app = new Driver();
        // As the asserts below show, the arguments give the title, the description, the returned
        // name, the initial value and the hint; the hint is used later to find the input.
        InputAction action = new InputAction("修改昵称", "3~16个字符", "", "customer_name", "小明", "请输入昵称");
        // The action is sent under the "_action_" key, the same key the result is read from.
        app.start(new Intent(RuntimeEnvironment.getApplication(), InputEdityActivity.class).putExtra("_action_", action));
        assertEquals("3~16个字符", app.text("desc"));
        assertEquals("修改昵称", app.text("text_title"));
        assertEquals("小明", app.text("editInput"));
        Activity edit = app.activity();
        // An emptied input is refused with a toast and the screen stays open, so no result is set.
        app.type("editInput", "").tap("确定");
        assertEquals("内容不能为空", app.toast());
        assertFalse(edit.isFinishing());

        // The input is looked up by its hint, the last constructor argument, because its text is
        // empty at this point.
        app.type("请输入昵称", "小亮").tap("确定");
        assertTrue(edit.isFinishing());
        // The result code is 1. The returned action keeps the name that was passed in and carries
        // the newly typed value.
        assertEquals(1, shadowOf(edit).getResultCode());
        InputAction result = (InputAction) shadowOf(edit).getResultIntent().getSerializableExtra("_action_");
        assertEquals("customer_name", result.getName());
        assertEquals("小亮", result.getValue());
    }

    @Test
    public void noticePageOfTheBannerCallsTheAppThroughItsBridge() throws Exception {
        Driver app = new Driver().home("c1");
        // Every image in the home list is checked, but only those with click listeners are tapped.
        // The intent whose "url" extra is the notice page is kept; if several match, the last one
        // wins.
        String url = Driver.server().root() + "pages/notice.html";
        Intent web = null;
        for (android.view.View page : all(app.find("homeList"), android.widget.ImageView.class)) {
            Intent opened = page.hasOnClickListeners() ? tap(app, page) : null;
            web = opened != null && url.equals(opened.getStringExtra("url")) ? opened : web;
        }
        app.start(web);
        WebView view = app.find("webView");
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // The shadow WebView returns the object registered under "AppBridge", so its methods are
        // called here the way the page's script would call them.
        AppBridge bridge = (AppBridge) shadowOf(view).getJavascriptInterface("AppBridge");
        bridge.showGood("102");
        // Idling the main looper runs the work the bridge call posted before started() reads the
        // started screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("102", started(app).getStringExtra("goodId"));
        // While logged out, both buying and sharing start Activity_Check_Account instead of their
        // own screens.
        bridge.seckillBuy("s1", "102");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Activity_Check_Account", screenOf(started(app)));
        bridge.share("社区公告", "邻里动态早知道", "", url);
        assertEquals("Activity_Check_Account", screenOf(started(app)));

        app.loginAs("u1");
        // After login the same buy call opens ConfirmOrderActivity, with "s1:102.1" in __INFO
        // built from the two ids passed in.
        bridge.seckillBuy("s1", "102");
        shadowOf(Looper.getMainLooper()).idle();
        Intent buy = started(app);
        assertEquals("ConfirmOrderActivity", screenOf(buy));
        assertEquals("s1:102.1", buy.getStringExtra("__INFO"));
        bridge.share("社区公告", "邻里动态早知道", "", url);
        // settle lets the share request finish and the share screen open. The shared link is the
        // page url plus u1's id and the id of the redpacket_shares row the server stored for u1.
        app.settle();
        assertEquals("WeixinShare", app.activity().getClass().getSimpleName());
        JsonObject share = Driver.server().store.find("redpacket_shares", "customer_id", "u1");
        Intent shown = app.activity().getIntent();
        assertEquals(url + "?cid=u1&sid=" + share.get("redpacket_share_id").getAsString(), shown.getStringExtra("WEIXIN_URL_KEY"));
        assertEquals("邻里动态早知道", shown.getStringExtra("DESCR_"));
        // The share screen receives the redwallet image resource as its TYPE_INT extra.
        assertEquals(R.drawable.redwallet_img, shown.getIntExtra("TYPE_INT", 0));
    }
}
