/*
 * Declares the request that loads a red-packet list by type and money string, plus the type codes;
 * EXPT_USE joins USEED and EXPT as "2,3".
 */
package com.fenrovo.app.modules.redpackets.presenter;

import com.fenrovo.app.common.base.BasePresenter;

public interface IRedPackListPresenter extends BasePresenter {

    String NO_USE = "1";
    int USEED = 2;
    int EXPT = 3;
    String EXPT_USE = USEED + "," + EXPT;

    void list(String type, String money);
}
