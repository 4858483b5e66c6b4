/*
 * Stand-in for wildma's PictureSelector (com.wildma.pictureselector), which no registry serves
 * (JitPack only): where pictures are kept.
 */
package com.wildma.pictureselector;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /** The device's shared Pictures folder, made when missing. */
    public static String getExtPicturesPath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
