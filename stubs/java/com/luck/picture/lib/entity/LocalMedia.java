// Stand-in for PictureSelector v2's LocalMedia: one picked picture.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /** The compressed copy, or the picked file itself when it needed no compressing. */
    public String getCompressPath() {
        return compressPath;
    }
}
