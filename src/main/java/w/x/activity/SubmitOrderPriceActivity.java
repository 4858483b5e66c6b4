/*
 * Lets the seller enter a selling price for each cart line of an order, choose one trading
 * platform, and save both. process fetches the order by the "orderId" extra, fills the list
 * adapter with its carts and preselects the first cart's platform. The bottom bar opens a
 * SelectBasePopupWindow, whose choice arrives in selecdSuccess. Saving validates every bound price
 * field, copies the prices and the platform into solrOrder's carts and posts the whole order. On
 * success the screen finishes with result code 88.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.DefaultVariable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.bean.SolrCart;
import w.x.bean.SolrOrder;
import w.x.bean.SolrSimple;
import w.x.databinding.SubmitOrderPriceBinding;
import w.x.databinding.SubmitOrderPriceItemBinding;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 提交订单价格
 */
public class SubmitOrderPriceActivity extends BaseActivity implements SelectBasePopupWindow.Selecd {

    /**
     * Order key from the launching intent; no request is made if it is empty.
     */
    private String orderId;
    /**
     * Order loaded from the server, used by the list, the popup and the save; it stays null until
     * the detail request returns.
     */
    private SolrOrder solrOrder;
    private SubmitOrderPriceAdapter submitOrderPriceAdapter;
    private SubmitOrderPriceBinding submitOrderPriceBinding;
    private SelectBasePopupWindow selectBasePopupWindow;
    /**
     * Code of the chosen platform, set from the first cart or from the popup; saving is refused
     * while it is empty.
     */
    private String platFormType;

    @Override
    protected void initPageView() {
        submitOrderPriceAdapter = new SubmitOrderPriceAdapter();

        // The binding inflates the layout and sets it as the content view; the title bar and list
        // are reached through it.
        submitOrderPriceBinding = DataBindingUtil.setContentView(this, R.layout.submit_order_price);
        TextView tv = (TextView) submitOrderPriceBinding.titleLayout.findViewById(R.id.rightBtn);
        TextView titleTv = (TextView) submitOrderPriceBinding.titleLayout.findViewById(R.id.titleTv);
        // Opaque ARGB colour for the save button text.
        tv.setTextColor(0xffd3393b);// ffd3393b
        tv.setText(getString(R.string.baocun));
        titleTv.setText(getString(R.string.dingdanxiangqing));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The layout manager and adapter are handed to the binding as layout variables.
        submitOrderPriceBinding.setManager(manager);
        submitOrderPriceBinding.setAdapter(submitOrderPriceAdapter);
    }

