package com.base.singletons;

import com.base.images.GlideUtils;
import com.base.images.ImageLoader;

/**
 * The image loader every screen uses: Glide, through GlideUtils.
 */
public final class ImageLoaderUtils {

    private static final ImageLoader instance = new GlideUtils();

    private ImageLoaderUtils() {
    }

    public static ImageLoader getInstance() {
        return instance;
    }
}
