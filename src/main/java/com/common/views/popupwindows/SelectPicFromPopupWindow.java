package com.common.views.popupwindows;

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

/**
 * Bottom popup with album (lp_phone), camera (lp_photo) and cancel entries. Album and camera clicks
 * go to the caller's listener, which tells them apart by view id and dismisses the popup itself.
 */
public class SelectPicFromPopupWindow extends PopupWindow {

    private View mMenuView;

    public SelectPicFromPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.lp_select_pic_popup_window, null);
        TextView album = (TextView) mMenuView.findViewById(R.id.lp_phone);
        TextView camera = (TextView) mMenuView.findViewById(R.id.lp_photo);
        TextView cancel = (TextView) mMenuView.findViewById(R.id.lp_cancel);
        album.setOnClickListener(itemsOnClick);
        camera.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        // A touch released above the menu, in the dimmed area, closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.lp_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < height) {
                    dismiss();
                }
                return true;
            }
        });
    }
}
