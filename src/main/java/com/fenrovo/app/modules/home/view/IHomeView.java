/*
 * Home view callbacks that receive an Index, a no-data code string, or a refresh call.
 */
package com.fenrovo.app.modules.home.view;

import com.fenrovo.app.bean.Index;
import com.fenrovo.app.common.base.BaseView;

public interface IHomeView extends BaseView {

    void notData(String code);

    void initIndex(Index index);

    void Refresh();
}
