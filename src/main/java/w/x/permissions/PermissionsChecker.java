/*
 * Checks runtime permissions for one Activity and hands any missing ones to PermissionsActivity to
 * request. getInstance caches a single checker and replaces it whenever a different Activity asks,
 * so the returned checker always uses the caller's Activity.
 */
package w.x.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionsChecker {

    public static final int REQUEST_CODE = 0; // 请求码
    private static PermissionsChecker instance = null;
    public static synchronized PermissionsChecker getInstance(Activity context) {
        if(instance == null || instance.mContext != context)
            instance = new PermissionsChecker(context);

        return instance;
    }

    private final Activity mContext;

    public PermissionsChecker(Activity mContext) {
        this.mContext = mContext;
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // Only PERMISSION_DENIED counts as missing; any other result is treated as granted.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    public void startPermissionsActivity(String... permissions) {
        PermissionsActivity.startActivityForResult(mContext, REQUEST_CODE, permissions);
    }
}
