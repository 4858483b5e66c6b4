/*
 * Shows a full-width bottom popup that lists SolrSimple entries for one of many selection fields
 * and reports the chosen entry together with an int type. Both constructors build the same view:
 * they inflate the shared select layout, set an optional title and add one tappable row for each
 * entry. The row whose code equals str gets the highlight colour, and when str is null or empty
 * the first row gets it instead. Tapping a row calls Selecd.selecdSuccess with the stored type and
 * the entry, then dismisses the window. The two constructors differ only in where the listener
 * comes from: the host activity itself, or an explicit argument.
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

public class SelectBasePopupWindow extends PopupWindow {
    //交易方式
    public static final int TRANSACTION_MODE = 0;
    public static final int BUY_MODE = 1;
    //下单流水
    public static final int TRADING_VOLUME = 2;
    //平台流水
    public static final int PLATFORM_VOLUME = 3;
    //账号种类
    public static final int TYPE_VOLUME = 4;
    //账号状态
    public static final int STATU_VOLUME = 5;
    //注册时间
    public static final int DATE_VOLUME = 6;
    //微信好友数
    public static final int WXFRIEND_VOLUME = 7;
    //小红书粉丝
    public static final int XHSFANS_VOLUME = 8;
    //微博粉丝
    public static final int WBFANS_VOLUME = 9;
    //淘宝C店
    public static final int TAOBAO_VOLUME = 10;
    //状态
    public static final int STATUS_VOLUME = 11;
    //购买方式
    public static final int BUYTYPE_VOLUME = 12;
    //运费
    public static final int TRANSPORT_VOLUME = 13;
    //销量
    public static final int SALES_VOLUME = 14;
    //擅长领域
    public static final int GOODAT_VOLUME = 15;
    //现从事职业
    public static final int CURRENT_CAREER_VOLUME = 16;
    //平台
    public static final int PLAT_FORM_VOLUME = 17;


    /**
     * Here type is the same int the constructor received, unchanged, and solrSimple is the exact
     * entry behind the tapped row.
     */
    public interface Selecd {
        void selecdSuccess(int type, SolrSimple solrSimple);
    }

    private BaseActivity mCon;

    private Selecd mSelecd;

    private View mMenuView;

    private LinearLayout addLayout;

    private TextView titleTv;

    private String title;
    /**
     * Set once in the constructor and read by every row's click listener, so all rows in one popup
     * report the same type.
     */
    private int type;

    // 回调由宿主Activity实现
    public SelectBasePopupWindow(final Activity context, String title, List<SolrSimple> solrFares, String str, int type) {
        super(context);
        this.mCon = (BaseActivity) context;
        // Throws ClassCastException when the activity does not implement Selecd; the second
        // constructor avoids this by taking the listener directly.
        this.mSelecd = (Selecd) context;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        titleTv = (TextView) mMenuView.findViewById(R.id.slpw_title);
        this.title = title;
        // A null or empty title keeps whatever text the layout already gives slpw_title.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        // An empty list adds no rows, so only the title shows; a null list fails here on size().
        for (int i = 0; i < solrFares.size(); i++) {
            final SolrSimple solrFare = solrFares.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_logistics_pw_item, null);
            TextView fareName = (TextView) view.findViewById(R.id.slpi_info);
            fareName.setText(solrFare.getName());
            // The comparison is against getCode(), not the displayed name. For example, with str
            // "3", every entry whose code is "3" is highlighted. If no code matches, no row is
            // highlighted.
            if (!TextUtils.isEmpty(str)) {
                if (str.equals(solrFare.getCode())) {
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
                    // The listener is called before dismiss, so if it throws, the popup stays
                    // open.
                    SelectBasePopupWindow.this.mSelecd.selecdSuccess(SelectBasePopupWindow.this.type, solrFare);
                    SelectBasePopupWindow.this.dismiss();
                }
            });
            addLayout.addView(view);
        }
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as Back while it shows.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Example: if slpw_layout's top is 500 and the finger lifts at y 120, then 120 <
                // 500 and the popup closes; lifting at y 640 keeps it open.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch the rows did not take, so nothing behind the
                // popup receives it.
                return true;
            }
        });
    }

    /**
     * Builds exactly the same popup as the first constructor, but the host activity does not need
     * to implement Selecd. A null mSelecd is stored as is and only fails when a row is tapped.
     */
    public SelectBasePopupWindow(final Activity context, Selecd mSelecd, String title, List<SolrSimple> solrFares, String str, int type) {
        super(context);
        this.mCon = (BaseActivity) context;
        this.mSelecd = mSelecd;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        titleTv = (TextView) mMenuView.findViewById(R.id.slpw_title);
        this.title = title;
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }

        for (int i = 0; i < solrFares.size(); i++) {
            final SolrSimple solrFare = solrFares.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_logistics_pw_item, null);
            TextView fareName = (TextView) view.findViewById(R.id.slpi_info);
            fareName.setText(solrFare.getName());
            if (!TextUtils.isEmpty(str)) {
                if (str.equals(solrFare.getCode())) {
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
                    SelectBasePopupWindow.this.mSelecd.selecdSuccess(SelectBasePopupWindow.this.type, solrFare);
                    SelectBasePopupWindow.this.dismiss();
                }
            });
            addLayout.addView(view);
        }
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Same outside-tap test as the first constructor: only an ACTION_UP above
                // slpw_layout's top closes the window.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

}
