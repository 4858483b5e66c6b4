/*
 * Provides static helpers shared across the app's screens, built on top of a library Tools class:
 * scroll-position checks for AppBarLayout and RecyclerView, clipboard copy, video frame and
 * duration extraction with caching, saving bitmaps to a cache folder or the system media store,
 * parsing bundled address JSON, bitmap scaling and edge masking, splitting prices and times for
 * display, and a payment-confirmation request. The methods keep no fields of their own. Shared
 * state lives outside the class: SharedPreferences files (one per hashed video URL, plus
 * "shopCarNumTable"), the directory named by InitApplication.getCACHE_PATH(), and the activity's
 * imageLoader disk cache. saveImageToGallery writes a JPEG and hands it to insertImage, which
 * copies it into MediaStore and builds a thumbnail through StoreThumbnail. savePic names files by
 * the hash of their URL and checks for that same name before and after calling saveImageToCustom.
 */
package w.x.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.DefaultVariable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garmerio.library.media.MediaSelectorManager;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import custom.library.BaseActivity;
import custom.library.InitApplication;
import custom.library.controller.VolleyController;
import custom.library.encrypt.MD5Encrypt;
import custom.library.error.VolleyErrorHelper;
import custom.library.request.GsonRequest;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.activity.LoginActivity;
import w.x.activity.RegisterActivity;
import w.x.bean.ProvinceModel;
import w.x.bean.VideoBean;
import w.x.hepler.GsonHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.response.CommonResponse;
import w.x.response.IResponse;

/**
 * Extends custom.library.tools.Tools, so callers reach the inherited helpers and these through one
 * class name.
 */
public class Tools extends custom.library.tools.Tools {
    /**
     * 判断 AppBarLayout 是否打开
     *
     * @param verticalOffset 偏移量
     * @return 打开：true   关闭  false
     */
    public static boolean isAppBarLayoutOpen(int verticalOffset) {
        // AppBarLayout reports negative offsets while it collapses, so only an offset of zero or
        // above counts as fully open; -1 already gives false.
        return (verticalOffset >= 0) ? true : false;
    }

    /**
     * 判断 AppBarLayout 是否关闭
     *
     * @param appbar AppBarLayout
     * @param verticalOffset 偏移量
     * @return 关闭：true   打开  false
     */
    public static boolean isAppBarLayoutClose(AppBarLayout appbar, int verticalOffset) {
        // Closed means the collapse has used the whole scroll range. abs lets the negative offset
        // be compared with the positive range: with range 300, an offset of -300 gives true and
        // -299 gives false.
        return (appbar.getTotalScrollRange() == Math.abs(verticalOffset)) ? true : false;
    }

    /**
     * 判断 RecyclerView 是否滑动到最底部
     *
     * @param recyclerView RecyclerView
     * @return 是：true   否：false
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // A null view reports not-at-bottom instead of throwing.
        if (recyclerView == null)
            return false;
        // Visible height plus scrolled distance reaching the total content height means the last
        // pixels are on screen. For example, extent 800 plus offset 1200 against range 2000 gives
        // true. Content shorter than the view has offset 0 and extent equal to range, so it also
        // counts as bottom.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * 判断 RecyclerView 是否滑动到最顶部
     *
     * @param recyclerView RecyclerView
     * @return 是：true   否：false
     */
    public static boolean isSlideToTop(RecyclerView recyclerView) {
        // Offset 0 means nothing has scrolled, and <= also treats any negative value as top.
        // Callers must pass a non-null view, because this method dereferences it at once.
        return (recyclerView.computeVerticalScrollOffset() <= 0) ? true : false;
    }

    /**
     * Returns the bound holder for adapter position i. When that row is not laid out, it returns a
     * holder taken from the recycled pool for view type 0. It returns null when the view, adapter
     * or position is unusable.
     */
    public static RecyclerView.ViewHolder getHolder(RecyclerView choiceRecyclerView, int i) {
        // Rejects a null view, a null adapter, an empty adapter, and any i outside 0..count-1.
        // With 5 items, i=5 or i=-1 returns null.
        if (choiceRecyclerView == null || choiceRecyclerView.getAdapter() == null
                || choiceRecyclerView.getAdapter().getItemCount() == 0 ||
                i < 0 || i > choiceRecyclerView.getAdapter().getItemCount() - 1)
            return null;
        RecyclerView.ViewHolder viewHolder = null;
        // Only holders currently attached for position i are found here; rows scrolled off screen
        // yield null and fall through to the pool.
        viewHolder = choiceRecyclerView.findViewHolderForAdapterPosition(i);
        if (viewHolder == null) {
            RecyclerView.RecycledViewPool pool = choiceRecyclerView.getRecycledViewPool();
            // The count result is discarded. getRecycledView then removes one holder of view type
            // 0 from the pool, if the pool has one.
            pool.getRecycledViewCount(0);
            viewHolder = pool.getRecycledView(0);
            try {
                // Puts the borrowed holder back so the pool keeps what it had. Any exception from
                // this call is swallowed, and the holder is returned either way.
                pool.putRecycledView(viewHolder);
            } catch (Exception e) {

            }
        }
        return viewHolder;
    }

