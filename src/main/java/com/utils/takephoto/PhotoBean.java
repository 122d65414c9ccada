/*
 * Carries the photo options from the caller to PhotoActivity as a Parcelable intent extra, and
 * cannot be changed once built.
 */
package com.utils.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 相机参数：保存目录，裁剪的宽高，是否裁剪，是否压缩
 */
public class PhotoBean implements Parcelable {
    private final String savePath;
    private final int outputX;
    private final int outputY;
    private final boolean crop;
    private final boolean compress;

    public PhotoBean(String savePath, int outputX, int outputY, boolean crop, boolean compress) {
        this.savePath = savePath;
        this.outputX = outputX;
        this.outputY = outputY;
        this.crop = crop;
        this.compress = compress;
    }

    /**
     * Java evaluates arguments left to right, so the fields are read in exactly the order
     * writeToParcel writes them; changing one order without the other would mix up the values.
     */
    private PhotoBean(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt(), in.readByte() != 0, in.readByte() != 0);
    }

    String getSavePath() {
        return savePath;
    }

    int getOutputX() {
        return outputX;
    }

    int getOutputY() {
        return outputY;
    }

    boolean isCrop() {
        return crop;
    }

    boolean isCompress() {
        return compress;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(savePath);
        dest.writeInt(outputX);
        dest.writeInt(outputY);
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (crop ? 1 : 0));
        dest.writeByte((byte) (compress ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Intent.getParcelableExtra to rebuild the bean on the receiving side.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
