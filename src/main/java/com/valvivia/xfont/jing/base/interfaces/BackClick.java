/*
 * Callback with one method, fired on a back or finish tap.
 */
package com.valvivia.xfont.jing.base.interfaces;

public interface BackClick {
    void backFinishClick();
}
