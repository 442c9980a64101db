/*
 * Answer body listing the image categories of one type as id and name pairs; nothing in this class
 * sets the fields, so getList is null until they are filled.
 */
package com.valvivia.xfont.jing.cache;

import java.util.List;

/**
 * The image categories of one category type.
 */
public class ImageCategoryBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
