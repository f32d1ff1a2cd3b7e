/*
 * Checks the update flow against version rows put into the server's store: the check at home
 * start, the forced variant and the check from settings. offer inserts a 2.3.0 row and sets
 * App.firsCheck, and writeApk places the package at the path the app uses. download checks the
 * request handed to DownloadManager, then writes the file and sends the completion broadcast.
 * installs taps a dialog button and checks the install intent. Dialogs are found by their text
 * through Steps.dialog, which looks only at showing dialogs owned by the current activity. Each
 * Driver is created first, then offer, then home, so the row and the flag are in place when the
 * home screen starts.
 */
package com.fenrovo.app.home;

import static com.fenrovo.app.home.Steps.dialog;
import static com.fenrovo.app.home.Steps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fenrovo.app.App;
import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/** The update check at start and from the settings, the download through DownloadManager and the install offer. */
@RunWith(AppTestRunner.class)
public class UpdateTest {

    /**
     * The package bytes. Their MD5 is the right hash for the offered row, and writeApk writes
     * these same bytes.
     */
    private static final byte[] APK = "apk of version 2.3.0".getBytes();

    /** Offers version 2.3.0 (forced or not) whose package is APK (or, with a wrong hash, some other file). */
    static void offer(boolean forced, boolean rightHash) throws Exception {
        // The hash is an upper-case hex MD5 padded to 32 digits. With rightHash false it hashes a
        // one-byte array instead, so a file holding APK fails the check.
        String hash = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(rightHash ? APK : new byte[1])));
        // version_no 230 is above the app's 221, and version_status carries the forced flag.
        // version_path starts with {root}, which download() expects to become the server root.
        JsonObject row = new JsonParser().parse("{version_no:230, version_name:'2.3.0', version_desc:'修复若干问题',"
                + " version_path:'{root}apk/app-2.3.0.apk', version_status:" + forced + "}").getAsJsonObject();
        row.addProperty("version_hash", hash);
        Driver.server().store.insert("versions", row);
        App.firsCheck = true;
    }

    static File apkFile(Context context) {
        // The file name and the Downloads folder the test expects the app to download to and look
        // in.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "2.3.0_dora.apk");
    }

    static void writeApk(Context context) throws IOException {
        try (FileOutputStream out = new FileOutputStream(apkFile(context))) {
            out.write(APK);
        }
    }

    /** The request handed to DownloadManager, checked, then the download done as the platform would: file written, broadcast sent. */
    static void download(Driver app) throws IOException {
        DownloadManager manager = (DownloadManager) app.activity().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        // Scans ids downward from 100 to find the highest id DownloadManager holds a request for.
        // The completion broadcast must carry that same id.
        long id = 100;
        while (id > 0 && shadow.getRequest(id) == null) {
            id--;
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(id));
        assertEquals(Driver.server().root() + "apk/app-2.3.0.apk", request.getUri().toString());
        assertEquals(Uri.fromFile(apkFile(app.activity())), request.getDestination());
        // The progress dialog must be showing while the download is pending.
        assertTrue(dialog(app, "更新下载中,请稍等..") != null);
        writeApk(app.activity());
        app.activity().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Gives the app time to handle the broadcast before the caller looks for the next dialog.
        app.wait(100);
    }

    static void installs(Driver app, String button) {
        // Steps.tap returns the install intent without opening it.
        Intent install = Steps.tap(app, dialog(app, button));
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apkFile(app.activity())), install.getData());
    }

    @Test
    public void startOffersTheNewerVersionDownloadsItAndOffersToInstallIt() throws Exception {
        Driver app = new Driver();
        offer(false, true);
        app.home("c1");
        assertTrue(dialog(app, "更新提示") != null);
        assertTrue(dialog(app, "有新的版本更新,是否立即体验?\n更新内容：修复若干问题") != null);
        app.tap(dialog(app, "更新"));
        download(app);
        assertTrue(dialog(app, "最新安装包已获取,是否立即安装体验?") != null);
        installs(app, "立即安装");
    }

    @Test
    public void forcedUpdateOnlyLetsTheUserUpdateOrLeaveAndNoNewerVersionSaysNothing() throws Exception {
        Driver app = new Driver().home("c1");
        // With no version row, the app's own version 221 is the latest, so neither update dialog
        // appears.
        assertFalse("221 is the app's own version", dialog(app, "更新提示") != null || dialog(app, "必须更新App") != null);

        app = new Driver();
        offer(true, true);
        app.home("c1");
        assertTrue(dialog(app, "必须更新App") != null);
        assertTrue(dialog(app, "必须更新才能正常使用\n更新内容：修复若干问题") != null);
        // The main activity is saved before exiting, since app.activity() may change afterwards.
        MainFragmentActivity main = (MainFragmentActivity) app.activity();
        app.tap(dialog(app, "退出应用"));
        assertTrue(main.isFinishing());

        app = new Driver();
        offer(true, true);
        // The package is written before home starts, so the forced check finds a file whose hash
        // matches. Install then starts directly without a dialog, and its intent is the last entry
        // of app.outside.
        writeApk(org.robolectric.RuntimeEnvironment.getApplication());
        app.home("c1");
        assertFalse("a whole package of a forced update is not offered", dialog(app, "最新安装包已获取,是否立即安装体验?") != null);
        Intent install = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apkFile(app.activity())), install.getData());

        app = new Driver();
        // With the wrong hash, the found file is deleted, no screen is started and the forced
        // dialog appears again.
        offer(true, false);
        writeApk(org.robolectric.RuntimeEnvironment.getApplication());
        app.home("c1");
        assertTrue("a package that fails its hash is deleted and the update offered again", dialog(app, "必须更新App") != null);
        assertEquals(null, started(app));
        assertFalse(apkFile(app.activity()).exists());
    }

    @Test
    public void settingsCheckSaysLatestOrErrorOrDownloadsTheNewerVersion() throws Exception {
        Driver app = new Driver().home("c1").tap("设置中心");
        assertEquals("V 2.2.1", app.<android.widget.TextView>find("textVersion").getText().toString());
        app.tap("检查更新");
        assertEquals("当前版本是最新版本", app.toast());

        // A row whose version_no is not a number makes the server answer 500, which is shown as a
        // toast with no progress dialog left open. The row is then removed so the later offer is
        // the only row.
        JsonObject broken = new JsonParser().parse("{version_no:'x'}").getAsJsonObject();
        Driver.server().store.insert("versions", broken);
        app.tap("检查更新");
        assertEquals("HTTP 500 Internal Server Error", app.toast());
        assertFalse("no progress left over", ShadowDialog.getLatestDialog().isShowing());
        Driver.server().store.remove("versions", broken);

        offer(false, true);
        app.tap("检查更新");
        assertTrue(dialog(app, "有新版本更新") != null);
        // The settings path shows two dialogs, 下载体验 and then 更新, before the same download steps.
        app.tap(dialog(app, "下载体验")).tap(dialog(app, "更新"));
        download(app);
        assertTrue(dialog(app, "下载完成") != null);
        installs(app, "立即安装");
    }
}
