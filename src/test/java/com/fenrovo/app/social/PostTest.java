/*
 * Drives the social screens end to end through Driver, starting from Social.start, and checks both
 * what the screen shows and what the store received. The first test signs in as u1, opens the post
 * screen, types text, attaches two generated PNG files and sends. It then expects the main
 * activity again, the text at the top of the home feed, and a stored post for community c1 with
 * two image entries whose big file was saved. The second test sends with nobody signed in, which
 * must lead to the account check screen. It then sends empty text as u1, which must keep the user
 * on the post screen with a toast and add no post.
 */
package com.fenrovo.app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.MainFragmentActivity;
import com.fenrovo.app.modules.social.ui.SocialHomeListFragment;
import com.fenrovo.app.modules.social.ui.SocialPostActivity;
import com.fenrovo.app.modules.user.ui.Activity_Check_Account;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** Publishing a post: text and pictures go to the server, the post tops the feed. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class PostTest {

    @Test
    public void postWithPicturesIsUploadedAndTopsTheFeed() throws IOException {
        Driver app = Social.start("u1").tap("社区").tap("btnSend");
        assertTrue(app.has("发布动态"));
        app.type("editInput", "新来的邻居，请多关照");
        // Both files come from picture(), so the upload carries two small valid PNGs.
        app.tap("btnImageSlecet").pictures(picture("a.png"), picture("b.png"));
        assertEquals(SocialPostActivity.class, app.activity().getClass());
        // Two pictures give three grid cells, so the grid is expected to hold one cell more than
        // the pictures attached.
        assertEquals(3, ((GridView) app.find("girdPhoto")).getChildCount());

        app.tap("发送");
        assertEquals("发送成功", app.toast());
        // Sending closes the post screen; the activity check must come after the toast check,
        // which reads the toast raised on sending.
        assertEquals(MainFragmentActivity.class, app.activity().getClass());
        // Index 0 of the home list fragment's data is the top of the feed, so this proves the new
        // post is shown first.
        assertEquals("新来的邻居，请多关照", Social.fragment(app, SocialHomeListFragment.class).getData().get(0).getPost_content());
        // Posts by u1 are looked up in the store, and the last match is taken as the post just
        // sent.
        List<JsonObject> mine = Social.rows("posts", "post_inuser", "u1");
        JsonObject post = mine.get(mine.size() - 1);
        assertEquals("新来的邻居，请多关照", post.get("post_content").getAsString());
        // c1 is the community that Social.start opened, so the post is filed under the community
        // the user was viewing.
        assertEquals("c1", post.get("community_id").getAsString());
        assertEquals(2, post.getAsJsonArray("post_img").size());
        // Builds the stored file path from the second image's big path under /shop/postimg/. The
        // next line requires that file to exist and be non-empty.
        String path = "/shop/postimg/" + post.getAsJsonArray("post_img").get(1).getAsJsonObject().get("post_img_path_big").getAsString();
        assertTrue(Driver.store().files.get(path).length > 0);
    }

    @Test
    public void sendingNeedsALoginAndSomeContent() {
        // start(null) skips loginAs, so sending without a session must send the user to the
        // account check screen.
        Driver app = Social.start(null).tap("社区").tap("btnSend").tap("发送");
        assertEquals(Activity_Check_Account.class, app.activity().getClass());

        app = Social.start("u1").tap("社区").tap("btnSend").tap("发送");
        assertEquals("请输入内容", app.toast());
        assertEquals(SocialPostActivity.class, app.activity().getClass());
        // The post count is expected to stay at 6, so neither rejected send may add a row.
        assertEquals(6, Driver.store().rows("posts").size());
    }

    /**
     * Writes a blank 64 by 48 RGB image as PNG into the app cache directory and returns that file.
     * Calling it twice with the same name overwrites the first file.
     */
    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
