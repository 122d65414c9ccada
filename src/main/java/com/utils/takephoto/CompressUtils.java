/*
 * Decodes an image in two passes: first only its size, then the pixels at a power-of-two sample
 * size chosen so that each decoded side stays below twice its limit.
 */
package com.utils.takephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 按最大宽高采样读取图片
 */
class CompressUtils {

    static Bitmap getBitmapFromUri(Activity activity, Uri uri, float maxWidth, float maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sample = 1;
        // Doubles the sample while halving again would still leave a side at or above its limit:
        // 4000x3000 with limits of 1080 gives sample 2 and a 2000x1500 bitmap.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // A second stream is opened because the bounds pass has consumed the first.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("无法读取图片");
            }
            return bitmap;
        }
    }
}
