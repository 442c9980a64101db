/*
 * Response type whose payload is one boolean, added to BaseResult's fields.
 */
package com.valvivia.xfont.jing.cache.http;

public class CollectResult extends BaseResult{
    public boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
