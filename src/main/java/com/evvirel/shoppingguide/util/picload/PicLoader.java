/*
 * Loads URLs into ImageViews with Glide, either as they are or through a transformation that
 * redraws each bitmap with rounded corners and an inset margin.
 */
package com.evvirel.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.evvirel.shoppingguide.util.picload.glide.GlideOptions;

/**
 * 图片加载（Glide）
 */
public class PicLoader {
    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆角图片：radius为圆角半径，margin为图片内缩的边距（px）
     */
    public static void loadRoundedImage(Context context, final int radius, final int margin,
                                        final GlideOptions.CornerType cornerType, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new BitmapTransformation(context) {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
                // The result keeps the source's size rather than outWidth and outHeight, and
                // everything outside the rounded rectangle stays transparent.
                Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The shader paints the source at its own coordinates, so the inset rectangle
                // shows that part of the image rather than a scaled copy.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                new Canvas(result).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin,
                        source.getHeight() - margin), radius, radius, paint);
                return result;
            }

            @Override
            public String getId() {
                // Glide keys cached transformed results by this id, so different radius, margin or
                // cornerType values do not share them; cornerType affects only this id, since
                // drawRoundRect rounds every corner.
                return "rounded-" + radius + "-" + margin + "-" + cornerType;
            }
        }).into(imageView);
    }
}
