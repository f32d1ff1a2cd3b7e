/*
 * Builds fixed sample responses for the app's screens: home, brands, locations, addresses,
 * favorites, goods, cart, categories, order steps, area tree, orders, cart count and payment data.
 * Every method is static and builds its result from constants and loop counters. The class has no
 * fields, so calls share no state and can come in any order. Several methods set code 1 and
 * message "success" on the wrapper; the rest leave those fields as the wrapper itself sets them.
 * Only getOrderList draws random values.
 */
package com.fenrovo.app.common.utils;

import com.fenrovo.app.bean.AddressBean;
import com.fenrovo.app.bean.AreaBean;
import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.Favorites;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.bean.Index;
import com.fenrovo.app.bean.Location;
import com.fenrovo.app.bean.Order;
import com.fenrovo.app.bean.OrderSetpInfo;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.bean.PaySignRes;
import com.fenrovo.app.bean.UserInfoBean;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.CarCountBean;
import com.fenrovo.app.common.base.OrderDetails;
import com.fenrovo.app.common.base.ResponseBase;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.Const;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TESTDATA {

    /**
     * Returns an empty wrapper; no code, message or Index data is set here.
     */
    public static ResponseBase<Index> home() {

        ResponseBase<Index> datas = new ResponseBase<Index>();

        return datas;
    }

    public static List<Brand> brand() {
        List<Brand> data = new ArrayList<Brand>();
        // Seven Brand objects, none filled in beyond their own constructor.
        for (int i = 0; i < 7; i++) {

            data.add(new Brand());
        }
        return data;
    }

    public static ResponseBaseList<Location> getLoc() {
        ResponseBaseList<Location> data = new ResponseBaseList<>();
        // Four locations whose name and community name end in the loop index 0 to 3; all share one
        // location text.
        for (int i = 0; i < 4; i++) {
            Location ben = new Location();
            ben.setName("荣和中央公园" + i);
            ben.setCommunity_name("荣和中央公园" + i);
            ben.setLocation("南宁市青秀区示例路1号");
            data.getDatas().add(ben);

        }
        return data;
    }


    public static List<AddressBean> addressList() {
        ArrayList<AddressBean> data = new ArrayList<>();

        // All four addresses get the same address id "sf12", so code that looks addresses up by id
        // cannot tell them apart; only the contact name varies, by its trailing index.
        for (int i = 0; i < 4; i++) {
            AddressBean ben = new AddressBean();
            ben.address_order = 0;
            ben.address_dist = "广西南宁市";
            ben.address_area = "广西艺术学院";
            ben.address_phone = "13800000000";
            ben.address_uname = "李世民" + i;
            ben.setAddress_id("sf12");
            data.add(ben);

        }


        return data;
    }

    /**
     * The id argument is ignored; ten favorites differ only by the index appended to their text
     * and share one image.
     */
    public static ResponseBaseList<Favorites> getFavorites(String id) {

        ResponseBaseList<Favorites> datas = new ResponseBaseList<>();
        datas.setCode(1);
        datas.setMessage("success");

        for (int i = 0; i < 10; i++) {
            Favorites item = new Favorites();
            item.setEstimate_text("惠氏金装幼儿三段婴幼儿奶粉" + i);
            item.setHead_icon("http://d06.res.meilishuo.net/img/_o/5b/37/b4de30ded930a57b5d7c18b09050_640_640.cf.jpg");
            datas.getDatas().add(item);
        }

        return datas;
    }


    public static ResponseBaseList<GoodItem> getlist(String id) {
        ResponseBaseList<GoodItem> datas = new ResponseBaseList<GoodItem>();
        datas.setCode(1);
        datas.setMessage("success");

        // One page of Const._REQUEST_CONNT items. The price expression evaluates left to right, so
        // i + 1 is added before the string join: item 4 gets "5", not "41".
        for (int i = 0; i < Const._REQUEST_CONNT; i++) {
            GoodItem item = new GoodItem();
            item.setTitle("Good" + i);
            item.setPrice(i + 1 + "");
            datas.getDatas().add(item);
        }

        return datas;

    }

    public static ResponseBaseList<CarItem> getCarList(String id) {
        ResponseBaseList<CarItem> datas = new ResponseBaseList<CarItem>();
        datas.setCode(1);
        datas.setMessage("success");

        for (int i = 0; i < 10; i++) {
            CarItem item = new CarItem();
            item.setGood_number(i + 1);
            item.setCommodity_sale_id("id-" + i);
            // i % 2 alternates the store id between "nms0" and "nms1", so the ten items split five
            // and five across two stores; prices run "300" to "309".
            item.setStoreId("nms" + i % 2);
            item.setPrice((300 + i) + "");
            datas.getDatas().add(item);
        }

        return datas;

    }

    public static ResponseBaseList<ClassItem> class_list() {
        String[] names = {"奶粉", "衣服", "零食", "水果", "黑皮"};
        ResponseBaseList<ClassItem> datas = new ResponseBaseList<ClassItem>();
        datas.setCode(1);
        datas.setMessage("success");

        for (int i = 0; i < names.length; i++) {
            ClassItem item = new ClassItem();
            // A category's id is its position in names as a string, so "0" maps to the first name.
            item.id = String.valueOf(i);
            item.name = names[i];
            datas.getDatas().add(item);
        }

        return datas;

    }

    /**
     * The 320 total is fixed and is not summed from the goods; the three stores are identical,
     * each holding two default CarItems.
     */
    public static ResponseBase<OrderSetpInfo> getSetp1() {
        OrderSetpInfo in = new OrderSetpInfo();
        in.setCountPrice(320f);
        in.setOnlinePay(true);

        ArrayList<OrderSetpInfo.StoreGood> params = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OrderSetpInfo.StoreGood store = new OrderSetpInfo.StoreGood();
            store.setStoreName("老司机");
            store.setStoreId("3");
            store.setCouponId("3");
            ArrayList<CarItem> list = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                CarItem item = new CarItem();
                list.add(item);
            }
            store.setGoods(list);
            params.add(store);
        }
        in.setList(params);


        ResponseBase<OrderSetpInfo> datas = new ResponseBase<>();
        datas.setCode(1);
        datas.setMessage("success");
        datas.setData(in);

        return datas;
    }


    /**
     * Returns an empty wrapper with no user data set.
     */
    public static ResponseBase<UserInfoBean> getUserinfo() {
        ResponseBase<UserInfoBean> userinfo = new ResponseBase<>();
        return userinfo;
    }

    /**
     * Parent ids link the entries into a tree: pid 0 is the root, ids 3 to 5 hang under id 1, and
     * ids 6 to 8 hang under id 3.
     */
    public static ResponseBaseList<AreaBean> area() {
        String json = "[\n" +
                "    {\n" +
                "        \"distirct_pid\": \"0\",\n" +
                "        \"district_id\": \"1\",\n" +
                "        \"district_name\": \"广西\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"distirct_pid\": \"1\",\n" +
                "        \"district_id\": \"3\",\n" +
                "        \"district_name\": \"南宁\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"distirct_pid\": \"1\",\n" +
                "        \"district_id\": \"4\",\n" +
                "        \"district_name\": \"柳州\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"distirct_pid\": \"1\",\n" +
                "        \"district_id\": \"5\",\n" +
                "        \"district_name\": \"桂林\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"distirct_pid\": \"3\",\n" +
                "        \"district_id\": \"6\",\n" +
                "        \"district_name\": \"青秀区\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"distirct_pid\": \"3\",\n" +
                "        \"district_id\": \"7\",\n" +
                "        \"district_name\": \"江南区\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"distirct_pid\": \"3\",\n" +
                "        \"district_id\": \"8\",\n" +
                "        \"district_name\": \"兴宁区\"\n" +
                "    }\n" +
                "]";
        // Gson fills AreaBean fields by matching JSON keys to field or serialized names, so a key
        // such as "distirct_pid" must match AreaBean exactly or its value is left unset.
        ArrayList<AreaBean> list = new Gson().fromJson(json, new TypeToken<List<AreaBean>>() {
        }.getType());

        ResponseBaseList<AreaBean> listR = new ResponseBaseList<AreaBean>();
        listR.getDatas().addAll(list);
        return listR;
    }

    public static ResponseBaseList<Order> getOrderList(String status) {
        List<Order> orders = new ArrayList<>();


        // status must parse as an integer, otherwise Integer.valueOf throws NumberFormatException.
        // Status 3 yields three orders and every other value yields twenty.
        int s = Integer.valueOf(status);
        int size;
        if (s == 3) {
            size = 3;
        } else {
            size = 20;
        }

        for (int i = 0; i < size; i++) {
            Order o = new Order();
            o.setId("" + i);
            o.setCountPrice("360");
            o.setFuwuPrice("0");
            o.setCountGood(3);
            o.setStore_name("盛天果岭婴儿店" + i);
            if (status == null) {
                status = "2";
            }
            o.setStatus(Integer.valueOf(status));
            // status 0 means "all": pick a random non-zero status
            if (Integer.valueOf(status) == 0) {
                // nextInt(6) returns 0 to 5 and a 0 is bumped to 1, so status 1 comes up with
                // chance 2/6 while 2 to 5 come up with 1/6 each.
                int st = new Random().nextInt(6);
                if (st == 0) st++;
                o.setStatus(st);
            }

            for (int j = 0; j < 2; j++) {
                CarItem item = new CarItem();
                // Both the goods count and the price grow with i + j: in order 2, item j = 1 gets
                // number 3 and price "900".
                item.setGood_number(i + j);
                item.setImageUrl("http://d06.res.meilishuo.net/img/_o/5b/37/b4de30ded930a57b5d7c18b09050_640_640.cf.jpg");
                item.setCommodity_sale_id("id-" + j);
                item.setPrice((i + j) * 300 + "");
                item.setTitle("恐龙星球儿童VR早教简装套餐1套 :" + o.getStore_name());
                o.getGoodList().add(item);
            }

            orders.add(o);
        }


        ResponseBaseList<Order> res = new ResponseBaseList<>();
        res.setCode(1);
        res.getDatas().addAll(orders);
        res.setMessage("success");

        return res;
    }

    public static ResponseBase<CarCountBean> carcount() {
        ResponseBase<CarCountBean> rs = new ResponseBase<>();
        // Wraps a fixed CarCountBean; nothing is counted from the cart list.
        CarCountBean be = new CarCountBean(300,  2);
        rs.setData(be);
        return rs;
    }

    /**
     * Returns the same string on every call: key="value" pairs joined by &. Nothing in it is
     * computed or signed here.
     */
    public static String getAliapySing() {

        return "partner=\"PARTNER_ID_PLACEHOLDER\"&seller_id=\"seller@shop.example\"&out_trade_no=\"120160531200713878288581447\"&subject=\"10201605311956531665194\"&body=\"null\"&total_fee=\"0.01\"&notify_url=\"http://pay-notify.example/app_ci/indent/indent/payIndentNotify.action\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"&return_url=\"m.alipay.com\"&sign=\"SIGN_PLACEHOLDER\"&sign_type=\"RSA\"";
    }

    public static ResponseBase<PaySignRes> getAlipayBody() {
        // The wrapper comes from ResponseBase.get(), and this method sets nothing on it.
        ResponseBase<PaySignRes> res = ResponseBase.get();
        return res;
    }

    public static ResponseBase<OrderSetpInfo2> getSetp2() {
        // Like getAlipayBody, returns ResponseBase.get() unchanged.
        ResponseBase<OrderSetpInfo2> res = ResponseBase.get();
        return res;
    }

    public static ResponseBase<OrderDetails> getOrderInfo() {
        // Like getAlipayBody, returns ResponseBase.get() unchanged.
        ResponseBase<OrderDetails> res = ResponseBase.get();
        return res;
    }
}
