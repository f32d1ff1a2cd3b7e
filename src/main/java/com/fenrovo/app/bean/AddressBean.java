/*
 * Holds one delivery address record with its contact name and phone, and turns its own non-null
 * fields into a name-to-value map through reflection. Callers fill it through setters or the
 * public fields, then call getHttpParams to get parameters keyed by the field names, while the
 * default-address flag and its label are derived from address_order.
 */
package com.fenrovo.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AddressBean implements Serializable {

    public AddressBean() {
    }

    public String getAddress_dist_name() {
        return address_dist_name;
    }

    public void setAddress_dist_name(String address_dist_name) {
        this.address_dist_name = address_dist_name;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String address_id;
    public String address_dist_name;//地址所在小区
    public String address_dist;//地址所在区域
    public String address_area;//具体落脚在哪栋那户上
    public String address_phone;//联系的电话的号码
    public String address_uname;//联系人的名字
    /**
     * Starts at 1, so a new address is not the default. Only the value 0 makes isDefalut return
     * true; any other number counts as not default.
     */
    public int address_order = 1;//为0时表示默认地址

    public String getAddress_dist() {
        return address_dist;
    }

    public void setAddress_dist(String address_dist) {
        this.address_dist = address_dist;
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

    public void setAddress_order(int address_order) {
        this.address_order = address_order;
    }

    public int getAddress_order() {
        return address_order;
    }

    public String getAddress_uname() {
        return address_uname;
    }

    public void setAddress_uname(String address_uname) {
        this.address_uname = address_uname;
    }

    /**
     * Walks every field the runtime class declares and reads it from this instance. A field is
     * kept only when it is non-null, so unset strings are left out. The int address_order is boxed
     * and is therefore always present: a bean with only address_id "7" set yields {address_id=7,
     * address_order=1}. A read failure is printed and that field is skipped.
     */
    public Map<String, Object> getHttpParams() {

        Field[] fs = getClass().getDeclaredFields();
        Map<String, Object> params = new HashMap<>();

        for (Field f : fs) {
            if ("address_id".equals(f.getName())) {
                try {
                    Object id = f.get(this);
                    if (id != null){
                        params.put(f.getName(), f.get(this));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    Object v = f.get(this);
                    if (v != null) {
                        params.put(f.getName(),v);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

        }
        return params;
    }

    /**
     * Picks the label through isDefalut, so it follows any change to address_order at once.
     */
    public String getStatusDefalutText() {
        return isDefalut() ? "默认地址":"设为默认地址";
    }

    public boolean isDefalut() {
        return address_order == 0;
    }
}
