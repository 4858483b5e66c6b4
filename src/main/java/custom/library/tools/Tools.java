package custom.library.tools;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import custom.library.InitApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain helpers of the base library: units, numbers, dates, files, keyboard, device and network.
 */
public class Tools {

    /** 服务器时间格式 */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final Pattern URL_PATTERN = Pattern.compile("https?://[^\\s\\u4e00-\\u9fa5，。]+");

    /**
     * dp to px on the context's screen density.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The value rounded half up to scale decimals, e.g. getValue(12.5, 2) = "12.50".
     */
    public static String getValue(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * Hides the soft keyboard of the view that has the focus.
     */
    public static void HideKeyBoard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A server date text ("yyyy-MM-dd…") as a Date; throws when it is not one.
     */
    public static Date ConverToDate(String strDate) throws ParseException {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(strDate);
    }

    public static String ConverToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * A server time text ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") written in pattern; a text that
     * is neither is returned as it is.
     */
    public static String formatToString(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return ConverToString(new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(time), pattern);
        } catch (ParseException e) {
            try {
                return ConverToString(ConverToDate(time), pattern);
            } catch (ParseException e1) {
                return time;
            }
        }
    }

    /**
     * Deep copy of a list of Serializable items.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> copyBySerialize(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        List<T> dest = (List<T>) in.readObject();
        in.close();
        return dest;
    }

    /**
     * Deletes the file at path, or every file under it when it is a folder.
     */
    public static void deleteAllFiles(String path) {
        if (path == null) {
            return;
        }
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder and returns the file.
     */
    public static File getFile(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), InitApplication.getCACHE_PATH());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            LogPrinter.debugError("getFile -- " + e.getMessage());
        }
        return file;
    }

    /**
     * Free bytes on the external storage.
     */
    public static long getSDSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The first http(s) link inside a text (a shared text often has words around its link); the
     * text itself when it holds none.
     */
    public static String getUrl(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = URL_PATTERN.matcher(text);
        return matcher.find() ? matcher.group() : text;
    }

    /**
     * Callers treat true as "not a link of the right form": true when the text holds no http(s)
     * link.
     */
    public static boolean isUrl(String text) {
        return text == null || !URL_PATTERN.matcher(text).find();
    }

    /**
     * Whether the view still lies below the line offset px from the top of the screen (a view
     * not yet scrolled to counts as below it): all of it when whole is true, any part otherwise.
     */
    public static boolean isVisibleLocal(TextView view, boolean whole, int offset) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + view.getHeight();
        return whole ? top >= offset : bottom > offset;
    }

    public static boolean isAccessNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 获取设备相关序列号
     *
     * @param type 0:IMEI码，1：手机号码，2：IMSI
     */
    public static String readTelephoneSerialNum(Context context, int type) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String serialNum;
        try {
            switch (type) {
                case 1:
                    serialNum = telephonyManager.getLine1Number();
                    break;
                case 2:
                    serialNum = telephonyManager.getSubscriberId();
                    break;
                default:
                    serialNum = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            serialNum = "";
        }
        return serialNum == null ? "" : serialNum;
    }

    /**
     * Stores the unread count the launcher badge shows.
     */
    public static void setCountNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences("countNumTable", Context.MODE_PRIVATE);
        sp.edit().putInt("countNum", num).commit();
    }

    /**
     * File path of a picked content Uri (documents, downloads and media providers included).
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                long id;
                try {
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        id);
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * File path of a media content Uri (or of a file Uri).
     */
    public static String uri2File(Uri uri, Activity activity) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getDataColumn(activity, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
