package com.fenrovo.app.common.conf;

/**
 * Online payment types by the codes OrderPayActivity uses: 11 Alipay, 12 WeChat, 13 bank card.
 */
public enum PAY {
    ALIPAY(11, "支付宝"), WEIXIN(12, "微信支付"), BANK(13, "银行卡/信用卡");

    private final int type;
    private final String info;

    PAY(int type, String info) {
        this.type = type;
        this.info = info;
    }

    /**
     * The label of the payment type, or null for an unknown code.
     */
    public static String getInfo(int payType) {
        for (PAY pay : values()) {
            if (pay.type == payType) {
                return pay.info;
            }
        }
        return null;
    }
}
