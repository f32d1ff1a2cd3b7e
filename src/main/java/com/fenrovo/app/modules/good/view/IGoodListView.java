/*
 * List view contract fed by paged item responses tagged with a load type, with error, add-to-cart,
 * brand and category callbacks; getCount and getData let a caller read what is already shown.
 */
package com.fenrovo.app.modules.good.view;

import com.fenrovo.app.bean.ClassItem;
import com.fenrovo.app.bean.GoodItem;
import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.base.Brand;
import com.fenrovo.app.common.base.ResponseBaseList;
import com.fenrovo.app.common.conf.LOAD_TYPE;

import java.util.List;

public interface IGoodListView extends BaseView {
    void initGoodList(ResponseBaseList<GoodItem> data, LOAD_TYPE type);

    int getCount();

    List<GoodItem> getData();
    void erro(String msg, LOAD_TYPE type);
    void addCar(boolean suc, int good_car_id);
    void loadBrand(List<Brand> brand);
    void initClass(List<ClassItem> classItem);
}
