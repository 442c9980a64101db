package com.common.file.listeners;

import com.common.file.entity.UploadData;

import java.util.List;

public interface MultiUploadCallBack {
    void onFail(String error);

    /**
     * current files of total are done.
     */
    void uploadProgress(int current, int total);

    /**
     * The uploaded files and the indexes of those that failed.
     */
    void onResult(List<UploadData> successData, List<Integer> failData);
}
