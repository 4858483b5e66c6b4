/*
 * Static Glide loaders for binding layouts. They add a placeholder, an error image and optional
 * rounded corners to the loaders inherited from w.x.adapter.ImageViewAttrAdapter. Each loader
 * starts its request from the view's own context.
 */
package com.base.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 绑定布局里图片的加载方法；setSrc 与 loadImage(ImageView, String) 沿用 w.x.adapter.ImageViewAttrAdapter。
 */
public class ImageViewAttrAdapter extends w.x.adapter.ImageViewAttrAdapter {

    /**
     * placeholder 加载中显示，error 失败（含空地址）时显示
     */
    public static void loadImage(ImageView imageView, String url, Drawable placeholder, Drawable error) {
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * 同上，并按中心裁剪后切 radius 像素的圆角
     */
    public static void loadImageRadius(ImageView imageView, String url, Drawable placeholder, Drawable error, int radius) {
        // CenterCrop runs first, so the corners are cut on the cropped bitmap. Glide's
        // RoundedCorners rejects a radius of 0 or less, so Math.max turns 0 or a negative value
        // into 1.
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))).into(imageView);
    }
}
