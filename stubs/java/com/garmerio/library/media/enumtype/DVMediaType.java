/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): which kind of media to pick.
 */
package com.garmerio.library.media.enumtype;

public enum DVMediaType {
    PHOTO,
    VIDEO,
    /** Photos and videos. */
    ALL
}
