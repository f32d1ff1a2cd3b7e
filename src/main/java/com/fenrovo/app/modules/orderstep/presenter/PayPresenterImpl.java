/*
 * Starts a payment for a created order by asking the sign model for a signature. It then hands the
 * returned order info to a channel chosen by pay type: 11 for Alipay, 12 for WeChat, and 13 to the
 * view's BankSignSucess. Alipay runs inside the presenter on the io scheduler and reports back on
 * the main thread. WeChat parameters are parsed from JSON and passed to the view, which also
 * supplies the context each channel needs.
 */
package com.fenrovo.app.modules.orderstep.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.fenrovo.app.bean.AliPayResult;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.bean.PaySignRes;
import com.fenrovo.app.bean.User;
import com.fenrovo.app.bean.WeiXinPaySignRes;
import com.fenrovo.app.bean.WeixinSing;
import com.fenrovo.app.common.base.BasePresenterImpl;
import com.fenrovo.app.common.base.RequestCallback2;
import com.fenrovo.app.common.utils.VerifyUtil;
import com.fenrovo.app.modules.orderstep.model.ISingPayModel;
import com.fenrovo.app.modules.orderstep.model.SingPayModelImpl;
import com.fenrovo.app.modules.orderstep.view.IPayView;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayPresenterImpl extends BasePresenterImpl<IPayView, WeixinSing> implements IPayPresenter {

    ISingPayModel singPayModel;

    public PayPresenterImpl(IPayView view) {
        super(view);
        singPayModel = new SingPayModelImpl();
    }

    @Override
    public void pay(final int payType, OrderSetpInfo2 info) {

        // Pay type, order id and the current user id form the sign request.
        Map<String, Object> params = new HashMap<>();
        params.put("indent_pay_type", payType);
        params.put("indent_id", info.getIndent_id());
        params.put("indent_flow_user", User.getUid());

        //微信支付前判断是否安装微信
        if (!VerifyUtil.isWeixinAvilible(mView.getPayContext()) && payType == 12) {
            mView.toastErro("未安装微信，无法使用微信支付,请尝试使用别的支付方式");
            return;
        }

        singPayModel.sign(new RequestCallback2<PaySignRes>(mView) {
            @Override
            public void requestSuccess(PaySignRes data) {
                // Base handling runs before dispatching; pay types other than 11, 12 and 13 get no
                // further action.
                super.requestSuccess(data);
                if (payType == 13) {
                    mView.BankSignSucess(data.getIndent_order_info());
                } else if (11 == payType) {
                    alipayAction(data);
                } else if (12 == payType) {
                    weixinPay(data.getIndent_order_info());
                }
            }
        }, params);
    }

    /**
     * Parses the signed WeChat parameters from JSON into WeiXinPaySignRes; if parsing throws, the
     * exception is printed and WeiXinPay is not called.
     */
    private void weixinPay(String pay) {

        try {
            Gson gson = new Gson();
            WeiXinPaySignRes sign= gson.fromJson(pay, WeiXinPaySignRes.class);
            mView.WeiXinPay(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void alipayAction(PaySignRes data) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on the io scheduler and only
        // the outcome is observed on the main thread.
        Observable.just(data).subscribeOn(Schedulers.io()).map(new Func1<PaySignRes, AliPayResult>() {
            @Override
            public AliPayResult call(PaySignRes alipaySing) {

                // Every backslash is removed before logging and paying, so a string such as a\"b
                // reaches the SDK as a"b.
                KLog.e(alipaySing.getIndent_order_info().replace("\\", ""));

                {
                    // The pay context must be an Activity; otherwise the cast fails and onError
                    // shows the exception message.
                    PayTask alipay = new PayTask((Activity) mView.getPayContext());
                    String result = alipay.pay(alipaySing.getIndent_order_info().replace("\\", ""), true);
                    return new AliPayResult(result);
                }
            }
        }).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AliPayResult>() {
                    @Override
                    public void onCompleted() {
                        // Progress is hidden on normal completion, which follows onNext.
                        mView.hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.toastErro(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AliPayResult s) {
                        // Success is reported to the view as pay type 11; otherwise the result's
                        // info text is shown as an error.
                        if (s.isSuccess()) {
                            mView.paySucess(11, true);
                        } else {
                            mView.toastErro(s.getInfo());
                        }
                    }
                });
    }

    /**
     * Left empty because sign results arrive through the anonymous callback in pay instead.
     */
    @Override
    public void requestSuccess(WeixinSing data) {
    }

}
