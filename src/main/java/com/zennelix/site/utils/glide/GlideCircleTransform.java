/*
 * A Glide transformation that cuts a circle: transform copies the largest centred square and draws
 * it into a pooled bitmap as an anti-aliased circle through a clamped BitmapShader. equals,
 * hashCode and updateDiskCacheKey all depend on the constant ID. As a result every instance counts
 * as the same transformation in Glide's memory and disk caches.
 */
package com.zennelix.site.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops the centre square of the source bitmap to a circle; pixels outside it stay transparent.
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Changing this string changes the disk cache key, so images cached under the old key are no
     * longer found.
     */
    private static final String ID = "com.zennelix.site.utils.glide.GlideCircleTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 300×200 source gives size 200, x 50 and y 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(toTransform, x, y, size, size);

        // outWidth and outHeight are not used; the result's side is the source's shorter side.
        // pool.get returns a bitmap cleared to transparent, which keeps the corners empty.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // A radius of half the side centres the circle in the square. The shader's origin matches
        // the square's, so no shader matrix is needed.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
