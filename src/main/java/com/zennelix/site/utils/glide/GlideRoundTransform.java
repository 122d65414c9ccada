/*
 * Rounds the corners of a Glide-loaded bitmap by painting it, through a clamp-mode BitmapShader,
 * as an anti-aliased rounded rectangle onto a same-size ARGB_8888 bitmap taken from the pool or
 * newly created. The constructor converts dp to pixels with the system display density and stores
 * the result in the static radius, which roundCrop and the disk cache key both read, so the latest
 * instance built sets the radius every instance uses.
 */
package com.zennelix.site.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {

    /** 图片圆角弧度  */
    private static float radius = 0f;

    public GlideRoundTransform() {
        this(5);
    }

    /**
     * @param dp 圆角度数
     */
    public GlideRoundTransform(int dp) {
        super();
        float density = Resources.getSystem().getDisplayMetrics().density;
        // For example, 5 dp at density 3.0 gives a 15 px radius.
        radius = density * dp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the output keeps the source bitmap's size.
        return roundCrop(pool, toTransform);
    }

    private static Bitmap roundCrop(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // 从缓存池取一张与原图同宽高的ARGB_8888位图，取不到则新建
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // 以原图作为画笔的着色器，边缘拉伸
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 设置抗锯齿
        paint.setAntiAlias(true);
        // 创建矩形对象绘图
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // 绘制圆角矩形
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /** The cache key (class name and radius) and equals/hashCode keep this transform's results apart from other loads. */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((GlideRoundTransform.class.getName() + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances compare equal, whatever dp they were built with, in line with the
        // constant hashCode.
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        return GlideRoundTransform.class.getName().hashCode();
    }
}
