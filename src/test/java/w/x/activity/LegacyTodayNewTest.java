/*
 * Logs a user in, opens TodayNewActivity and checks its title, then waits until the product list
 * holds more than two adapter items or the empty view shows, and passes only if the list holds
 * products.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import w.x.R;
import w.x.ShopTestRunner;

/** Today's new products (product.item.list) in TodayNewActivity. */
@RunWith(ShopTestRunner.class)
public class LegacyTodayNewTest {

    @Test
    public void todayNewListsProducts() throws Exception {
        LegacyScreens.logIn("TodayNewActivity", "13900009812");
        Activity screen = LegacyScreens.open("TodayNewActivity", new Intent());
        assertEquals("今日上新", ((TextView) screen.findViewById(R.id.titleTv)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.tna_listView);
        View empty = screen.findViewById(R.id.tna_empty);
        // the header row is always there; products of the seed follow it
        ShopTestRunner.idleUntil(() -> list.getAdapter().getItemCount() > 2 || empty.getVisibility() == View.VISIBLE);
        // The wait stops on either condition so idleUntil does not hang when the empty view
        // appears, but this assertion then fails, so an empty screen never passes.
        assertTrue(list.getAdapter().getItemCount() > 2);
    }
}
