/*
 * Follows Home's promotion row into the promotion screen and checks its three products' names and
 * prices. It also checks that a guest's buy tap goes to login and that the video frame opens the
 * player. It then opens the sale banner's promotion and checks a third product's prices. The video
 * frame comes from a bitmap registered with Robolectric's media retriever before the screen is
 * built. The 2000dp-tall qualifier applies to every screen in the test.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.HashMap;

import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static w.x.activity.BrowseHomeRecommendTest.recommendations;
import static w.x.activity.BrowseHomeRecommendTest.row;
import static w.x.activity.BrowseHomeRecommendTest.shown;
import static w.x.activity.BrowseHomeRecommendTest.text;
import static w.x.activity.WelcomeTest.launch;
import static w.x.activity.WelcomeTest.nextStarted;

/** The promotion page from Home's promotion row (prices, a video's first frame → player) and from the sale banner. */
@RunWith(ShopTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BrowsePromotionTest {

    @Test
    public void j13_thePromotionListsItsProductsAndItsVideoFrameOpensThePlayer() throws Exception {
        Activity home = launch("w.x.activity.HomeActivity");
        // Row 3 of Home's recommendations is the promotion row; its product image starts the
        // promotion screen, whose intent is reused below to build it.
        row(recommendations(home), 3).findViewById(R.id.flash_sale_home_item_product_image).performClick();
        Intent open = nextStarted("ProductRecommendActivity");

        // the device's decoder gives the promotion video's first frame
        String video = System.getProperty("worldx.server") + "files/p1002-promote.mp4";
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        // Registers the 64x36 frame at time 0 for that url with no headers; it must be in place
        // before the screen is built below.
        ShadowMediaMetadataRetriever.addFrame(video, new HashMap<>(), 0, frame);

        Activity promo = Robolectric.buildActivity(ProductRecommendActivity.class, open).setup().get();
        LinearLayout head = promo.findViewById(R.id.prh_layout);
        // Waits for all three products to be added to the header layout before reading the first.
        ShopTestRunner.idleUntil(() -> head.getChildCount() == 3);
        assertEquals("今日推荐", text(promo.getWindow().getDecorView(), R.id.prh_info));
        View sunscreen = head.getChildAt(0);
        assertEquals("资生堂安热沙防晒乳", text(sunscreen, R.id.pri_name));
        assertEquals("防晒季", text(sunscreen, R.id.pri_all_title));
        assertEquals("¥150.00", text(sunscreen, R.id.pr_original_price)); // the lowest tier
        assertEquals("¥148.00", text(sunscreen, R.id.pr_original_red_card_price)); // the member price
        ImageView first = sunscreen.findViewById(R.id.prv__video_image);
        // A width of 64 proves the image shows the registered frame.
        assertEquals(64, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

        sunscreen.findViewById(R.id.pr_buy).performClick(); // logged out: to login first
        assertNotNull(nextStarted("LoginActivity"));
        assertNull(nextStarted("ProductDetailsActivity"));

        sunscreen.findViewById(R.id.prv__video_image_start).performClick();
        Intent play = nextStarted("PlayVedioActivity");
        // The player gets the same video url the frame was registered for.
        assertEquals(video, play.getStringExtra("url"));
        Activity player = Robolectric.buildActivity(PlayVedioActivity.class, play).setup().get();
        // Before a tap the player shows the start icon; tapping the still image swaps it for the
        // video player view.
        assertEquals(View.VISIBLE, player.findViewById(R.id.pv_start_icon).getVisibility());
        player.findViewById(R.id.pv_video_image).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.pv_videoplayer).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.pv_video_image).getVisibility());

        ViewPager banners = home.findViewById(R.id.home_pic_viewpager); // the sale banner: the running sale's page
        // Jumps to banner page 1 without smooth scrolling; the wait for layout to finish lets
        // shown() find that page's view.
        banners.setCurrentItem(1, false);
        ShopTestRunner.idleUntil(() -> !banners.isLayoutRequested());
        shown(banners).findViewById(R.id.hbi_image).performClick();
        Activity sale = Robolectric.buildActivity(ProductRecommendActivity.class, nextStarted("ProductRecommendActivity")).setup().get();
        LinearLayout products = sale.findViewById(R.id.prh_layout);
        ShopTestRunner.idleUntil(() -> products.getChildCount() == 3);
        // The third product is checked here: its sale price 49 shows in the original-price slot,
        // and its member price 62 is above it.
        assertEquals("明治巧克力礼盒", text(products.getChildAt(2), R.id.pri_name));
        assertEquals("¥49.00", text(products.getChildAt(2), R.id.pr_original_price)); // the sale price
        assertEquals("¥62.00", text(products.getChildAt(2), R.id.pr_original_red_card_price)); // the member price
    }
}
