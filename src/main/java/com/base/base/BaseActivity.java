/*
 * Abstract activity base that inflates the layout a subclass names, links an optional title bar's
 * left button to finish(), registers the activity with ActivityManager and then runs the subclass
 * hooks in a fixed order: initPageView, then initViewListener, then process. It also holds a
 * loading dialog and an empty-state view, each created lazily on first use and reused after that.
 * finish() hides the keyboard and unregisters the activity, and onDestroy dismisses and drops the
 * dialog.
 */
package com.base.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.base.R;
import com.base.managers.ActivityManager;
import com.base.tools.Tools;
import com.base.views.IView;
import com.base.widget.TitleBar;
import com.base.widget.loadingdialog.LoadingDialog;

/**
 * @Description: Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements IView {

    private static final String TAG = "BaseActivity";

    /**
     * BaseActivity 提供标题栏
     */
    protected TitleBar titleBar;

    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the overridden setContentView below before registration and the hooks, so the views
        // and titleBar exist when initPageView looks them up. initPageLayoutID is called twice,
        // here and in the next call, so it must return the same id both times.
        setContentView(initPageLayoutID());
        // Removal happens in finish(), so an activity that is destroyed without finish() being
        // called stays registered.
        ActivityManager.getInstance().add(this);
        initPageView(initPageLayoutID());
        initViewListener();
        // The saved-state bundle is passed straight through, so it is null on a fresh start and
        // non-null on recreation.
        process(savedInstanceState);
    }

    protected abstract int initPageLayoutID();

    protected abstract void initPageView(int layoutID);

    protected abstract void initViewListener();

    protected abstract void process(Bundle savedInstanceState);

    @Override
    public void setContentView(int layoutID) {
        // The layout is inflated with a null parent, so the layout_ attributes on its root view
        // are not applied against a parent.
        super.setContentView(LayoutInflater.from(this).inflate(layoutID, null));
        try {
            // A layout without R.id.mTitleBar leaves titleBar null, and every title call then does
            // nothing. If that id belongs to a view of another type, the cast throws, the empty
            // catch absorbs it and titleBar keeps its earlier value.
            titleBar = (TitleBar) findViewById(R.id.mTitleBar);
            if (titleBar != null) {
                titleBar.setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        } catch (Throwable e) {

        }
    }

    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused by both showLoading overloads: it can be cancelled
        // and does not dim the screen.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.create(this)
                    .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setDimAmount(0.0f);
        }
        // Calling show() only when the dialog is hidden makes repeated showLoading calls harmless.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * The label takes effect only when this call creates the dialog. If either overload has
     * already built it, the earlier label, or no label, stays.
     */
    public void showLoading(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.create(this)
                    .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE)
                    .setLabel(msg)
                    .setCancellable(true)
                    .setDimAmount(0.0f);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismissing keeps the instance, so the next showLoading reuses it.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Tools.hideKeyboard(this);
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy. Clearing the field means a later
        // showLoading would build a new dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        super.onDestroy();
    }

    private View emptyView;

    /**
     * Inflated once with no parent and returned as the same instance on every call.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            LayoutInflater mInflater = getLayoutInflater();
            emptyView = mInflater.inflate(R.layout.empty_layout, null);
        }
        return emptyView;
    }

    public void setEmptyIcon(@DrawableRes int res) {
        // Makes sure emptyView is inflated before the child lookup below.
        getEmptyView();
        ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
        icon.setImageResource(res);
    }

    public void setEmptyTip(String txt) {
        getEmptyView();
        if (!TextUtils.isEmpty(txt)) {
            TextView tip = (TextView) emptyView.findViewById(R.id.empty_tip);
            tip.setText(txt);
        }
    }

    public void setEmptyIconAndTip(@DrawableRes int res, String txt) {
        getEmptyView();
        // The icon and the tip are both changed only when txt is non-empty. A null or empty txt
        // leaves both untouched, even the icon.
        if (!TextUtils.isEmpty(txt)) {
            ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView tip = (TextView) emptyView.findViewById(R.id.empty_tip);
            tip.setText(txt);
            icon.setImageResource(res);
        }
    }

    @Override
    public Activity getActivity() {
        return BaseActivity.this;
    }
}