    /**
     * 拷贝字符串
     *
     * @param content 想要拷贝的字符串
     */
    @SuppressWarnings("deprecation")
    public static void copyText(Context con, String content) {
        // Above API 11 the content-package ClipboardManager is used. The else branch covers 11 and
        // below with the older text-package class, so exactly one branch runs.
        if (Build.VERSION.SDK_INT > 11) {//新版api必须使用这个
            ClipboardManager copy = (ClipboardManager) con
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(content);
        } else if (Build.VERSION.SDK_INT <= 11) {//旧版api
            android.text.ClipboardManager copy = (android.text.ClipboardManager) con
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(content);
        }
        // The success toast comes from a fixed resource string and shows on every call, whatever
        // content was copied.
        ToastUtil.getInstance(con).show(con.getString
                (R.string.chenggongfuzhidaozantieban));
    }

    /**
     * Does the same clipboard write as the two-argument copyText, but the caller supplies the
     * toast text.
     */
    public static void copyText(Context con, String content,String toastStr) {
        if (Build.VERSION.SDK_INT > 11) {//新版api必须使用这个
            ClipboardManager copy = (ClipboardManager) con
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(content);
        } else if (Build.VERSION.SDK_INT <= 11) {//旧版api
            android.text.ClipboardManager copy = (android.text.ClipboardManager) con
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(content);
        }

        // A null or empty toastStr copies silently, with no toast.
        if(!TextUtils.isEmpty(toastStr)) {
            ToastUtil.getInstance(con).show(toastStr);
        }
    }

