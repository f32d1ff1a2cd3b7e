/*
 * Holds the data shown on the user's personal page: order counts, a post-comment count, a
 * shopping-cart summary, the customer's profile, an activity count and a red-packet count. The
 * outer class only stores these values and nests the cart summary and the profile as static inner
 * types, which have plain getters and setters and no logic. Callers read each section directly;
 * nothing here validates or derives values, so missing sections stay null and missing counts stay
 * 0. Unlike User, which is a static persisted singleton with string-typed fields, this profile
 * holds gender, score and grade as ints and is not stored anywhere by this code.
 */
package com.fenrovo.app.bean;

/**
 * UserHomeInfo 我的Bean
 */
public class UserHomeInfo {

       /**
        * Order statistics use CountOrderWaitBean from the same package; this field stays null if
        * the data is absent.
        */
       private CountOrderWaitBean customer_indentCountMap;//订单统计
       private int customer_postCommentCount;//帖子评论
       /**
        * The cart summary nested below; this field stays null when not supplied.
        */
       private CustomerShopcartCountMapBean customer_shopcartCountMap;//购物车
       /**
        * The profile nested below, separate from the persisted User singleton.
        */
       private CustomerInfoBean customer_info;//用户
       private int customer_activityCount;//活动数量
       private int customer_redpacketCount;//红包数量

    public CountOrderWaitBean getCustomer_indentCountMap() {
        return customer_indentCountMap;
    }

    public void setCustomer_indentCountMap(CountOrderWaitBean customer_indentCountMap) {
        this.customer_indentCountMap = customer_indentCountMap;
    }

    public int getCustomer_postCommentCount() {
        return customer_postCommentCount;
    }

    public void setCustomer_postCommentCount(int customer_postCommentCount) {
        this.customer_postCommentCount = customer_postCommentCount;
    }

    public CustomerShopcartCountMapBean getCustomer_shopcartCountMap() {
        return customer_shopcartCountMap;
    }

    public void setCustomer_shopcartCountMap(CustomerShopcartCountMapBean customer_shopcartCountMap) {
        this.customer_shopcartCountMap = customer_shopcartCountMap;
    }

    public CustomerInfoBean getCustomer_info() {
        return customer_info;
    }

    public void setCustomer_info(CustomerInfoBean customer_info) {
        this.customer_info = customer_info;
    }

    public int getCustomer_activityCount() {
        return customer_activityCount;
    }

    public void setCustomer_activityCount(int customer_activityCount) {
        this.customer_activityCount = customer_activityCount;
    }

    public int getCustomer_redpacketCount() {
        return customer_redpacketCount;
    }

    public void setCustomer_redpacketCount(int customer_redpacketCount) {
        this.customer_redpacketCount = customer_redpacketCount;
    }

    /**
     * Cart summary: an id, an item count and a total price.
     */
    public static class CustomerShopcartCountMapBean {
        /**
         * shopcart_id : 4
         * shopcart_count : 4
         * shopcart_count_price : 400
         */

        private String shopcart_id;
        private int shopcart_count;
        /**
         * The total is a double here, while SpecItem keeps prices as float.
         */
        private double shopcart_count_price;

        public String getShopcart_id() {
            return shopcart_id;
        }

        public void setShopcart_id(String shopcart_id) {
            this.shopcart_id = shopcart_id;
        }

        public int getShopcart_count() {
            return shopcart_count;
        }

        public void setShopcart_count(int shopcart_count) {
            this.shopcart_count = shopcart_count;
        }

        public double getShopcart_count_price() {
            return shopcart_count_price;
        }

        public void setShopcart_count_price(double shopcart_count_price) {
            this.shopcart_count_price = shopcart_count_price;
        }
    }

    /**
     * Profile fields for the personal page; nothing here syncs them with User.
     */
    public static class CustomerInfoBean {

        private String customer_id;
        private String customer_unionid;
        private String customer_name;
        /**
         * An int here, unlike the String gender held in User.
         */
        private int customer_gender;
        /**
         * Declared as Object, as is customer_email, so callers must check the runtime type before
         * using the value.
         */
        private Object customer_birthday;
        /**
         * The big and small head-icon paths are kept as two separate fields, unlike User's single
         * customer_headicon.
         */
        private String customer_headicon_big;
        private String customer_headicon_small;
        private Object customer_email;
        private int customer_score;
        /**
         * customer_point exists only in this profile and has no counterpart in User.
         */
        private int customer_point;
        private String customer_phone;
        /**
         * An int here, while User stores the grade as a String.
         */
        private int customer_grade;
        private String customer_password;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getCustomer_unionid() {
            return customer_unionid;
        }

        public void setCustomer_unionid(String customer_unionid) {
            this.customer_unionid = customer_unionid;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public int getCustomer_gender() {
            return customer_gender;
        }

        public void setCustomer_gender(int customer_gender) {
            this.customer_gender = customer_gender;
        }

        public Object getCustomer_birthday() {
            return customer_birthday;
        }

        public void setCustomer_birthday(Object customer_birthday) {
            this.customer_birthday = customer_birthday;
        }

        public String getCustomer_headicon_big() {
            return customer_headicon_big;
        }

        public void setCustomer_headicon_big(String customer_headicon_big) {
            this.customer_headicon_big = customer_headicon_big;
        }

        public String getCustomer_headicon_small() {
            return customer_headicon_small;
        }

        public void setCustomer_headicon_small(String customer_headicon_small) {
            this.customer_headicon_small = customer_headicon_small;
        }

        public Object getCustomer_email() {
            return customer_email;
        }

        public void setCustomer_email(Object customer_email) {
            this.customer_email = customer_email;
        }

        public int getCustomer_score() {
            return customer_score;
        }

        public void setCustomer_score(int customer_score) {
            this.customer_score = customer_score;
        }

        public int getCustomer_point() {
            return customer_point;
        }

        public void setCustomer_point(int customer_point) {
            this.customer_point = customer_point;
        }

        public String getCustomer_phone() {
            return customer_phone;
        }

        public void setCustomer_phone(String customer_phone) {
            this.customer_phone = customer_phone;
        }

        public int getCustomer_grade() {
            return customer_grade;
        }

        public void setCustomer_grade(int customer_grade) {
            this.customer_grade = customer_grade;
        }

        public String getCustomer_password() {
            return customer_password;
        }

        public void setCustomer_password(String customer_password) {
            this.customer_password = customer_password;
        }
    }
}
