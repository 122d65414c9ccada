/*
 * Holds the picture's Uri, which is null when a failure is reported, plus a Bitmap that can be
 * attached through setBm.
 */
package com.utils.takephoto;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 取到的照片：文件的 Uri，压缩后还带着压缩的 Bitmap
 */
public class PhotoResult {
    private Uri uri;
    private Bitmap bm;

    PhotoResult(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setBm(Bitmap bm) {
        this.bm = bm;
    }
}
