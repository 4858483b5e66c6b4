package w.x.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import androidx.core.content.FileProvider;

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;
import custom.library.tools.SDCardHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Getting a picture for cropping: from the camera (result 23, the photo is written under the SD
 * path as getCameraPhotoUrl names it) or from the gallery (result 26), then loading it turned
 * upright and saving the cropped one.
 */
public class ImageCut {

    /** 相机 */
    public static final int REQUEST_CAPTURE = 23;
    /** 相册 */
    public static final int REQUEST_PICKED = 26;

    private static final String PREFS = "imageCut";
    private static final String KEY_CAMERA_PHOTO = "cameraPhoto";

    /**
     * Opens the camera; the photo goes to a new file under the SD path.
     */
    public void getPicFromCapture(BaseActivity activity) {
        String name = getPhotoFileName();
        // Kept in preferences: the screen may be rebuilt while the camera is open.
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CAMERA_PHOTO, name).commit();
        File file = new File(SDCardHelper.getInstance().getSDPath(), name);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Opens the gallery to pick one picture.
     */
    public void getPicFromPicked(BaseActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICKED);
    }

    /**
     * Name (under the SD path) of the photo the camera was last asked to take.
     */
    public String getCameraPhotoUrl(BaseActivity activity) {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CAMERA_PHOTO, "");
    }

    /**
     * A new picture file name from the time, e.g. "IMG_20240102_103000.jpg".
     */
    public static String getPhotoFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /**
     * The picture at path, scaled down to about the screen's size.
     */
    public static Bitmap loadImageForPath(Activity activity, String path) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= metrics.widthPixels
                && options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * How far the picture at path must turn to stand upright (0, 90, 180 or 270).
     */
    public static int readImgDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            LogPrinter.debugError("readImgDegree -- " + e.getMessage());
            return 0;
        }
    }

    /**
     * The bitmap turned by angle degrees (null stays null).
     */
    public static Bitmap rotaingImgView(int angle, Bitmap bitmap) {
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG named fileName into the folder path.
     */
    public static void savePicToSdcard(Bitmap bitmap, String path, String fileName) {
        if (bitmap == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            LogPrinter.debugError("savePicToSdcard -- " + e.getMessage());
        }
    }
}
