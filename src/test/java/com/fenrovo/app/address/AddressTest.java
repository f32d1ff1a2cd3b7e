/*
 * Tests the address list and the add/edit form of u1. It covers the default address coming first,
 * adding from an empty list with the area picker, editing, deleting after a confirmation, choosing
 * a new default, handing back a picked address in select mode, and the refusals of the form and
 * the server. Screen rows are read with Screens.rows as lines of texts joined by "|". Server rows
 * are read with table and row, so each test checks the screen and the store together. In these
 * checks the default address is the one whose address_order is "0".
 */
package com.fenrovo.app.address;

import static com.fenrovo.app.Driver.row;
import static com.fenrovo.app.address.Screens.rows;
import static com.fenrovo.app.address.Screens.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.modules.address.ui.AddressEditActivity;
import com.fenrovo.app.modules.address.ui.AddressListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import shopserver.Store;

@RunWith(AppTestRunner.class)
public class AddressTest {

    private Driver app;

    @Before
    public void start() {
        app = new Driver().loginAs("u1");
    }

    /**
     * Reaches the list through the user centre, so the list loads from the server as in normal
     * use.
     */
    private Driver addresses() {
        return app.home("c1").tap("我的").tap("收货地址");
    }

    /**
     * Reads the address_order of one address; "0" marks the default in these checks.
     */
    private static String order(String id) {
        return Store.s(row("addresses", "address_id", id), "address_order");
    }

    @Test
    public void listShowsTheDefaultFirst() {
        addresses();
        assertEquals("我的地址", app.<android.widget.TextView>find("text_title").getText().toString());
        // The default row shows 默认地址 and the other row shows 设为默认地址; the add-new row is the last
        // child.
        assertEquals(Arrays.asList("小明 13800138000|广东省 深圳市 南山区\t阳光花园3栋1201|默认地址|编辑|删除|",
                "小红 13900139000|广东省 广州市 天河区\t翠湖苑8栋502|设为默认地址|编辑|删除|", "添加新地址|"),
                rows(app, "list_address"));
    }

    @Test
    public void addFromTheEmptyListPicksTheAreaAndListsTheNewAddress() {
        // Removes every u1 address under the store lock, so the list opens empty.
        synchronized (Driver.server().store) {
            table("addresses", "u1").forEach(a -> Driver.server().store.remove("addresses", a));
        }
        addresses();
        assertEquals("暂无地址", app.<android.widget.TextView>find("message").getText().toString());
        app.tap("添加地址");
        assertEquals(AddressEditActivity.class, app.activity().getClass());
        assertTrue(app.has("添加地址"));
        app.type("收货人姓名", "李雷").type("手机号码", "13712345678").tap("btnSelectArea");
        app.pick("广东省", "深圳市", "福田区").tap("OK");
        // The chosen area is shown tab-separated. On save, address_dist must be 440304 for this
        // choice.
        assertEquals("广东省\t深圳市\t福田区", app.<android.widget.TextView>find("text_area").getText().toString());
        app.type("详细地址", "景田北街5号").tap("保存地址");

        assertEquals(AddressListActivity.class, app.activity().getClass());
        assertEquals("李雷 13712345678|广东省 深圳市 福田区\t景田北街5号|默认地址|编辑|删除|", rows(app, "list_address").get(0));
        JsonObject saved = table("addresses", "u1").get(0);
        assertEquals("440304", Store.s(saved, "address_dist"));
        // The only address on an empty list becomes the default, with order 0.
        assertEquals("0", Store.s(saved, "address_order"));
    }

    @Test
    public void editPrefillsTheFormAndSavesTheChange() {
        addresses().tap(app.<View>inRow("小红 13900139000", "btn_edit"));
        assertTrue(app.has("修改地址"));
        assertEquals("翠湖苑8栋502", app.<android.widget.TextView>find("edit_address").getText().toString());
        app.type("edit_address", "翠湖苑9栋101").tap("保存地址");

        assertEquals(AddressListActivity.class, app.activity().getClass());
        assertTrue(rows(app, "list_address").get(1).contains("翠湖苑9栋101"));
        assertEquals("翠湖苑9栋101", Store.s(row("addresses", "address_id", "a2"), "address_area"));
        // The edit updates a2 in place, so u1 still has two addresses.
        assertEquals(2, table("addresses", "u1").size());
    }

