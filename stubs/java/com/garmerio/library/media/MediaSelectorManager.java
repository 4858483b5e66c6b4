/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): its entry point. Picking goes through the device's media
 * picker (MediaStore images/videos) or camera, see ui.fragment.MediaPickFragment; images are drawn
 * with the app's own ImageLoader.
 */
package com.garmerio.library.media;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.garmerio.library.media.common.ImageLoader;
import com.garmerio.library.media.config.DVCameraConfig;
import com.garmerio.library.media.config.DVListConfig;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.garmerio.library.media.ui.fragment.MediaPickFragment;

public class MediaSelectorManager {

    private static MediaSelectorManager instance;

    private ImageLoader imageLoader;

    public static synchronized MediaSelectorManager getInstance() {
        if (instance == null) {
            instance = new MediaSelectorManager();
        }
        return instance;
    }

    /** The loader every image of the library is drawn with; set once by the app. */
    public void initImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /** Draws path into imageView with the app's loader; nothing when none was set. */
    public void displayImage(Context context, String path, ImageView imageView) {
        if (imageLoader != null) {
            imageLoader.displayImage(context, path, imageView);
        }
    }

    public static DVListConfig.Builder getDefaultListConfigBuilder() {
        return new DVListConfig.Builder();
    }

    public static DVCameraConfig.Builder getDefaultCameraConfigBuilder() {
        return new DVCameraConfig.Builder();
    }

    /** Picks media from the device; the paths reach listener on the main thread. */
    public static void openSelectMediaWithConfig(Activity activity, DVListConfig config, OnSelectMediaListener listener) {
        MediaPickFragment.pick(activity, config, listener);
    }

    /** Shoots a photo or video; its path reaches listener on the main thread. */
    public static void openCameraWithConfig(Activity activity, DVCameraConfig config, OnSelectMediaListener listener) {
        MediaPickFragment.shoot(activity, config, listener);
    }
}
