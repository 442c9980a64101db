package com.common.file.entity;

/**
 * The gateway's record of an uploaded object.
 */
public class PutFileInfo {
    private String objKey;
    private String objId;

    public String getObjKey() {
        return objKey;
    }

    public String getObjId() {
        return objId;
    }
}
