// Replacement for the image loader's obfuscated entry point: hands on to Universal Image Loader.
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class g_2 extends ImageLoader {

    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public void a(h configuration) {
        init(configuration.configuration);
    }

    /** Loads the image at uri ("assets://..." for the app's assets) into the view; null options take the configuration's. */
    public void a(String uri, ImageView imageView, d_2 options) {
        displayImage(uri, imageView, options == null ? null : options.options);
    }

    /** Shuts the loader down; a later a(h) sets it up again. */
    public void b() {
        destroy();
    }

    public void c() {
        clearMemoryCache();
    }
}
