/*
 * View callbacks that receive a UserHomeInfo and a CountOrderWaitBean; the latter is the type that
 * IOrderModel.count delivers.
 */
package com.fenrovo.app.modules.home.view;

import com.fenrovo.app.bean.CountOrderWaitBean;
import com.fenrovo.app.bean.UserHomeInfo;
import com.fenrovo.app.common.base.BaseView;

public interface IUserCenter extends BaseView {
    void initUserInfo(UserHomeInfo userHomeInfo);

    void orderCount(CountOrderWaitBean countOrderWaitBean);
}
