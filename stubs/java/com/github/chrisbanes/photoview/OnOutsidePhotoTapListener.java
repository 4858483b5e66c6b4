/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes.photoview), which no registry serves (JitPack
 * only): a tap on the view outside the photo.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);
}
