/*
 * Logs a user in, opens the screenshot upload screen for brand B01 with no images picked, and
 * checks that tapping the header's right button raises the toast asking for at least one image.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** Submitting brand activity screenshots needs at least one image. */
@RunWith(ShopTestRunner.class)
public class BrandsScreenshotsTest {

    @Test
    public void submitWithoutImagesAsksForOne() throws Exception {
        BrandsScreens.logIn("13900003201", "UploadActivityScreenshotsActivity");
        Activity a = BrandsScreens.open("UploadActivityScreenshotsActivity", new Intent().putExtra("brandId", "B01"));
        assertEquals("至少上传一张图片", BrandsScreens.toastOf(a, R.id.rightRel));
    }
}
