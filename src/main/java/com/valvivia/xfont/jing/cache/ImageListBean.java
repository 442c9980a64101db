/*
 * Answer body for one page of images: totalSize is the category's total, and list holds the images
 * on this page, each with a source URL and a source. The fields have no setters here.
 */
package com.valvivia.xfont.jing.cache;

import java.util.List;

/**
 * A page of images of one category, with the category's total.
 */
public class ImageListBean {
    private int totalSize;
    private List<ListBean> list;

    public int getTotalSize() {
        return totalSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String sourceUrl;
        private String source;

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getSource() {
            return source;
        }
    }
}
