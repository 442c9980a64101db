/*
 * Parcelable holder of two integer resource values and a title. writeToParcel writes res, bigRes
 * and title in that order, and the Parcel constructor reads them back in the same order. A new
 * field must be added to both at the same position, or every later read gets the wrong value.
 */
package com.valvivia.xfont.jing.cache;

import android.os.Parcel;
import android.os.Parcelable;

public class FontResBean implements Parcelable {
    private int res;
    private int bigRes;
    private String title;

    public FontResBean(int res, int bigRes, String title) {
        this.res = res;
        this.bigRes = bigRes;
        this.title = title;
    }

    protected FontResBean(Parcel in) {
        res = in.readInt();
        bigRes = in.readInt();
        title = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel. It delegates to the Parcel
     * constructor.
     */
    public static final Creator<FontResBean> CREATOR = new Creator<FontResBean>() {
        @Override
        public FontResBean createFromParcel(Parcel in) {
            return new FontResBean(in);
        }

        @Override
        public FontResBean[] newArray(int size) {
            return new FontResBean[size];
        }
    };

    public int getBigRes() {
        return bigRes;
    }

    public void setBigRes(int bigRes) {
        this.bigRes = bigRes;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(res);
        dest.writeInt(bigRes);
        dest.writeString(title);
    }
}
