/*
 * Shows a bottom popup for choosing a payment method, with a translucent backdrop that dismisses
 * the popup when tapped above the panel. Both constructors inflate the same layout and route the
 * confirm, Alipay and WeChat Pay views to one click listener, so the caller tells them apart by
 * the clicked view. The second constructor also sets whether the tip line is shown.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import w.x.R;

/**
 * 类名：PayPopupWindow
 * 功能：支付方式选择
 */
public class PayPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView enter;
    private TextView aliPay;
    private TextView wxPay;
    private TextView tip;

    /**
     * Leaves the tip view with whatever visibility the layout gives it.
     */
    public PayPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pay_popup_window, null);
        enter = (TextView) mMenuView.findViewById(R.id.ppw_enter);
        aliPay = (TextView) mMenuView.findViewById(R.id.ppw_zhifubao);
        wxPay = (TextView) mMenuView.findViewById(R.id.ppw_wx);
        tip = (TextView) mMenuView.findViewById(R.id.ppw_tip);
        // All three views share one listener, so the caller's handler must check `v.getId()` to
        // know which was tapped.
        enter.setOnClickListener(itemsOnClick);
        aliPay.setOnClickListener(itemsOnClick);
        wxPay.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lift above the top edge of `ppw_layout`, measured in root view
                // coordinates, dismisses; all touches are consumed.
                int height = mMenuView.findViewById(R.id.ppw_layout).getTop();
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

    /**
     * 是否显示提示
     * @param context
     * @param itemsOnClick
     * @param isShow
     */
    public PayPopupWindow(Activity context, View.OnClickListener itemsOnClick,boolean isShow) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pay_popup_window, null);
        enter = (TextView) mMenuView.findViewById(R.id.ppw_enter);
        aliPay = (TextView) mMenuView.findViewById(R.id.ppw_zhifubao);
        wxPay = (TextView) mMenuView.findViewById(R.id.ppw_wx);
        tip = (TextView) mMenuView.findViewById(R.id.ppw_tip);
        if(isShow){
            tip.setVisibility(View.VISIBLE);
        }else{
            tip.setVisibility(View.GONE);
        }
        enter.setOnClickListener(itemsOnClick);
        aliPay.setOnClickListener(itemsOnClick);
        wxPay.setOnClickListener(itemsOnClick);
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Same dismissal rule as the first constructor: lifting a finger above the panel's
                // top edge closes the popup.
                int height = mMenuView.findViewById(R.id.ppw_layout).getTop();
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
