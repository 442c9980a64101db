package com.common.file.entity;

/**
 * Square sizes, in pixels, for FileManager.getResizeUrl.
 */
public enum ResizeType {
    SMALL(100),
    MIDDLE(300),
    LARGE(600);

    public final int size;

    ResizeType(int size) {
        this.size = size;
    }
}
