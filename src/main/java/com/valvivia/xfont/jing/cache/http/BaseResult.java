package com.valvivia.xfont.jing.cache.http;

/**
 * Envelope of every font API answer: code "0" means success, any other code comes with a message.
 */
public class BaseResult {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return "0".equals(code);
    }
}
