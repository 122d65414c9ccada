/*
 * Holds a page title, a web URL and a list of MenuOperaBean entries, and lets them travel between
 * Android components as a Parcelable. writeToParcel writes the two strings and then the typed
 * list, and the Parcel constructor reads them back in that same order. The two sides must stay in
 * step, so any new field has to be added at the same position in both. CREATOR rebuilds instances
 * through the Parcel constructor.
 */
package com.zennelix.site.mvp.ui.web;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class WebOperaBean implements Parcelable {
    private String titleName;
    private String webUrl;
    private ArrayList<MenuOperaBean> mMenuOperaBeans;
    public WebOperaBean() {
    }
    public WebOperaBean(String titleName, String webUrl, ArrayList<MenuOperaBean> menuOperaBeans) {
        this.titleName = titleName;
        this.webUrl = webUrl;
        this.mMenuOperaBeans = menuOperaBeans;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public ArrayList<MenuOperaBean> getMenuOperaBeans() {
        return mMenuOperaBeans;
    }

    public void setMenuOperaBeans(ArrayList<MenuOperaBean> menuOperaBeans) {
        this.mMenuOperaBeans = menuOperaBeans;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.titleName);
        dest.writeString(this.webUrl);
        // writeTypedList writes each element through its own writeToParcel, so MenuOperaBean must
        // itself be Parcelable; a null list is written as a marker and read back as null.
        dest.writeTypedList(this.mMenuOperaBeans);
    }

    protected WebOperaBean(Parcel in) {
        this.titleName = in.readString();
        this.webUrl = in.readString();
        // createTypedArrayList rebuilds each element with MenuOperaBean.CREATOR, so the element
        // type read here must match the one written.
        this.mMenuOperaBeans = in.createTypedArrayList(MenuOperaBean.CREATOR);
    }

    public static final Creator<WebOperaBean> CREATOR = new Creator<WebOperaBean>() {
        @Override
        public WebOperaBean createFromParcel(Parcel source) {
            return new WebOperaBean(source);
        }

        @Override
        public WebOperaBean[] newArray(int size) {
            return new WebOperaBean[size];
        }
    };
}
