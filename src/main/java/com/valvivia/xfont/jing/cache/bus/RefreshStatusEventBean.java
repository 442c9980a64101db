package com.valvivia.xfont.jing.cache.bus;

/**
 * Tells open pages that the font with this id, stored at this path, was installed.
 */
public class RefreshStatusEventBean {
    private final String url;
    private final String id;

    public RefreshStatusEventBean(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
