// Replacement for the image loader's display options builder: Universal Image Loader's builder under the called names.
package com.b.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 extends DisplayImageOptions.Builder {

    /** Drawable shown while loading (older name). */
    public f_2 a(int drawableId) {
        showImageOnLoading(drawableId);
        return this;
    }

    /** Drawable shown while loading. */
    public f_2 b(int drawableId) {
        showImageOnLoading(drawableId);
        return this;
    }

    /** Drawable shown for an empty URI. */
    public f_2 c(int drawableId) {
        showImageForEmptyUri(drawableId);
        return this;
    }

    /** Drawable shown when loading fails. */
    public f_2 d(int drawableId) {
        showImageOnFail(drawableId);
        return this;
    }

    public f_2 a() {
        cacheInMemory(true);
        return this;
    }

    public f_2 b() {
        cacheOnDisk(true);
        return this;
    }

    public f_2 a(boolean cache) {
        cacheInMemory(cache);
        return this;
    }

    public f_2 b(boolean cache) {
        cacheOnDisk(cache);
        return this;
    }

    /** Turns the image by its EXIF orientation. */
    public f_2 d(boolean considerExif) {
        considerExifParams(considerExif);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        bitmapConfig(config);
        return this;
    }

    public f_2 a(com.b.a.b.a.e scaleType) {
        imageScaleType(ImageScaleType.valueOf(scaleType.name()));
        return this;
    }

    public f_2 a(com.b.a.b.c.b displayer) {
        displayer(displayer);
        return this;
    }

    public d_2 c() {
        return new d_2(build());
    }
}
