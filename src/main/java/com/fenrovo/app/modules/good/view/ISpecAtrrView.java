/*
 * View contract that receives spec entries and learns whether adding to cart succeeded.
 */
package com.fenrovo.app.modules.good.view;

import com.fenrovo.app.bean.SpecDataBend;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public interface ISpecAtrrView extends BaseView {
    void initSpecList(List<SpecDataBend> list);
    void addCar(boolean suc);
}
