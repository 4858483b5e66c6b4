/*
 * Withdraws reward money to a bank account. process loads a CashPage holding the balance, the
 * threshold and the bank list. Tapping the bank field opens a SelectBasePopupWindow, and its pick
 * comes back through selecdSuccess into selectBank. Submit runs check, which validates the form
 * against the loaded cashPage and opens a confirmation dialog. Only that dialog's confirm button
 * calls create, and create sends the current field values.
 */
package w.x.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.bean.CashPage;
import w.x.bean.SolrSimple;
import w.x.dialog.CashOutDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 提现: the banks, the balance and the threshold come from cash.bank.list; the amount and the bank
 * account are typed in, confirmed in CashOutDialog and sent with cash.reward.create. A created
 * withdrawal returns result 94, on which WalletActivity reloads.
 */
public class CashOutActivity extends BaseActivity implements SelectBasePopupWindow.Selecd {

    private TextView balance, bank, submit;
    private EditText money, bankAccount, name, phone;
    /**
     * Stays null until cash.bank.list answers. Until then the bank picker does nothing and check
     * skips both amount range checks.
     */
    private CashPage cashPage;
    /**
     * Set only by selecdSuccess. check refuses to go on while it is null, so create can read its
     * code.
     */
    private SolrSimple selectBank;
    private SelectBasePopupWindow selectBasePopupWindow;
    private CashOutDialog cashOutDialog;

    @Override
    protected int initPageLayoutID() {
        return R.layout.cash_out;
    }

    @Override
    protected void initPageView() {
        ((TextView) findViewById(R.id.titleTv)).setText(getText(R.string.tixian));
        balance = (TextView) findViewById(R.id.co_balance);
        money = (EditText) findViewById(R.id.co_money);
        bank = (TextView) findViewById(R.id.co_bank);
        bankAccount = (EditText) findViewById(R.id.co_bank_account);
        name = (EditText) findViewById(R.id.co_name);
        phone = (EditText) findViewById(R.id.co_phone);
        submit = (TextView) findViewById(R.id.co_submit);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker can only open once the bank list has loaded.
                if (cashPage == null || cashPage.getBanks() == null) {
                    return;
                }
                // The current bank's code is passed in so the popup knows the existing choice;
                // selecdSuccess ignores the type value that comes back.
                selectBasePopupWindow = new SelectBasePopupWindow(CashOutActivity.this, getString(R.string.tixianyinhang),
                        cashPage.getBanks(), selectBank == null ? null : selectBank.getCode(), 0);
                selectBasePopupWindow.showAtLocation(bank, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(new HashMap<String, Object>(), DefaultVariable.cashBankList),
                CashPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String notice) {
                cashPage = (CashPage) data;
                if (cashPage != null) {
                    // One line shows both the withdrawable balance and the threshold, each given
                    // to 2 decimals through Tools.getValue.
                    balance.setText(getString(R.string.ketixianjine, Tools.getValue(toDouble(cashPage.getAccountCash()), 2))
                            + "，" + getString(R.string.jiangliyueketixian, Tools.getValue(toDouble(cashPage.getLimitCash()), 2)));
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    private static double toDouble(String s) {
        // A null or empty string counts as 0; text that is not a number throws
        // NumberFormatException.
        return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
    }

    /** The form's own checks; a passing form is shown in CashOutDialog before it is sent. */
    private void check() {
        String moneyStr = money.getText().toString().trim();
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtil.getInstance(this).show(getString(R.string.qingshurutixianjine));
            return;
        }
        double d;
        try {
            d = Double.parseDouble(moneyStr);
        } catch (NumberFormatException e) {
            // Text that does not parse becomes 0, so it ends at the amount-wrong toast just below.
            d = 0;
        }
        if (d <= 0) {
            ToastUtil.getInstance(this).show(getString(R.string.tixianjinebuzhengque));
            return;
        }
        // Amounts under the threshold are refused with a toast that repeats the threshold; with a
        // limit of "100", an amount of 50 stops here.
        if (cashPage != null && d < toDouble(cashPage.getLimitCash())) {
            ToastUtil.getInstance(this).show(getString(R.string.jiangliyueketixian, Tools.getValue(toDouble(cashPage.getLimitCash()), 2)));
            return;
        }
        // With a balance of "80", an amount of 90 stops here. If the balance is below the
        // threshold, every amount fails one of these two checks.
        if (cashPage != null && d > toDouble(cashPage.getAccountCash())) {
            ToastUtil.getInstance(this).show(getString(R.string.tixianjinechaoguoyue));
            return;
        }
        if (selectBank == null) {
            ToastUtil.getInstance(this).show(getString(R.string.qingxuanzheyinhang));
            return;
        }
        if (TextUtils.isEmpty(bankAccount.getText().toString().trim())) {
            ToastUtil.getInstance(this).show(getString(R.string.qingshuruyinhangkahao));
            return;
        }
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.getInstance(this).show(getString(R.string.qingshurukaihuren));
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtil.getInstance(this).show(getString(R.string.qingshurushoujihao));
            return;
        }
        // The dialog shows the amount to 2 decimals, but create reads the fields again, so the
        // server receives the typed text, such as "50.5".
        cashOutDialog = new CashOutDialog(this, R.style.login_out_dialog, Tools.getValue(d, 2), selectBank.getName(),
                bankAccount.getText().toString().trim(), name.getText().toString().trim(), phone.getText().toString().trim(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the request is queued.
                        cashOutDialog.dismiss();
                        create();
                    }
                });
        cashOutDialog.showWindow();
    }

    private void create() {
        HashMap<String, Object> map = new HashMap<>();
        // Values are read at confirm time, so this request carries what the fields hold when the
        // dialog is confirmed.
        map.put("money", money.getText().toString().trim());
        map.put("bank_code", selectBank.getCode());
        map.put("bank_account", bankAccount.getText().toString().trim());
        map.put("account_name", name.getText().toString().trim());
        map.put("phone", phone.getText().toString().trim());
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.cashRewardCreate),
                Object.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object data, String notice) {
                // The server's notice is shown as given, and then the page closes.
                ToastUtil.getInstance(CashOutActivity.this).show(notice);
                setResult(94);
                finish();
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void selecdSuccess(int type, SolrSimple data) {
        // A null pick keeps the bank chosen earlier.
        if (data == null) {
            return;
        }
        selectBank = data;
        bank.setText(data.getName());
    }
}
