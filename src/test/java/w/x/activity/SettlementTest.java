/*
 * Drives the settlement screen end to end under Robolectric against a live test server. Each test
 * logs in a fresh phone number, fills a cart through CartFixture, opens Settlement and clicks
 * through the logistics, address, ID, coupon and payment flows. Screens that Settlement starts for
 * a result are built by hand from the started intent, and their result code and intent are fed
 * back with receiveResult, because Robolectric does not run that round trip itself. Asynchronous
 * loads are awaited with ShopTestRunner.idleUntil, and each toast is read against a count taken
 * just before the click. Outcomes are checked on screen and also through order.form.detail on the
 * server.
 */
package w.x.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settlement, reached from the cart's checkout. 纸尿裤 ¥109 (member ¥99) from the domestic warehouse
 * (顺丰 ¥12 / 圆通 ¥10), 防晒乳 ¥158 + tax ¥14.38 from the Japanese one (日本EMS ¥30 / 日本邮政SAL ¥18).
 */
@RunWith(ShopTestRunner.class)
public class SettlementTest {

    /**
     * Builds a logged-in cart owner. The receiver and sender are added before the item only when
     * withAddresses is set. The fixture is returned so a test can add more goods or call the
     * server as that user.
     */
    private CartFixture user(String phone, boolean withAddresses, String product, String sku, int num) throws Exception {
        CartFixture f = new CartFixture(LoginFlow.logIn(phone));
        if (withAddresses) {
            f.receiver();
            f.sender();
        }
        f.addToCart(product, sku, num);
        return f;
    }

    /**
     * The total is split over two views; joined, they read as one figure such as "432.38", which
     * is what the assertions compare.
     */
    private static String total(Activity s) {
        return CartScreens.text(s, R.id.settlement_price_count) + CartScreens.text(s, R.id.settlement_price_count_double);
    }

