package com.fenrovo.app.common.base;

/**
 * The server's reply envelope {code, message, data}: code 1 is success, 2 no (more) data, any other an
 * error with its message.
 */
public class ResponseBase<T> {

    public static final int SUCCESS = 1;

    private int code;
    private String message;
    private T data;

    /**
     * A successful reply with no data yet, which a model fills in itself.
     */
    public static <T> ResponseBase<T> get() {
        ResponseBase<T> res = new ResponseBase<>();
        res.setCode(SUCCESS);
        res.setMessage("success");
        return res;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
