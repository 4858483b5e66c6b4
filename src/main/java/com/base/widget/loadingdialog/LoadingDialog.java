/*
 * A fluent builder around a private Dialog subclass that shows a loading box with a progress view,
 * optional labels and a dimmed background. The constructor sets defaults and installs a spinning
 * view, and each setter stores a value and returns this. ProgressDialog.onCreate reads those
 * stored values when the dialog is first shown, so configuration belongs before the first show.
 * setStyle and setCustomView hand the view to ProgressDialog.setView, which records whether it
 * supports determinate or indeterminate progress. setProgress reaches only a Determinate view and
 * can dismiss the dialog once the maximum is reached.
 */
package com.base.widget.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.R;

/**
 * 加载dialog
 */

public class LoadingDialog {

    private Context mContext;
    private ProgressDialog mProgressDialog;

    /**
     * Dim level behind the dialog, kept within 0..1 by setDimAmount; the default of 0 leaves the
     * background undimmed.
     */
    private float mDimAmount;
    private int mWindowColor;

    /**
     * 旋转速度，默认1
     */
    private int mAnimateSpeed;
    private float mCornerRadius;

    private String mLabel;

    private String mDetailsLabel;

    /**
     * 最大进度值
     */
    private int mMaxProgress;

    /**
     * 是否能否取消
     */
    private boolean mCancellable;

    /**
     * 加载进度是否自动取消
     */
    private boolean mIsAutoDismiss;

    /**
     * 四种加载样式
     */
    public static enum Style {
        /**
         * A rotating plane.
         */
        SPIN_INDETERMINATE,

        /**
         * A circular countdown.
         */
        PIE_DETERMINATE,

        /**
         * A ring-style countdown.
         */
        ANNULAR_DETERMINATE,

        /**
         * A horizontal progress bar.
         */
        BAR_DETERMINATE
    }

    public LoadingDialog(Context context) {
        this.mContext = context;
        // ProgressDialog is an inner class, so it reads this builder's fields directly when it
        // builds its views.
        mProgressDialog = new ProgressDialog(context);
        //默认值
        mDimAmount = 0.0f;
        // The box colour defaults to the loading_dialog_default_color resource; radius 10 and max
        // 100 are the other defaults.
        this.mWindowColor = context.getResources().getColor(R.color.loading_dialog_default_color);
        mAnimateSpeed = 1;
        mCornerRadius = 10;
        mMaxProgress = 100;
        mIsAutoDismiss = true;

        // Installs a SpinView, so a dialog shown without setStyle or setCustomView still has a
        // progress view.
        setStyle(Style.SPIN_INDETERMINATE);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setStyle(Style style) {
        View view = null;
        // Only the view type differs between cases; each view is built with the builder's context
        // and handed to setView, which sorts it by the interfaces it implements.
        switch (style) {
            case SPIN_INDETERMINATE:
                view = new SpinView(mContext);
                break;
            case PIE_DETERMINATE:
                view = new PieView(mContext);
                break;
            case ANNULAR_DETERMINATE:
                view = new AnnularView(mContext);
                break;
            case BAR_DETERMINATE:
                view = new BarView(mContext);
                break;
        }
        mProgressDialog.setView(view);
        return this;
    }

    /**
     * 设置背景颜色的透明度
     *
     * @param dimAmount A float value to dim the background.
     */
    public LoadingDialog setDimAmount(float dimAmount) {
        // Values outside 0..1 are ignored, so setDimAmount(1.5f) keeps the previous value.
        if (dimAmount >= 0 && dimAmount <= 1) {
            mDimAmount = dimAmount;
        }
        return this;
    }

    /**
     * 设置背景颜色
     *
     * @param color 背景颜色
     * @return
     */
    public LoadingDialog setWindowColor(int color) {
        mWindowColor = color;
        return this;
    }

    /**
     * 设置背景框的圆角
     *
     * @param cornerRadius 圆角大小
     * @return
     */
    public LoadingDialog setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        return this;
    }

    /**
     * 设置动画速度
     *
     * @param speed
     * @return
     */
    public LoadingDialog setAnimationSpeed(int speed) {
        // Stored as an int and widened to float when passed to Indeterminate.setAnimationSpeed
        // during onCreate.
        mAnimateSpeed = speed;
        return this;
    }

    /**
     * 标题
     *
     * @return
     */
    public LoadingDialog setLabel(String label) {
        this.mLabel = label;
        return this;
    }

    /**
     * 标题下面的文本
     *
     * @return
     */
    public LoadingDialog setDetailsLabel(String detailsLabel) {
        this.mDetailsLabel = detailsLabel;
        return this;
    }

