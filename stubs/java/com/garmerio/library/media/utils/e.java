/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves; this class and its method keep the build's shortened names):
 * media-kind helpers.
 */
package com.garmerio.library.media.utils;

import android.text.TextUtils;

import java.util.Locale;

public class e {

    private static final String[] VIDEO_EXTENSIONS = {
            "mp4", "3gp", "3g2", "mkv", "webm", "avi", "mov", "m4v", "flv", "wmv", "ts", "mpg", "mpeg", "rm", "rmvb"
    };

    /**
     * True when the path or url names a video, told by its file extension (query and fragment
     * ignored).
     */
    public static boolean b(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String name = path;
        int cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return false;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String video : VIDEO_EXTENSIONS) {
            if (video.equals(extension)) {
                return true;
            }
        }
        return false;
    }
}
