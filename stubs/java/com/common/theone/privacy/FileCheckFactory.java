package com.common.theone.privacy;

import android.text.TextUtils;

/**
 * Stand-in for the SDK's content check: blank text is refused, any other text passes.
 */
public class FileCheckFactory {
    private static final FileCheckFactory INSTANCE = new FileCheckFactory();

    public static FileCheckFactory getInstance() {
        return INSTANCE;
    }

    public void checkText(String text, String scene, CheckCallback callback) {
        if (TextUtils.isEmpty(text == null ? null : text.trim())) {
            callback.onFail(1, "内容不能为空");
        } else {
            callback.onSuccess();
        }
    }
}
