/*
 * Tests the wallet and the withdrawal screen against the test server, each test with its own
 * login. The withdrawal test first earns a 100 reward through WalletFixture and waits for the
 * wallet to show it. It then follows the wallet's start of CashOutActivity with request code 94
 * and fills the form field by field as each toast asks. It confirms in the dialog and hands the 94
 * result back, so the wallet reloads to 0.00. The other two tests cover a zero-balance wallet and
 * the order of the amount checks.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * The wallet (cash.reward.list: balance, minimum withdrawal); CashOutActivity's own checks (cash.bank.list) and a
 * withdrawal (cash.reward.create → result 94 → the wallet reloads).
 */
@RunWith(ShopTestRunner.class)
public class WalletCashOutTest {

    /** Screens are looked up by name so the test sources compile while a screen is off the build. */
    private static Activity open(String screen) throws Exception {
        // Class.forName throws ClassNotFoundException when the screen is not in the build, and
        // asSubclass throws ClassCastException when it is not an Activity. Either way the test
        // fails at run time, not at compile time.
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the screen has finished its start-up before
        // the test looks at it.
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    @Test
    public void walletShowsBalanceAndMinimumWithdrawal() throws Exception {
        LoginFlow.logIn("13900006701");
        Activity wallet = open("WalletActivity");
        TextView minPrice = wallet.findViewById(R.id.wh_min_price);
        // The minimum comes from the server, so the test waits for the text before reading it.
        ShopTestRunner.idleUntil(() -> minPrice.getText().length() > 0);
        assertEquals("奖励余额满100.00元可提现", minPrice.getText().toString());
        // A new user has no reward: the balance is 0.00 and the empty view is shown.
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
        // 5 is below the 100.00 minimum.
        assertEquals("奖励余额满100.00元可提现", ShadowToast.getTextOfLatestToast());
        money.setText("100");
        submit.performClick();
        // 100 meets the minimum but is more than the 0.00 available.
        assertEquals("提现金额不能超过可提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawsTheBalanceAndTheWalletReloads() throws Exception {
        WalletFixture.earn100(LoginFlow.logIn("13916601068"));
        Activity wallet = open("WalletActivity");
        TextView price = wallet.findViewById(R.id.wh_price);
        // the wallet shows 0.00 until the server's answer is in
        ShopTestRunner.idleUntil(() -> "100.00".equals(price.getText().toString()));
        wallet.findViewById(R.id.wh_tixian).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(wallet).getNextStartedActivityForResult();
        // The wallet starts the withdrawal with request code 94, the same code the withdrawal
        // later finishes with.
        assertEquals(94, next.requestCode);
        Activity cashOut = Robolectric.buildActivity(CashOutActivity.class, next.intent).setup().get();
        TextView balance = cashOut.findViewById(R.id.co_balance);
        ShopTestRunner.idleUntil(() -> balance.getText().length() > 0);
        // With 100.00 earned, the available amount and the minimum are both 100.00, so 100 passes
        // both amount checks and the bank checks come next.
        assertEquals("可提现100.00元，奖励余额满100.00元可提现", balance.getText().toString());

        ((EditText) cashOut.findViewById(R.id.co_money)).setText("100");
        View submit = cashOut.findViewById(R.id.co_submit);
        submit.performClick();
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        cashOut.findViewById(R.id.co_bank).performClick();
        PopupWindow banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EventsScreens.withText(banks.getContentView(), "招商银行").performClick();
        submit.performClick();
        // Once a bank is chosen from the popup, the card number is the next check.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) cashOut.findViewById(R.id.co_bank_account)).setText("6225880012345678");
        ((EditText) cashOut.findViewById(R.id.co_name)).setText("王小明");
        ((EditText) cashOut.findViewById(R.id.co_phone)).setText("13916601068");
        submit.performClick();
        // A filled form opens a confirm dialog instead of submitting at once; the dialog repeats
        // the chosen bank.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("招商银行", ((TextView) confirm.findViewById(R.id.cod_bank)).getText().toString());
        confirm.findViewById(R.id.cod_enter).performClick();
        // The withdrawal request completes asynchronously, and the screen sets result 94 once it
        // is done.
        ShopTestRunner.idleUntil(() -> shadowOf(cashOut).getResultCode() == 94);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // The wallet gets code 94 with no data and reloads; after the withdrawal the balance drops
        // to 0.00.
        shadowOf(wallet).receiveResult(next.intent, 94, null);
        ShopTestRunner.idleUntil(() -> "0.00".equals(price.getText().toString()));
    }
}
