/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): receives the picked media.
 */
package com.garmerio.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener {

    /** Local file paths of the picked (or shot, or cropped) media, on the main thread. */
    void onSelectMedia(List<String> paths);
}
