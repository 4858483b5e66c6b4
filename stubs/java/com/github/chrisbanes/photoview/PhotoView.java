/*
 * Stand-in for PhotoView 2 (com.github.chrisbanes.photoview), which no registry serves (JitPack
 * only): a zoomable ImageView. Zoom, pan and taps come from the served PhotoView 1
 * (uk.co.senab.photoview), whose attacher this view carries; only the PhotoView 2 tap listeners are
 * added on top.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnPhotoTapListener(final OnPhotoTapListener listener) {
        setOnPhotoTapListener(listener == null ? null : new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                listener.onPhotoTap(PhotoView.this, x, y);
            }
        });
    }

    /**
     * The attacher reports every tap it did not hand to the photo-tap listener as a view tap; the
     * ones that fell outside the photo's displayed bounds go to this listener.
     */
    public void setOnOutsidePhotoTapListener(final OnOutsidePhotoTapListener listener) {
        setOnViewTapListener(listener == null ? null : new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                RectF bounds = getDisplayRect();
                if (bounds == null || !bounds.contains(x, y)) {
                    listener.onOutsidePhotoTap(PhotoView.this);
                }
            }
        });
    }
}
