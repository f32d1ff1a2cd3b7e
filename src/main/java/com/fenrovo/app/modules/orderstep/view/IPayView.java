/*
 * Payment screen callbacks: a pay result with a success flag, WeiXin sign data, a bank-sign result
 * string, and a Context for starting payment.
 */
package com.fenrovo.app.modules.orderstep.view;

import android.content.Context;

import com.fenrovo.app.bean.WeiXinPaySignRes;
import com.fenrovo.app.common.base.BaseView;

public interface IPayView extends BaseView {

    void paySucess(int pay,boolean success);

    void WeiXinPay(WeiXinPaySignRes res);
    void BankSignSucess(String str);

    Context getPayContext();
}
