package com.zackratos.ultimatebarx.ultimatebarx.bean;

/**
 * Stand-in for UltimateBarX's bar configuration: fit the window, background colour, light icons.
 */
public class BarConfig {
    public static final Companion Companion = new Companion();
    private boolean fitWindow;
    private int color;
    private boolean light;

    public BarConfig fitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    public BarConfig background(BarBackground background) {
        this.color = background.color;
        return this;
    }

    public BarConfig color(int color) {
        this.color = color;
        return this;
    }

    public BarConfig light(boolean light) {
        this.light = light;
        return this;
    }

    public boolean isFitWindow() {
        return fitWindow;
    }

    public int getColor() {
        return color;
    }

    public boolean isLight() {
        return light;
    }

    public static final class Companion {
        public BarConfig newInstance() {
            return new BarConfig();
        }
    }
}
