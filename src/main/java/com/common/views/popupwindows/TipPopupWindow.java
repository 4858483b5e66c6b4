/*
 * Shows a bottom popup filled through data binding with an icon, a title and a message. It closes
 * from its button or from a click on its root view.
 */
package com.common.views.popupwindows;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.common.R;
import com.common.databinding.TipPopupWindowBinding;

/**
 * Bottom popup that tells why something was sent back: an icon, a title and the reason text.
 * "知道了" or a tap above the panel closes it.
 */
public class TipPopupWindow extends PopupWindow {

    private TipPopupWindowBinding mBinding;

    public TipPopupWindow(Activity activity, int iconRes, String title, String content) {
        super(activity);
        // Inflated with no parent, so the popup's own width and height set below decide its size.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.tip_popup_window, null, false);
        mBinding.tipPopupWindowIcon.setImageResource(iconRes);
        mBinding.tipPopupWindowTitle.setText(title);
        mBinding.tipPopupWindowCon.setText(content);
        mBinding.tipPopupWindowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The button handles its own clicks, so this listener fires only for clicks that reach the
        // root itself.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The AnimBottom style and this dark background match the other bottom popups in this
        // package.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }
}
