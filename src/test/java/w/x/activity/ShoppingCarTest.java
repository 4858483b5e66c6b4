package w.x.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import custom.library.BaseActivity;
import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.SolrOrder;
import w.x.hepler.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart. 2 × 纸尿裤 (¥109, domestic) and 1 × 防晒乳 (¥158, Japan, "W": tax ¥14.38 a piece). */
@RunWith(ShopTestRunner.class)
public class ShoppingCarTest {

    private CartFixture fill(String phone) throws Exception {
        CartFixture f = new CartFixture(LoginFlow.logIn(phone));
        f.addToCart(CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 2);
        f.addToCart(CartFixture.SUNSCREEN, CartFixture.SUNSCREEN_SKU, 1);
        return f;
    }

    /**
     * A warehouse, an item or everything selected gives Σ num×price + num×tax for "W"; typing past the cap is cut
     * to it and the tier price follows; for a member the member price replaces the tiers.
     */
    @Test
    public void totalFollowsSelectionQuantityCapAndTier() throws Exception {
        CartFixture f = fill("13512360001");
        BaseActivity cart = CartScreens.cart();
        View window = cart.getWindow().getDecorView();
        assertEquals("商品总价：¥0.00", CartScreens.text(cart, R.id.sc_price_count));

        CartScreens.all(window, R.id.sci_select_all_icon).get(0).performClick();
        assertEquals("商品总价：¥218.00", CartScreens.text(cart, R.id.sc_price_count));
        CartScreens.all(cart.getWindow().getDecorView(), R.id.scipv_select_icon).get(1).performClick();
        assertEquals("商品总价：¥390.38", CartScreens.text(cart, R.id.sc_price_count));
        CartScreens.all(cart.getWindow().getDecorView(), R.id.scipv_select_icon).get(0).performClick();
        assertEquals("商品总价：¥172.38", CartScreens.text(cart, R.id.sc_price_count));
        cart.findViewById(R.id.sc_select_all_icon).performClick();
        assertEquals("商品总价：¥390.38", CartScreens.text(cart, R.id.sc_price_count));

        // 纸尿裤: at most min(limitQuantity 20, stock 200); 25 is cut to 20, which is in the 4–20 tier (¥102)
        EditText num = (EditText) CartScreens.all(cart.getWindow().getDecorView(), R.id.scipv_num).get(0);
        num.setText("25");
        assertEquals("20", num.getText().toString());
        assertEquals("商品总价：¥2212.38", CartScreens.text(cart, R.id.sc_price_count));

        // a member (logged in again after paying the membership): 2 × ¥99 + ¥148 + tax ¥13.47
        f.becomeMember();
        UserInfo.clearUserInfo(cart);
        LoginFlow.logIn("13512360001");
        BaseActivity memberCart = CartScreens.cart();
        memberCart.findViewById(R.id.sc_select_all_icon).performClick();
        assertEquals("商品总价：¥359.47", CartScreens.text(memberCart, R.id.sc_price_count));
    }

    /**
     * The sold-out group (warehouse 999999) is removed at once (item.cart.batch.delete); deleting an item removes
     * it on the server, toasts the answer and recounts.
     */
    @Test
    public void deleteRemovesItem() throws Exception {
        CartFixture f = fill("13512360002");
        f.addToCart("P1001", "P1001-75", 3);
        f.soldOut("P1001", "P1001-75", 3);
        BaseActivity cart = CartScreens.cart();
        int toasts = ShadowToast.shownToastCount();
        // the third group's row, as the list builds it when scrolled to
        ListView groups = ((PullToRefreshListView) cart.findViewById(R.id.shop_car_list)).getRefreshableView();
        View removeInvalid = null;
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            View row = groups.getAdapter().getView(i, null, groups);
            View del = row.findViewById(R.id.sci_del);
            removeInvalid = del != null && del.getVisibility() == View.VISIBLE ? del : removeInvalid;
        }
        // select all leaves the sold-out group out of the total, and a second tap clears the selection
        cart.findViewById(R.id.sc_select_all_icon).performClick();
        assertEquals("商品总价：¥390.38", CartScreens.text(cart, R.id.sc_price_count));
        cart.findViewById(R.id.sc_select_all_icon).performClick();
        assertEquals("商品总价：¥0.00", CartScreens.text(cart, R.id.sc_price_count));
        removeInvalid.performClick();
        assertEquals("已删除1件商品", CartScreens.toastAfter(toasts));
        assertEquals(2, groups.getAdapter().getCount() - groups.getHeaderViewsCount() - groups.getFooterViewsCount());
        assertEquals(2, f.call("item.cart.list", new JsonObject()).getAsJsonObject("result").getAsJsonArray("warehouses").size());

        cart.findViewById(R.id.sc_select_all_icon).performClick();
        toasts = ShadowToast.shownToastCount();
        CartScreens.all(cart.getWindow().getDecorView(), R.id.scipv_del).get(0).performClick();
        assertEquals("已删除", CartScreens.toastAfter(toasts));
        assertEquals("商品总价：¥172.38", CartScreens.text(cart, R.id.sc_price_count));
        JsonObject list = f.call("item.cart.list", new JsonObject()).getAsJsonObject("result");
        assertEquals(1, list.getAsJsonArray("warehouses").size());
    }

    /** Nothing selected → toast, no request; selected → order.form.cart and Settlement with its answer. */
    @Test
    public void checkoutNeedsSelectionThenOpensSettlement() throws Exception {
        fill("13512360003");
        BaseActivity cart = CartScreens.cart();
        int toasts = ShadowToast.shownToastCount();
        cart.findViewById(R.id.sc_enter).performClick();
        assertEquals("请至少选择一件商品", CartScreens.toastAfter(toasts));

        cart.findViewById(R.id.sc_select_all_icon).performClick();
        cart.findViewById(R.id.sc_enter).performClick();
        final Intent[] next = new Intent[1];
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        assertEquals("w.x.activity.SettlementActivity", next[0].getComponent().getClassName());
        SolrOrder order = (SolrOrder) next[0].getSerializableExtra("shoppingCarData");
        assertNotNull(order);
        assertEquals(2, order.getWarehouses().size());
        assertEquals(3, next[0].getIntExtra("shoppingCarNum", 0));
        assertTrue(cart.getShopCarNum() == 3);
    }
}
