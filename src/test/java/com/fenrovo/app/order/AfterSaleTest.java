/*
 * Checks the after-sales request for one good of an order awaiting review: what the form stores on
 * the server, and how it handles a count that is out of range. applyFor reaches the form through
 * the user centre. It climbs from the good's name to the first ancestor that contains btnApplay,
 * then taps that button. Results are read back from the order, its order_back_logs row and the
 * uploaded files.
 */
package com.fenrovo.app.order;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.R;
import com.fenrovo.app.modules.order.ui.SalesServiceLogActivity;
import com.fenrovo.app.modules.order.ui.SalesServicefoGoodActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class AfterSaleTest {

    /** Opens the after-sales request screen for one good of the order awaiting review. */
    private static void applyFor(Driver app, String good) {
        Orders.me(app).tap("btnWaitPingjia").tap("申请售后");
        View row = (View) app.find(good).getParent();
        // Climbing stops at the first row that contains the button, so the button belonging to
        // this good is tapped rather than another good's.
        while (row.findViewById(R.id.btnApplay) == null) {
            row = (View) row.getParent();
        }
        app.tap(row.findViewById(R.id.btnApplay));
    }

    @Test
    public void applyingForOneGoodSendsTypeCountTextAndPhotoAndShowsItsProgress() throws Exception {
        Driver app = new Driver().loginAs("u1").home("c1");
        applyFor(app, "抽纸");
        assertEquals(SalesServicefoGoodActivity.class, app.activity().getClass());
        // One tap on + raises the count to 2, the commodity_count checked below.
        app.tap("退款退货").tap("+").type("editContent", "少发了一包").tap("上传图片凭证");
        // The photo bytes start with the JPEG marker. They are picked through app.pictures and
        // expected byte for byte among the server's stored files.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        Files.write(file.toPath(), photo);
        app.pictures(file).tap("提交申请");
        assertEquals("申请已提交", app.toast());
        assertTrue(app.has("售后状态: 退款退货") && app.has("售后进度"));

        // The good applied for is the second one (index 1) of order 2006, and its back status
        // becomes -11.
        JsonObject good = Orders.order("2006").getAsJsonArray("merchant_commodity").get(1).getAsJsonObject();
        assertEquals(-11, Store.n(good, "indent_back_status"));
        JsonObject back = Driver.store().find("order_back_logs", "commodity_sale_id", "301");
        assertEquals("2006", Store.s(back, "indent_id"));
        assertEquals(2, Store.n(back, "commodity_count"));
        assertEquals("少发了一包", Store.s(back, "indent_back_desc"));
        String picture = back.getAsJsonArray("commodity_filename").get(0).getAsString();
        // The stored filename is relative; the server keeps the uploaded bytes under "/shop/"
        // followed by that name.
        assertArrayEquals(photo, Driver.store().files.get("/shop/" + picture));

        app.tap("售后进度");
        assertEquals(SalesServiceLogActivity.class, app.activity().getClass());
        assertTrue(app.has("申请退款退货"));
        // Going up twice returns to the list, which now shows the order as 维权订单.
        app.up().up();
        assertTrue(app.has("维权订单"));
    }

    @Test
    public void anEmptiedCountStepsBackToOneAndACountTheServerRefusesKeepsTheScreenOpen() {
        Driver app = new Driver().loginAs("u1").home("c1");
        applyFor(app, "抽纸");
        // Emptying the count and tapping + once gives 1.
        app.type("textNumber", "").tap("+");
        assertEquals("1", app.text("textNumber"));

        // 抽纸 was bought twice
        app.type("textNumber", "3").tap("提交申请");
        // A count of 3 is more than the 2 bought, so the server refuses it, the form stays open
        // and the list shows no progress entry.
        assertEquals("申请数量不正确", app.toast());
        assertEquals(SalesServicefoGoodActivity.class, app.activity().getClass());
        assertFalse(app.up().has("售后进度"));
    }
}
