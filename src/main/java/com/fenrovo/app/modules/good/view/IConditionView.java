/*
 * View contract that receives a loaded list of brands for display.
 */
package com.fenrovo.app.modules.good.view;

import com.fenrovo.app.common.base.BaseView;
import com.fenrovo.app.common.base.Brand;

import java.util.List;

public interface IConditionView extends BaseView {
    void loadBrand(List<Brand>brand);

}
