/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): how to shoot a photo or video with the camera.
 */
package com.garmerio.library.media.config;

import com.garmerio.library.media.enumtype.DVMediaType;

/**
 * What to shoot and the crop. The original could use a camera screen of its own instead of the
 * system camera (isUseSystemCamera(false)); here the system camera is always used.
 */
public class DVCameraConfig {

    public final boolean isUseSystemCamera;
    public final DVMediaType mediaType;
    public final boolean needCrop;
    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;

    private DVCameraConfig(Builder builder) {
        isUseSystemCamera = builder.isUseSystemCamera;
        mediaType = builder.mediaType;
        needCrop = builder.needCrop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
    }

    public static class Builder {
        private boolean isUseSystemCamera = true;
        private DVMediaType mediaType = DVMediaType.PHOTO;
        private boolean needCrop;
        private int aspectX;
        private int aspectY;
        private int outputX;
        private int outputY;

        public Builder isUseSystemCamera(boolean isUseSystemCamera) {
            this.isUseSystemCamera = isUseSystemCamera;
            return this;
        }

        /** Crop the photo (a video is never cropped). */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /** Same crop as DVListConfig.Builder.cropSize. */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /** VIDEO records a video; PHOTO (or ALL) shoots a photo. */
        public Builder mediaType(DVMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public DVCameraConfig build() {
            return new DVCameraConfig(this);
        }
    }
}
