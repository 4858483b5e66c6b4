/*
 * Builds the pull-to-refresh header in code and keeps its spinner and tip text in fields.
 * getRefreshView must run before onPull, onRefreshing or onStopRefresh, which only switch the
 * spinner's visibility and the tip string. Each getRefreshView call replaces both fields, so the
 * other methods drive only the most recently built header.
 */
package w.x.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import w.x.R;

/**
 * RefreshRecyclerView 的默认刷新头：一个转圈和一行提示文字（下拉刷新 / 松开刷新 / 正在刷新）。
 */
public class DefaultRefreshCreator {

    private ProgressBar mProgressBar;
    private TextView mTipView;

    /**
     * 生成刷新头
     */
    public View getRefreshView(Context context, ViewGroup parent) {
        // Sizes below are in dp, converted with the density; e.g. at density 3 the 12dp padding
        // becomes 36px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        layout.setPadding(0, padding, 0, padding);

        mProgressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(size, size);
        barParams.rightMargin = (int) (8 * density);
        // The spinner starts hidden and shows only in onRefreshing.
        mProgressBar.setVisibility(View.GONE);
        layout.addView(mProgressBar, barParams);

        mTipView = new TextView(context);
        mTipView.setTextColor(0xFF999999);
        // setTextSize with a bare float uses sp units.
        mTipView.setTextSize(13);
        mTipView.setText(R.string.ui_pull_down_refresh);
        layout.addView(mTipView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * 下拉中：dragHeight 为已露出的高度，releaseToRefresh 表示已拉够，松手即刷新
     */
    public void onPull(int dragHeight, int refreshViewHeight, boolean releaseToRefresh) {
        // dragHeight and refreshViewHeight are not read; only releaseToRefresh picks the text.
        mProgressBar.setVisibility(View.GONE);
        mTipView.setText(releaseToRefresh ? R.string.ui_release_to_refresh : R.string.ui_pull_down_refresh);
    }

    /**
     * 开始刷新
     */
    public void onRefreshing() {
        mProgressBar.setVisibility(View.VISIBLE);
        mTipView.setText(R.string.ui_refreshing);
    }

    /**
     * 刷新结束
     */
    public void onStopRefresh() {
        mProgressBar.setVisibility(View.GONE);
        mTipView.setText(R.string.ui_pull_down_refresh);
    }
}
