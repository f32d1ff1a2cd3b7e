/*
 * Holds a start time, a float total, an online-pay flag and a list of StoreGood entries, each tied
 * to a merchant id. Each StoreGood carries its items, deliver options, chosen delivery type,
 * remark, delivery time, coupon and any StartegyItem groups. Gson annotations map merchant_* keys
 * onto fields with different names. StartegyItem is a non-static inner class, so creating one with
 * new needs an enclosing OrderSetpInfo instance.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderSetpInfo {

    /**
     * As a non-static inner class, each instance holds a hidden reference to an OrderSetpInfo, so
     * it is created as outer.new StartegyItem().
     */
    public class StartegyItem {

        private List<CarItem> goods = new ArrayList<>();

        /**
         * Recreates the list whenever it has become null, so callers always get a non-null list
         * they can add to.
         */
        public List<CarItem> getGoods() {
            if (goods == null) {
                goods = new ArrayList<>();
            }
            return goods;
        }

        /**
         * Clears the list before adding, so after each call it holds only the given item: adding A
         * and then B leaves just B.
         */
        public void addGoods(CarItem good) {
            if (goods == null) {
                goods = new ArrayList<>();
            }
            goods.clear();
            if(!goods.contains(good))
            goods.add(good);
        }

        private String strategy_group_id;
        private String strategy_group_name;
        private String strategy_group_desc;

        public String getStrategy_group_id() {
            return strategy_group_id;
        }

        public void setStrategy_group_id(String strategy_group_id) {
            this.strategy_group_id = strategy_group_id;
        }

        public String getStrategy_group_name() {
            return strategy_group_name;
        }

        public void setStrategy_group_name(String strategy_group_name) {
            this.strategy_group_name = strategy_group_name;
        }

        public String getStrategy_group_desc() {
            return strategy_group_desc;
        }

        public void setStrategy_group_desc(String strategy_group_desc) {
            this.strategy_group_desc = strategy_group_desc;
        }
    }

    public static class StoreGood {

        /**
         * Gson reads merchant_id into storeId and merchant_deliver_type into peisonglist.
         */
        @SerializedName("merchant_id")
        private String storeId;

        @SerializedName("merchant_deliver_type")
        private String peisonglist;

        public AddressBean getCustomer_address() {
            return customer_address;
        }

        /**
         * Has a getter but no setter, so only deserialization fills it; otherwise it stays null.
         */
        private AddressBean customer_address;

        public int getPeisongType() {
            return peisongType;
        }

        public void setPeisongType(int peisongType) {
            this.peisongType = peisongType;
        }
        /**
         * Defaults to 3, which is one of the entries in the "2,3" fallback that getPeisonglist
         * returns.
         */
        private int peisongType = 3;
        public String setPeiSongDES() {

            return null;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so either yields "2,3". Any other value,
         * such as "3", is returned unchanged.
         */
        public String getPeisonglist() {
            return TextUtils.isEmpty(peisonglist)?"2,3":peisonglist;
        }
        public void setPeisonglist(String peisonglist) {
            this.peisonglist = peisonglist;
        }

        public String getStoreName() {
            return storeName;
        }

        @SerializedName("merchant_name")
        private String storeName;
        /**
         * These prices are floats, so they default to 0 and carry float rounding, and a sum of
         * many of them may not match a decimal total exactly.
         */
        private float merchant_commodity_sale_price;
        private float merchant_commodity_orig_price;

        private String servicePrice;
        /**
         * remark and peisongTime start with non-null default text, so their getters return null
         * only after an explicit set to null.
         */
        private String remark = "无备注";
        private String peisongTime = "默认";
        private String CouponId;
        /**
         * Has no initializer, unlike OrderSetpInfo.list, so getGoods returns null until setGoods
         * or Gson fills it.
         */
        @SerializedName("merchant_commodity")
        private List<CarItem> goods;
        /**
         * Holds StartegyItem instances, which belong to some OrderSetpInfo even though StoreGood
         * itself is static.
         */
        private List<StartegyItem> merchant_commodity_strategy_group;

        public float getMerchant_commodity_sale_price() {
            return merchant_commodity_sale_price;
        }

        public void setMerchant_commodity_sale_price(float merchant_commodity_sale_price) {
            this.merchant_commodity_sale_price = merchant_commodity_sale_price;
        }

        public float getMerchant_commodity_orig_price() {
            return merchant_commodity_orig_price;
        }

        public void setMerchant_commodity_orig_price(float merchant_commodity_orig_price) {
            this.merchant_commodity_orig_price = merchant_commodity_orig_price;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCouponId() {
            return CouponId;
        }

        /**
         * The parameter is the lower-case couponId, so the unqualified name refers to the field
         * CouponId.
         */
        public void setCouponId(String couponId) {
            CouponId = couponId;
        }

        public List<CarItem> getGoods() {
            return goods;
        }

        public String getPeisongTime() {
            return peisongTime;
        }

        public void setPeisongTime(String peisongTime) {
            this.peisongTime = peisongTime;
        }

        public void setGoods(List<CarItem> goods) {
            this.goods = goods;
        }

        public List<StartegyItem> getMerchant_commodity_strategy_group() {
            return merchant_commodity_strategy_group;
        }

        public void setMerchant_commodity_strategy_group(List<StartegyItem> merchant_commodity_strategy_group) {
            this.merchant_commodity_strategy_group = merchant_commodity_strategy_group;
        }
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    private String timeStart;

    public float getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(float countPrice) {
        this.countPrice = countPrice;
    }

    private float countPrice;

    public List<StoreGood> getList() {
        return list;
    }

    public void setList(List<StoreGood> list) {
        this.list = list;
    }

    /**
     * Package-private and initialized to an empty list; setList replaces the reference rather than
     * copying the list.
     */
    List<StoreGood> list = new ArrayList<StoreGood>();

    public boolean isOnlinePay() {
        return isOnlinePay;
    }

    public void setOnlinePay(boolean onlinePay) {
        isOnlinePay = onlinePay;
    }

    /**
     * Package-private and false by default; setOnlinePay writes it and isOnlinePay reads it.
     */
    boolean isOnlinePay;
}
