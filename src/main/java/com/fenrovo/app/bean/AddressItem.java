/*
 * Holds one address entry for display: a name, phone, area, address, default flag and id, each
 * given a preset value at construction. Only the name, phone and default flag have setters, so the
 * area, address and id keep their preset values unless something writes the fields by reflection.
 */
package com.fenrovo.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressItem implements Serializable {


    /**
     * Read from and written to JSON under the key address_uname rather than under the field name.
     */
    @SerializedName("address_uname")
    private String name = "张三";

    @SerializedName("")
    private String mobile = "13800000000";

    @SerializedName("")
    private String area = "示例小区";

    @SerializedName("")
    private String address ="1栋1单元101";

    @SerializedName("")
    private boolean isDefalut = false;

    @SerializedName("")
    private String id="1";

    public AddressItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public boolean isDefalut() {
        return isDefalut;
    }

    public void setDefalut(boolean defalut) {
        isDefalut = defalut;
    }

    public String getStatusDefalutText() {
        return isDefalut() ? "默认地址":"设为默认地址";
    }

}
