/*
 * Logs a user in, earns 100.00 of campaign rewards through WalletFixture, then withdraws the whole
 * amount with cash.reward.create, so the wallet has two income rows and one withdrawal row. It
 * then opens WalletActivity and reads the amount text of each row. The same list is checked again
 * after 提现 is picked in the type popup. prices lays the RecyclerView out at a fixed size on every
 * call, so freshly loaded rows get views. ShopTestRunner.idleUntil polls prices until the expected
 * row count shows up, because rows arrive asynchronously.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** The wallet's rows take their sign from the reward type (income +, withdrawal −); the type filter. */
@RunWith(ShopTestRunner.class)
public class WalletIncomeTest {

    @Test
    public void signFollowsTheRewardTypeAndTheTypeFilterNarrowsTheList() throws Exception {
        String me = LoginFlow.logIn("13916601067");
        // Leaves two reward rows, 20.00 from AD01 and 80.00 from AD02, whose sum is the 100
        // withdrawn below.
        WalletFixture.earn100(me);
        JsonObject cash = new JsonObject();
        cash.addProperty("money", "100");
        cash.addProperty("bank_code", "ICBC");
        cash.addProperty("bank_account", "6222020012345678");
        cash.addProperty("account_name", "王小明");
        cash.addProperty("phone", "13916601067");
        // Withdrawing all 100 adds the third row, which must show a minus sign.
        new CartFixture(me).call("cash.reward.create", cash);

        Activity wallet = Robolectric.buildActivity(WalletActivity.class, new Intent()).setup().get();
        RecyclerView list = wallet.findViewById(R.id.wallet_listView);
        // Waits on the row count rather than asserting at once, because the server answer is
        // delivered later.
        ShopTestRunner.idleUntil(() -> prices(list).size() == 3);
        // newest first: the withdrawal, then the two campaign rewards
        assertEquals("[-100.00, +80.00, +20.00]", prices(list).toString());

        // The type header opens a popup window; the option is found by its text in the latest
        // popup's content view.
        wallet.findViewById(R.id.wh_type).performClick();
        EventsScreens.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "提现")
                .performClick();
        assertEquals("提现", ((TextView) wallet.findViewById(R.id.wh_type)).getText().toString());
        // Choosing a type reloads the list, so the test waits again, this time until only the one
        // withdrawal row remains.
        ShopTestRunner.idleUntil(() -> prices(list).size() == 1);
        assertEquals("[-100.00]", prices(list).toString());
    }

    /** The amounts of the rows, laid out in a phone-sized window. */
    private static List<String> prices(RecyclerView list) {
        // A RecyclerView creates no child views until it is measured and laid out, so without this
        // CartScreens.all would find no rows; the tall 5000 px height lets more rows be laid out
        // at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> prices = new ArrayList<>();
        for (View v : CartScreens.all(list, R.id.wi_price)) {
            prices.add(((TextView) v).getText().toString());
        }
        return prices;
    }
}
