// Replacement for the image loader's configuration builder: Universal Image Loader's builder under the called names.
package com.b.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j extends ImageLoaderConfiguration.Builder {

    public j(Context context) {
        super(context);
    }

    public j a(int threadPoolSize) {
        threadPoolSize(threadPoolSize);
        return this;
    }

    public j a() {
        denyCacheImageMultipleSizesInMemory();
        return this;
    }

    public j a(com.b.a.a.a.b.c fileNameGenerator) {
        diskCacheFileNameGenerator(fileNameGenerator);
        return this;
    }

    public j a(com.b.a.b.a.h order) {
        tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
        return this;
    }

    public j a(d_2 options) {
        defaultDisplayImageOptions(options == null ? null : options.options);
        return this;
    }

    public j a(com.b.a.a.b.a.c memoryCache) {
        memoryCache(memoryCache);
        return this;
    }

    public h b() {
        return new h(build());
    }
}
