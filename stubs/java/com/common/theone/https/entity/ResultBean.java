package com.common.theone.https.entity;

/**
 * Part of the stand-in for the maker's SDK: the gateway's envelope, code 0 on success.
 */
public class ResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ResultBean{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
