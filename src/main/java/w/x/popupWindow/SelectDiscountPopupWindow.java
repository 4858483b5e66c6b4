/*
 * Shows a full-width bottom popup that lets the user pick one discount entry from a list of
 * SolrSimple items. The constructor inflates the shared select layout, sets the title from the
 * zhekou string resource and adds one tappable row for each item. The row whose code equals str
 * gets the highlight colour, and when str is null or empty the first row gets it instead. Tapping
 * a row gives that item to the SelecdDiscount callback and then dismisses the window. Lifting a
 * finger above the options area also dismisses it.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import custom.library.BaseActivity;

import java.util.List;

import w.x.R;
import w.x.bean.SolrSimple;

public class SelectDiscountPopupWindow extends PopupWindow {

    public interface SelecdDiscount {
        void selecdDiscountSuccess(SolrSimple solrSimple);
    }

    private BaseActivity mCon;

    /**
     * Holds the SelecdDiscount listener despite its name; every row's click listener calls it.
     */
    private SelecdDiscount selecdTransport;

    private View mMenuView;

    private TextView title;

    private LinearLayout addLayout;

    public SelectDiscountPopupWindow(final Activity context, SelecdDiscount selecdTransport, List<SolrSimple> solrSimples, String str) {
        super(context);
        // Throws ClassCastException unless the activity is a BaseActivity; the title text and each
        // row both come from mCon.
        this.mCon = (BaseActivity) context;
        this.selecdTransport = selecdTransport;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        title = (TextView) mMenuView.findViewById(R.id.slpw_title);
        title.setText(mCon.getString(R.string.zhekou));
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        // An empty list adds no rows, so only the title shows; a null list fails here on size().
        for (int i = 0; i < solrSimples.size(); i++) {
            final SolrSimple solrFare = solrSimples.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_logistics_pw_item, null);
            TextView name = (TextView) view.findViewById(R.id.slpi_info);
            name.setText(solrFare.getName());
            if (!TextUtils.isEmpty(str)) {
                // The comparison is against getCode(), not the shown name. For example, with str
                // "5", only entries whose code is "5" are highlighted, and if none match, no row
                // is.
                if (str.equals(solrFare.getCode())) {
                    name.setTextColor(0xfff54458);
                } else {
                    name.setTextColor(0xff5a5a5a);
                }
            } else {
                if (i == 0) {
                    name.setTextColor(0xfff54458);
                } else {
                    name.setTextColor(0xff5a5a5a);
                }
            }
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so if it throws, the window is not
                    // dismissed.
                    SelectDiscountPopupWindow.this.selecdTransport.selecdDiscountSuccess(solrFare);
                    SelectDiscountPopupWindow.this.dismiss();
                }
            });
            addLayout.addView(view);
        }
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: if slpw_layout's top is 700 and the finger lifts at y 300, then 300 <
                // 700 and the popup closes; lifting at y 800 keeps it open.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch the rows did not take, so touches stop at
                // this view.
                return true;
            }
        });
    }
}
