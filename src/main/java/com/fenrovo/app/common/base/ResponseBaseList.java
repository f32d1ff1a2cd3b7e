package com.fenrovo.app.common.base;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list envelope {code, message, datas}.
 */
public class ResponseBaseList<T> extends ResponseBase {

    private List<T> datas = new ArrayList<>();

    /**
     * A successful reply with an empty list, which a model fills in itself.
     */
    public static <T> ResponseBaseList<T> getList() {
        ResponseBaseList<T> res = new ResponseBaseList<>();
        res.setCode(SUCCESS);
        res.setMessage("success");
        return res;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }
}
