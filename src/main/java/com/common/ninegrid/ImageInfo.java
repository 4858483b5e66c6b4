/*
 * Serializable so that a list of these can travel as an Intent extra to the preview page. The four
 * public ints give the thumbnail's rectangle, and the preview skips its opening zoom when the
 * width or height is 0.
 */
package com.common.ninegrid;

import java.io.Serializable;

/**
 * 一张图片：缩略图与大图地址，以及点击时缩略图在窗口中的位置和大小（预览页从这里放大展开）。
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
