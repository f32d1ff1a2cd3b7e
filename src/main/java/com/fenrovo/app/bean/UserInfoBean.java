/*
 * Holds a customer's profile, gives display-ready values through some getters, and builds a
 * request parameter map by reflection. getHttpParams reads the raw fields, not the getters, so the
 * fallbacks for name, gender and birthday never reach the map. The parms list decides which
 * declared fields are left out.
 */
package com.fenrovo.app.bean;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UserInfoBean {
    private String customer_id;
    private int customer_score;
    private int customer_grade;
    private String customer_name;
    /**
     * Because this default is non-null, customer_gender is always put in the getHttpParams map,
     * and the getter shows 保密 for it.
     */
    private String customer_gender = "-1";
    private String customer_phone;
    private String customer_headicon_big;
    private String customer_headicon_small;
    private String customer_birthday;
    private String customer_email;
    /**
     * Field names that getHttpParams leaves out; an entry only has an effect if it matches a
     * declared field name exactly.
     */
    String[] parms = {"customer_id", "customer_score", "customer_grade", "customer_phone"};

    public String getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_headicon_big() {
        return customer_headicon_big;
    }

    /**
     * Falls back to the phone number when the name is null or empty.
     */
    public String getCustomer_name() {
        return TextUtils.isEmpty(customer_name) ? customer_phone : customer_name;
    }

    public String getCustomer_gender() {
        // "0" gives 女, "1" gives 男, and anything else, including the default "-1" and null, gives
        // 保密; calling equals on the literal keeps null from throwing.
        return "0".equals(customer_gender) ? "女" : "1".equals(customer_gender) ? "男" : "保密";
    }

    public String getCustomer_birthday() {
        // The placeholder applies only to this getter; the field is unchanged, so getHttpParams
        // still omits it when null.
        return TextUtils.isEmpty(customer_birthday) ? "2008-08-08" : customer_birthday;
    }

    /**
     * This getter and setCustomer_headicon both use customer_headicon_small, so they alias
     * setCustomer_headicon_small.
     */
    public String getCustomer_headicon() {
        return customer_headicon_small;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public int getCustomer_score() {
        return customer_score;
    }

    public int getCustomer_grade() {
        return customer_grade;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_gender(String customer_gender) {
        this.customer_gender = customer_gender;
    }

    public void setCustomer_headicon_big(String customer_headicon_big) {
        this.customer_headicon_big = customer_headicon_big;
    }

    public void setCustomer_headicon_small(String customer_headicon_small) {
        this.customer_headicon_small = customer_headicon_small;
    }

    public void setCustomer_birthday(String customer_birthday) {
        this.customer_birthday = customer_birthday;
    }

    public void setCustomer_headicon(String customer_headicon) {
        this.customer_headicon_small = customer_headicon;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    /**
     * Example: with only customer_name set to "abc", the map is {customer_name=abc,
     * customer_gender=-1}.
     */
    public Map<String, Object> getHttpParams() {
        Field[] fields = getClass().getDeclaredFields();
        Map<String, Object> params = new HashMap<>();
        for (Field field : fields) {
            // "parms" is excluded by name because check returns true for any name not in the list,
            // and the list is itself a declared field.
            if (!"parms".equals(field.getName()) && check(field.getName())) {
                try {
                    Object value = field.get(this);
                    // Null strings are skipped; the int fields are never null, but they are
                    // excluded by the list anyway.
                    if (value != null)
                        params.put(field.getName(), value);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return params;
    }

    /**
     * Returns false when the name is in parms and true otherwise; result is never changed, so the
     * early return always gives false.
     */
    private boolean check(String name) {
        boolean result = false;
        for (String item : parms) {
            if (item.equals(name)) {
                return result;
            }
        }
        return true;
    }
}
