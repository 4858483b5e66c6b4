/*
 * Abstract fragment base that requires its host to be a BaseActivity, builds its view through
 * getRootView, links an optional title bar's left button to finishing the host, and then calls
 * initView and initListener. Data loads once per instance: onResume calls initLoadData, which
 * calls loadData only the first time, guarded by isLoaded. The loading dialog and the empty-state
 * view are created lazily and reused, as in BaseActivity.
 */
package com.base.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.base.R;
import com.base.utils.LogPrinter;
import com.base.views.IView;
import com.base.widget.TitleBar;
import com.base.widget.loadingdialog.LoadingDialog;

/**
 * @Description: Fragment基类
 */

public abstract class BaseFragment extends Fragment implements IView {

    private static final String TAG = "BaseFragment";
    /**
     * Set in onAttach. Any host that is not a BaseActivity makes attach throw, so code that runs
     * after attach can use this field without a null check.
     */
    protected BaseActivity mActivity;

    /**
     * BaseFragment 提供标题栏
     */
    public TitleBar titleBar;

    private LoadingDialog mLoadingDialog;
    /**
     * Only initLoadData sets this to true, and nothing shown resets it, so loadData runs at most
     * once per fragment instance.
     */
    private boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        } else {
            throw new ClassCastException(context.toString() + "需继承BaseActivity！！！");
        }
    }

    public void clear() {
        LogPrinter.debugError(TAG, "clear");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return getRootView(inflater, container, savedInstanceState);
    }

    protected abstract View getRootView(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The view here is the root returned by getRootView. Without R.id.mTitleBar, titleBar
            // stays null and setTitle does nothing.
            titleBar = (TitleBar) view.findViewById(R.id.mTitleBar);
            if (titleBar != null) {
                titleBar.setOnLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishes the whole host activity, which through BaseActivity.finish also
                        // hides the keyboard and unregisters the activity.
                        mActivity.finish();
                    }
                });
            }
        } catch (Exception e) {

        }
        // initView runs after the titleBar lookup, so a subclass can call setTitle from inside
        // initView.
        initView();
        initListener();
    }

    protected abstract void initView();

    protected abstract void initListener();

    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // mActivity is the dialog context, so this depends on onAttach having run.
            mLoadingDialog = LoadingDialog.create(mActivity)
                    .setStyle(LoadingDialog.Style.SPIN_INDETERMINATE)
                    .setCancellable(true)
                    .setDimAmount(0.0f);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 仅在首次调用时加载数据
     */
    public void initLoadData() {
        // Example: the first onResume sets isLoaded and calls loadData. Coming back to the
        // fragment calls onResume again, but this check returns early.
        if (isLoaded) {
            return;
        }
        isLoaded = true;
        loadData();
    }

    protected abstract int setLayoutId();

    public abstract void loadData();

    @Override
    public void onResume() {
        super.onResume();
        // Loading waits for the first resume instead of view creation, and later resumes do not
        // reload.
        initLoadData();
    }

    private View emptyView;

    public View getEmptyView() {
        if (emptyView == null) {
            LayoutInflater mInflater = getLayoutInflater();
            // Inflated once with no parent and returned as the same instance on every call.
            emptyView = mInflater.inflate(R.layout.empty_layout, null);
        }
        return emptyView;
    }

    public void setEmptyIcon(@DrawableRes int res) {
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
        // leaves both untouched.
        if (!TextUtils.isEmpty(txt)) {
            ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_icon);
            TextView tip = (TextView) emptyView.findViewById(R.id.empty_tip);
            tip.setText(txt);
            icon.setImageResource(res);
        }
    }

}
