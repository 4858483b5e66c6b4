/*
 * Builds a full-width popup that slides in at the bottom over a translucent backdrop and shows the
 * estimated tax and tax rate for one sales price. The caller's listener is attached to the confirm
 * view, and a touch released above the content panel closes the window. The tax fields read depend
 * on the price type of the first market price.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.math.BigDecimal;

import w.x.R;
import w.x.bean.SolrSalesPrice;

/**
 * 类名：TariffPopupWindow
 * 功能：关税说明，显示当前规格每件的预计关税和税率
 */
public class TariffPopupWindow extends PopupWindow {

    /**
     * Root of the inflated layout; the touch listener later measures the panel's position inside
     * it.
     */
    private View mMenuView;
    private TextView tax;
    private TextView taxRate;
    private TextView enter;

    /**
     * Price type 30 on the first market price shows activityTax and activityTaxRate; every other
     * type shows tax and taxRate, the same choice ProductDetailsActivity makes for the tax row.
     */
    public TariffPopupWindow(Activity mContext, SolrSalesPrice solrSalesPrice, View.OnClickListener itemsOnClick) {
        super(mContext);
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.tariff_popup_window, null);
        tax = (TextView) mMenuView.findViewById(R.id.tpw_tax);
        taxRate = (TextView) mMenuView.findViewById(R.id.tpw_tax_rate);
        enter = (TextView) mMenuView.findViewById(R.id.tpw_enter);

        String taxStr;
        String rateStr;
        // Only the first market price decides, so the list must hold at least one entry or get(0)
        // throws.
        if (solrSalesPrice.getMarketPrices().get(0).getPriceType() == 30) {
            taxStr = solrSalesPrice.getActivityTax();
            rateStr = solrSalesPrice.getActivityTaxRate();
        } else {
            taxStr = solrSalesPrice.getTax();
            rateStr = solrSalesPrice.getTaxRate();
        }
        // The tax text goes into the format string as it comes, with no rounding or unit change.
        tax.setText(mContext.getString(R.string.tpw_shuifei, taxStr));
        // The rate arrives as a fraction ("0.091") and is shown as a percentage ("9.1%").
        if (TextUtils.isEmpty(rateStr)) {
            taxRate.setVisibility(View.GONE);
        } else {
            taxRate.setVisibility(View.VISIBLE);
            // BigDecimal keeps the decimal exact, and toPlainString avoids exponent notation:
            // "0.1" times 100 is 10.0, which stripTrailingZeros turns into 1E+1, shown as "10". A
            // rate that is not a number throws NumberFormatException here.
            taxRate.setText(mContext.getString(R.string.tpw_shuilv,
                    new BigDecimal(rateStr).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString()));
        }
        enter.setOnClickListener(itemsOnClick);

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touches and the back key while it is open.
        setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        // Translucent black fills the window area that the panel leaves uncovered.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The panel's top edge in the root's coordinates; the area above it is the dimmed
                // backdrop.
                int height = mMenuView.findViewById(R.id.tpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release above the panel dismisses, so a drag that ends on the panel
                    // keeps it open.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch is consumed, including those on the panel itself.
                return true;
            }
        });
    }
}
