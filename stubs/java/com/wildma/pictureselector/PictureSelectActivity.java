/*
 * Stand-in for wildma's PictureSelector (com.wildma.pictureselector), which no registry serves
 * (JitPack only): the screen that does the picking for PictureSelector. It shows nothing itself:
 * it opens the gallery, makes a local file of the picked picture (a square crop of it when asked)
 * and finishes with the PictureBean.
 */
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PictureSelectActivity extends Activity {

    static final String EXTRA_CUT = "cut";

    private static final int REQUEST_GALLERY = 1;

    /** Largest side a picture is decoded at for cropping. */
    private static final int MAX_DECODE_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Opens the gallery straight away and has no camera option, unlike the library, whose
            // screen first offers a dialog to take a photo or pick one from the album.
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            try {
                startActivityForResult(pick, REQUEST_GALLERY);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GALLERY) {
            return;
        }
        Uri uri = data != null ? data.getData() : null;
        String path = resultCode == RESULT_OK ? localPath(uri) : null;
        boolean cut = getIntent().getBooleanExtra(EXTRA_CUT, false);
        if (path != null && cut) {
            // The square is cut from the centre with no crop screen, unlike the library, which
            // opens a crop step where the user adjusts the frame.
            path = cropSquare(path);
        }
        if (path == null) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "无法读取所选图片", Toast.LENGTH_SHORT).show();
            }
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(path, cut));
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * The picture's own file when MediaStore has one, else a copy of its content in the Pictures
     * folder.
     */
    private String localPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = column >= 0 ? cursor.getString(column) : null;
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // No file path for this content: it is copied below.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File out = new File(FileUtils.getExtPicturesPath(), "picture_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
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
        } catch (IOException | RuntimeException ex) {
            out.delete();
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    /** A square from the centre of the picture, saved as a JPEG in the Pictures folder. */
    private String cropSquare(String path) {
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
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        File out = new File(FileUtils.getExtPicturesPath(), "crop_" + System.currentTimeMillis() + ".jpg");
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            return square.compress(Bitmap.CompressFormat.JPEG, 90, os) ? out.getAbsolutePath() : null;
        } catch (IOException ex) {
            return null;
        } finally {
            close(os);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Nothing left to do with it.
            }
        }
    }
}
