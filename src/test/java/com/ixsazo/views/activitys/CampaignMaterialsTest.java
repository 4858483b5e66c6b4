/*
 * Drives the details screen's download button through Robolectric for AD01. With the permissions
 * denied, the tap starts the permission screen. With them granted, the same tap ends in a
 * DownMatterSuccessDialog, and the test checks its tip text and the text left on the clipboard.
 * CampaignScreens handles the login, the list and the details navigation before either tap.
 */
package com.ixsazo.views.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.common.views.dialogs.DownMatterSuccessDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import w.x.R;
import w.x.ShopTestRunner;

/** The download button saves the campaign's images from the OSS image bucket to the gallery and copies the text. */
@RunWith(ShopTestRunner.class)
public class CampaignMaterialsTest {

    /**
     * Denied and granted as one set, so the first tap finds all four missing and the second finds
     * all four present.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void downloadAsksForPermissionsThenSavesTheImages() throws Exception {
        Activity list = CampaignScreens.openList("13900718081");
        IxsaZoDetailsActivity details = CampaignScreens.openDetails(list, "AD01");

        // without the storage permissions the permission screen opens first
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        details.findViewById(R.id.brand_benefits_detail_download_pic).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Matched by class-name suffix, so the permission screen's package is not pinned.
        assertTrue(ask.getComponent().getClassName().endsWith("PermissionsActivity"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        details.findViewById(R.id.brand_benefits_detail_download_pic).performClick();
        // The save finishes asynchronously after the click, so the test waits for the dialog type
        // before reading its views.
        ShopTestRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DownMatterSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("图片已保存到相册",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dmd_tip)).getText().toString());
        // Item 0 of the primary clip holds the copied text.
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("转发品牌精华图文到朋友圈，保留24小时。", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
