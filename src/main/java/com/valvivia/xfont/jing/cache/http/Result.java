package com.valvivia.xfont.jing.cache.http;

/**
 * Answer of the font API with its payload.
 */
public class Result<T> extends BaseResult {
    private T data;

    public T getData() {
        return data;
    }
}
