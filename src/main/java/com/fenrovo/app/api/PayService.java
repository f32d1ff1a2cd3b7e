package com.fenrovo.app.api;

import com.fenrovo.app.bean.PaySignRes;
import com.fenrovo.app.common.base.ResponseBase;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Payment signing for every pay type (indent_pay_type 11 Alipay, 12 WeChat, 13 bank card).
 */
public interface PayService {

    @FormUrlEncoded
    @POST("pay/alipay")
    Observable<ResponseBase<PaySignRes>> alipay(@FieldMap Map<String, Object> params);
}