    /**
     * Returns the popup the application showed most recently, or null before any. The logistics,
     * photo-source and pay popups are all fetched this way, so each call must come after the click
     * that opens the wanted popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Total = goods + tax + Σ postage; each warehouse picks its own logistics and lists its goods; any warehouse
     * code not starting with Z144 (here the Japanese one) asks for the buyer's ID.
     */
    @Test
    public void totalAndLogistics() throws Exception {
        // Two diapers at ¥109 and one sunscreen at ¥158 put goods in both warehouses, so
        // Settlement gets two logistics rows and two goods-list rows.
        user("13512370001", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 2)
                .addToCart(CartFixture.SUNSCREEN, CartFixture.SUNSCREEN_SKU, 1);
        Activity s = CartScreens.settlement();
        assertEquals("李四", CartScreens.text(s, R.id.settlement_shou_name));
        // 2 × 109 + 158 + tax 14.38 = 390.38 for goods and tax; adding the first fare of each
        // warehouse, 顺丰 12 and 日本EMS 30, gives 432.38.
        assertEquals("432.38", total(s));
        assertEquals(View.VISIBLE, s.findViewById(R.id.settlement_id_card_layout).getVisibility());

        // Index 1 is the Japanese warehouse's logistics row.
        CartScreens.all(s.getWindow().getDecorView(), R.id.si_select_logi_layout).get(1).performClick();
        // Picking SAL swaps the 30 fare for 18: 432.38 − 30 + 18 = 420.38.
        pick(1);
        List<String> names = new ArrayList<>();
        for (View name : CartScreens.all(s.getWindow().getDecorView(), R.id.si_item_wulilu_name)) {
            names.add(((TextView) name).getText().toString());
        }
        assertEquals(Arrays.asList("顺丰速运", "日本邮政SAL"), names);
        assertEquals("420.38", total(s));

        // the Japanese warehouse's goods list
        CartScreens.all(s.getWindow().getDecorView(), R.id.si_list_of_goods_layout).get(1).performClick();
        // The goods list is built from the intent Settlement started, because Robolectric starts
        // no activity on its own.
        Activity goods = Robolectric.buildActivity(ListOfGoodsActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // The rows arrive after a request, so this waits until at least one product name view
        // exists.
        ShopTestRunner.idleUntil(() -> !CartScreens.all(goods.getWindow().getDecorView(), R.id.logi_pro_name).isEmpty());
        assertEquals("资生堂 安耐晒防晒乳 60ml", ((TextView) CartScreens.all(goods.getWindow().getDecorView(), R.id.logi_pro_name).get(0)).getText().toString());
        assertEquals("预计进口税：¥14.38", ((TextView) CartScreens.all(goods.getWindow().getDecorView(), R.id.logi_guanshui).get(0)).getText().toString());
    }

    /** Picks a choice of the logistics popup once its two fares have come. */
    private static void pick(int index) throws Exception {
        // Waits until the popup exists and its choice container holds two children, so the click
        // cannot land before the fares have loaded.
        ShopTestRunner.idleUntil(() -> popup() != null
                && ((ViewGroup) popup().getContentView().findViewById(R.id.slpw_logitics_layout)).getChildCount() == 2);
        ViewGroup choices = (ViewGroup) popup().getContentView().findViewById(R.id.slpw_logitics_layout);
        // The click goes to the slpi_info view inside the row, not to the row itself.
        choices.getChildAt(index).findViewById(R.id.slpi_info).performClick();
    }

    /**
     * Without a receiver, logistics and placing the order are refused; the receiver picked on AddressManage
     * reloads the order with it; without a sender the order is still refused.
     */
    @Test
    public void noReceiver() throws Exception {
        CartFixture f = user("13512370002", false, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        // Counting toasts first lets toastAfter pick out only the toast that this click raises.
        int toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.si_select_logi_layout).performClick();
        assertEquals("请先选择收货地址", CartScreens.toastAfter(toasts));
        toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.settlement_enter).performClick();
        assertEquals("收件人不能为空", CartScreens.toastAfter(toasts));

        // The address is created on the server first, so the list that the address screen loads
        // has a row to pick.
        f.receiver();
        s.findViewById(R.id.settlement_no_address_layout).performClick();
        // The same captured intent is used both to build AddressManage and to route its result
        // back to Settlement.
        ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        AddressManageActivity m = Robolectric.buildActivity(AddressManageActivity.class, asked.intent).setup().get();
        // Clicking before the adapter has rows would select nothing.
        ShopTestRunner.idleUntil(() -> m.addressFragment.adapter.getCount() > 0);
        ((ListView) m.addressFragment.findViewById(R.id.domestic_listview)).performItemClick(null, 0, 0);
        shadowOf(s).receiveResult(asked.intent, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
        // Settlement reloads the order with the chosen receiver asynchronously, so the receiver
        // name is polled.
        ShopTestRunner.idleUntil(() -> "李四".equals(CartScreens.text(s, R.id.settlement_shou_name)));
        toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.settlement_enter).performClick();
        // Only the sender is missing now, so placing the order fails on that check.
        assertEquals("发件人不能为空", CartScreens.toastAfter(toasts));
    }

