/*
 * Shows a centered confirmation dialog with an icon, a message and two buttons, built from a
 * data-bound layout in onCreate. Constructor arguments are only stored, and are applied when
 * onCreate runs. show then widens the window to the screen width less fixed side padding.
 */
package com.ixsazo.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.base.tools.Tools;
import com.ixsazo.R;
import com.ixsazo.databinding.BrandBenefitDetailsDialogBinding;

public class IxsaZoDetailsDialog extends Dialog {
    private String con;
    private int imageId;
    private View.OnClickListener leftOnClickListener;
    private View.OnClickListener rightOnClickListener;
    private BrandBenefitDetailsDialogBinding mBinding;

    /**
     * With this constructor the layout's own text and icon stay, and the left button just
     * dismisses.
     */
    public IxsaZoDetailsDialog(Context context, View.OnClickListener rightOnClickListener) {
        super(context, R.style.dialog);
        this.rightOnClickListener = rightOnClickListener;
    }

    public IxsaZoDetailsDialog(Context context, int imageId, String con, View.OnClickListener leftOnClickListener, View.OnClickListener rightOnClickListener) {
        super(context, R.style.dialog);
        this.imageId = imageId;
        this.con = con;
        this.leftOnClickListener = leftOnClickListener;
        this.rightOnClickListener = rightOnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.brand_benefit_details_dialog, null, false);
        setContentView(mBinding.getRoot());
        // An empty or null message keeps the layout's text, and an imageId of 0 keeps its icon.
        if (!TextUtils.isEmpty(con)) {
            mBinding.dialogCon.setText(con);
        }
        if (imageId != 0) {
            mBinding.dialogIcon.setImageResource(imageId);
        }
        // A supplied left listener replaces the default dismiss, so it has to close the dialog
        // itself if that is wanted; the right listener never gets a dismiss added.
        if (leftOnClickListener == null) {
            mBinding.dialogLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            mBinding.dialogLeftBtn.setOnClickListener(leftOnClickListener);
        }
        mBinding.dialogRightBtn.setOnClickListener(rightOnClickListener);
    }

    @Override
    public void show() {
        super.show();
        // Width MATCH_PARENT plus 90dp of padding on each side of the decor view leaves the
        // content 180dp narrower than the window, for example 180dp wide on a 360dp-wide screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(Tools.dpToPx(90), 0, Tools.dpToPx(90), 0);
        getWindow().setAttributes(params);
    }
}
