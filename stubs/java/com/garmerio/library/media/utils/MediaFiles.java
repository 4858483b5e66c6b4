/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): turning what a picker or camera returns into local files.
 */
package com.garmerio.library.media.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MediaFiles {

    /** Largest side a photo is decoded at for cropping. */
    private static final int MAX_DECODE_SIDE = 2048;

    /**
     * The folder for copies and crops: dirPath when it can be used, else the app's external cache,
     * else its internal cache.
     */
    public static File cacheDir(Context context, String dirPath) {
        if (!TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            if (dir.isDirectory() || dir.mkdirs()) {
                return dir;
            }
        }
        File external = context.getExternalCacheDir();
        if (external != null && (external.isDirectory() || external.mkdirs())) {
            return external;
        }
        return context.getCacheDir();
    }

    /**
     * A local file path for uri: the file itself for a file uri, the MediaStore file of a media
     * row, else a copy of its content in dir. Null when the content can't be read.
     */
    public static String toLocalPath(Context context, Uri uri, File dir) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = mediaStorePath(context, uri);
        if (path != null && new File(path).isFile()) {
            return path;
        }
        return copyToDir(context, uri, dir);
    }

    private static String mediaStorePath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return column >= 0 ? cursor.getString(column) : null;
            }
        } catch (RuntimeException e) {
            // Not a MediaStore row, or no file path for it: the content is copied instead.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String copyToDir(Context context, Uri uri, File dir) {
        ContentResolver resolver = context.getContentResolver();
        String extension = null;
        String type = resolver.getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        File out = new File(dir, "media_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + (extension != null ? "." + extension : ""));
        InputStream in = null;
        OutputStream os = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            out.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(os);
        }
    }

    /**
     * Writes bitmap as a JPEG in dir; its path, or null when it can't be written.
     */
    public static String saveJpeg(Bitmap bitmap, File dir, String prefix) {
        File out = new File(dir, prefix + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Crops the photo at path to aspectX:aspectY around its centre, then scales it to outputX by
     * outputY, and saves the result in dir. A pair of 0s leaves that step out. Returns the new
     * path, or null when the photo can't be decoded or the crop can't be written.
     */
    public static String crop(String path, int aspectX, int aspectY, int outputX, int outputY, File dir) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= MAX_DECODE_SIDE
                || bounds.outHeight / (options.inSampleSize * 2) >= MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = Math.max(1, (int) ((long) height * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * aspectY / aspectX));
            }
        }
        Bitmap result = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (outputX > 0 && outputY > 0) {
            result = Bitmap.createScaledBitmap(result, outputX, outputY, true);
        }
        return saveJpeg(result, dir, "crop_");
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing left to do with it.
            }
        }
    }
}
