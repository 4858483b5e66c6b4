/*
 * Shows brands as SolrExchangePoint rows in a RecyclerView, each with its logo and a join label.
 * Tapping the label posts a follow request for that row's brand code through exchangeItemFollow.
 * On success it shows a toast, opens BrandDetailsActivity for that brand and finishes the hosting
 * activity. Every click, on the label or on the row, is also passed with the bound position to the
 * inherited onRecyclerViewListener.
 */
package w.x.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import com.nostra13.universalimageloader.core.ImageLoader;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.activity.BrandDetailsActivity;
import w.x.bean.SolrExchangePoint;
import w.x.bean.XExchangePoint;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class UserBrandFanCircleAdapter
            extends BaseRecyclerAdapter<SolrExchangePoint, UserBrandFanCircleAdapter.ViewHolder> {
    private BaseActivity activity;

    public UserBrandFanCircleAdapter(Context context) {
        super(context);
        // The context must be a BaseActivity; it sends the request, starts BrandDetailsActivity
        // and is finished after a successful join.
        this.activity = (BaseActivity) context;
    }

    @Override
    public UserBrandFanCircleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.user_brand_fan_circle_item, parent, false);
        return new UserBrandFanCircleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserBrandFanCircleAdapter.ViewHolder holder, int position) {
        SolrExchangePoint item = (SolrExchangePoint) mItemLists.get(position);
        // For a non-null item this sets the label text, the logo and the label's red rounded
        // background. ImageLoader shows default_product_image until the logo loads, with a corner
        // radius of 30. A null item leaves the recycled row as it was.
        if (item != null) {
            //加入粉丝圈
            holder.tip.setText(mContext.getString(R.string.jairufensit));
            //品牌logo
            ImageLoader.getInstance().displayImage(item.getThumbImage(), holder.icon,
                    BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image, 30),
                    BaseImageAdapter.getAnimateFirstListener());
            holder.tip.setBackgroundResource(R.drawable.search_record_rectangle_nofragment_b_fillet_red_bg);
        }

        // Stored on every bind so that the click handlers read the item now bound to this holder.
        holder.position = position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private View view;
        private int position;
        private ImageView icon;
        private TextView tip;


        public ViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.ubfci_view);
            this.icon = (ImageView) view.findViewById(R.id.ubfci_image);
            this.tip = (TextView) view.findViewById(R.id.ubfci_text);
            // The label and the row container share this holder as their click listener, and
            // onClick tells them apart by view id.
            this.tip.setOnClickListener(this);
            this.view.setOnClickListener(this);
            this.view.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ubfci_text) {
                //加入粉丝圈，成功后进入品牌详情
                HashMap<String, Object> mapadb = new HashMap<String, Object>();
                // The item is read from the current position at tap time and captured as final, so
                // the success callback uses it even if the holder is rebound before the reply.
                final SolrExchangePoint joinedItem = (SolrExchangePoint) mItemLists.get(position);
                mapadb.put("brandCode", joinedItem.getBrandCode());
                BaseRequest req = new BaseRequest(activity,
                        NetHeaderHelper.getInstance().getParam(mapadb, DefaultVariable.exchangeItemFollow), XExchangePoint.class, new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object data, String s) {
                        ToastUtil.getInstance(activity).show(s, activity.getString(R.string.caozuochenggong));
                        Intent brandDetails = new Intent();
                        brandDetails.setClass(activity, BrandDetailsActivity.class);
                        // The brand code is taken from the item captured when the join was tapped.
                        brandDetails.putExtra("brandId", joinedItem.getBrandCode());
                        activity.startActivity(brandDetails);
                        // The host is finished, so leaving the brand details screen does not
                        // return to this list.
                        activity.finish();
                    }
                });
                VolleyController.getInstance(activity).addToRequestQueue(req);
            }

            // Also runs for label taps, right after the request is queued, so the listener sees
            // both kinds of click.
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (onRecyclerViewListener != null) {
                onRecyclerViewListener.onItemLongClick(position);
            }
            // The listener's return value is ignored and false is always returned, leaving the
            // long press unconsumed.
            return false;
        }
    }
}
