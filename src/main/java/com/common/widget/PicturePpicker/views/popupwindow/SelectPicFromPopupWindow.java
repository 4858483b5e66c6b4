/*
 * Bottom popup with album, camera and cancel buttons over a semi-transparent backdrop. The
 * constructor inflates the views, wires the listeners and then configures the window, in that
 * order. The caller's listener receives clicks on the album and camera buttons, while cancel and
 * taps above the button panel dismiss the popup by themselves.
 */
package com.common.widget.PicturePpicker.views.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.R;
import com.common.widget.PicturePpicker.SelectEnum;

public class SelectPicFromPopupWindow
    extends PopupWindow {

    private View                        mMenuView;
    private TextView                    mTakePhoto;//相册选择
    private TextView                    mPickPhoto;//拍照
    private TextView                    mCancel;//取消
    private View.OnClickListener mOnClickListener;
    private SelectEnum                 selectEnum;

    public SelectPicFromPopupWindow(Activity context, SelectEnum selectEnum, View.OnClickListener itemsOnClick) {
        super(context);
        this.selectEnum = selectEnum;
        this.mOnClickListener = itemsOnClick;
        // Must run before initListener and initConfig, since both use the views it finds.
        initView(context);
        // 设置按钮监听
        initListener();
        initConfig();
    }

    private void initConfig() {
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可获取焦点
        this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener((v, event) -> {

            // The panel's top and the event's y are both in mMenuView's coordinates. For example,
            // with the panel top at 900, a release at y=400 dismisses the popup and one at y=950
            // does not.
            int height = mMenuView.findViewById(R.id.select_pic_from_popw_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Consumes every touch that reaches the root, whether or not it dismisses.
            return true;
        });
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's layout params are not applied; initConfig sets
        // the width and height instead.
        mMenuView = inflater.inflate(R.layout.select_pic_from_popupwindows_layout, null);
        mTakePhoto = (TextView) mMenuView
                .findViewById(R.id.select_pic_from_popw_phone);
        mPickPhoto = (TextView) mMenuView
                .findViewById(R.id.select_pic_from_popw_photo);
        mCancel = (TextView) mMenuView.findViewById(R.id.select_pic_from_popw_cancel);
    }

    private void initListener() {
        // Cancel only dismisses; the caller's listener is not told.
        mCancel.setOnClickListener(v -> {
            dismiss();
        });
        // Both buttons share one listener, which tells them apart by view id.
        mTakePhoto.setOnClickListener(mOnClickListener);
        mPickPhoto.setOnClickListener(mOnClickListener);
    }

}