    /**
     * Maps a video URL to a locally cached copy when one exists. The cache file is named by
     * MD5Encrypt.encrypt of the URL plus .mp4, inside the public directory named by the cache
     * path.
     */
    public static String getVedio(String url) {
        String name = "/" + new MD5Encrypt().encrypt(url)+".mp4";
        File saveFile = new File(Environment.getExternalStoragePublicDirectory(InitApplication.getCACHE_PATH()).getPath() + name);
        if(saveFile.exists()){
            try {
                url = "file://" + saveFile.getCanonicalPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * 判断程序是否在运行
     * @return
     */
    public static boolean isRun(Context context){
        // 获取ActivityManager
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans at most 100 of the tasks the system returns.
            List<ActivityManager.RunningTaskInfo> info = am.getRunningTasks(100);
            // The app counts as running when any listed task has an activity from this package on
            // top; the loop stops at the first match.
            boolean isAppRunning = false;
            // 程序的包名
            final String MY_PKG_NAME = context.getPackageName();
            LogPrinter.debugError("MY_PKG_NAME == " + MY_PKG_NAME);
            // 遍历ActivityManager
            for (ActivityManager.RunningTaskInfo running : info) {
                // 找到我们自己的程序，将isAppRunning值改为true。
                if (running.topActivity.getPackageName().equals(MY_PKG_NAME)) {
                    isAppRunning = true;
                    // Logs the matching task's base activity package next to its top one, for
                    // comparison.
                    Log.i("ActivityService isRun()", running.topActivity.getPackageName()
                            + " info.baseActivity.getPackageName()=" + running.baseActivity.getPackageName() );
                    break;
                }
            }
            Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......" + isAppRunning);
            // Returns false when no task matched, including when the list is empty.
            return isAppRunning;
    }

    /**
     * Encodes content as a square QR code of the requested size and paints it into an ARGB_8888
     * bitmap. Throws WriterException when ZXing cannot encode the content.
     */
    public static Bitmap createQRCode(String content, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hst = new Hashtable();
        // The UTF-8 hint lets non-ASCII text be encoded; without it ZXing falls back to its own
        // default character set.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hst);
        // Width and height are read back from the matrix instead of reusing the argument, because
        // the writer may size the matrix differently from the request.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black and unset ones opaque white. The index y*width+x
                // lays rows end to end; for example, x=3, y=2 in a 200-wide matrix lands at 403.
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                } else {
                    pixels[y * width + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The stride equals width because the pixels array has no padding between rows.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns the first frame and formatted duration of a video, and caches both. The frame goes
     * into the activity imageLoader's disk cache, and the duration in milliseconds goes into a
     * SharedPreferences file, both keyed by the URL hash.
     */
    public static VideoBean getNetVideoBitmap(BaseActivity activity,String videoUrl) {
        String name = new MD5Encrypt().encrypt(videoUrl);
        File saveFile = activity.imageLoader.getDiskCache().get(name);
        // On a cache hit it decodes the stored frame and reads the stored duration, defaulting to
        // 0 when none was saved. No retriever is created on this path.
        if(saveFile.exists()){
            long time = activity.getSharedPreferences(name, 0).getLong("time", 0);
            LogPrinter.debugError("time == " +time);
            Bitmap btp = BitmapFactory.decodeFile(saveFile.getPath());
            VideoBean bean = new VideoBean();
            bean.setBitmap(btp);
            bean.setTime(JZUtils.stringForTime(time));
            return bean;
        }
        VideoBean bean = null;
        /*获取网络视频截图*/
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Any source containing "http" (https included) uses the overload that takes headers,
            // which serves network sources. Every other string is treated as a local path.
            if (videoUrl.contains("http")){
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            }else {
                retriever.setDataSource(videoUrl);
            }
            LogPrinter.debugError("%%%%%%%%" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Takes the frame at time 0 µs. A null frame returns null without caching anything,
            // and the finally block still releases the retriever.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            bean = new VideoBean();
            // The bean receives a mutable RGB_565 copy, while the original frame is the one
            // written to the disk cache below.
            bean.setBitmap(frame.copy(Bitmap.Config.RGB_565, true));

            String timeLong = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is stored and displayed only when the metadata is present; otherwise
            // the bean's time is left unset.
            if(!TextUtils.isEmpty(timeLong)) {
                SharedPreferences sp = activity.getSharedPreferences(name,0);
                // For example, metadata "125000" parses to 125000 ms, which is stored under key
                // "time" and formatted by JZUtils.stringForTime.
                long time2 = Long.parseLong(TextUtils.isEmpty(timeLong) ? "0" : timeLong);
                sp.edit().putLong("time",time2).commit();
                bean.setTime(JZUtils.stringForTime(time2));
            }
            // Saving happens last, so a cache entry exists only after a frame was decoded here. An
            // IOException from save lands in the catch, and the bean built so far is still
            // returned.
            activity.imageLoader.getDiskCache().save(name, frame);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }

        return bean;
    }

    /** Releases the retriever; release() throws IOException since API 29. */
    public static void releaseRetriever(MediaMetadataRetriever retriever) {
        // Called from finally blocks, so the retriever is released on every path, including early
        // returns.
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * 保存视频或图片到本地数据库
     * @param videoUri  是否为视频
     * @param saveVideoFile  视频文件
     * @param videoTime 视频时长
     */
    public static void insertIntoMediaStore(Context con,boolean videoUri,File saveVideoFile,long videoTime) {
        ContentResolver contentResolver = con.getContentResolver();
        // A zero videoTime is replaced with the current time in milliseconds, so DATE_TAKEN always
        // has a value. DATE_MODIFIED and DATE_ADDED are in seconds, hence the division by 1000.
        if(videoTime == 0){
            videoTime = System.currentTimeMillis();
        }
        ContentValues values = new ContentValues();
        // The Video and Audio column constants used here are the shared media column names, so one
        // ContentValues fits either the video or the image table.
        values.put(MediaStore.Video.Media.TITLE, saveVideoFile.getName());
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, saveVideoFile.getName());
        values.put(MediaStore.Video.Media.DATE_TAKEN, videoTime);
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // Orientation is written only for images, and always as 0.
        if (!videoUri)
            values.put(MediaStore.Video.Media.ORIENTATION, 0);
        values.put(MediaStore.Video.Media.DATA, saveVideoFile.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, saveVideoFile.length() );
        // Videos are recorded as video/3gpp and anything else as image/jpeg, whatever the file
        // actually contains.
        values.put(MediaStore.Video.Media.MIME_TYPE,videoUri ? "video/3gpp" : "image/jpeg");
        // The row URI returned by insert is discarded, so callers cannot reach the new entry
        // through this method.
        contentResolver.insert(videoUri ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Grabs a frame from a local path. Returns null when the path is rejected with
     * IllegalArgumentException or when no frame is found.
     */
    public static Bitmap getLocalVideoBitmap(String path) {
        /*获取本地视频截图*/
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            releaseRetriever(retriever);
        }
        return bitmap;
    }

    /**
     * 保存到应用的自定义文件夹
     *
     * @param bitmap
     */
    public static void saveImageToCustom(BaseActivity activity, Bitmap bitmap, String imagePath) {
        // A null bitmap exits before any directory or file is touched.
        if (bitmap == null) {
            return;
        }

        // The target directory is the cache path under the external storage root. mkdir creates
        // only the last level, so its parent must already exist.
        File appDir = new File(Environment.getExternalStorageDirectory(), InitApplication.getCACHE_PATH());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // imagePath may begin with a slash, as savePic passes it, and File still resolves it
        // inside appDir.
        File file = new File(appDir, imagePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Compresses as JPEG at quality 100. The inner finally closes the stream even if
                // compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out only after a successful write, so a failed save never
            // reaches the media scanner.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
            activity.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG named mShareUrl in the cache folder, then passes it to
     * insertImage with saveGallery true. That call deletes the cache copy once the media store
     * copy passes its checks.
     */
    public static void saveImageToGallery(BaseActivity activity, Bitmap bitmap, String mShareUrl) {
        if (bitmap == null) {
            return;
        }

        File appDir = new File(Environment.getExternalStorageDirectory(), InitApplication.getCACHE_PATH());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        File file = new File(appDir, mShareUrl);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs even when the write failed. A missing file makes insertImage return null at once,
        // while a partly written file goes through its size check.
        insertImage(activity, activity.getContentResolver(), file, true);
    }

    /**
     * 把一幅图像保存为多媒体库图片返回该图片的路径
     *
     * @param resolver
     *            ContentResolver
     * @param sourceFile
     *            原始图片
     * @return 多媒体库图片路径
     */
    public static String insertImage(Context con, ContentResolver resolver, File sourceFile, boolean saveGallery) {
        String url = null;
        // A null, missing or non-regular source returns null before any media row is created.
        if (sourceFile == null || !sourceFile.isFile() || !sourceFile.exists())
            return null;
        // 在多媒体库建立新图片
        ContentValues values = new ContentValues();
        values.put(Images.Media.MIME_TYPE, "image/jpeg");
        Uri imageUri = null;
        try {
            // Inserting a row that holds only a MIME type makes the provider allocate a location;
            // the image bytes are streamed into it next.
            imageUri = resolver.insert(Images.Media.EXTERNAL_CONTENT_URI, values);
            LogPrinter.debugError("saveImage", "contentResolver分配的图片位置是"
                    + imageUri);
            if (null != imageUri) {
                OutputStream outStream = resolver.openOutputStream(imageUri);
                // 将原始图片复制为多媒体图片
                FileInputStream inStream = null;
                try {
                    inStream = new FileInputStream(sourceFile);
                    byte[] buffer = new byte[1024];
                    int count;
                    // Copies in 1 KB chunks until read returns -1. A failure mid-copy only toasts
                    // and logs, so a partial row can remain and is judged later by the size check.
                    while ((count = inStream.read(buffer)) != -1) {
                        outStream.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    ToastUtil.getInstance(con).show(con.getString(R.string.ja9ingtupiancharuxitong));
                    LogPrinter.debugError("saveImage", "将图片插入系统相册异常", e);
                } finally {
                    // Both streams are closed in finally. An exception from close propagates to
                    // the outer catch, which deletes the row.
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (outStream != null) {
                        outStream.close();
                    }
                }

                // 创建一个缩略图
                long imageId = ContentUris.parseId(imageUri);
                LogPrinter.debugError("saveImage", "媒体id是"+imageId);
                // Fetches the provider's MINI_KIND thumbnail for the new id. When one exists,
                // StoreThumbnail stores a 50×50 MICRO_KIND copy of it.
                Bitmap thumbBitmap = Images.Thumbnails.getThumbnail(resolver, imageId, Images.Thumbnails.MINI_KIND, null);
                if (thumbBitmap != null) {
                    StoreThumbnail(resolver, thumbBitmap, imageId, 50F, 50F, Images.Thumbnails.MICRO_KIND);
                }
            } else {
                LogPrinter.debugError("saveImage",
                        "Failed to create thumbnail, removing original");
                if (null != imageUri) {
                    resolver.delete(imageUri, null, null);
                    imageUri = null;
                }
            }

        } catch (Exception e) {
            // Any failure in insert, opening the stream, copying or thumbnail work deletes the
            // half-made row, so no empty entry remains in the gallery.
            LogPrinter.debugError("saveImage", "Failed to insert image", e);
            if (null != imageUri) {
                resolver.delete(imageUri, null, null);
                imageUri = null;
            }
        }

        if (imageUri != null) {
            // Looks up the DATA column, the filesystem path the provider chose, so it can be
            // returned and scanned.
            String[] proj = {Images.Media.DATA};
            Cursor cursor = con.getContentResolver().query(imageUri, proj, null, null, null);
            LogPrinter.debugError("url == " + imageUri);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(Images.Media.DATA);
                cursor.moveToFirst();
                url = cursor.getString(column_index);
                cursor.close();
            }
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(url == null ? "" : url);
        Uri uri = Uri.fromFile(file);
        // Success requires a readable file of more than 1000 bytes at the provider's path. On
        // success the scanner is notified, the source is deleted when saveGallery is true, and the
        // media path is returned. Otherwise a failure toast shows and the source file's own path
        // is returned.
        if (url != null && url.length() > 0 && file.isFile() && file.exists()
                && file.length() > 1000 && file.canRead()) {
            intent.setData(uri);
            con.sendBroadcast(intent);
            if(saveGallery)
                sourceFile.delete();
            LogPrinter.debugError("saveImage", "发送广播的url是"+url);
            ToastUtil.getInstance(con).show(con.getString(R.string.tupianbaocunzhixiangce));
            return url;
        } else {
            ToastUtil.getInstance(con).show(con.getString(R.string.charuxiangceshibai));
            LogPrinter.debugError("saveImage", "插入相册失败");
            return sourceFile.getAbsolutePath();
        }
    }

    /**
     * 把一幅图片保存为多媒体库图片的缩略图 使用多媒体库提供的机制，避免自己管理缩略图的存放和ID的唯一性
     *
     * @param resolver
     *            ContentResolver
     * @param sourceBitmap
     *            原始图片
     * @param id
     *            生成的多媒体图片的id，一般使用建立的多媒体图片返回的目录项 号和ID相同
     * @param width
     *            生成的缩略图宽度
     * @param height
     *            生成的缩略图高度
     * @param kind
     *            多媒体库缩略图种类
     * @return 生成的图片
     */
    private static Bitmap StoreThumbnail(ContentResolver resolver,
                                         Bitmap sourceBitmap, long id, float width, float height, int kind) {

        // Create the matrix to scale it
        Matrix matrix = new Matrix();

        // The two axes are scaled independently, so aspect ratio is not kept. For example, a
        // 512×384 source with a 50×50 target gives about 0.0977 and 0.1302.
        float scaleX = width / sourceBitmap.getWidth();
        float scaleY = height / sourceBitmap.getHeight();
        matrix.setScale(scaleX, scaleY);

        // createBitmap applies the matrix with filtering, yielding a bitmap of roughly the
        // requested size.
        Bitmap thumbBmp = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);

        ContentValues values = new ContentValues(4);
        values.put(Images.Thumbnails.KIND, kind);
        // The image id is stored as an int in the IMAGE_ID column.
        values.put(Images.Thumbnails.IMAGE_ID, (int) id);
        values.put(Images.Thumbnails.HEIGHT, thumbBmp.getHeight());
        values.put(Images.Thumbnails.WIDTH, thumbBmp.getWidth());

        // Inserts the thumbnail row first and then streams the JPEG into it. Any exception returns
        // null and leaves the inserted row in place; insertImage ignores the return value.
        Uri url = resolver.insert(Images.Thumbnails.EXTERNAL_CONTENT_URI, values);

        try {
            OutputStream thumbOut = resolver.openOutputStream(url);
            thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
            thumbOut.close();
            return thumbBmp;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Parses the bundled asset address.txt, a JSON array, into ProvinceModel objects, one per
     * element in order. Returns an empty list on IO errors or empty content.
     */
    public static List<ProvinceModel> readAddressData(BaseActivity activity) {
        List<ProvinceModel> dataList = new ArrayList<>();
        try {
            InputStream open = activity.getAssets().open("address.txt");
            // available() sizes the buffer and a single read fills it, so the asset stream must
            // report its full length for the whole file to be read.
            int length = open.available();
            byte[] bytes = new byte[length];
            open.read(bytes);
            open.close();

            // Decoded with the platform default charset. JSON syntax errors, or a top level that
            // is not an array, throw unchecked exceptions that the IOException catch does not
            // handle.
            String temp = new String(bytes);
            if (!TextUtils.isEmpty(temp)) {
                JsonArray array = new JsonParser().parse(temp).getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    JsonElement json = array.get(i);
                    dataList.add(GsonHelper.getInstance().getGson().fromJson(json, ProvinceModel.class));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Performs the same parse as readAddressData, but from the asset address_jp.txt.
     */
    public static List<ProvinceModel> readAddressJpData(BaseActivity activity) {
        List<ProvinceModel> dataList = new ArrayList<>();
        try {
            InputStream open = activity.getAssets().open("address_jp.txt");
            int length = open.available();
            byte[] bytes = new byte[length];
            open.read(bytes);
            open.close();

            String temp = new String(bytes);
            if (!TextUtils.isEmpty(temp)) {
                JsonArray array = new JsonParser().parse(temp).getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    JsonElement json = array.get(i);
                    dataList.add(GsonHelper.getInstance().getGson().fromJson(json, ProvinceModel.class));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * 按比例缩放图片
     *
     * @param newWidth  新的宽度
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth ,int newHeight){
// 获得图片的宽高
        int width = bm.getWidth();
        // Both axes use the width ratio, so aspect is preserved; for example, 1080 wide to 540
        // gives 0.5.
        int height = bm.getHeight();
// 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;

// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        // If newHeight exceeds the source height, the original bitmap is returned unscaled.
        // Otherwise the top newHeight source rows are cropped and then scaled: a 1080×1920 image
        // with newWidth 540 and newHeight 1000 yields 540×500.
        if(newHeight > height){
            return bm;
        }
// 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, newHeight, matrix, true);
    }

    /**
     * Scales to newWidth while keeping aspect ratio, and recycles the input when a new bitmap was
     * produced, so callers must not use the passed bitmap afterwards.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int newWidth){
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // For example, 800×600 with newWidth 400 gives scale 0.5 and a 400×300 result.
        float scaleWidth = ((float) newWidth) / oldWidth;
        float scaleHeight = scaleWidth;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth,
                oldHeight, matrix, true);
        // createBitmap can return the source object itself when nothing changes, so recycling is
        // skipped in that case to keep the returned bitmap usable.
        if (bitmap != null && !bitmap.equals(resizeBitmap)
                && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizeBitmap;
    }



    /**
     * 将图片每行两端与maskColor相同的连续像素变透明
     * @param originBitmap
     * @param maskColor
     * @return
     */
    public static Bitmap createTransparentBitmapFromBitmap(
            Bitmap originBitmap, int maskColor) {
        // Null input returns null.
        if(originBitmap != null){
            int width = originBitmap.getWidth(), height = originBitmap.getHeight();
            int[] pixels = new int[width * height];
            originBitmap.getPixels(pixels, 0 ,width, 0, 0, width, height);
            // Each row is scanned from the left until the first pixel that differs from maskColor,
            // then from the right in the same way, so interior pixels of that colour are kept. A
            // row made entirely of maskColor is cleared by the left pass, and the right pass stops
            // at its first pixel.
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    // The comparison is exact on the packed ARGB int, so pixels that are only
                    // close to maskColor stay opaque.
                    if (pixels[i*width+j] == maskColor) {
                        pixels[i*width+j] = Color.TRANSPARENT;
                    } else {
                        break;
                    }
                }
                for (int k = width-1; k >=0; k--) {
                    if (pixels[i * width + k] == maskColor) {
                        pixels[i*width+k] = Color.TRANSPARENT;
                    } else {
                        break;
                    }

                }
            }

            // The output is ARGB_4444, which keeps transparency but stores 4 bits per channel, so
            // colours lose precision.
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height,
                    Bitmap.Config.ARGB_4444);
            return bitmap;
        }
       return null;
    }

    public static void setWaitShouNum(Context con, int waitSendNum) {
        // Overwrites the stored count in the private shopCarNumTable preferences; commit writes
        // synchronously before returning.
        SharedPreferences sp = con.getSharedPreferences("shopCarNumTable", Context.MODE_PRIVATE);
        sp.edit().putInt("waitShouNum",waitSendNum).commit();
    }

    public static int getWaitShouNum(Context con) {
        SharedPreferences sp = con.getSharedPreferences("shopCarNumTable", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been stored yet.
        return sp.getInt("waitShouNum",0);
    }

    /**
     * 购物车
     * @param con
     * @param waitSendNum
     */
    public static void addWaitShouNum(Context con, int waitSendNum) {
        // Adds to the stored value: a stored 3 plus 2 stores 5, and a negative argument lowers the
        // count.
        int existNum = getWaitShouNum(con);
        setWaitShouNum(con,existNum + waitSendNum);
    }

    /**
     * 把long先换算成时间
     * @param lt  换算之前的毫秒数
     * @return
     */
    static public int[][] formatTime(long lt) {
        // Splits milliseconds into whole hours, minutes and seconds, dropping leftover
        // milliseconds. Each comes back as two digits [tens, units]; for example, 3725500 ms gives
        // 1 h, 2 min, 5 s, returned as {{0,1},{0,2},{0,5}}.
        long rd, hour, minute, second;
        rd = lt;
        hour = rd / 3600000;
        rd -= (3600000 * hour);
        minute = rd / 60000;
        rd -= (minute * 60000);
        second = rd / 1000;

        int hour2[] = new int[2];
        // Hours are not capped at 24 or 99. For 125 hours, the tens slot holds 12 and the units
        // slot holds 5.
        if (hour >= 10) {
            hour2[0] = (int) (hour / 10);
            hour2[1] = (int) (hour % 10);
        } else {
            hour2[0] = 0;
            hour2[1] = (int) hour;
        }
        int minute2[] = new int[2];
        if (minute >= 10) {
            minute2[0] = (int) (minute / 10);
            minute2[1] = (int) (minute % 10);
        } else {
            minute2[0] = 0;
            minute2[1] = (int) minute;
        }
        int second2[] = new int[2];
        if (second >= 10) {
            second2[0] = (int) (second / 10);
            second2[1] = (int) (second % 10);
        } else {
            second2[0] = 0;
            second2[1] = (int) second;
        }

        return new int[][]{hour2, minute2, second2};
    }

    /**
     * Splits a price string on dots and uses the first two pieces: the integer part plus a dot
     * goes in text1 and the fraction in text2. For example, "12.50" shows "12." and "50". Null,
     * empty or dotless strings leave both views unchanged.
     */
    public static void initPrice(TextView text1, TextView text2, String str) {
        if (!TextUtils.isEmpty(str)) {
            String[] prices = str.split("\\.");
            if (prices.length < 2)
                return;
            text1.setText(prices[0].trim() + ".");
            text2.setText(prices[1].trim());
        }
    }


    /**
     * Uses the same split as the three-argument initPrice, then colours both views.
     */
    public static void initPrice(TextView text1,TextView text2,String str,int color){
        if (!TextUtils.isEmpty(str)) {
            String[] prices = str.split("\\.");
            if (prices.length < 2)
                return;
            text1.setText(prices[0].trim() + ".");
            text2.setText(prices[1].trim());
            text1.setTextColor(color);
            text2.setTextColor(color);
        }
    }

    /**
     * Clears both views before setting them and colours both. The integer part is sized at size
     * sp, while the fraction is set to 17 sp only when size is 24; other sizes leave its size as
     * it was.
     */
    public static void initPrice(TextView text1,TextView text2,String str,int color,int size){
        if (!TextUtils.isEmpty(str)) {
            String[] prices = str.split("\\.");
            if (prices.length < 2)
                return;
            text1.setText("");
            text2.setText("");
            text1.setText(prices[0].trim() + ".");
            text2.setText(prices[1].trim());
            text1.setTextColor(color);
            text2.setTextColor(color);
            text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
            if(size == 24){
                text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            }
        }
    }

    public static double formatDouble(Double num) {
        // Unboxes, with 0 as the value for null.
        return num == null ? 0 : num;
    }

    public static int formatInt(Integer num) {
        // Unboxes, with 0 as the value for null.
        return num == null ? 0 : num;
    }

    /**
     * 旋转中间箭头
     * @param showFilterArrow
     */
    public static void rotateArrow(ImageView v,boolean showFilterArrow) {
        // true animates from 180 to 360 degrees and false from 0 to 180, so the arrow flips
        // between two opposite directions. fillAfter keeps the final angle once the 100 ms
        // animation ends.
        float toDegree = 360.0f;
        float fromDegree = 180.0f;
        if (!showFilterArrow) {
            toDegree = 180.0f;
            fromDegree = 0.0f;
        }
        // The pivot is the view's centre in pixels. Before layout the width and height are 0,
        // which puts the pivot at the top-left corner.
        float pivotX = v.getWidth() / 2f;
        float pivotY = v.getHeight() / 2f;
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    public static boolean isGoogleMapsInstalled(BaseActivity activity) {
        // Looks up the Google Maps package; NameNotFoundException means it is not installed.
        String googlepackagename = "com.google.android.apps.maps";
        try {
            activity.getPackageManager().getApplicationInfo(googlepackagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens LoginActivity with the boolean extra checkLogin set to true.
     */
    public static void goLogin(BaseActivity con){
        Intent intent = new Intent();
        intent.setClass(con, LoginActivity.class);
        intent.putExtra("checkLogin",true);
        con.startActivity(intent);
    }

    /**
     * Posts a client-pay order command for orderId and reacts to the status code. 0 sets the user
     * level to "10"; a positive code shows the server's reason. A negative code shows the reason,
     * clears the stored user and opens RegisterActivity.
     */
    public static void paySuccess(Activity mCon,String orderId){

        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);

        // The server base comes from the worldx.server system property with a built-in default,
        // followed by "api/api"; NetHeaderHelper builds the headers and the command parameters.
        GsonRequest orderRequest = new GsonRequest(Request.Method.POST, System.getProperty("worldx.server", "http://test.shop.example/") + "api/api",
                NetHeaderHelper.getInstance().initHeader(mCon),
                NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderCommandClientPay),
                CommonResponse.class,
                new Response.Listener<IResponse>() {
                    @Override
                    public void onResponse(IResponse response) {
                        if(response.getStatus().getStatusCode() == 0) {
                            //更新成功
                            UserInfo.setUserLevel(mCon,"10");
                        } else if(response.getStatus().getStatusCode() >0){
                            ToastUtil.getInstance(mCon).show(response.getStatus().getStatusReason());
                        } else {
                            ToastUtil.getInstance(mCon).show(response.getStatus().getStatusReason());
                            UserInfo.clearUserInfo(mCon);
                            Intent intent2 = new Intent();
                            intent2.setClass(mCon, RegisterActivity.class);
                            mCon.startActivity(intent2);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast and logs; the user's stored state is not
                // changed.
                ToastUtil.getInstance(mCon).show(VolleyErrorHelper.getMessage(error, mCon));
                LogPrinter.debugError("-->" + error.getMessage());
            }
        });
        // Returns once the request is queued; the listeners run later, when Volley delivers the
        // result.
        VolleyController.getInstance(mCon).addToRequestQueue(orderRequest);
    }

    /**
     * Loads the image synchronously through imageLoader, which blocks the calling thread. It saves
     * the image in the cache folder as the URL hash plus .jpg, unless that file already exists.
     */
    public static void savePic(final BaseActivity activity, String url) {
        String galleryPath = new File(Environment.getExternalStorageDirectory(),
                InitApplication.getCACHE_PATH()).getPath();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bitmap bitmap = activity.imageLoader.loadImageSync(url);
        // A null load shows a not-yet-loaded toast and stops without writing anything.
        if(bitmap == null){
            ToastUtil.getInstance(activity).show(activity.getString
                    (R.string.suoyoutupianhaiweijiazaiwanc));
            return;
        }
        String name = "/" + new MD5Encrypt().encrypt(url)+".jpg";
        File f = new File(galleryPath + name);
        // An existing file only produces a toast; nothing is overwritten.
        if(f.exists()){
            ToastUtil.getInstance(activity).show(activity.getString(R.string.wenjianyicunzai));
        }else{
            saveImageToCustom(activity, bitmap, name);
            // Success is judged by whether the file now exists, because saveImageToCustom reports
            // nothing back.
            if (f.exists()) {
                ToastUtil.getInstance(activity).show(activity.getString(R.string.baocunchegngong));
            } else {
                ToastUtil.getInstance(activity).show(activity.getString(R.string.charuxiangceshibai));
            }
        }
    }

    /**
     * 生成带时间戳的标识
     * @return
     */
    public static String buildTransaction(final String type) {
        // Appends the current millisecond count to type, or returns the count alone when type is
        // null. Two calls within the same millisecond give equal strings.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 把位图转换成byte数组
     * @param b
     * @param isNeedRecycle
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap b, final boolean isNeedRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compresses as JPEG at quality 80. The recycle happens after compression, so the bytes
        // are already captured, but when isNeedRecycle is true the caller must not use b
        // afterwards.
        b.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (isNeedRecycle)
            b.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取视图的缓存位图
     *
     * @param view
     *            视图
     * @return 返回视图的缓存位图，返回空指示获取视图失败或为空
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        // Enables and builds the drawing cache, then copies it with createBitmap, so the result
        // outlives the cache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap cachedBitmap = view.getDrawingCache();
        Bitmap bitmap = null;
        // The cache is switched off only when a bitmap was produced. When getDrawingCache returns
        // null, the cache stays enabled and null is returned.
        if (null != cachedBitmap) {
            bitmap = Bitmap.createBitmap(cachedBitmap);
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 打开选择媒体库
     * @param activity
     * @param mult  单选多选
     * @param maxNum  最大选择
     * @param minNum 最小选择
     * @param mediaType 类型
     * @param selectMediaListener  监听
     */
    public static void openPhotoAlbum(Activity activity, boolean mult, int maxNum,
              int minNum, DVMediaType mediaType,OnSelectMediaListener selectMediaListener) {
        // Opens the media selector with a fixed look: three columns, a white title bar and preview
        // enabled. The right label and the title follow mediaType (video, photo, or anything
        // else), and the chosen items go to selectMediaListener.
        MediaSelectorManager.openSelectMediaWithConfig(activity, MediaSelectorManager.getDefaultListConfigBuilder()
                        /**
                         * 是否是多选模式
                         */
                        .multiSelect(mult)
                        /**
                         * 多选最大可选数量
                         */
                        .maxNum(maxNum)
                        /**
                         *多选最小可选数量
                         */
                        .minNum(minNum)
                        /**
                         *选中的check标志
                         */
                        .checkIconResource(R.drawable.wx144_03)
                        /**
                         *未选中的check标志
                         */
                        .unCheckIconResource(R.drawable.wx145_03)
                        /**
                         *状态栏颜色
                         */
                        .statusBarColor(Color.TRANSPARENT)
                        /**
                         *多媒体列表列数
                         */
                        .listSpanCount(3)
                        /**
                         * 状态栏模式
                         */
                        .statusBarDrakMode(true)
                        /**
                         * 多媒体类型，视频，图片或者全部
                         */
                        .mediaType(mediaType)
                        /**
                         * 标题栏的返回按钮
                         */
                        .backResourceId(R.drawable.arrow_left_back)
                        .rigntTitleText(mediaType == DVMediaType.VIDEO ? "所有视频" :
                                (mediaType == DVMediaType.PHOTO ? "所有图片" : "所有资源"))
                        .rightTitleTextColor(Color.WHITE)
                        /**
                         * 右侧按钮是否可见
                         */
                        .rightTitleVisibility(View.VISIBLE)
                        /**
                         * 标题栏的文字
                         */
                        .title(mediaType == DVMediaType.VIDEO ? "选择视频" :
                                (mediaType == DVMediaType.PHOTO ? "选择图片" : "选择资源"))
                        /**
                         *标题栏文字的颜色
                         */
                        .titleTextColor(Color.BLACK)
                        /**
                         * 标题栏的背景颜色
                         */
                        .titleBgColor(Color.WHITE)
                        /**
                         * 确认按钮的文字
                         */
                        .sureBtnText(activity.getString(R.string.queding))
                        /**
                         * 确认按钮的文字颜色
                         */
                        .sureBtnTextColor(Color.WHITE)
                        .sureBtnBgColor(ContextCompat.getColor(activity,R.color.button_confirm_color))
                        .fileCachePath(InitApplication.getCACHE_PATH())
                        .hasPreview(true).quickLoadVideoThumb(true)
                        .build(),selectMediaListener);
    }

    /**
     * Replaces the adapter's rows with an inflated empty view showing emptyTip and, optionally, an
     * icon.
     */
    public static void setAdapterView(Activity activity,BaseQuickAdapter adapter,String emptyTip,int icon,boolean isGone){
        View emptyView = activity.getLayoutInflater().inflate(R.layout
                .empty_layout,null);

        ((TextView)emptyView.findViewById(R.id.empty_tip)).setText(emptyTip);
        // When isGone is true, the icon view is hidden and the icon argument is ignored.
        if(isGone) {
            emptyView.findViewById(R.id.empty_icon).setVisibility(View.GONE);
        } else{
            ((ImageView)emptyView.findViewById(R.id.empty_icon)).setImageResource(icon);
            emptyView.findViewById(R.id.empty_icon).setVisibility(View.VISIBLE);
        }

        // Clears the list returned by getData, sets the empty view, then notifies, so the adapter
        // redraws with no rows and shows the empty layout.
        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }
}