    @Test
    public void deleteAsksFirstAndTheNextAddressBecomesTheDefault() {
        addresses().tap(app.<View>inRow("小明 13800138000", "btn_delete"));
        assertTrue(app.has("你确定进行删除吗?"));
        // Cancelling the dialog must delete nothing.
        app.tap("算了吧");
        assertEquals(2, table("addresses", "u1").size());

        app.tap(app.<View>inRow("小明 13800138000", "btn_delete")).tap("是的,删除");
        assertTrue(app.has("删除成功"));
        app.tap("关闭");
        // After a1 is deleted, the list holds a2 and the add-new row, and a2 takes order 0.
        assertEquals(2, rows(app, "list_address").size());
        assertNull(row("addresses", "address_id", "a1"));
        assertEquals("0", order("a2"));
    }

    @Test
    public void makingAnAddressTheDefaultResortsTheList() {
        addresses().tap(app.<View>inRow("小红 13900139000", "check_text_default"));
        // Making a2 the default swaps the orders (a2 becomes 0, a1 becomes 1), and the list is
        // sorted again with a2 first.
        assertTrue(rows(app, "list_address").get(0).startsWith("小红 13900139000|广东省 广州市 天河区\t翠湖苑8栋502|默认地址|"));
        assertTrue(rows(app, "list_address").get(1).contains("设为默认地址"));
        assertEquals("0", order("a2"));
        assertEquals("1", order("a1"));
    }

    @Test
    public void selectModeHandsTheTappedAddressBack() {
        // SELECT_ACTION puts the list in pick mode, where tapping a row finishes the list with a
        // result.
        app.start(new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).setAction(AddressListActivity.SELECT_ACTION));
        Activity list = app.activity();
        app.tap(app.<View>inRow("小红 13900139000", "text_address"));

        assertTrue(list.isFinishing());
        // The result code must be exactly 3521, and the extra under SELECT_ACTION must be the
        // tapped AddressBean.
        assertEquals(3521, shadowOf(list).getResultCode());
        AddressBean picked = (AddressBean) shadowOf(list).getResultIntent().getSerializableExtra(AddressListActivity.SELECT_ACTION);
        assertEquals("a2", picked.getAddress_id());
        assertEquals("广东省 广州市 天河区", picked.getAddress_dist_name());
    }

    @Test
    public void theFormChecksEachFieldInTurnAndShowsTheServersRefusal() {
        // Each save reports only the first failing field, in this order: name, phone, phone
        // format, area, detail.
        addresses().tap("添加新地址").tap("保存地址");
        assertEquals("用户名不能为空", app.toast());
        app.type("收货人姓名", "李雷").tap("保存地址");
        assertEquals("手机号码不能为空", app.toast());
        app.type("手机号码", "1371234").tap("保存地址");
        assertEquals("手机号码不正确", app.toast());
        app.type("手机号码", "13712345678").tap("保存地址");
        assertEquals("请选择详细区域", app.toast());
        // Confirming the picker without choosing still sets an area, so the next message is about
        // the detail.
        app.tap("btnSelectArea").tap("OK").tap("保存地址");
        assertEquals("详细地址不为空", app.toast());

        synchronized (Driver.server().store) {
            // After Store.login is called on u1's row, the save is answered with 请先登录, the form
            // stays open and no address is added.
            Driver.server().store.login(row("users", "customer_id", "u1"));
        }
        app.type("详细地址", "景田北街5号").tap("保存地址");
        assertEquals("请先登录", app.toast());
        assertEquals(AddressEditActivity.class, app.activity().getClass());
        assertEquals(2, table("addresses", "u1").size());
    }

    @Test
    public void theListShowsTheServersRefusalForAVanishedAddress() {
        addresses();
        synchronized (Driver.server().store) {
            // a2 is removed only in the store, so the screen still shows it, and both delete and
            // set-default get 地址不存在 back.
            Driver.server().store.remove("addresses", row("addresses", "address_id", "a2"));
        }
        app.tap(app.<View>inRow("小红 13900139000", "btn_delete")).tap("是的,删除");
        assertEquals("地址不存在", app.toast());
        app.tap(app.<View>inRow("小红 13900139000", "check_text_default"));
        assertEquals("地址不存在", app.toast());
        assertFalse(app.has("删除成功"));
        // The list keeps its three rows and a1 stays the default.
        assertEquals(3, rows(app, "list_address").size());
        assertEquals("0", order("a1"));
    }
}
