/*
 * Wraps Glide's circleCrop in a BitmapTransformation and gives it the fixed identity Glide uses as
 * a cache key for the transformed images.
 */
package com.dalsaren.humanos.views.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops an image to a circle of the target size, for avatars and
 * project icons. The context is accepted for the callers' convenience and not used.
 */
public class CircleTransform extends BitmapTransformation {
    private static final String ID = "com.dalsaren.humanos.views.widgets.CircleTransform";
    /**
     * The fixed id, encoded with Glide's key CHARSET once and then fed into every disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    public CircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Glide's helper draws the circular crop into a bitmap of the target size, taken from the
        // pool.
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    // All instances crop the same way, so they share one cache key.
    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        // Hashes the constant id so that equal instances share a hash, as equals requires.
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
