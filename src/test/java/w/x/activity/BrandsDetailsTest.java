/*
 * Checks a brand's detail screen. The first test reaches the brand from the cooperation list's
 * first row: opened logged out, the screen starts LoginActivity; reopened with the same intent
 * after logging in, it shows the header badges and products, and tapping a product opens
 * ProductDetailsActivity. The second test opens a non-flagship brand by id with and without
 * "is_distribution" and compares which header areas are shown. layOut gives the list a tall fixed
 * size so that its header and product rows exist as views.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * A brand's home page (form.brand.detail, then product.item.list of the brand), reached from the cooperation
 * brands; logged out it sends the user to log in first.
 */
@RunWith(ShopTestRunner.class)
public class BrandsDetailsTest {

    private static void layOut(View list) {
        // A height of 4000 lets the header and several product rows be laid out at once, so
        // findViewById can reach them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** B01 (a flagship brand): logged out → login; then its header, its news strip and its products, one opened. */
    @Test
    public void brandPageShowsTheBrandAndItsProducts() throws Exception {
        Activity brands = Robolectric.buildActivity(CooperationBrands.class, new Intent()).setup().get();
        RecyclerView cooperation = brands.findViewById(R.id.cb_recyclerview);
        ShopTestRunner.idleUntil(() -> cooperation.getAdapter() != null && cooperation.getAdapter().getItemCount() > 0);
        layOut(cooperation);
        cooperation.getChildAt(0).performClick();
        Intent open = shadowOf(brands).getNextStartedActivity();

        // Built before any login, the screen only starts the login screen.
        Activity gate = Robolectric.buildActivity(BrandDetailsActivity.class, open).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());

        LoginFlow.logIn("13900026201");
        // The same intent is reused, so the logged-in screen opens the same brand.
        Activity a = Robolectric.buildActivity(BrandDetailsActivity.class, open).setup().get();
        RecyclerView list = a.findViewById(R.id.bd_listView);
        ShopTestRunner.idleUntil(() -> {
            // The layout is redone on every poll, because rows that arrive with the data become
            // views only after a new layout pass.
            layOut(list);
            return list.findViewById(R.id.pi_name) != null;
        });
        assertEquals("资生堂", BrandsScreens.text(a, R.id.bdh_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bdh_brand_flagship_store_icon).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bdh_upload_activity_screenshots).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bdh_brand_news_layout).getVisibility());

        View row = EventsScreens.withText(list, "资生堂红妍肌活精华露");
        // The product name's view has no click listener itself, so the loop climbs the parents
        // until it reaches the clickable row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("P1001", product.getStringExtra("productId"));
    }

    /** B02 (not a flagship brand, no fan circle): opened for distribution it offers "distribute now" instead. */
    @Test
    public void distributionOffersDistributeNow() throws Exception {
        LoginFlow.logIn("13900026202");
        Activity plain = Robolectric.buildActivity(BrandDetailsActivity.class, new Intent().putExtra("brandId", "B02")).setup().get();
        ShopTestRunner.idleUntil(() -> "花王".equals(BrandsScreens.text(plain, R.id.bdh_title)));
        // Without the distribution flag, the "distribute now" button stays hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.bdh_now_distribution).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.bdh_exchange_benefits_area).getVisibility());

        // The same brand opened with "is_distribution" shows the button, while the
        // exchange-benefits area and the fan count stay hidden.
        Activity dist = Robolectric.buildActivity(BrandDetailsActivity.class,
                new Intent().putExtra("brandId", "B02").putExtra("is_distribution", true)).setup().get();
        ShopTestRunner.idleUntil(() -> "花王".equals(BrandsScreens.text(dist, R.id.bdh_title)));
        assertEquals(View.VISIBLE, dist.findViewById(R.id.bdh_now_distribution).getVisibility());
        assertEquals(View.GONE, dist.findViewById(R.id.bdh_exchange_benefits_area).getVisibility());
        assertEquals(View.GONE, dist.findViewById(R.id.bdh_number_of_fans).getVisibility());
    }
}
