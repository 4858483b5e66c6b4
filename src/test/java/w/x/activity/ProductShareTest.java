/*
 * Follows a product's share materials from its details screen into ProductShareActivity and
 * switches to the image tab. On that tab it checks the image preview, the toast for an empty
 * selection, and saving two chosen images. Storage and phone permissions are granted on the
 * application shadow before the share screen is built. The RecyclerView is measured and laid out
 * by hand so its rows exist as children to click. The saved files are checked on external storage,
 * and the media-scan broadcast is looked for among the recorded broadcasts.
 */
package w.x.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share materials of a product, reached from its details screen. */
@RunWith(ShopTestRunner.class)
public class ProductShareTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Image tab: an image opens in the pager; nothing chosen gives a toast; two images chosen are fetched from the OSS bucket (the stand-in server,
     * reached through the JVM proxy) into the gallery folder, and the media scanner is told.
     */
    @Test
    public void chosenImagesAreSavedToTheGallery() throws Exception {
        LoginFlow.logIn("13900026001");
        Activity a = Robolectric.buildActivity(ProductDetailsActivity.class,
                new Intent().putExtra("productId", "P1001").putExtra("productSku", "P1001-50")).setup().get();
        ShopTestRunner.idleUntil(() -> ((TextView) a.findViewById(R.id.pd_now_attri)).getText().length() > 0);
        a.findViewById(R.id.pd_pics).performClick();
        // The pictures button starts the share screen. Its intent is then built directly.
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductShareActivity.class.getName(), share.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity s = Robolectric.buildActivity(ProductShareActivity.class, share).setup().get();

        s.findViewById(R.id.sp_image_options).performClick();
        ShopTestRunner.idleUntil(() -> true);
        // Child 1 of the ViewPager is taken as the image tab's page.
        View page = ((ViewPager) s.findViewById(R.id.psPageView)).getChildAt(1);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.spf_listView);
        // Without a measure and a layout pass, the RecyclerView creates no child rows and
        // getChildAt below would return null. 1080 × 1920 gives room for at least two rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        page.findViewById(R.id.spf_share_num).performClick();
        // Sharing with nothing selected is refused with a toast.
        assertEquals("请至少选择一个分享素材", ShadowToast.getTextOfLatestToast());

        // Tapping a row's body opens the pager with that image's URL, instead of selecting the
        // row.
        list.getChildAt(0).findViewById(R.id.pdi_layout).performClick();
        Intent pager = shadowOf(s).getNextStartedActivity();
        assertTrue(pager.getStringExtra("url").endsWith("/img/p1001-share-1.png"));
        Activity images = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        // The pager shows a single page, the one image that was tapped.
        assertEquals(1, ((ViewPager) images.findViewById(R.id.pager)).getAdapter().getCount());

        // Tapping the select state of rows 0 and 1 chooses two images.
        list.getChildAt(0).findViewById(R.id.aii_select_state).performClick();
        list.getChildAt(1).findViewById(R.id.aii_select_state).performClick();
        page.findViewById(R.id.spf_share_num).performClick();
        ShopTestRunner.idleUntil(() -> "图片已保存至相册".equals(ShadowToast.getTextOfLatestToast()));
        File folder = new File(Environment.getExternalStorageDirectory(), "/worldx/");
        for (String name : new String[]{"p1001-share-1.png", "p1001-share-2.png"}) {
            // File.length returns 0 for a missing file, so a positive length shows that each image
            // exists and is non-empty.
            assertTrue(name, new File(folder, name).length() > 0);
        }
        // The media scanner is told through a broadcast, which is found by its action among every
        // broadcast sent.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(sent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())));
    }
}
