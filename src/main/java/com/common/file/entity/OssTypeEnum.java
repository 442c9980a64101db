package com.common.file.entity;

/**
 * The OSS image operations a bucket's functions can allow, by the name that starts a style
 * segment ("resize,w_100").
 */
public enum OssTypeEnum {
    RESIZE("resize", 1),
    CROP("crop", 2),
    ROTATE("rotate", 3),
    WATERMARK("watermark", 4),
    FORMAT("format", 5),
    QUALITY("quality", 6);

    private final String name;
    private final int value;

    OssTypeEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static OssTypeEnum getOssType(String name) {
        for (OssTypeEnum type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }
}
