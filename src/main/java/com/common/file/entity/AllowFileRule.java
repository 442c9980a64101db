package com.common.file.entity;

import java.util.List;

/**
 * Upload limits for the suffixes listed (without dot): the largest size in bytes and, for file
 * type 2 (images), the largest width and height in pixels.
 */
public class AllowFileRule {
    private List<String> suffixList;
    private int fileType;
    private long fileSizeMax;
    private long widthMax;
    private long heightMax;

    public List<String> getSuffixList() {
        return suffixList;
    }

    public int getFileType() {
        return fileType;
    }

    public long getFileSizeMax() {
        return fileSizeMax;
    }

    public long getWidthMax() {
        return widthMax;
    }

    public long getHeightMax() {
        return heightMax;
    }
}
