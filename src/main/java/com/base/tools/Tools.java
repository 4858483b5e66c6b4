package com.base.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.base.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

/**
 * Plain helpers of the base stack: units, numbers, prices, clipboard, keyboard, screen, pictures.
 */
public class Tools {

    /**
     * dp to px on the screen's density.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The value rounded half up to scale decimals, e.g. getValue(12.5, 2) = "12.50".
     */
    public static String getValue(Double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Whether the text is the number num ("10" and 10).
     */
    public static boolean isEquals(String value, int num) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            return Integer.parseInt(value.trim()) == num;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEquals0(String value) {
        return isEquals(value, 0);
    }

    /**
     * A price "12.50" split over two views: "12." and "50".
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
     * Milliseconds as {{h, h}, {m, m}, {s, s}} digits, e.g. 3725000 → {{0, 1}, {0, 2}, {0, 5}}.
     */
    public static int[][] formatTime(long lt) {
        long hour = lt / 3600000;
        long minute = (lt % 3600000) / 60000;
        long second = (lt % 60000) / 1000;
        return new int[][]{digits(hour), digits(minute), digits(second)};
    }

    private static int[] digits(long value) {
        return new int[]{(int) (value / 10), (int) (value % 10)};
    }

    public static String getSystemVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void copyText(BaseActivity activity, String content) {
        copyText(activity, content, "已复制到剪贴板");
    }

    /**
     * Copies content and toasts toastStr (nothing when it is empty).
     */
    public static void copyText(BaseActivity activity, String content, String toastStr) {
        copyTextNoToast(activity, content);
        if (!TextUtils.isEmpty(toastStr)) {
            Toast.makeText(activity, toastStr, Toast.LENGTH_SHORT).show();
        }
    }

    public static void copyTextNoToast(BaseActivity activity, String content) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Full screen on (hides the status bar) or off.
     */
    public static void fullScreen(Activity activity, boolean isFull) {
        if (isFull) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int getStatusHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * What the view shows, as a bitmap; null when it has not been laid out.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap cachedBitmap = view.getDrawingCache();
        Bitmap bitmap = null;
        if (null != cachedBitmap) {
            bitmap = Bitmap.createBitmap(cachedBitmap);
        }
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Stores the bitmap as title.jpg in the module's storage folder (BaseApplication.getCachePath()),
     * hands it to the media scanner so the gallery shows it, and tells the user.
     */
    public static void saveImageToGallery(BaseActivity activity, Bitmap bitmap, String title) {
        boolean saved = false;
        try {
            java.io.File dir = new java.io.File(com.base.base.BaseApplication.getCachePath());
            dir.mkdirs();
            java.io.File file = new java.io.File(dir, title + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            activity.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (java.io.IOException | RuntimeException e) {
            saved = false;
        }
        Toast.makeText(activity, saved ? "图片已保存到相册" : "保存图片失败", Toast.LENGTH_SHORT).show();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * A WeChat request id: type followed by the time.
     */
    public static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * File path of a picked content Uri (documents, downloads and media providers included).
     */
    public static String getPath(Activity activity, Uri uri) {
        return custom.library.tools.Tools.getPath(activity, uri);
    }

    /**
     * File path of a media content Uri (or of a file Uri).
     */
    public static String uri2File(Uri uri, Activity activity) {
        return custom.library.tools.Tools.uri2File(uri, activity);
    }
}
