/*
 * Implements ImageLoader by building a fresh Glide request on each call: load the url or resource
 * id, add a size override, placeholder and error images, or RequestOptions where given, then load
 * into the target view. No state is kept between calls. Glide.with(context) ties each request to
 * that context's lifecycle. Sizes are passed to override unchanged, except in the last overload,
 * which converts them from dp first.
 */
package com.base.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.tools.Tools;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * @Description: 图片加载工具类
 */

public final class GlideUtils implements ImageLoader {
    private static final String TAG = "GlideSingleton";

    @Override
    public void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadImageView(Context context, int resId, ImageView imageView) {
        Glide.with(context)
                .load(resId)
                .into(imageView);
    }

    @Override
    public void loadImageView(Context context, String url, ImageView img, int width, int height) {
        // width and height go to override unchanged, so they are pixel sizes.
        Glide.with(context)
                .load(url)
                .override(width, height)
                .into(img);
    }

    @Override
    public void loadImageView(Context context, int resId, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(resId)
                .override(width, height)
                .into(imageView);
    }

    @Override
    public void loadImageViewLoding(Context context, String url, ImageView img, int placeHolder, int errorHolder) {
        // The placeholder shows while the request is pending, and the error image replaces it if
        // loading fails.
        Glide.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(errorHolder)
                .into(img);
    }

    @Override
    public void loadImageViewLoding(Context context, String url, ImageView img, Drawable placeHolder, Drawable errorHolder) {
        Glide.with(context)
                .load(url)
                .placeholder(placeHolder)
                .error(errorHolder)
                .into(img);
    }

    @Override
    public void loadImageViewLoding(Context context, String url, ImageView img, int placeHolder, int errorHolder, int width, int height) {
        // Combines the fixed pixel override with the placeholder and error images from the
        // overloads above.
        Glide.with(context)
                .load(url)
                .override(width, height)
                .placeholder(placeHolder)
                .error(errorHolder)
                .into(img);
    }

    @Override
    public void loadImageView(Context context, String url, ImageView img, RequestOptions options) {
        // The caller's RequestOptions supply any size, placeholder or transformation settings for
        // this load.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    @Override
    public void loadImageView(Context context, String url, ImageView img, RequestOptions options, int maxWidth, int maxHeight) {
        // Unlike the other sized overloads, maxWidth and maxHeight are treated as dp and converted
        // to pixels with Tools.dpToPx before override.
        Glide.with(context)
                .load(url)
                .override(Tools.dpToPx(maxWidth), Tools.dpToPx(maxHeight))
                .apply(options)
                .into(img);
    }
}
