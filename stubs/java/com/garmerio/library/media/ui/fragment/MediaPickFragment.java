/*
 * Stand-in for the media-picker library the code uses under the package com.garmerio.library.media
 * (a renamed build no registry serves): the part that picks. A fragment without a view, added to
 * the caller's activity, starts the device's media picker (MediaStore images or videos) or its
 * camera, turns the result into local file paths (cropping photos when asked) and hands them to the
 * OnSelectMediaListener. Nothing is handed over when the user backs out.
 */
package com.garmerio.library.media.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.garmerio.library.media.config.DVCameraConfig;
import com.garmerio.library.media.config.DVListConfig;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.garmerio.library.media.utils.MediaFiles;
import com.garmerio.library.media.utils.e;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaPickFragment extends Fragment {

    private static final String TAG = "com.garmerio.library.media.pick";
    private static final int REQUEST_PICK = 0x4d01;
    private static final int REQUEST_CAMERA = 0x4d02;

    private DVListConfig listConfig;
    private DVCameraConfig cameraConfig;
    private OnSelectMediaListener listener;
    private Uri cameraOutput;
    private boolean launched;

    /** Picks from the device's media as config says. */
    public static void pick(Activity activity, DVListConfig config, OnSelectMediaListener listener) {
        MediaPickFragment fragment = new MediaPickFragment();
        fragment.listConfig = config;
        fragment.listener = listener;
        add(activity, fragment);
    }

    /** Shoots a photo or a video with the camera as config says. */
    public static void shoot(Activity activity, DVCameraConfig config, OnSelectMediaListener listener) {
        MediaPickFragment fragment = new MediaPickFragment();
        fragment.cameraConfig = config;
        fragment.listener = listener;
        add(activity, fragment);
    }

    private static void add(Activity activity, MediaPickFragment fragment) {
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across a configuration change of the activity, so the result still finds the
        // listener.
        setRetainInstance(true);
        if (!launched) {
            launched = true;
            if (listConfig == null && cameraConfig == null) {
                // Recreated by the system after the process died: the listener is gone.
                finish();
                return;
            }
            launch();
        }
    }

    private void launch() {
        Intent intent;
        int requestCode;
        if (listConfig != null) {
            intent = pickIntent(listConfig);
            requestCode = REQUEST_PICK;
        } else {
            intent = cameraIntent(cameraConfig);
            requestCode = REQUEST_CAMERA;
        }
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), listConfig != null ? "没有可用的相册" : "没有可用的相机", Toast.LENGTH_SHORT).show();
            deleteCameraOutput();
            finish();
        }
    }

    private Intent pickIntent(DVListConfig config) {
        Intent intent;
        if (config.mediaType == DVMediaType.VIDEO) {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        } else if (config.mediaType == DVMediaType.ALL) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        }
        if (config.multiSelect) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private Intent cameraIntent(DVCameraConfig config) {
        if (config.mediaType == DVMediaType.VIDEO) {
            return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The full-size photo goes to a new MediaStore row; without one the camera returns only a
        // small bitmap in the "data" extra.
        ContentValues values = new ContentValues(2);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraOutput = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException ex) {
            cameraOutput = null;
        }
        if (cameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            deleteCameraOutput();
            finish();
            return;
        }
        final Context context = getActivity().getApplicationContext();
        final List<Uri> uris = new ArrayList<Uri>();
        Bitmap thumbnail = null;
        if (requestCode == REQUEST_PICK) {
            if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
            if (!withinLimits(uris)) {
                finish();
                return;
            }
        } else if (cameraOutput != null) {
            uris.add(cameraOutput);
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            thumbnail = (Bitmap) data.getExtras().get("data");
        }
        if (uris.isEmpty() && thumbnail == null) {
            finish();
            return;
        }
        final Bitmap shot = thumbnail;
        final Handler main = new Handler(Looper.getMainLooper());
        // Copies and crops can take a while: they are made off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = toPaths(context, uris, shot);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(paths);
                    }
                });
            }
        }, "media-pick").start();
    }

    /**
     * A multiple pick outside minNum..maxNum: too few hands nothing over, too many keeps the first
     * maxNum. The user is told either way.
     */
    private boolean withinLimits(List<Uri> uris) {
        if (uris.isEmpty()) {
            return true;
        }
        int max = listConfig.multiSelect ? listConfig.maxNum : 1;
        if (max > 0 && uris.size() > max) {
            Toast.makeText(getActivity(), "最多只能选择" + max + "个", Toast.LENGTH_SHORT).show();
            uris.subList(max, uris.size()).clear();
        }
        if (listConfig.multiSelect && listConfig.minNum > 0 && uris.size() < listConfig.minNum) {
            Toast.makeText(getActivity(), "至少选择" + listConfig.minNum + "个", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private List<String> toPaths(Context context, List<Uri> uris, Bitmap shot) {
        File dir = MediaFiles.cacheDir(context, listConfig != null ? listConfig.fileCachePath : null);
        List<String> paths = new ArrayList<String>();
        if (shot != null) {
            String path = MediaFiles.saveJpeg(shot, dir, "IMG_");
            if (path != null) {
                paths.add(path);
            }
        }
        for (Uri uri : uris) {
            String path = MediaFiles.toLocalPath(context, uri, dir);
            if (path != null) {
                paths.add(path);
            }
        }
        boolean crop = listConfig != null ? listConfig.needCrop : cameraConfig.needCrop;
        if (crop) {
            for (int i = 0; i < paths.size(); i++) {
                if (e.b(paths.get(i))) {
                    continue;
                }
                String cropped = listConfig != null
                        ? MediaFiles.crop(paths.get(i), listConfig.aspectX, listConfig.aspectY, listConfig.outputX, listConfig.outputY, dir)
                        : MediaFiles.crop(paths.get(i), cameraConfig.aspectX, cameraConfig.aspectY, cameraConfig.outputX, cameraConfig.outputY, dir);
                if (cropped != null) {
                    paths.set(i, cropped);
                }
            }
        }
        return paths;
    }

    private void deliver(List<String> paths) {
        Activity activity = getActivity();
        finish();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (paths.isEmpty()) {
            Toast.makeText(activity, "无法读取所选文件", Toast.LENGTH_SHORT).show();
            return;
        }
        if (listener != null) {
            listener.onSelectMedia(paths);
        }
    }

    /** A photo the camera never wrote leaves an empty MediaStore row: it is removed. */
    private void deleteCameraOutput() {
        if (cameraOutput != null && getActivity() != null) {
            try {
                getActivity().getContentResolver().delete(cameraOutput, null, null);
            } catch (RuntimeException ignored) {
                // The row is already gone.
            }
            cameraOutput = null;
        }
    }

    private void finish() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
