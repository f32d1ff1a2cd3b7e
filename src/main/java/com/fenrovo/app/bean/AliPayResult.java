/*
 * Pulls resultStatus and memo out of the raw string with one regex, ignores other keys, and turns
 * them into a success flag and a message.
 */
package com.fenrovo.app.bean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the Alipay result "resultStatus={9000};memo={...};result={...}". Only 9000 is a payment made.
 */
public class AliPayResult {

    /**
     * A value runs lazily up to the first '}' that is followed by ';key={' or by an optional ';'
     * at the end, so braces inside a value survive; DOTALL lets a value span lines.
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|;?$)", Pattern.DOTALL);

    private String resultStatus;
    private String memo;

    public AliPayResult(String rawResult) {
        // A null result leaves both fields null, so isSuccess is false and getInfo falls back to
        // the failure text.
        if (rawResult == null) {
            return;
        }
        Matcher m = ITEM.matcher(rawResult);
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("memo".equals(m.group(1))) {
                memo = m.group(2);
            }
        }
    }

    public boolean isSuccess() {
        return "9000".equals(resultStatus);
    }

    public String getInfo() {
        if (memo != null && !memo.isEmpty()) {
            return memo;
        }
        return isSuccess() ? "支付成功" : "6001".equals(resultStatus) ? "支付取消" : "支付失败";
    }
}
