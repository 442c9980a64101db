package com.common.file.entity;

/**
 * Who uploads; its path is a segment of every object key.
 */
public enum CallerTypeEnum {
    App("app");

    private final String filePath;

    CallerTypeEnum(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
