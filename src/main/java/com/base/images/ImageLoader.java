package com.base.images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * @Description: 图片加载接口
 */

public interface ImageLoader {

    /**
     * 加载图片--根据url
     *
     * @param context   上下文
     * @param url       url
     * @param imageView 图片imageView
     */
    void loadImageView(Context context, String url, ImageView imageView);

    /**
     * 加载图片--根据资源id
     *
     * @param context   上下文
     * @param resId     资源id
     * @param imageView 图片imageView
     */
    void loadImageView(Context context, int resId, ImageView imageView);

    /**
     * 加载图片--根据url 宽和高
     *
     * @param context   上下文
     * @param url       url
     * @param imageView 图片imageView
     * @param width     宽
     * @param height    高
     */
    void loadImageView(Context context, String url, ImageView imageView, int width, int height);

    /**
     * 加载图片--根据资源id 宽和高
     *
     * @param context   上下文
     * @param resId     资源id
     * @param imageView 图片imageView
     * @param width     宽
     * @param height    高
     */
    void loadImageView(Context context, int resId, ImageView imageView, int width, int height);

    /**
     * 加载图片--根据url占位图和失败图
     *
     * @param context     上下文
     * @param url         url
     * @param imageView   图片imageView
     * @param placeHolder 占位图
     * @param errorHolder 失败图
     */
    void loadImageViewLoding(Context context, String url, ImageView imageView, int placeHolder,
                             int errorHolder);

    /**
     * 加载图片--根据url占位图和失败图
     *
     * @param context     上下文
     * @param url         url
     * @param imageView   图片imageView
     * @param placeHolder 占位图
     * @param errorHolder 失败图
     */
    void loadImageViewLoding(Context context, String url, ImageView imageView,
                             Drawable placeHolder, Drawable errorHolder);

    /**
     * 加载图片--根据url占位图和失败图 宽和高
     *
     * @param context     上下文
     * @param url         url
     * @param imageView   图片imageView
     * @param placeHolder 占位图
     * @param errorHolder 失败图
     * @param width       宽
     * @param height      高
     */
    void loadImageViewLoding(Context context, String url, ImageView imageView, int placeHolder,
                             int errorHolder, int width, int height);

    /**
     * 加载图片--根据url 设置可选项
     *
     * @param context   上下文
     * @param url       url
     * @param imageView 图片imageView
     * @param options   可选项
     */
    void loadImageView(Context context, String url, ImageView imageView, RequestOptions options);

    /**
     * 加载图片--根据url 设置可选项 最大宽和高
     *
     * @param context   上下文
     * @param url       url
     * @param imageView 图片imageView
     * @param options   可选项
     * @param maxWidth  最大宽
     * @param maxHeight 最大高
     */
    void loadImageView(Context context, String url, ImageView imageView, RequestOptions options,
                       int maxWidth, int maxHeight);

}
