/*
 * A RelativeLayout that inflates the shop coupon layout, keeps its container and empty-state
 * views, and sets the empty tip to a fixed Chinese text meaning the store has no offers.
 */
package w.x.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import custom.library.BaseActivity;

import w.x.R;
import w.x.activity.ShopDetailsActivity;

public class ShopDetailsCouponFragment extends RelativeLayout {
    private final static String ARG_POSITION = "sdcf";

    private int mPosition;
    private boolean mHasLoadedOnce;

    private ShopDetailsActivity con;

    private BaseActivity mCon;

    private LinearLayout addView;


    private LinearLayout emptyView;
    private TextView emptyTip;

    public ShopDetailsCouponFragment(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.shop_details_coupon, this);
        // The context must be a BaseActivity, otherwise this cast throws ClassCastException.
        mCon = (BaseActivity) context;

        addView = (LinearLayout) findViewById(R.id.sdc_linear);

        emptyView = (LinearLayout) findViewById(R.id.sdc_empty);
        emptyTip = (TextView) findViewById(R.id.sdi_tip);
        emptyTip.setText("本店暂无优惠");
    }

    /**
     * Has an empty body, so calling it leaves the views unchanged.
     */
    public void request() {
    }


}
