/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves; this class and its field keep the build's shortened names):
 * one media item.
 */
package com.garmerio.library.media.c;

import java.io.Serializable;

public class b implements Serializable {

    /** The item's path (a local file) or url. */
    public String a;
}
