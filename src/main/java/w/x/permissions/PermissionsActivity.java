/*
 * Runs a runtime-permission request as a separate Activity and reports the outcome as its result
 * code. Callers start it through startActivityForResult with the permission names. onResume checks
 * them and either asks the system or finishes at once with PERMISSIONS_GRANTED.
 * onRequestPermissionsResult then finishes with PERMISSIONS_GRANTED, or shows a toast and finishes
 * with PERMISSIONS_DENIED. isRequireCheck is cleared on a denial; the next onResume then skips its
 * check and sets the flag again instead.
 */
package w.x.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import w.x.R;

/**
 * 权限申请页：向系统申请调用方传入的权限，全部授予时返回 PERMISSIONS_GRANTED，否则提示并返回 PERMISSIONS_DENIED。
 */
public class PermissionsActivity extends Activity {

    public static final int PERMISSIONS_GRANTED = 0; // 权限授权
    public static final int PERMISSIONS_DENIED = 1; // 权限拒绝

    private static final int PERMISSION_REQUEST_CODE = 0; // 系统权限请求码
    private static final String EXTRA_PERMISSIONS = "w.x.permissions.extra_permission"; // 权限参数

    private boolean isRequireCheck; // 是否需要系统权限检测

    // 启动当前权限页面的公开接口
    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // The caller's onActivityResult receives requestCode together with PERMISSIONS_GRANTED or
        // PERMISSIONS_DENIED.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no permission extra there is nothing to request. Finishing here leaves
        // isRequireCheck false.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            finish();
            return;
        }
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the flag is set, every resume checks the permissions again. Only a missing
        // permission triggers the system request; otherwise the Activity finishes as granted.
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (lacksPermissions(permissions)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            // Returns true at the first denied permission. An empty array counts as nothing
            // missing, so the Activity finishes as granted.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A request code other than PERMISSION_REQUEST_CODE also falls into the denied branch.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            Toast.makeText(this, getString(R.string.permission_tip), Toast.LENGTH_SHORT).show();
            setResult(PERMISSIONS_DENIED);
            finish();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty result array counts as denied rather than as all granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
