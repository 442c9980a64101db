/*
 * One-method callback that reports, as a boolean, whether an initialization succeeded.
 */
package com.common.file.listeners;

public interface InitOssListener {
    void onFinish(boolean isSuccess);
}
