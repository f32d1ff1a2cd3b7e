/*
 * Lets the user pick one of three payment methods for an order, starts payment through an
 * IPayPresenter, and moves to the success screen once payment succeeds. The checkbox tags 11, 12
 * and 13 are the method codes passed to the presenter. The presenter answers through the IPayView
 * callbacks: BankSignSucess opens a bank web page for a result, and WeiXinPay hands a signed
 * request to the WeChat SDK. The bank result arrives in onActivityResult and the WeChat result
 * arrives as an EventBus BaseResp; both go into paySucess. The ispay flag decides whether the back
 * key shows the leave-without-paying dialog.
 */
package com.fenrovo.app.modules.orderstep.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.fenrovo.app.R;
import com.fenrovo.app.bean.OrderSetpInfo2;
import com.fenrovo.app.bean.WeiXinPaySignRes;
import com.fenrovo.app.common.base.BaseActivity;
import com.fenrovo.app.common.conf.PAY;
import com.fenrovo.app.modules.orderstep.presenter.IPayPresenter;
import com.fenrovo.app.modules.orderstep.presenter.PayPresenterImpl;
import com.fenrovo.app.modules.orderstep.view.IPayView;
import com.fenrovo.app.view.button.RippleView;
import com.fenrovo.app.view.checkbox.SmoothCheckBox;
import com.socks.library.KLog;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderPayActivity extends BaseActivity<IPayPresenter> implements View.OnClickListener, IPayView {
    public static final String KEY_ORDERID = "order_id";
    public static final String KEY_PRICE = "price_key";
    public static final String KEY_ORDERINFO = "__INFO_SETP2__";
    public static final String KEY_ORDERINFOS = "_key_order_info";

    private TextView texttitle;
    private Toolbar toolbar;
    private RippleView
            btnpay;
    private SmoothCheckBox checkbox_select_alipay, checkboxselectalipay, checkboxselectbank, checkboxselectweixin;
    private SmoothCheckBox[] boxs;
    private TextView viewBankText;
    private TextView viewPayText, viewPayWinText;
    private ImageView iamgeview, bankImge, weixinImage;
    private TextView txtcountMinmoney, txtcountMaxmoney;
    /*需要支付的订单价格*/
    private String price;
    /* 微信支付*/
    private IWXAPI api;
    private String orderId;
    /**
     * Request code that ties the bank web page started in BankSignSucess to its result in
     * onActivityResult.
     */
    private static final int PAY_BANK = 888;

    /**
     * Order info that is forwarded unchanged to the success screen; it is kept across recreation
     * through onSaveInstanceState.
     */
    OrderSetpInfo2 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is restored before init runs, because init only takes the intent's info while this
        // is still null, so the saved copy wins over the intent extra.
        if (savedInstanceState != null) {
            info = (OrderSetpInfo2) savedInstanceState.getParcelable(KEY_ORDERINFO);
        }
        setContentView(R.layout.activity_order_pay);
        // The API must be registered here before WeiXinPay can send a request through it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        checkboxselectbank = (SmoothCheckBox) findViewById(R.id.checkbox_select_bank);//银行卡
        viewBankText = (TextView) findViewById(R.id.viewBankText);//银行卡
        bankImge = (ImageView) findViewById(R.id.bankImge);

        viewPayWinText = (TextView) findViewById(R.id.viewPayWinText);//微信
        weixinImage = (ImageView) findViewById(R.id.weixinImage);

        checkboxselectalipay = (SmoothCheckBox) findViewById(R.id.checkbox_select_alipay);//阿里
        viewPayText = (TextView) findViewById(R.id.viewPayText);
        iamgeview = (ImageView) findViewById(R.id.iamgeview);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        texttitle = (TextView) findViewById(R.id.text_title);

        btnpay = (RippleView) findViewById(R.id.btnpay);
       /* 返回支付选择类型》 支付宝11 微信12 银行13*/
        checkboxselectweixin = (SmoothCheckBox) findViewById(R.id.checkbox_select_weixin);
        checkbox_select_alipay = (SmoothCheckBox) findViewById(R.id.checkbox_select_alipay);

        txtcountMinmoney = (TextView) findViewById(R.id.txt_countMin_money);
        txtcountMaxmoney = (TextView) findViewById(R.id.txt_countMax_money);

        // This order decides which box getSelect finds first. All three boxes must be non-null,
        // because onClick and getSelect iterate over them.
        boxs = new SmoothCheckBox[]{checkbox_select_alipay, checkboxselectweixin, checkboxselectbank};

        // Registering lets weiXinPayRes receive WeChat results; it is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        init();

    }

    private void init() {

        OrderSetpInfo2 obj = getIntent().getParcelableExtra(KEY_ORDERINFO);
        if (null != obj && null == info) {
            this.info = obj;
        }
        String money = getIntent().getStringExtra(KEY_PRICE);
        // Both total labels show the same price string from the intent, formatted through
        // monoey_order.
        txtcountMaxmoney.setText(getString(R.string.monoey_order, money));
        txtcountMinmoney.setText(getString(R.string.monoey_order, money));

        // Only this id goes into the pay request built in onClick; nothing else from info is sent
        // to the presenter.
        ids = getIntent().getStringExtra(KEY_ORDERID);


        mPresenter = new PayPresenterImpl(this);

        btnpay.setOnClickListener(this);
        checkboxselectweixin.setOnClickListener(this);
        checkbox_select_alipay.setOnClickListener(this);
        checkboxselectbank.setOnClickListener(this);

        // Alipay starts out checked, so getSelect normally finds a checked box.
        checkbox_select_alipay.setChecked(true, false);


      /* 返回支付选择类型》 支付宝11 微信12 银行13*/
        checkboxselectweixin.setTag(12);
        checkbox_select_alipay.setTag(11);
        checkboxselectbank.setTag(13);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_ORDERINFO, info);
    }

    @Override
    public void onClick(View v) {

        // Checkbox clicks behave like a radio group: all three are cleared and then the clicked
        // one is checked, so at most one stays checked.
        if (v instanceof SmoothCheckBox) {
            for (SmoothCheckBox b : boxs) {
                b.setChecked(false);
            }
            SmoothCheckBox boxb = (SmoothCheckBox) v;
            boxb.setChecked(true);
        } else if (v == btnpay) {
            OrderSetpInfo2 i = new OrderSetpInfo2();
            i.setIndent_id(ids);
            //    返回支付选择类型》 支付宝11 微信12 银行13
            mPresenter.pay(Integer.valueOf(getSelect().getTag().toString()), i);
        }
    }

    String ids;

    /**
     * Returns the first checked box in boxs order. If none is checked, it falls back to
     * checkboxselectalipay, which was looked up by the same id as checkbox_select_alipay.
     */
    SmoothCheckBox getSelect() {
        for (SmoothCheckBox b : boxs) {
            if (b.isChecked()) {
                return b;
            }
        }
        return checkboxselectalipay;
    }

    @Override
    public Context getPayContext() {
        return getActivity();
    }

    /**
     * Set to true only by a successful paySucess; while it is false, the back key shows the
     * leave-without-paying dialog.
     */
    private boolean ispay = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown. While the order is unpaid, the screen closes
        // only through the dialog's cancel button, which dismisses the dialog and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!ispay) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("支付提示")
                        .setContentText("订单未支付,是否放弃支付？").setConfirmText("继续支付").setCancelText("放弃返回")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                                finish();
                            }
                        });

                sweetAlertDialog.setCanceledOnTouchOutside(true);
                sweetAlertDialog.show();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void paySucess(int payType, boolean isSuccess) {

        // A failure does nothing here. On success, ispay is recorded and info is forwarded with
        // PAY.getInfo(payType) as the payment type. The intent action is kept so the success
        // screen can tell where the flow began, and this screen finishes.
        if (isSuccess) {//显示提单成功，并且销毁当前activity
            ispay = isSuccess;
            Intent intent = new Intent(getActivity(), OrderSucessActivity.class);
            intent.setAction(getIntent().getAction());
            intent.putExtra(KEY_ORDERINFO, info);
            intent.putExtra(OrderSucessActivity.KEY_ONLINE_TYPE, PAY.getInfo(payType));
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PAY_BANK) {
            // RESULT_OK counts as a successful bank payment with code 13. Any other result code
            // reaches paySucess as a failure and has no effect.
            paySucess(13, resultCode == RESULT_OK);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void BankSignSucess(String url) {
        Intent intent = new Intent(getActivity(), BankPayWebActivity.class);
        intent.putExtra("_url", url);
        // The result comes back with PAY_BANK to onActivityResult.
        startActivityForResult(intent, PAY_BANK);
    }

    @Override
    public void WeiXinPay(WeiXinPaySignRes signRes) {
        // Each signed field from the server response is copied into the SDK request unchanged. The
        // progress indicator shown afterwards stays up until weiXinPayRes hides it.
        PayReq request = new PayReq();
        request.appId = signRes.getAppid();
        request.partnerId = signRes.getPartnerid();
        request.prepayId = signRes.getPrepayid();
        request.nonceStr = signRes.getNoncestr();
        request.timeStamp = signRes.getTimestamp();
        request.packageValue = signRes.getPackageX();
        request.sign = signRes.getSign();
        api.sendReq(request);
        showProgress();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //微信支付的回调
    @Subscribe
    public void weiXinPayRes(BaseResp resp) {
        // errCode 0 means success and calls paySucess(12, true). -2 (cancelled) and -1 (error)
        // only show a toast, and any other code just hides the progress indicator.
        KLog.e("支付结果" + resp.errCode);
        hideProgress();
        if (resp.errCode == 0) {
            paySucess(12, true);
        } else if (-2 == resp.errCode) {
            toast("微信支付已取消");
        } else if (-1 == resp.errCode) {
            toast("支付参数异常错误，请联系客服");
        }
    }


}
