/*
 * Converts drawables to bitmaps, decodes a picture file scaled down for upload, and compresses a
 * bitmap to JPEG bytes that can be read as a stream. The upload path is getBitmapFormUri followed
 * by bmToIS: decode at a power-of-two sample size, then compress at quality 80.
 */
package com.zennelix.site.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class BitmapUtils {

    /** Longest side, in pixels, of a picture prepared for upload. */
    private static final int MAX_SIDE = 1280;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, for example a plain colour drawable. Such
        // a drawable is drawn into a 1×1 bitmap, because createBitmap would reject a size of zero
        // or less.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes the picture file, halved as often as needed to bring its longest side to MAX_SIDE
     * or less.
     */
    public static Bitmap getBitmapFormUri(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions into outWidth and outHeight and returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        // Example: a 4000×3000 picture gives 4000/1 = 4000, then 4000/2 = 2000, then 4000/4 =
        // 1000, which is at most 1280. So sampleSize is 4 and the result is 1000×750. For an
        // unreadable file the bounds are not positive, the loop does not run, and the second
        // decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * The bitmap as JPEG bytes.
     */
    public static InputStream bmToIS(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality is 80 out of 100. The encoded image is held twice while this runs: once in the
        // output buffer and once in the array taken from it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return new ByteArrayInputStream(out.toByteArray());
    }
}
