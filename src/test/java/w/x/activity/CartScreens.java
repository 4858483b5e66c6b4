package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import custom.library.BaseActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import w.x.R;
import w.x.ShopTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Opening the cart, and reaching Settlement from it by its own checkout button, for the cart tests. */
final class CartScreens {

    private CartScreens() {
    }

    /** The cart screen once its list has come from the server. */
    static BaseActivity cart() throws Exception {
        final BaseActivity cart = (BaseActivity) Robolectric.buildActivity(screen("ShoppingCarActivity"), new Intent()).setup().get();
        ShopTestRunner.idleUntil(() -> cart.findViewById(R.id.shop_car_buttom).getVisibility() == View.VISIBLE
                || cart.findViewById(R.id.sc_empty).getVisibility() == View.VISIBLE);
        ShopTestRunner.idleUntil(() -> !all(cart.getWindow().getDecorView(), R.id.scipv_num).isEmpty()
                || cart.findViewById(R.id.sc_empty).getVisibility() == View.VISIBLE);
        return cart;
    }

    /** Select all, check out; the Settlement screen the cart opens, set up with the cart's intent. */
    static Activity settlement() throws Exception {
        final BaseActivity cart = cart();
        cart.findViewById(R.id.sc_select_all_icon).performClick();
        cart.findViewById(R.id.sc_enter).performClick();
        final Intent[] next = new Intent[1];
        ShopTestRunner.idleUntil(() -> (next[0] = shadowOf(cart).getNextStartedActivity()) != null);
        final Activity s = Robolectric.buildActivity(screen("SettlementActivity"), next[0]).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return s;
    }

    /** A screen of w.x.activity, looked up by name so the tests compile while a screen is still off the build. */
    static Class<? extends Activity> screen(String simpleName) throws Exception {
        return Class.forName("w.x.activity." + simpleName).asSubclass(Activity.class);
    }

    /** SettlementActivity's public orderId (the order it placed), read by name for the same reason. */
    static String orderId(Activity settlement) {
        try {
            return (String) settlement.getClass().getField("orderId").get(settlement);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Every view with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for a toast shown after the given count and returns its text. */
    static String toastAfter(int count) throws Exception {
        ShopTestRunner.idleUntil(() -> ShadowToast.shownToastCount() > count);
        return ShadowToast.getTextOfLatestToast();
    }
}
