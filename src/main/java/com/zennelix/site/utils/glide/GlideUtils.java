package com.zennelix.site.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Static helpers that start Glide loads with rounded or circular transforms. Each request is tied
 * to the lifecycle of the given context.
 */
public class GlideUtils {
    /**
     * 加载圆角图片
     * @param context
     * @param bmp 本地bitmap图片
     * @param imageView
     */
    public static void loadImage(Context context,Bitmap bmp, ImageView imageView) {
        // Corner radius is 5 dp, converted to pixels inside GlideRoundTransform.
        Glide.with(context).load(bmp).apply(new RequestOptions().transform(new GlideRoundTransform(5))).into(imageView);
    }

    /**
     * 加载图片圆角
     *
     * @param context
     * @param url
     * @param imageView
     */
    public static void loadImage(Context context,String url, ImageView imageView,@DrawableRes int placeholder, @DrawableRes int error) {
        // The placeholder shows while loading and the error drawable shows when the load fails.
        Glide.with(context).load(url).apply(new RequestOptions().transform(new GlideRoundTransform(5))
                .placeholder(placeholder)
                .error(error))
                .into(imageView);

    }
    /**
     * 加载圆形图片
     * @param context
     * @param bmp 本地bitmap图片
     * @param imageView
     */
    public static void loadCircleImage( Context context,Bitmap bmp, ImageView imageView){

        Glide.with(context).load(bmp).apply(new RequestOptions().transform(new GlideCircleTransform())).into(imageView);

    }
    /**
     * 加载圆形图片
     * @param context
     * @param resource
     * @param imageView
     */
    public static void loadCircleImage( Context context,int resource, ImageView imageView){

        // Boxing to Integer selects Glide's load(Integer) overload, which treats the value as a
        // drawable resource id.
        Glide.with(context).load(Integer.valueOf(resource)).apply(new RequestOptions().transform(new GlideCircleTransform())).into(imageView);

    }

    /**
     * 加载圆形的图片
     * @param context
     * @param url
     * @param imageView
     * @param placeholder
     * @param error
     */
    public static void loadCircleImage(Context context,String url, ImageView imageView,@DrawableRes int placeholder, @DrawableRes int error) {
        // Uses Glide's built-in circle crop here instead of GlideCircleTransform. The error
        // drawable shows when the load fails.
        RequestOptions requestOptions = RequestOptions.circleCropTransform().error(error);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


}
