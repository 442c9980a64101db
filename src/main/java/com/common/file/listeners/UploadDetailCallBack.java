package com.common.file.listeners;

import com.common.file.entity.FileDetailInfo;

/**
 * An UploadCallBack that gets the whole FileDetailInfo instead of the short onSuccess.
 */
public interface UploadDetailCallBack extends UploadCallBack {
    void onSuccess(FileDetailInfo fileDetailInfo);
}
