/*
 * Shows a shop's products in a two-column grid that loads more pages as the user scrolls, and lets
 * the user narrow them by transport, discount type and catalog. Each fetch goes through
 * requestData, which sends the current filter codes and paging values and adds the parsed products
 * to the adapter. The last response, held in commonPage, also supplies the choices that the three
 * popups offer, so no popup opens before a first response arrives. Picking an option calls one of
 * the three callbacks at the end of the class, which stores the new code, empties the list and
 * paging state, and fetches again. The hosting Context must be a ShopDetailsActivity, and its
 * source field is sent with every request.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.activity.ProductDetailsActivity;
import w.x.activity.ShopDetailsActivity;
import w.x.adapter.ProductAdapter;
import w.x.bean.ProductPage;
import w.x.bean.SolrCatalog;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSimple;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.ProductFilterPopupWindow;
import w.x.popupWindow.SelectDiscountPopupWindow;
import w.x.popupWindow.SelectTransportPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 * 店内商品
 */
public class ShopDetailsDirectProductFragment extends RelativeLayout implements
		SelectTransportPopupWindow.SelecdTransport,
		ProductFilterPopupWindow.SelecdFilter ,
		SelectDiscountPopupWindow.SelecdDiscount{
	private ShopDetailsActivity mCon;
	private View emptyLayout;
	private TextView emptyTip;
	private WrapRecyclerView wrapRecyclerView;

	private SelectDiscountPopupWindow selectDiscountPopupWindow;
	private TextView discountTv;

	private SelectTransportPopupWindow selectTransportPopupWindow;
	private TextView transportTv;

	private ProductFilterPopupWindow productFilterPopupWindow;
	private TextView filter;

	/**
	 * Most recent page response. It stays null until the first request succeeds, and the click
	 * handlers read their popup options from it.
	 */
	private ProductPage commonPage;

	private PageSet pageSet;
	/**
	 * Adapter position of the last grid cell on screen, refreshed on every scroll so the idle
	 * check can tell whether the end of the list was reached.
	 */
	private int lastVisibleItem;
	private GridLayoutManager gridLayoutManager;
	private ProductAdapter adapter;
	/**
	 * Filter codes sent with each request. The popup callbacks replace them, and they keep that
	 * value until another selection is made.
	 */
	private String brandId = "", disCountId = "",catalog = "",transport = "";
	/**
	 * Set by the first request() so that showing the page again does not fetch again.
	 */
	private boolean isReq;

	public ShopDetailsDirectProductFragment(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(
				R.layout.shop_details_direct_product, this);
		// The cast throws ClassCastException unless this view is created with a
		// ShopDetailsActivity context.
		mCon = (ShopDetailsActivity) context;

		emptyLayout = findViewById(R.id.empty);
		emptyTip = (TextView) findViewById(R.id.empty_tip);
		emptyTip.setText(mCon.getString(R.string.meiyoupipeidaoxiangguanshangping));

		wrapRecyclerView = (WrapRecyclerView) findViewById(R.id.sddp_listView);

		// The brand filter control is hidden, and this class never assigns brandId after its
		// declaration.
		findViewById(R.id.haph_brand_layout).setVisibility(View.GONE);

		filter = (TextView) findViewById(R.id.haph_shaixuan);

		transportTv = (TextView) findViewById(R.id.haph_transport);

		discountTv = (TextView) findViewById(R.id.haph_discount_title);
	
		pageSet = new PageSet();
		// 两列
		gridLayoutManager = new GridLayoutManager(getContext(), 2);
		gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
		wrapRecyclerView.setLayoutManager(gridLayoutManager);
		wrapRecyclerView.addItemDecoration(new DividerGridItemDecoration(mCon));
		adapter = new ProductAdapter(mCon);
		wrapRecyclerView.setAdapter(adapter);
		initListener();
	}

	/**
	 * Loads the first page once, and later calls do nothing. Filter changes call requestData
	 * directly, so this guard does not block them.
	 */
	public void request() {
		if (isReq)
			return;
		isReq = true;
		requestData();
	}

	/**
	 * Builds the query from the current filters and paging state and queues it on Volley. The
	 * success callback adds to the list rather than replacing it, so callers that want fresh
	 * results call clear() first.
	 */
	public void requestData() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("productSource", mCon.source);
		map.put("brand", brandId);
		map.put("productType", disCountId);
		map.put("catalog", catalog);
		map.put("transport", transport);
		map.put("pageSize", "" + pageSet.getPageSize());
		map.put("pageNo", "" + pageSet.getPageCur());
		BaseRequest request = new BaseRequest(mCon,
				NetHeaderHelper.getInstance().getParam(map, DefaultVariable.productItemList), ProductPage.class,
				new BaseRequest.RequestSuccess() {
					@Override
					public void initData(Object data, String info) {
						commonPage = (ProductPage) data;
						if (commonPage != null) {

							// The page count tells PageSet whether another page can be requested,
							// and the scroll listener reads this through isNext().
							pageSet.isHaveNext(commonPage.getPageCount());
							if (commonPage.getList() != null && commonPage.getList().size() != 0) {

								// Serializing the list back to JSON and parsing it again turns the
								// response's generic elements into SolrProduct objects.
								ArrayList<SolrProduct> items = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrProduct.class);

								adapter.add(items);
							}
							// The check uses the adapter's total, so an empty later page keeps the
							// earlier results on screen.
							if (adapter.getItemCount() == 0) {
								wrapRecyclerView.setVisibility(View.GONE);
								emptyLayout.setVisibility(View.VISIBLE);
							}else {
								wrapRecyclerView.setVisibility(View.VISIBLE);
								emptyLayout.setVisibility(View.GONE);
								adapter.notifyDataSetChanged();
							}
						}
					}
				});
		VolleyController.getInstance(mCon).addToRequestQueue(request);
	}

	public void initListener() {

		transportTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Transport options come from the last response, so nothing opens before one
				// arrives. The current transport code is passed to the popup along with the
				// options.
				if (commonPage == null)
					return;
				selectTransportPopupWindow = new SelectTransportPopupWindow(mCon,
						ShopDetailsDirectProductFragment.this,
						commonPage.getTransports(),transport);
				selectTransportPopupWindow.showAtLocation(transportTv,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		discountTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (commonPage == null)
					return;
				selectDiscountPopupWindow = new SelectDiscountPopupWindow(mCon,
						ShopDetailsDirectProductFragment.this, commonPage.getProductTypes(),disCountId);
				selectDiscountPopupWindow.showAtLocation(transportTv,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		filter.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (commonPage == null)
					return;
				productFilterPopupWindow = new ProductFilterPopupWindow(mCon,
						ShopDetailsDirectProductFragment.this, commonPage.getCatalogs());
				productFilterPopupWindow.showAtLocation(filter,
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				SolrProduct product = adapter.getItemLists().get(position);
				if (product == null)
					return;
				// Login is required before opening product details, and a guest is sent to the
				// login screen instead.
				if (!UserInfo.isLogin(mCon)) {
					Tools.goLogin(mCon);
					return;
				}
				// ProductDetailsActivity receives the product code and SKU code under the
				// productId and productSku keys.
				Intent intent = new Intent();
				intent.setClass(mCon, ProductDetailsActivity.class);
				intent.putExtra("productId", product.getProductCode());
				intent.putExtra("productSku", product.getSkuCode());
				mCon.startActivity(intent);
			}
			
			@Override
			public boolean onItemLongClick(int position) {
				return false;
			}
		});

		
		wrapRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (pageSet.isNext() && !pageSet.isLoading()) {
					LogPrinter.debugError("lastVisibleItem == "+lastVisibleItem);
					LogPrinter.debugError("adapter.getItemCount() == "+adapter.getItemCount());
					// For example, with 20 items loaded the positions run from 0 to 19. Stopping
					// with position 19 visible (19 + 1 == 20) requests the next page.
					if (newState == RecyclerView.SCROLL_STATE_IDLE
							&& lastVisibleItem + 1 == adapter.getItemCount()) {
						// Posting with zero delay runs the load on a later turn of this thread's
						// message loop, after the current scroll callback returns.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								pageSet.setLoading(true);
								requestData();
							}
						}, 0);
					}
				}
			}
			
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
			}
		});
	}

	/**
	 * Resets paging and empties the adapter so that the next requestData starts a fresh result
	 * list.
	 */
	public void clear() {
		pageSet.clearedPageSet();
		adapter.clear();
	}
	@Override
	public void selecdTransportSuccess(SolrSimple bean) {
		if (bean == null) {
			return;
		}
		transport = bean.getCode();
		transportTv.setText(bean.getName());
		clear();
		requestData();
	}
	@Override
	public void selecdCatalogSuccess(SolrCatalog info) {
		if (info == null) {
			return;
		}
		// Only the catalog code is stored here, and the filter label text is left as it is.
		catalog = info.getCatalogId();
		clear();
		requestData();
	}
	@Override
	public void selecdDiscountSuccess(SolrSimple bean) {
		if (bean == null) {
			return;
		}
		disCountId = bean.getCode();
		discountTv.setText(bean.getName());
		clear();
		requestData();
	}
}
