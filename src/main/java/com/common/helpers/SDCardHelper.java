package com.common.helpers;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its pictures and temporary files: the external storage root.
 */
public class SDCardHelper {

    private static final SDCardHelper instance = new SDCardHelper();

    private SDCardHelper() {
    }

    public static SDCardHelper getInstance() {
        return instance;
    }

    /**
     * The external storage root, ending with a separator so a file name can be appended.
     */
    public String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }
}
