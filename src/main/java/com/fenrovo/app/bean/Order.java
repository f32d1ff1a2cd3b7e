/*
 * Holds one order that Gson reads from and writes to JSON. Annotated fields take server key names
 * such as indent_id and merchant_commodity, and the rest map by their own spelling. Beyond plain
 * accessors, it derives several values. getCountGood sums item quantities from goodList,
 * getStatusInfo and getRefundStatusInfo look codes up in two static label maps, hashSeriveDev
 * scans items for a non-zero back status, and getIndent_deliver_type_ parses the delivery type
 * string. getjson and getBean convert a whole order to and from a JSON string.
 */
package com.fenrovo.app.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Order {

    /**
     * The JSON key indent_id lands in id; without the annotation, Gson would look for a key named
     * id.
     */
    @SerializedName("indent_id")
    public String id;
    @SerializedName("merchant_name")
    public String store_name;

    private String indent_order;
    private String indent_time;
    private String customer_id;
    private String merchant_id;

    private String address_area;
    private String address_phone;
    private String address_uname;
    /**
     * Typed Object, so Gson fills it with whatever JSON value appears, whether a string, a number
     * or a map, and callers must check the runtime type before using it.
     */
    private Object indent_pay_code;
    private String indent_pay_type;
    private String indent_deliver_type;
    private String indent_deliver_time;
    private String indent_merchant_oprice;
    private String indent_merchant_rprice;
    private String indent_delivery_price;
    private String indent_remark;
    private String merchant_commodity_orig_price;
    private String indent_redpacket_price;
    private String indent_commodity_code;

    public String getIndent_commodity_code() {
        return indent_commodity_code;
    }
    /**
     * Has a getter but no setter, so its value comes only from deserialization or stays 0.
     */
    private int indent_ship_status = 0;

    public int getIndent_ship_status(){
        return indent_ship_status;
    }

    public String getIndent_redpacket_price() {
        return indent_redpacket_price;
    }

    /**
     * The stored value lasts only until the next getCountGood call, which recomputes and
     * overwrites it.
     */
    public void setCountGood(int countGood) {
        this.countGood = countGood;
    }

    @SerializedName("indent_status")
    public int status;
    /**
     * Caches the result of getCountGood. Because it is public and neither static nor transient,
     * getjson writes it, and log, as well.
     */
    public int countGood = 0;
    public String log = "";

    /**
     * Sums getGood_number over every item in goodList, stores the sum in countGood and returns it.
     * Items with numbers 2 and 3 give 5, and an empty list gives 0. goodList must be non-null
     * here.
     */
    public int getCountGood() {

        int count = 0;
        for (CarItem item : goodList) {
            count += item.getGood_number();
        }
        countGood = count;
        return countGood;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Gson fills it from the key merchant_commodity_sale_price and keeps it as a String, so any
     * arithmetic needs the caller to parse it first.
     */
    @SerializedName("merchant_commodity_sale_price")
    public String countPrice;
    public String fuwuPrice;

    public String getFuwuPrice() {
        return fuwuPrice;
    }

    public String getCountPrice() {
        return countPrice;
    }

    /**
     * Starts as an empty list, and Gson keeps that list when the key is absent because the
     * no-argument constructor runs. An explicit null in the JSON replaces it with null.
     */
    @SerializedName("merchant_commodity")
    public List<CarItem> goodList = new ArrayList<CarItem>();
    /**
     * Both maps are static, so every Order shares them and Gson leaves them out of getjson. The
     * static block below fills them once.
     */
    private static Map<Integer, String> STATUS_INFO = new HashMap<Integer, String>();
    private static Map<Integer, String> REFUND_STATUS_INFO = new HashMap<Integer, String>();
    static {
        STATUS_INFO.put(1, "待付款");
        STATUS_INFO.put(4, "交易完成");
        STATUS_INFO.put(2, "待发货");
        STATUS_INFO.put(3, "待确认");
        STATUS_INFO.put(0, "已取消");
        STATUS_INFO.put(-1, "申请退款中");

        REFUND_STATUS_INFO.put(20, "申请退款中");
        REFUND_STATUS_INFO.put(21, "同意退款");
        REFUND_STATUS_INFO.put(22, "已付款(不同意退款)");
    }

    /**
     * Returns null for any status without a label, for example 5.
     */
    public String getStatusInfo() {
        return STATUS_INFO.get(status);
    }


    /**
     * indent_refund_status starts at 2, which has no refund label, so this returns null until a
     * code from 20 to 22 is stored.
     */
    public String getRefundStatusInfo() {
        return REFUND_STATUS_INFO.get(indent_refund_status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCountPrice(String countPrice) {
        this.countPrice = countPrice;
    }

    public void setFuwuPrice(String fuwuPrice) {
        this.fuwuPrice = fuwuPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getIndent_order() {
        return indent_order;
    }

    public void setIndent_order(String indent_order) {
        this.indent_order = indent_order;
    }

    public String getIndent_time() {
        return indent_time;
    }

    public void setIndent_time(String indent_time) {
        this.indent_time = indent_time;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getAddress_area() {
        return address_area;
    }

    public void setAddress_area(String address_area) {
        this.address_area = address_area;
    }

    public String getAddress_phone() {
        return address_phone;
    }

    public void setAddress_phone(String address_phone) {
        this.address_phone = address_phone;
    }

    public String getAddress_uname() {
        return address_uname;
    }

    public void setAddress_uname(String address_uname) {
        this.address_uname = address_uname;
    }

    public Object getIndent_pay_code() {
        return indent_pay_code;
    }

    public void setIndent_pay_code(Object indent_pay_code) {
        this.indent_pay_code = indent_pay_code;
    }

    public String getIndent_pay_type() {
        return indent_pay_type;
    }

    public void setIndent_pay_type(String indent_pay_type) {
        this.indent_pay_type = indent_pay_type;
    }

    public String getIndent_deliver_type() {
        return indent_deliver_type;
    }

    /**
     * Parses indent_deliver_type with Integer.valueOf and unboxes the result. "2" gives 2, but a
     * null, empty or non-numeric string throws NumberFormatException.
     */
    public int getIndent_deliver_type_() {
        return Integer.valueOf(indent_deliver_type);
    }

    public void setIndent_deliver_type(String indent_deliver_type) {
        this.indent_deliver_type = indent_deliver_type;
    }

    public String getIndent_deliver_time() {
        return indent_deliver_time;
    }

    public void setIndent_deliver_time(String indent_deliver_time) {
        this.indent_deliver_time = indent_deliver_time;
    }

    public String getIndent_merchant_oprice() {
        return indent_merchant_oprice;
    }

    public void setIndent_merchant_oprice(String indent_merchant_oprice) {
        this.indent_merchant_oprice = indent_merchant_oprice;
    }

    public String getIndent_merchant_rprice() {
        return indent_merchant_rprice;
    }

    public void setIndent_merchant_rprice(String indent_merchant_rprice) {
        this.indent_merchant_rprice = indent_merchant_rprice;
    }

    public String getIndent_delivery_price() {
        return indent_delivery_price;
    }

    public void setIndent_delivery_price(String indent_delivery_price) {
        this.indent_delivery_price = indent_delivery_price;
    }

    public String getIndent_remark() {
        return indent_remark;
    }

    public void setIndent_remark(String indent_remark) {
        this.indent_remark = indent_remark;
    }

    public String getMerchant_commodity_orig_price() {
        return merchant_commodity_orig_price;
    }

    public void setMerchant_commodity_orig_price(String merchant_commodity_orig_price) {
        this.merchant_commodity_orig_price = merchant_commodity_orig_price;
    }

    public List<CarItem> getGoodList() {
        return goodList;
    }

    private int indent_comment_status = 0;

    public int getIndent_comment_status() {
        return indent_comment_status;
    }

    public void setIndent_comment_status(int indent_comment_status) {
        this.indent_comment_status = indent_comment_status;
    }

    /**
     * Returns true as soon as one item has a non-zero getIndent_back_status. It returns false for
     * an empty list or when every item reports 0.
     */
    public boolean hashSeriveDev() {
        for (CarItem item : goodList) {
            if (item.getIndent_back_status() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new Gson on each call and serializes every non-static field, including countGood
     * and log, under the annotated names where present.
     */
    public String getjson() {
        return new Gson().toJson(this);
    }

    /**
     * Reverses getjson. Malformed JSON makes Gson throw, and fields whose keys are absent from the
     * input keep the defaults set in this class.
     */
    public static Order getBean(String json) {
        return new Gson().fromJson(json, Order.class);
    }

    public int getIndent_refund_status() {
        return indent_refund_status;
    }

    public void setIndent_refund_status(int indent_refund_status) {
        this.indent_refund_status = indent_refund_status;
    }

    /**
     * Declared after its accessors, but field initializers still run at construction, so a new
     * Order reads 2 here.
     */
    public int indent_refund_status=2;
}
