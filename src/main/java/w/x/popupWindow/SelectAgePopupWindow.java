/*
 * Shows a full-width bottom popup that lets the user pick one age entry from a list of SolrSimple
 * items. The constructor inflates the shared select layout, sets the title from a string resource
 * and adds one tappable row for each item. The row whose name equals the passed age gets the
 * highlight colour, and when no age is passed the first row gets it instead. Tapping a row gives
 * that item to the SelecdAge callback and then dismisses the window. Lifting a finger above the
 * options area also dismisses it.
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

public class SelectAgePopupWindow extends PopupWindow {

    /**
     * Gets the exact SolrSimple behind the tapped row, once per tap, just before the window
     * closes.
     */
    public interface SelecdAge {
        void selecdAgeSuccess(SolrSimple solrSimple);
    }

    private BaseActivity mCon;

    private SelecdAge selecdAge;

    private View mMenuView;

    private LinearLayout addLayout;

    public SelectAgePopupWindow(final Activity context, SelecdAge selecdAge, List<SolrSimple> solrSimples, String age) {
        super(context);
        // Throws ClassCastException unless the activity is a BaseActivity; mCon is then used to
        // inflate every row.
        this.mCon = (BaseActivity) context;
        this.selecdAge = selecdAge;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        TextView title = (TextView) mMenuView.findViewById(R.id.slpw_title);
        title.setText(context.getString(R.string.nianling));
        // An empty list adds no rows, so only the title shows; a null list fails here on size().
        for (int i = 0; i < solrSimples.size(); i++) {
            final SolrSimple solrFare = solrSimples.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_logistics_pw_item, null);
            TextView fareName = (TextView) view.findViewById(R.id.slpi_info);
            fareName.setText(solrFare.getName());
            // Matching uses the display name, not the code: with age "18", only rows whose
            // getName() is exactly "18" are highlighted, and if none match, no row is highlighted.
            if (!TextUtils.isEmpty(age)) {
                if (age.equals(solrFare.getName())) {
                    fareName.setTextColor(0xfff54458);
                } else {
                    fareName.setTextColor(0xff5a5a5a);
                }
            } else {
                if (i == 0) {
                    fareName.setTextColor(0xfff54458);
                } else {
                    fareName.setTextColor(0xff5a5a5a);
                }
            }
            fareName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback runs before dismiss, so if it throws, the window stays open.
                    SelectAgePopupWindow.this.selecdAge.selecdAgeSuccess(solrFare);
                    SelectAgePopupWindow.this.dismiss();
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
        // 触摸事件 view 区域外 销毁
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Example: if slpw_layout's top is 600 and the finger lifts at y 250, then 250 <
                // 600 and the popup closes; at y 700 it stays open.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that no row has taken, so touches here never
                // reach the views behind the popup.
                return true;
            }
        });
    }
}
