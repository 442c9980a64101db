package com.common.file.entity;

/**
 * One file of a batch upload that succeeded, with its index in the batch.
 */
public class UploadData {
    private final int index;
    private final String objKey;
    private final String objId;
    private final long width;
    private final long height;

    public UploadData(int index, String objKey, String objId, long width, long height) {
        this.index = index;
        this.objKey = objKey;
        this.objId = objId;
        this.width = width;
        this.height = height;
    }

    public int getIndex() {
        return index;
    }

    public String getObjKey() {
        return objKey;
    }
}
