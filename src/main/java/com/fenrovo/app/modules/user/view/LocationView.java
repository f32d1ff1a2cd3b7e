/*
 * One callback that hands the screen a list of locations to display.
 */
package com.fenrovo.app.modules.user.view;

import com.fenrovo.app.bean.Location;
import com.fenrovo.app.common.base.BaseView;

import java.util.List;

public  interface LocationView extends BaseView{
    public void initList(List<Location> content);
}
