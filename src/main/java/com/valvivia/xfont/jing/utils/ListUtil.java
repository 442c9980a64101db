/*
 * Treats a null list and an empty list alike, both as empty.
 */
package com.valvivia.xfont.jing.utils;

import java.util.List;

public class ListUtil {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
