package com.common.file.listeners;

public interface UploadCallBack {
    /**
     * The uploaded object's key and gateway id, and an image's width and height (0 otherwise).
     */
    void onSuccess(String objKey, String objId, long width, long height);

    void onFail(String error);

    void uploadProgress(long currentSize, long totalSize);
}
