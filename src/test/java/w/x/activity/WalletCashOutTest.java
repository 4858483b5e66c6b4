package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** J67 the wallet (cash.reward.list: balance, minimum withdrawal); J68 CashOutActivity's own checks (cash.bank.list). */
@RunWith(ShopTestRunner.class)
public class WalletCashOutTest {

    @Before
    public void fresh() {
        LoginFlow.freshStores();
    }

    /** Screens are looked up by name so the test sources compile while a screen is off the build. */
    private static Activity open(String screen) throws Exception {
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    @Test
    public void walletShowsBalanceAndMinimumWithdrawal() throws Exception {
        LoginFlow.logIn("13900006701");
        Activity wallet = open("WalletActivity");
        TextView minPrice = wallet.findViewById(R.id.wh_min_price);
        ShopTestRunner.idleUntil(() -> minPrice.getText().length() > 0);
        assertEquals("奖励余额满100.00元可提现", minPrice.getText().toString());
        assertEquals("0.00", ((TextView) wallet.findViewById(R.id.wh_price)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.wallet_empty).getVisibility());
    }

    @Test
    public void cashOutChecksTheAmount() throws Exception {
        LoginFlow.logIn("13900006801");
        Activity cashOut = open("CashOutActivity");
        TextView balance = cashOut.findViewById(R.id.co_balance);
        ShopTestRunner.idleUntil(() -> balance.getText().length() > 0);
        assertEquals("可提现0.00元，奖励余额满100.00元可提现", balance.getText().toString());

        View submit = cashOut.findViewById(R.id.co_submit);
        submit.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        EditText money = cashOut.findViewById(R.id.co_money);
        money.setText("5");
        submit.performClick();
        assertEquals("奖励余额满100.00元可提现", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        submit.performClick();
        assertEquals("提现金额不能超过可提现金额", ShadowToast.getTextOfLatestToast());
    }
}
