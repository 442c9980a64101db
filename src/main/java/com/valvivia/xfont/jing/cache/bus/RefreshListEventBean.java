package com.valvivia.xfont.jing.cache.bus;

/**
 * Asks the font lists of one type id to reload.
 */
public class RefreshListEventBean {
    private final String id;

    public RefreshListEventBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
