package com.valvivia.xfont.jing.utils;

import com.common.file.FileManager;
import com.valvivia.xfont.jing.base.BaseApp;

public class ImageUtils {

    /**
     * A full http(s) URL comes back unchanged; an object key ("bucket/...") is signed by
     * FileManager, which gives "" while it has no config for the bucket.
     */
    public static String getFullImageUrl(String url) {
        return FileManager.getInstance().getFileFullUrl(BaseApp.getInstance(), url, "");
    }
}