    /**
     * 设置进度最大值
     *
     * @param maxProgress 进度最大值
     * @return
     */
    public LoadingDialog setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
        return this;
    }

    /**
     * 设置进度值，"确定"型的进度样式
     */
    public void setProgress(int progress) {
        // When the current view does not implement Determinate, the call has no effect.
        mProgressDialog.setProgress(progress);
    }

    /**
     * 设置自定义加载view
     *
     * @return
     */
    public LoadingDialog setCustomView(View view) {
        if (view != null) {
            mProgressDialog.setView(view);
        } else {
            // Null is rejected with a RuntimeException, and the previously set view stays
            // installed.
            throw new RuntimeException("Custom view must not be null!");
        }
        return this;
    }

    /**
     * 是否可被用户取消
     *
     * @param cancellable
     * @return
     */
    public LoadingDialog setCancellable(boolean cancellable) {
        mCancellable = cancellable;
        return this;
    }

    /**
     * 加载完自动隐藏
     * @param isAutoDismiss
     * @return
     */
    public LoadingDialog setAutoDismiss(boolean isAutoDismiss){
        mIsAutoDismiss = isAutoDismiss;
        return this;
    }

    public LoadingDialog show() {
        // The isShowing check keeps repeated show calls from re-showing a dialog that is already
        // visible.
        if (!isShowing())
            mProgressDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    public void dismiss() {
        // Dismisses only while showing, so calling it twice, or before show, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private class ProgressDialog extends Dialog {

        /**
         * Set by setView only when the view implements Determinate, and read by initViews and
         * setProgress.
         */
        private Determinate mDeterminateView;
        private Indeterminate mIndeterminateView;
        private View mView;

        /**
         * 自定义样式dialog
         *
         * @param context
         */
        public ProgressDialog(Context context) {
            super(context, R.style.transparentDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // requestWindowFeature must come before setContentView, because Android rejects
            // feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_loading);
            // 设置背景色透明
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent window background lets BackgroundLayout draw the rounded box, and
            // FLAG_DIM_BEHIND makes dimAmount take effect; with the default 0, nothing is dimmed.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = mDimAmount;
            getWindow().setAttributes(lp);

            // Outside touches never cancel the dialog. setCancelable(mCancellable) decides only
            // whether the back key can, because it does not change the outside-touch setting made
            // first.
            setCanceledOnTouchOutside(false);
            setCancelable(mCancellable);
            initViews();
        }

        private void initViews() {
            BackgroundLayout backgroundLayout = (BackgroundLayout) findViewById(R.id.background);
            // Colour and corner radius are read from the builder at this point, so values set
            // after the first show are not applied.
            backgroundLayout.setBaseColor(mWindowColor);
            backgroundLayout.setCornerRadius(mCornerRadius);

            FrameLayout container = (FrameLayout) findViewById(R.id.container);
            ViewGroup.LayoutParams lp;
            // The progress view is added at a fixed square size, with both sides computed by
            // UIHelper.dip2px from 35.
            lp = new ViewGroup.LayoutParams(UIHelper.dip2px(getContext(), 35), UIHelper
                    .dip2px(getContext(), 35));
            container.addView(mView, lp);

            if (mDeterminateView != null) {
                // Max and speed reach the view only here. setMaxProgress after the first show
                // still changes the auto-dismiss threshold in setProgress, but not the view's own
                // maximum.
                mDeterminateView.setMax(mMaxProgress);
            }

            if (mIndeterminateView != null) {
                mIndeterminateView.setAnimationSpeed(mAnimateSpeed);
            }

            // Each label is touched only when its text is non-null; an empty string still makes
            // the view visible.
            if (mLabel != null) {
                TextView label = (TextView) findViewById(R.id.label);
                label.setText(mLabel);
                label.setVisibility(View.VISIBLE);
            }
            if (mDetailsLabel != null) {
                TextView details = (TextView) findViewById(R.id.details_label);
                details.setText(mDetailsLabel);
                details.setVisibility(View.VISIBLE);
            }
        }

        public void setProgress(int percent) {
            if (mDeterminateView != null) {
                // The view is updated before the dismiss check, so the final value is drawn even
                // when the dialog then closes.
                mDeterminateView.setProgress(percent);

                // With max 100 (the default when setMaxProgress is not called), a percent of 100
                // dismisses.
                if (mIsAutoDismiss && percent >= mMaxProgress){
                    dismiss();
                }
            }
        }

        public void setView(View view) {
            if (view != null) {

                // The two checks are independent, so a view implementing both interfaces fills
                // both fields, while a view implementing neither leaves the earlier references in
                // place.
                if (view instanceof Determinate) {
                    mDeterminateView = (Determinate) view;
                }

                if (view instanceof Indeterminate) {
                    mIndeterminateView = (Indeterminate) view;
                }

                mView = view;
            }
        }

    }
}