    /**
     * For the Japanese warehouse the buyer's name and an 18-character ID number are required; the ID photos go up
     * on UploadCardActivity (MultipartRequest, then user.delivery.card.save); then the order is placed.
     */
    @Test
    public void crossBorderNeedsIdNumber() throws Exception {
        // Sunscreen alone puts goods only in the Japanese warehouse, which shows the ID layout.
        CartFixture f = user("13512370003", true, CartFixture.SUNSCREEN, CartFixture.SUNSCREEN_SKU, 1);
        Activity s = CartScreens.settlement();
        assertEquals(View.VISIBLE, s.findViewById(R.id.settlement_id_card_layout).getVisibility());
        EditText name = s.findViewById(R.id.settlement_dg_name);
        EditText id = s.findViewById(R.id.settlement_id_card);
        // The checks run in order: name, then an ID being present, then the ID's length. Each step
        // fills one field so the next message appears.
        assertEquals("请先填写订购人姓名", toastOnEnter(s));
        name.setText("李四");
        assertEquals("请填写身份证号码", toastOnEnter(s));
        // 17 characters, one short of the required 18.
        id.setText("31010419900101123");
        assertEquals("请填写正确的18位身份证号码", toastOnEnter(s));

        s.findViewById(R.id.settlement_upload_card).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        Activity card = Robolectric.buildActivity(UploadCardActivity.class, asked.intent).setup().get();
        // Granted on the application before the photo buttons are clicked, so any permission check
        // the upload screen makes already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int side : new int[]{R.id.uc_positive, R.id.uc_negative}) {
            // One small file per side in the cache directory, named by the view id, gives the
            // gallery answer a real file Uri.
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), side + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            card.findViewById(side).performClick();
            // The side click opens the photo-source popup; lp_phone starts a picker for a result,
            // which the next statement answers with the file.
            popup().getContentView().findViewById(R.id.lp_phone).performClick();
            // the gallery answers with the picked photo
            shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
        }
        card.findViewById(R.id.uc_save).performClick();
        // Save works asynchronously, and the screen finishes only when it is done, so the test
        // waits on isFinishing before forwarding the result.
        ShopTestRunner.idleUntil(card::isFinishing);
        shadowOf(s).receiveResult(asked.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());

        // The ID now has 18 characters, so the length check passes and the order is submitted.
        id.setText("310104199001011234");
        s.findViewById(R.id.settlement_enter).performClick();
        // Placing the order is asynchronous; it is done once Settlement holds an order id and the
        // pay popup is showing.
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        JsonObject p = new JsonObject();
        p.addProperty("orderId", CartScreens.orderId(s));
        JsonObject delivery = f.call("order.form.detail", p).getAsJsonObject("result").getAsJsonObject("delivery");
        assertEquals("李四", delivery.get("cardUserName").getAsString());
        // The second card URL must point at the test server named in the worldx.server system
        // property, which shows the photo was really uploaded.
        assertTrue(delivery.get("cardUrl2").getAsString().startsWith(System.getProperty("worldx.server")));
    }

    /**
     * Clicks place-order and returns the toast this click raised, counted from just before the
     * click.
     */
    private static String toastOnEnter(Activity s) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        s.findViewById(R.id.settlement_enter).performClick();
        return CartScreens.toastAfter(toasts);
    }

    /** Domestic goods only, no ID asked; the order is placed (order.cart.save) and the pay popup opens; WeChat is not installed here. */
    @Test
    public void placeOrderThenWeChatNotInstalled() throws Exception {
        user("13512370004", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        assertEquals(View.GONE, s.findViewById(R.id.settlement_id_card_layout).getVisibility());
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        int toasts = ShadowToast.shownToastCount();
        // Robolectric has no WeChat installed, so this button toasts instead of paying.
        popup().getContentView().findViewById(R.id.ppw_wx).performClick();
        assertEquals("您还没有安装微信", CartScreens.toastAfter(toasts));
    }

    /** Alipay's stand-in answers unpaid → "支付失败" and the order's details open; the order stays unpaid (20). */
    @Test
    public void alipayUnpaidOpensOrderDetails() throws Exception {
        CartFixture f = user("13512370005", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        int toasts = ShadowToast.shownToastCount();
        popup().getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        assertEquals("支付失败", CartScreens.toastAfter(toasts));
        // Even on failure, Settlement starts OrderDetailsActivity with the order id and finishes
        // itself.
        Intent next = shadowOf(s).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("w.x.activity.OrderDetailsActivity", next.getComponent().getClassName());
        assertEquals(CartScreens.orderId(s), next.getStringExtra("orderId"));
        assertTrue(s.isFinishing());
        JsonObject p = new JsonObject();
        p.addProperty("orderId", CartScreens.orderId(s));
        assertEquals("20", f.call("order.form.detail", p).getAsJsonObject("result").get("orderStatus").getAsString());
    }

    /**
     * When Alipay reports paid (a test's own answer), the app reports it (order.command.client.pay: the order is paid,
     * 30, and the app marks the user level 10), opens the order and closes Settlement.
     */
    @Test
    public void alipayPaid() throws Exception {
        CartFixture f = user("13512370006", true, CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        // Set before the click so the payment that the click starts receives this status.
        PayTask.setNextResultStatusForTest("9000");
        int toasts = ShadowToast.shownToastCount();
        popup().getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        assertEquals("支付成功", CartScreens.toastAfter(toasts));
        Intent next = shadowOf(s).getNextStartedActivity();
        assertEquals("w.x.activity.OrderDetailsActivity", next.getComponent().getClassName());
        assertEquals(CartScreens.orderId(s), next.getStringExtra("orderId"));
        assertTrue(s.isFinishing());
        JsonObject p = new JsonObject();
        p.addProperty("orderId", CartScreens.orderId(s));
        // The server's paid status and the stored user level change after the toast,
        // asynchronously, so both are polled together.
        ShopTestRunner.idleUntil(() -> "30".equals(f.call("order.form.detail", p).getAsJsonObject("result").get("orderStatus").getAsString())
                && "10".equals(UserInfo.getUserLevel(s)));
    }

    /**
     * The reward switch pays goods and tax (not the postage); postage coupons picked on CouponListActivity may
     * not exceed the postage; at total 0 the pay popup opens in free mode and the order is paid at once.
     * A member with ¥100 reward, 1 × 纸尿裤 at ¥99 by 圆通 (¥10); coupons ¥20 and ¥10.
     */
    @Test
    public void rewardAndPostageCouponsDownToAFreeOrder() throws Exception {
        // Built by hand instead of with user(), because the reward is earned and the membership
        // paid before the cart is filled; only a sender is added here.
        String xuid = LoginFlow.logIn("13512370007");
        WalletFixture.earn100(xuid);
        CartFixture f = new CartFixture(xuid);
        f.becomeMember();
        f.sender();
        f.addToCart(CartFixture.DIAPERS, CartFixture.DIAPERS_SKU, 1);
        Activity s = CartScreens.settlement();
        // Member price 99 + the default 顺丰 fare 12 = 111.00.
        assertEquals("111.00", total(s));
        // The reward switch takes 99 of the 100 reward, which covers the goods, leaving only the
        // 12 postage.
        s.findViewById(R.id.settlement_sb).performClick();
        assertEquals("已抵扣¥99.00", CartScreens.text(s, R.id.settlement_discount));
        assertEquals("12.00", total(s));
        s.findViewById(R.id.si_select_logi_layout).performClick();
        // Choice 1 is 圆通 at ¥10, so the total becomes 10.00.
        pick(1);
        assertEquals("10.00", total(s));

        s.findViewById(R.id.settlement_coupon_layout).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(s).getNextStartedActivityForResult();
        Activity coupons = Robolectric.buildActivity(CouponListActivity.class, asked.intent).setup().get();
        ShopTestRunner.idleUntil(() -> CartScreens.all(coupons.getWindow().getDecorView(), R.id.cli_select).size() >= 2);
        int toasts = ShadowToast.shownToastCount();
        // The first coupon is ¥20, more than the ¥10 postage, so it is refused and the count stays
        // 0.
        CartScreens.all(coupons.getWindow().getDecorView(), R.id.cli_select).get(0).performClick();
        assertEquals("已超出可抵扣的运费", CartScreens.toastAfter(toasts));
        assertEquals("0", CartScreens.text(coupons, R.id.cl_count));
        // The ¥10 coupon fits the postage exactly, so the count becomes 10.
        CartScreens.all(coupons.getWindow().getDecorView(), R.id.cli_select).get(1).performClick();
        assertEquals("10", CartScreens.text(coupons, R.id.cl_count));
        // The right title button confirms the choice; its result sent to Settlement gives −¥10 and
        // a 0.00 total.
        coupons.findViewById(R.id.rightRel).performClick();
        shadowOf(s).receiveResult(asked.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-¥10", CartScreens.text(s, R.id.settlement_count));
        assertEquals("0.00", total(s));

        s.findViewById(R.id.settlement_enter).performClick();
        ShopTestRunner.idleUntil(() -> CartScreens.orderId(s) != null && popup() != null && popup().isShowing());
        // At a total of 0 the pay popup shows its free-mode tip.
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.ppw_tip).getVisibility());
        popup().getContentView().findViewById(R.id.ppw_zhifubao).performClick();
        // A one-slot array lets the lambda store the intent it polls.
        final Intent[] next = new Intent[1];
        // the coupon list's start is still queued before it
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(s).getNextStartedActivity()) != null
                && !next[0].getComponent().getClassName().endsWith("CouponListActivity"));
        assertEquals("w.x.activity.OrderDetailsActivity", next[0].getComponent().getClassName());
        JsonObject p = new JsonObject();
        p.addProperty("orderId", CartScreens.orderId(s));
        JsonObject order = f.call("order.form.detail", p).getAsJsonObject("result");
        // Paid at once (30), with the 99.00 reward and the 10.00 postage discount recorded.
        assertEquals("30", order.get("orderStatus").getAsString());
        assertEquals("99.00", order.get("discountReward").getAsString());
        assertEquals("10.00", order.get("discountPostage").getAsString());
    }
}
