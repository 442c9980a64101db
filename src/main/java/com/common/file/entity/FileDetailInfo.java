/*
 * Immutable record of one uploaded file: the constructor takes all nine values, and only the key,
 * gateway id, byte size and MD5 can be read back.
 */
package com.common.file.entity;

/**
 * Everything known of an uploaded file, handed to UploadDetailCallBack.
 */
public class FileDetailInfo {
    private final String objKey;
    private final String objId;
    private final int fileType;
    private final String fileName;
    private final String suffix;
    private final long size;
    /**
     * Boxed, so width and height can be null where a plain long could not; the constructor stores
     * whatever it is given.
     */
    private final Long width;
    private final Long height;
    private final String md5;

    public FileDetailInfo(String objKey, String objId, int fileType, String fileName, String suffix, long size,
                          Long width, Long height, String md5) {
        this.objKey = objKey;
        this.objId = objId;
        this.fileType = fileType;
        this.fileName = fileName;
        this.suffix = suffix;
        this.size = size;
        this.width = width;
        this.height = height;
        this.md5 = md5;
    }

    public String getObjKey() {
        return objKey;
    }

    public String getObjId() {
        return objId;
    }

    public long getSize() {
        return size;
    }

    public String getMd5() {
        return md5;
    }
}
