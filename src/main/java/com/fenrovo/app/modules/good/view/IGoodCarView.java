/*
 * Cart view contract: receives and exposes its item list, reacts to deletions and edits, and can
 * close itself.
 */
package com.fenrovo.app.modules.good.view;

import com.fenrovo.app.bean.CarItem;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface IGoodCarView extends BaseView {

    void load(List<CarItem> list);

    List<CarItem> getData();

    void delete(List<CarItem> carItems);

    void edit(CarItem carItem);

    void change();

    void finishView();
}
