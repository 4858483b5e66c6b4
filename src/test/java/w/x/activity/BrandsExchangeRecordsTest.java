/*
 * The first test logs in, grants 800 points and places a points order directly through
 * CartFixture. It then opens the fan circle of B01, taps its exchange-record entry and builds the
 * records screen from the started intent. The row must show the points and the product, and
 * tapping it must open OrderDetailsActivity with the order's id. The second test uses a fresh user
 * with no exchanges and expects the empty tip.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import shopserver.ShopServer;
import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * My points-exchange records (order.point.list), reached from the brand's fan circle; a record opens its order.
 * The exchange itself (order.point.save of the seed's P9001, 800 points) is placed as ExchangeDetails places it.
 */
@RunWith(ShopTestRunner.class)
public class BrandsExchangeRecordsTest {

    @Test
    public void recordsShowTheExchangeAndOpenItsOrder() throws Exception {
        BrandsScreens.needs("LoginActivity", "BrandFanCircleDetailsActivity", "ExchangeRecodeActivity");
        String xuid = LoginFlow.logIn("13900026101");
        // The grant must succeed before the order, or order.point.save would find too few points.
        assertTrue(ShopServer.running().grantPoints("13900026101", 800));
        CartFixture fixture = new CartFixture(xuid);
        JsonObject cart = new JsonObject();
        cart.addProperty("productCode", "P9001");
        cart.addProperty("skuCode", "P9001-1");
        cart.addProperty("warehouseNo", "Z1440001");
        cart.addProperty("num", 1);
        JsonArray carts = new JsonArray();
        carts.add(cart);
        JsonObject p = new JsonObject();
        p.add("carts", carts);
        p.addProperty("rewardType", "0");
        // fixture.receiver() supplies the delivery address the order is sent to.
        p.addProperty("delivery_id", fixture.receiver());
        // The order id is kept so it can be compared with the extra of the intent that opens the
        // order.
        String orderId = fixture.call("order.point.save", p).getAsJsonObject("result").get("orderId").getAsString();

        Activity circle = BrandsScreens.open("BrandFanCircleDetailsActivity", new Intent().putExtra("factoryCode", "B01"));
        circle.findViewById(R.id.bfcdh_exchange_recode).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(ExchangeRecodeActivity.class.getName(), next.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(ExchangeRecodeActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.er_recycler_view);
        // The list is laid out on every poll, because the record row only becomes a view after the
        // data has arrived and a layout pass has run.
        ShopTestRunner.idleUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewById(R.id.er_score) != null;
        });
        assertEquals("800", ((TextView) list.findViewById(R.id.er_score)).getText().toString());
        assertEquals("资生堂 品牌化妆包", ((TextView) list.findViewById(R.id.er_prodcut_name)).getText().toString());

        list.findViewById(R.id.er_view).performClick();
        Intent order = shadowOf(records).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderId, order.getStringExtra("orderId"));
    }

    @Test
    public void noRecordsShowTheEmptyTip() throws Exception {
        // A phone used nowhere else, so the account has no exchange records.
        BrandsScreens.logIn("13900026102", "ExchangeRecodeActivity");
        Activity records = BrandsScreens.open("ExchangeRecodeActivity", new Intent());
        View empty = records.findViewById(R.id.er_empty);
        ShopTestRunner.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂时没有兑换记录", ((TextView) empty.findViewById(R.id.empty_tip)).getText().toString());
    }
}
