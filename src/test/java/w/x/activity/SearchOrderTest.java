/*
 * Creates two orders through OrdersFixture, one unpaid with diapers and one paid with milk, then
 * searches for a keyword that matches only the first. The search screen is loaded by class name
 * and its controller is kept, so it can be paused and resumed before the history is read. The
 * result screen is opened through OrderScreens.open, and its adapter is read through reflection.
 * bind creates and binds row 0 without laying out the list.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static w.x.activity.OrdersFixture.DIAPERS;
import static w.x.activity.OrdersFixture.DIAPERS_SKU;
import static w.x.activity.OrdersFixture.MILK;
import static w.x.activity.OrdersFixture.MILK_SKU;

/** Search my orders; the keyword goes to the history (SQLite) and the results list the matching orders. */
@RunWith(ShopTestRunner.class)
public class SearchOrderTest {

    @Test
    public void searchesMyOrdersAndKeepsTheKeywordInTheHistory() throws Exception {
        OrdersFixture orders = new OrdersFixture(LoginFlow.logIn("13914400052"));
        orders.unpaid(DIAPERS, DIAPERS_SKU);
        orders.paid(MILK, MILK_SKU);

        // The screen is loaded by name, so its class is not referenced at compile time.
        Class<? extends Activity> searchScreen = Class.forName("w.x.activity.SearchOrderActivity").asSubclass(Activity.class);
        // The controller is kept so that the screen can be paused and resumed later.
        ActivityController<? extends Activity> search = Robolectric.buildActivity(searchScreen, new Intent()).setup();
        Activity screen = search.get();
        EditText keyword = screen.findViewById(R.id.sr_search_con);

        // A search with an empty keyword only shows a toast, which is not matched by text, and
        // starts nothing.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        keyword.setText("纸尿裤");
        // The search key on the keyboard starts the result screen, with the keyword as an extra.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(screen).getNextStartedActivity();
        assertEquals("w.x.activity.SearchOrderResultActivity", results.getComponent().getClassName());
        assertEquals("纸尿裤", results.getStringExtra("keyword"));

        // The history row is checked after a pause and resume of the search screen.
        search.pause().resume();
        ViewGroup history = screen.findViewById(R.id.sr_earch_wrapview_history);
        assertNotNull(EventsScreens.withText(history, "纸尿裤"));

        Activity found = OrderScreens.open("SearchOrderResultActivity", results);
        // getField finds public fields only, so the result screen must expose baseRecyclerAdapter
        // publicly.
        RecyclerView.Adapter<?> rows = (RecyclerView.Adapter<?>) found.getClass().getField("baseRecyclerAdapter").get(found);
        // Exactly one row is expected, because only the unpaid diaper order contains the keyword.
        ShopTestRunner.idleUntil(() -> rows.getItemCount() == 1);
        RecyclerView list = found.findViewById(R.id.srl_listView);
        RecyclerView.ViewHolder row = bind(rows, list);
        assertTrue(((TextView) row.itemView.findViewById(R.id.omli_product_name)).getText().toString().contains("纸尿裤"));
        // The matching order is the unpaid one, so its status label reads as pending payment.
        assertEquals("待付款", ((TextView) row.itemView.findViewById(R.id.omli_order_status)).getText().toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, RecyclerView parent) {
        // The holder is created for the type of item 0 and bound directly, so the row's views are
        // filled without any layout of the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder;
    }
}
