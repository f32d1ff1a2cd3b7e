package com.fenrovo.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrovo.app.App;
import com.fenrovo.app.AppTestRunner;
import com.fenrovo.app.Driver;
import com.fenrovo.app.api.EstimateService;
import com.fenrovo.app.api.OrderService;
import com.fenrovo.app.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;

/** The server's rules behind the order screens, asked through the app's own services. */
@RunWith(AppTestRunner.class)
public class OrderRulesTest {

    private final OrderService orders = App.getRetrofit().create(OrderService.class);

    private static <T> T call(Observable<T> request) {
        return request.toBlocking().first();
    }

    private static Map<String, Object> form(String... pairs) {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    private String apply(String order, String sale, String count, String type) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, Object> e : form("indent_id", order, "commodity_sale_id", sale, "commodity_count", count, "indent_back_type", type).entrySet()) {
            parts.put(e.getKey(), RequestBody.create(null, e.getValue().toString()));
        }
        return call(orders.addIndentBack(parts)).getMessage();
    }

    @Test
    public void actionsFollowTheOrderStatusAndListsPageByTheUser() {
        new Driver().loginAs("u1");
        assertEquals("该订单不能取消", call(orders.cancel(form("indent_id", "2002"))).getMessage());
        assertEquals("该订单不能申请退款", call(orders.tuikuan(form("indent_id", "2003"))).getMessage());
        assertEquals("已申请退款,请等待处理", call(orders.tuikuan(form("indent_id", "2009"))).getMessage());
        assertEquals("商家尚未发货", call(orders.confirmationGood(form("indent_id", "2005"))).getMessage());
        assertEquals("该订单不能确认收货", call(orders.confirmationGood(form("indent_id", "2001"))).getMessage());
        assertEquals("订单不存在", call(orders.find("2101")).getMessage());
        // ten orders of u1, four a page
        assertEquals("2009", call(orders.list(form("page_size", "4", "page_number", "3"))).getDatas().get(0).getId());
        assertEquals(2, call(orders.list(form("page_size", "4", "page_number", "4"))).getCode());
        assertEquals(2, call(orders.list(form("indent_status", "1", "page_number", "2"))).getCode());
        assertEquals(2, call(orders.saleServiceLog("2006", "201")).getCode());
        User.logout();
        assertEquals("请先登录", call(orders.list(form("page_number", "1"))).getMessage());
    }

    @Test
    public void afterSalesAndRatingsAreForReceivedGoodsOnce() {
        new Driver().loginAs("u1");
        assertEquals("确认收货后才能申请售后", apply("2002", "201", "1", "-10"));
        assertEquals("申请数量不正确", apply("2006", "201", "2", "-10"));
        assertEquals("请选择售后类型", apply("2006", "201", "1", "0"));
        assertEquals("该商品已申请售后", apply("2007", "201", "1", "-10"));
        assertEquals("订单中没有该商品", apply("2006", "999", "1", "-10"));

        EstimateService estimates = App.getRetrofit().create(EstimateService.class);
        assertEquals("确认收货后才能评价", call(estimates.sendEstimate("p3", "2002", "5.0", "", "1", "201")).getMessage());
        assertEquals("请为商品打分", call(estimates.sendEstimate("p3", "2006", "0.0", "", "1", "201")).getMessage());
        assertTrue(call(estimates.sendEstimate("p3", "2006", "3.0", "一般", "1", "201")).isSuccess());
        assertEquals("该商品已评价", call(estimates.sendEstimate("p3", "2006", "5.0", "", "1", "201")).getMessage());
        assertEquals("小明", Orders.store().find("reviews", "indent_id", "2006").get("customer_name").getAsString());
    }
}
