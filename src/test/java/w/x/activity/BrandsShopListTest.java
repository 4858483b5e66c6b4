package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** J33: a shop's store list (shop.item.list by storeGroup); an unknown group shows the "no stores" tip. */
@RunWith(ShopTestRunner.class)
public class BrandsShopListTest {

    @Test
    public void listsTheStoresOfAGroup() throws Exception {
        BrandsScreens.needs("ShopListActivity");
        Activity a = BrandsScreens.open("ShopListActivity", new Intent().putExtra("storeGroup", "G1"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.sl_listView)).getRefreshableView();
        // the pull-to-refresh list counts its header and footer rows too
        ShopTestRunner.idleUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
    }

    @Test
    public void unknownGroupShowsNoStores() throws Exception {
        BrandsScreens.needs("ShopListActivity");
        Activity a = BrandsScreens.open("ShopListActivity", new Intent().putExtra("storeGroup", "G9"));
        View empty = a.findViewById(R.id.empty);
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有相关门店", BrandsScreens.text(a, R.id.empty_tip));
    }
}
