/*
 * Checks that the screens are in the build and opens CooperationBrands by class name. It waits for
 * the two rows, lays the list out, taps the first row and checks that the started intent targets
 * BrandDetailsActivity with brandId B01.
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

import w.x.R;
import w.x.ShopTestRunner;

/** The cooperation brands (special.brand.list: the seed's two special brands); a tap opens the brand's page. */
@RunWith(ShopTestRunner.class)
public class BrandsCooperationTest {

    @Test
    public void listsSpecialBrandsAndOpensOne() throws Exception {
        // If a screen class is missing, needs skips the test through Assume instead of failing it.
        BrandsScreens.needs("CooperationBrands", "BrandDetailsActivity");
        Activity a = BrandsScreens.open("CooperationBrands", new Intent());
        RecyclerView list = a.findViewById(R.id.cb_recyclerview);
        ShopTestRunner.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child views only when it is measured and laid out, so without
        // this getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("w.x.activity.BrandDetailsActivity", next.getComponent().getClassName());
        assertEquals("B01", next.getStringExtra("brandId"));
    }
}
