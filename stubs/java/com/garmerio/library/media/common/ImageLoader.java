/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): the app's image loader, which the library draws its images
 * with.
 */
package com.garmerio.library.media.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
