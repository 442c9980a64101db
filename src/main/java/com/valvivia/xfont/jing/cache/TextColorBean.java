package com.valvivia.xfont.jing.cache;

/**
 * A caption colour: the colour resource and whether it starts selected.
 */
public class TextColorBean {
    private final int colorCode;
    private final boolean select;

    public TextColorBean(int colorCode, boolean select) {
        this.colorCode = colorCode;
        this.select = select;
    }

    public int getColorCode() {
        return colorCode;
    }
}
