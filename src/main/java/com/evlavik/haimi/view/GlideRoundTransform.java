/*
 * Glide transformation that centre-crops a bitmap to the target size, then rounds its corners with
 * a radius given in dp and converted to pixels once. equals, hashCode and the disk cache key all
 * depend on that pixel radius, so instances with the same radius share memory and disk cache
 * entries.
 */
package com.evlavik.haimi.view;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.evlavik.haimi.utils.comm.WindowUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角变换: 居中裁剪后切圆角(dp)
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.evlavik.haimi.view.GlideRoundTransform";

    private int radius;

    public GlideRoundTransform(int radiusDp) {
        // Converted at construction; the transform later works only with the pixel value.
        this.radius = WindowUtils.dp2px(radiusDp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the radius is applied to the final output size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal radii give equal hash codes.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius as four big-endian bytes, so each radius gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
