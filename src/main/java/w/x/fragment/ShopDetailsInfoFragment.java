/*
 * Shows a shop's introduction as a list: a header holds the shop description, a count title and a
 * link to all of the shop's stores, and the stores themselves fill the rows. The hosting Context
 * must be a ShopDetailsActivity that also implements InitHead. One detail request, keyed by the
 * activity's shopId, fills the header, hands the shop name and images to the host through
 * initHead, and feeds the rows.
 */
package w.x.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.controller.VolleyController;

import java.util.HashMap;

import w.x.R;
import w.x.activity.ShopDetailsActivity;
import w.x.activity.ShopListActivity;
import w.x.adapter.ShopDetailsInfoAdapter;
import w.x.bean.SolrShop;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

/**
 * 商家介绍
 */
public class ShopDetailsInfoFragment extends RelativeLayout {
	private ShopDetailsActivity mCon;
	private PullToRefreshListView listView;
	private ShopDetailsInfoAdapter adapter;
	private TextView title,shopInfo;
	private TextView allShopTv;
	private RelativeLayout allShop;

	private SolrShop solrShop;
	private InitHead initHead;
	private boolean isReq;

	@SuppressLint("InflateParams")
	public ShopDetailsInfoFragment(Context context) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.shop_details_info, this);
		mCon = (ShopDetailsActivity) context;
		// Both casts apply to the same context, so the host activity must implement InitHead as
		// well.
		initHead = (InitHead) context;
		allShopTv = (TextView) findViewById(R.id.sdi_all_shop);

		listView = (PullToRefreshListView) findViewById(R.id.sdi_listView);
		View headView = inflater.inflate(
				R.layout.shop_details_info_head, null, false);
		title = (TextView) headView.findViewById(R.id.sdhh_title);
		shopInfo = (TextView) headView.findViewById(R.id.sdhh_shop_info);
		allShop = (RelativeLayout) headView.findViewById(R.id.sdhh_all_shop_layout);
		// The header is added to the inner ListView before the adapter is set, which places it
		// above the rows.
		listView.getRefreshableView().addHeaderView(headView);
		adapter = new ShopDetailsInfoAdapter(mCon,
				R.layout.shop_details_info_item);
		listView.setAdapter(adapter);

		allShopTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// solrShop is null until the detail response arrives, so taps before then are
				// ignored. After that, its storeGroup is sent to ShopListActivity.
				if (solrShop == null)
					return;
				Intent intent = new Intent();
				intent.setClass(mCon, ShopListActivity.class);
				intent.putExtra("storeGroup", solrShop.getStoreGroup());
				mCon.startActivity(intent);
			}
		});
		
	}

	/**
	 * Fetches only once, because isReq stays true and repeated calls return early.
	 */
	public void request() {
		if (isReq)
			return;
		isReq = true;
		requestData();
	}

	public void requestData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("sno", mCon.shopId);
		BaseRequest request = new BaseRequest(mCon,
				NetHeaderHelper.getInstance().getParam(map, DefaultVariable.shopDetail), SolrShop.class,
				new BaseRequest.RequestSuccess() {
					@Override
					public void initData(Object data, String info) {
						solrShop = (SolrShop) data;
						if (solrShop != null) {
							// Passes the shop name, thumbnail and image to the host in InitHead's
							// title, icon, banner order.
							initHead.initHead(solrShop.getShopName(),solrShop.getThumbImage(),solrShop.getImage());
							shopInfo.setText(solrShop.getDetail());
							title.setText(mCon.getString(R.string.count_shop,solrShop.getStatShops()));
							if (solrShop.getShops()!=null
									&&solrShop.getShops().size()!=0) {
								// Rows are appended to the adapter, and nothing here clears it
								// first.
								adapter.addData(solrShop.getShops());
							}

							// The header lives inside the list, so with no shops only its stores
							// part is hidden; the title and intro stay.
							if (adapter.getCount() == 0) {
								allShop.setVisibility(View.GONE);
							}else {
								allShop.setVisibility(View.VISIBLE);
								adapter.notifyDataSetChanged();
							}
						}
					}

				});
		VolleyController.getInstance(mCon).addToRequestQueue(request);

	}
	
	/**
	 * Implemented by the hosting activity to show the shop's name and pictures in its own header
	 * area.
	 */
	public interface InitHead{
		void initHead(String title ,String icon ,String banner);
	}
}
