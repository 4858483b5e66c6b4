/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: the app's image loader,
 * handed to Unicorn.init for the chat's images.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    /** Loads on the calling thread; null when the image is not available. */
    Bitmap loadImageSync(String uri, int width, int height);

    /** Loads in the background and reports through the listener. */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