    @Override
    protected void initPageViewListener() {
        //选择交易平台
        submitOrderPriceBinding.sopBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored until the order has loaded, since the platform list comes from it.
                if (solrOrder == null) return;
                // The current platFormType is passed so the popup knows the present choice; this
                // activity receives the result as the Selecd callback.
                selectBasePopupWindow = new SelectBasePopupWindow(SubmitOrderPriceActivity.this, getString(R.string.selectTransactionPlatformStr), solrOrder.getPlatforms(), platFormType, 17);
                selectBasePopupWindow.showAtLocation(submitOrderPriceBinding.sopBottomLayout, (Gravity.CENTER | Gravity.BOTTOM), 0, 0);
            }
        });

        //保存
        submitOrderPriceBinding.titleLayout.findViewById(R.id.rightRel).setOnClickListener(v -> {
            Tools.HideKeyBoard(SubmitOrderPriceActivity.this);
            boolean isNull = false;
            boolean isZero = false;
            // Checks rows in order and stops at the first failure. Empty or unparseable text sets
            // isNull and a value of zero or less sets isZero, so "abc" counts as empty and "0" as
            // zero. Rows with no bound view are skipped.
            for (int i = 0; i < submitOrderPriceAdapter.getItemCount(); i++) {
                EditText priceEdit = (EditText) submitOrderPriceAdapter.getViewByPosition(i, R.id.sopi_price);
                if (priceEdit == null) continue;
                String priceEditStr = priceEdit.getText().toString().trim();
                if (TextUtils.isEmpty(priceEditStr)) {
                    isNull = true;
                    break;
                }
                float price;
                try {
                    price = Float.parseFloat(priceEditStr);
                } catch (NumberFormatException e) {
                    isNull = true;
                    break;
                }
                if (price <= 0) {
                    isZero = true;
                    break;
                }
            }
            // Empty prices are reported before zero prices, and both before a missing platform.
            if (isNull) {
                ToastUtil.getInstance(SubmitOrderPriceActivity.this).show(getString(R.string.qingshurunindechengjiaiodanjia));
                return;
            }

            if (isZero) {
                ToastUtil.getInstance(SubmitOrderPriceActivity.this).show(getString(R.string.priceNot0Str));
                return;
            }

            if (TextUtils.isEmpty(platFormType)) {
                ToastUtil.getInstance(SubmitOrderPriceActivity.this).show(getString(R.string.selectTransactionPlatformStr));
                return;
            }

            // Row i writes into cart i, which holds because the adapter was filled from getCarts
            // in the same order; each written cart gets the same platform.
            for (int i = 0; i < submitOrderPriceAdapter.getItemCount(); i++) {
                EditText priceEdit = (EditText) submitOrderPriceAdapter.getViewByPosition(i, R.id.sopi_price);
                if (priceEdit == null) continue;
                // The text already parsed as a float in the check above, so it parses as a double
                // here too.
                solrOrder.getCarts().get(i).setSellPrice(Double.parseDouble(priceEdit.getText().toString().trim()));
                solrOrder.getCarts().get(i).setSellPlatform(platFormType);
            }
            // Sends the whole order, with its updated carts, to the save endpoint.
            BaseRequest request = new BaseRequest(SubmitOrderPriceActivity.this, NetHeaderHelper.getInstance().getParam(solrOrder, DefaultVariable.orderPriceFormSave), SolrOrder.class, new BaseRequest.RequestSuccess() {
                @Override
                public void initData(Object data, String message) {
                    ToastUtil.getInstance(SubmitOrderPriceActivity.this).show(message, getString(R.string.caozuochenggong));
                    // Result code 88 tells the caller that the prices were saved.
                    setResult(88);
                    finish();
                }
            });
            VolleyController.getInstance(SubmitOrderPriceActivity.this).addToRequestQueue(request);

        });
        //返回
        submitOrderPriceBinding.titleLayout.findViewById(R.id.leftRel).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        if (!TextUtils.isEmpty(orderId)) {
            HashMap<String, Object> param = new HashMap<>();
            param.put("orderId", orderId);
            BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.orderPriceFormDetail), SolrOrder.class, new BaseRequest.RequestSuccess() {
                @Override
                public void initData(Object data, String message) {
                    solrOrder = (SolrOrder) data;
                    // Nothing is shown unless the order has at least one cart.
                    if (solrOrder != null && solrOrder.getCarts() != null && solrOrder.getCarts().size() != 0) {
                        // The first cart's platform stands for the whole order, since saving gives
                        // every cart the same platform.
                        if (!TextUtils.isEmpty(solrOrder.getCarts().get(0).getSellPlatform())) {
                            platFormType = solrOrder.getCarts().get(0).getSellPlatform();
                            submitOrderPriceBinding.sopPlatFormName.setText(solrOrder.getCarts().get(0).getSellPlatformName());
                        }
                        // addData appends, so the list holds only these carts when it was empty
                        // before.
                        submitOrderPriceAdapter.addData(solrOrder.getCarts());
                        submitOrderPriceAdapter.notifyDataSetChanged();
                    }
                }
            });
            VolleyController.getInstance(SubmitOrderPriceActivity.this).addToRequestQueue(request);
        }
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.submit_order_price;
    }


    /**
     * Binds each SolrCart to its row as proBean; on save, entered prices are read back from the
     * row's EditText rather than from the bean.
     */
    public class SubmitOrderPriceAdapter extends BaseQuickAdapter<SolrCart, BaseDataBindingHolder<SubmitOrderPriceItemBinding>> {

        public SubmitOrderPriceAdapter() {
            super(R.layout.submit_order_price_item);
        }

        @Override
        protected void convert(BaseDataBindingHolder<SubmitOrderPriceItemBinding> helper, SolrCart item) {
            helper.getDataBinding().setProBean(item);
        }
    }

    @Override
    public void selecdSuccess(int type, SolrSimple solrSimple) {
        // Popup callback: stores the chosen code for saving and shows its name in the bottom bar.
        platFormType = solrSimple.getCode();
        submitOrderPriceBinding.sopPlatFormName.setText(solrSimple.getName());
    }
}
