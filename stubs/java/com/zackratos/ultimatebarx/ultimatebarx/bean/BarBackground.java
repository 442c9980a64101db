package com.zackratos.ultimatebarx.ultimatebarx.bean;

/**
 * Stand-in for UltimateBarX's bar background: a colour.
 */
public class BarBackground {
    public static final Companion Companion = new Companion();
    int color;

    public BarBackground color(int color) {
        this.color = color;
        return this;
    }

    public static final class Companion {
        public BarBackground newInstance() {
            return new BarBackground();
        }
    }
}
