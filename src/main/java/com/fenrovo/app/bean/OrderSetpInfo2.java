/*
 * Carries an order id with its oprice and aprice as three strings, and lets Android pass them
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order (oprice, aprice, id) because Parcel values are read back by position.
 * CREATOR is the hook the platform calls to rebuild an instance.
 */
package com.fenrovo.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderSetpInfo2 implements Parcelable {

    private String indent_merchant_oprice;
    private String indent_merchant_aprice;
    private String indent_id;

    /**
     * Takes id first, then aprice, then oprice, which differs from the parcel order; only the two
     * parcel methods need to agree with each other.
     */
    public OrderSetpInfo2(String indent_id,  String indent_merchant_aprice,String indent_merchant_oprice) {
        this.indent_id = indent_id;
        this.indent_merchant_aprice = indent_merchant_aprice;
        this.indent_merchant_oprice = indent_merchant_oprice;
    }


    public String getIndent_merchant_oprice() {
        return indent_merchant_oprice;
    }

    public void setIndent_merchant_oprice(String indent_merchant_oprice) {
        this.indent_merchant_oprice = indent_merchant_oprice;
    }

    public String getIndent_merchant_aprice() {
        return indent_merchant_aprice;
    }

    public void setIndent_merchant_aprice(String indent_merchant_aprice) {
        this.indent_merchant_aprice = indent_merchant_aprice;
    }

    public String getIndent_id() {
        return indent_id;
    }

    public void setIndent_id(String indent_id) {
        this.indent_id = indent_id;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes fixes the layout that OrderSetpInfo2(Parcel) reads back. A new
        // field must be added at the same position in both places.
        dest.writeString(this.indent_merchant_oprice);
        dest.writeString(this.indent_merchant_aprice);
        dest.writeString(this.indent_id);
    }

    public OrderSetpInfo2() {
    }

    protected OrderSetpInfo2(Parcel in) {
        this.indent_merchant_oprice = in.readString();
        this.indent_merchant_aprice = in.readString();
        this.indent_id = in.readString();
    }

    /**
     * Android needs this public static field named CREATOR to unparcel the class. newArray only
     * allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<OrderSetpInfo2> CREATOR = new Parcelable.Creator<OrderSetpInfo2>() {
        @Override
        public OrderSetpInfo2 createFromParcel(Parcel source) {
            return new OrderSetpInfo2(source);
        }

        @Override
        public OrderSetpInfo2[] newArray(int size) {
            return new OrderSetpInfo2[size];
        }
    };
}
