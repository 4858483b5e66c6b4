/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): how to pick from the device's media.
 */
package com.garmerio.library.media.config;

import com.garmerio.library.media.enumtype.DVMediaType;

/**
 * What to pick (media type, single or multiple, how many), where copies and crops go, and the crop.
 * The looks of the original's own list screen (colours, icons, titles, columns, preview) are kept
 * as given; the picking here goes through the device's media picker, which has its own looks.
 */
public class DVListConfig {

    public final boolean multiSelect;
    public final int maxNum;
    public final int minNum;
    public final DVMediaType mediaType;
    public final String fileCachePath;
    public final boolean needCrop;
    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    public final int checkIconResource;
    public final int unCheckIconResource;
    public final int statusBarColor;
    public final int listSpanCount;
    public final boolean statusBarDrakMode;
    public final int backResourceId;
    public final String rightTitleText;
    public final int rightTitleTextColor;
    public final int rightTitleVisibility;
    public final String title;
    public final int titleTextColor;
    public final int titleBgColor;
    public final String sureBtnText;
    public final int sureBtnTextColor;
    public final int sureBtnBgColor;
    public final boolean hasPreview;
    public final boolean quickLoadVideoThumb;

    private DVListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
        minNum = builder.minNum;
        mediaType = builder.mediaType;
        fileCachePath = builder.fileCachePath;
        needCrop = builder.needCrop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        checkIconResource = builder.checkIconResource;
        unCheckIconResource = builder.unCheckIconResource;
        statusBarColor = builder.statusBarColor;
        listSpanCount = builder.listSpanCount;
        statusBarDrakMode = builder.statusBarDrakMode;
        backResourceId = builder.backResourceId;
        rightTitleText = builder.rightTitleText;
        rightTitleTextColor = builder.rightTitleTextColor;
        rightTitleVisibility = builder.rightTitleVisibility;
        title = builder.title;
        titleTextColor = builder.titleTextColor;
        titleBgColor = builder.titleBgColor;
        sureBtnText = builder.sureBtnText;
        sureBtnTextColor = builder.sureBtnTextColor;
        sureBtnBgColor = builder.sureBtnBgColor;
        hasPreview = builder.hasPreview;
        quickLoadVideoThumb = builder.quickLoadVideoThumb;
    }

    public static class Builder {
        private boolean multiSelect;
        private int maxNum = 9;
        private int minNum = 1;
        private DVMediaType mediaType = DVMediaType.PHOTO;
        private String fileCachePath;
        private boolean needCrop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;
        private int checkIconResource;
        private int unCheckIconResource;
        private int statusBarColor;
        private int listSpanCount = 3;
        private boolean statusBarDrakMode;
        private int backResourceId;
        private String rightTitleText;
        private int rightTitleTextColor;
        private int rightTitleVisibility;
        private String title;
        private int titleTextColor;
        private int titleBgColor;
        private String sureBtnText;
        private int sureBtnTextColor;
        private int sureBtnBgColor;
        private boolean hasPreview;
        private boolean quickLoadVideoThumb;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /** Most items a multiple pick may return; 0 or less: no limit. */
        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Fewest items a multiple pick must return; 0 or less: no limit. */
        public Builder minNum(int minNum) {
            this.minNum = minNum;
            return this;
        }

        public Builder checkIconResource(int checkIconResource) {
            this.checkIconResource = checkIconResource;
            return this;
        }

        public Builder unCheckIconResource(int unCheckIconResource) {
            this.unCheckIconResource = unCheckIconResource;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder listSpanCount(int listSpanCount) {
            this.listSpanCount = listSpanCount;
            return this;
        }

        public Builder statusBarDrakMode(boolean statusBarDrakMode) {
            this.statusBarDrakMode = statusBarDrakMode;
            return this;
        }

        public Builder mediaType(DVMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder backResourceId(int backResourceId) {
            this.backResourceId = backResourceId;
            return this;
        }

        public Builder rigntTitleText(String rightTitleText) {
            this.rightTitleText = rightTitleText;
            return this;
        }

        public Builder rightTitleTextColor(int rightTitleTextColor) {
            this.rightTitleTextColor = rightTitleTextColor;
            return this;
        }

        public Builder rightTitleVisibility(int rightTitleVisibility) {
            this.rightTitleVisibility = rightTitleVisibility;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder sureBtnText(String sureBtnText) {
            this.sureBtnText = sureBtnText;
            return this;
        }

        public Builder sureBtnTextColor(int sureBtnTextColor) {
            this.sureBtnTextColor = sureBtnTextColor;
            return this;
        }

        public Builder sureBtnBgColor(int sureBtnBgColor) {
            this.sureBtnBgColor = sureBtnBgColor;
            return this;
        }

        /** Folder for copies of media that have no file of their own, and for crops. */
        public Builder fileCachePath(String fileCachePath) {
            this.fileCachePath = fileCachePath;
            return this;
        }

        public Builder hasPreview(boolean hasPreview) {
            this.hasPreview = hasPreview;
            return this;
        }

        public Builder quickLoadVideoThumb(boolean quickLoadVideoThumb) {
            this.quickLoadVideoThumb = quickLoadVideoThumb;
            return this;
        }

        /** Crop each picked photo (videos are never cropped). */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /**
         * The crop: aspect ratio aspectX:aspectY (centre of the photo), then scaled to outputX by
         * outputY pixels. A pair of 0s leaves that step out.
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public DVListConfig build() {
            return new DVListConfig(this);
        }
    }
}
