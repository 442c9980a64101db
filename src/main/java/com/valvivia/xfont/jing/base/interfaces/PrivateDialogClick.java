/*
 * Yes and no callbacks; UnLockFontDialog implements them for its two buttons.
 */
package com.valvivia.xfont.jing.base.interfaces;

public interface PrivateDialogClick {
    void clickYes();
    void clickNo();

}
