/*
 * Stand-in for the Qiyu customer-service SDK, which no registry serves: the result of
 * UnicornImageLoader.loadImage.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
