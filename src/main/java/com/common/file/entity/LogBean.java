package com.common.file.entity;

import java.util.List;

/**
 * Body of the gateway's stat call: the object keys that were read.
 */
public class LogBean {
    private final List<String> objKeys;

    public LogBean(List<String> objKeys) {
        this.objKeys = objKeys;
    }
}
