/*
 * Carries one GoodItem as an event payload; the item can be replaced later through setData.
 */
package com.fenrovo.app.common.event;

import com.fenrovo.app.bean.GoodItem;

public class AddCarSingleEvnet {
    private GoodItem data;

    public AddCarSingleEvnet(GoodItem data){
        super();
        this.data=data;
    }

    public GoodItem getData() {
        return data;
    }

    public void setData(GoodItem data) {
        this.data = data;
    }
}
