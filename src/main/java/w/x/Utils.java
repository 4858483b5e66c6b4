/*
 * Reads a string value from the meta-data block under the application element of the app's own
 * manifest, returning null for a null argument, a missing key or a lookup failure.
 */
package w.x;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 工具类
 */
public class Utils {

    /**
     * 读取清单文件 application 下的 meta-data 值，没有时返回 null。
     */
    public static String getMetaValue(Context context, String metaKey) {
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            // Without GET_META_DATA the returned ApplicationInfo does not have its metaData
            // filled.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                // Bundle.getString gives null when the key is missing or its value is not a
                // String, such as a plain number.
                return metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup falls through to the null return below.
            e.printStackTrace();
        }
        return null;
    }
}
