/*
 * Parcelable holder for one menu entry: a title, an int res and a web URL. writeToParcel and the
 * Parcel constructor must keep the same order of string, int, string, or fields are read into the
 * wrong slots. CREATOR rebuilds instances through that constructor.
 */
package com.zennelix.site.mvp.ui.web;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuOperaBean implements Parcelable {
    public MenuOperaBean(String title, int res, String webUrl) {
        this.title = title;
        this.res = res;
        this.webUrl = webUrl;
    }

    public MenuOperaBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    private String title;
    private int res;
    private String webUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in MenuOperaBean(Parcel).
        dest.writeString(this.title);
        dest.writeInt(this.res);
        dest.writeString(this.webUrl);
    }

    protected MenuOperaBean(Parcel in) {
        this.title = in.readString();
        this.res = in.readInt();
        this.webUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract. newArray returns an array of the requested size whose
     * slots are all null.
     */
    public static final Creator<MenuOperaBean> CREATOR = new Creator<MenuOperaBean>() {
        @Override
        public MenuOperaBean createFromParcel(Parcel source) {
            return new MenuOperaBean(source);
        }

        @Override
        public MenuOperaBean[] newArray(int size) {
            return new MenuOperaBean[size];
        }
    };
}
