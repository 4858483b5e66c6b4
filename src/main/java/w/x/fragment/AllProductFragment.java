/*
 * Shows a filterable, paged two-column product grid with a brand strip and transport and discount
 * pickers. requestData sends the current brandId, disCountId, catalog, transport and pageSet page
 * through VolleyController. Its reply is kept in commonPage, fills the brand strip once, appends
 * products to the adapter and shows or hides the empty view. A brand tap, a popup selection or
 * pull-to-refresh each calls clear and then requestData, so paging restarts from pageSet's reset
 * state. Scrolling to the end fetches the next page, and only while pageSet reports another page
 * and no load in progress.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.activity.ClassifyActivity;
import w.x.activity.CooperationBrands;
import w.x.activity.ProductDetailsActivity;
import w.x.adapter.ProductAdapter;
import w.x.bean.ProductPage;
import w.x.bean.SolrBrand;
import w.x.bean.SolrForm;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSimple;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.SelectDiscountPopupWindow;
import w.x.popupWindow.SelectTransportPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 * A RelativeLayout used as a page that inflates its own layout, and receives the transport and
 * discount popup selections through the two implemented callbacks.
 */
public class AllProductFragment extends RelativeLayout implements
		SelectTransportPopupWindow.SelecdTransport,
		SelectDiscountPopupWindow.SelecdDiscount {

	private RefreshRecyclerView recyclerView;
	private BaseActivity mCon;
	private SelectTransportPopupWindow selectTransportPopupWindow;
	private SelectDiscountPopupWindow selectDiscountPopupWindow;
	private TextView transportTv;
	private TextView discountTv;
	private LinearLayout brandLayout;
	private TextView filter;
	private View emptyLayout;
	private TextView emptyTip;
	/**
	 * Set by the first request() call and never cleared, so later calls only refresh the badge
	 * visibility and do not fetch again.
	 */
	private boolean isReq;
	public PageSet pageSet;
	private GridLayoutManager gridLayoutManager;
	private ProductAdapter adapter;
	private ImageView tebieTip;


	/**
	 * Every product query sends these filters as they are; catalog is never reassigned in this
	 * class, so it always goes out as the empty string.
	 */
	private String brandId = "";
	private String catalog = "";
	private String transport = "";
	private String disCountId = "";
	/**
	 * The latest product reply, null until the first one arrives; the transport and discount
	 * pickers take their options from it, so tapping them before then does nothing.
	 */
	private ProductPage commonPage;
	/**
	 * Kept current by onScrolled and compared with the adapter's item count when scrolling stops,
	 * to decide whether to load more.
	 */
	private int lastVisibleItem;


	public AllProductFragment(Context context) {
		super(context);
		// The context must be a BaseActivity, or this cast throws ClassCastException; it is used
		// for starting activities, strings and the request queue.
		mCon= (BaseActivity) context;
		LayoutInflater.from(context).inflate(
				R.layout.home_fragment_layout_all_product, this);

		tebieTip = (ImageView) findViewById(R.id.haph_tebie_pro);
		discountTv = (TextView) findViewById(R.id.haph_discount_title);
		transportTv = (TextView) findViewById(R.id.haph_transport);
		brandLayout = (LinearLayout) findViewById(R.id.haph_brand_view);
		filter = (TextView) findViewById(R.id.haph_shaixuan);
		recyclerView = (RefreshRecyclerView) findViewById(R.id.sdh_listView);
		emptyLayout = findViewById(R.id.hfl_empty);
		emptyTip = (TextView) findViewById(R.id.empty_tip);
		emptyTip.setText(mCon.getString(R.string.meiyoupipeidaoxiangguanshangping));
		pageSet = new PageSet();
		gridLayoutManager = new GridLayoutManager(getContext(),2);
		gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addItemDecoration(new DividerGridItemDecoration(mCon));
		adapter = new ProductAdapter(mCon);
		// Stable ids let the RecyclerView keep item views matched to items across
		// notifyDataSetChanged.
		adapter.setHasStableIds(true);
		recyclerView.setAdapter(adapter);
		recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
		initListener();
	}

	public void initListener() {

		tebieTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mCon, CooperationBrands.class);
				mCon.startActivity(intent);
			}
		});

		transportTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null == commonPage)
					return;
				selectTransportPopupWindow = new SelectTransportPopupWindow(mCon,
						AllProductFragment.this,commonPage.getTransports(),transport);
				// showAtLocation positions by gravity, so the anchor view only provides the
				// window; the popup appears at the bottom centre.
				selectTransportPopupWindow.showAtLocation(transportTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

		discountTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null == commonPage)
					return;
				selectDiscountPopupWindow = new SelectDiscountPopupWindow(mCon,
						AllProductFragment.this,commonPage.getProductTypes(),disCountId);
				selectDiscountPopupWindow.showAtLocation(transportTv, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});


		filter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mCon, ClassifyActivity.class);
				mCon.startActivity(intent);
			}
		});


		adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
			@Override
			public void onItemClick(View view, int position) {

				// Opening details requires a login; logged-out users are sent to login and the
				// tapped product is not opened.
				final SolrProduct entity = (SolrProduct) adapter.getItemLists().get(position);
				if(null == entity)
					return;

				if(!UserInfo.isLogin(mCon)){
					Tools.goLogin(mCon);
					return;
				}

				Intent intent = new Intent();
				intent.setClass(mCon, ProductDetailsActivity.class);
				intent.putExtra("productId",entity.getProductCode());
				intent.putExtra("productSku",entity.getSkuCode());
				mCon.startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(int position) {
				return false;
			}
		});

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// More data is requested only when scrolling stops, pageSet says another page
				// exists, nothing is loading, and the last visible position equals the item count
				// (with 20 items loaded, a position of 20).
				if (pageSet.isNext() && !pageSet.isLoading()){
					if (newState == RecyclerView.SCROLL_STATE_IDLE){
						if (lastVisibleItem==adapter.getItemCount()){
							Handler handler = new Handler();
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									// Marking pageSet as loading before the request blocks a
									// second scroll stop from starting a duplicate fetch of the
									// same page.
									pageSet.setLoading(true);
									requestData();
								}
							},0);
						}
					}
				}
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
			}
		});

		recyclerView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh drops all loaded items and paging state, then fetches the first
				// page again with the current filters unchanged.
				clear();

				requestData();
			}
		});



	}



	/**
	 * The badge linking to the brands screen shows only for a logged-in user whose special type is
	 * "1"; otherwise it is hidden.
	 */
	public void initType(){
		if (UserInfo.isLogin(mCon)){
			if ("1".equals(UserInfo.getSpecialType(mCon))){
				tebieTip.setVisibility(VISIBLE);
			}else {
				tebieTip.setVisibility(GONE);
			}
		}else {
			tebieTip.setVisibility(GONE);
		}
	}

	public void request() {
		initType();
		if (isReq)
			return;

		isReq = true;
		requestData();
	}


	/**
	 * 请求品牌数据
	 */
	public void requestBrandData() {

		// Asks for brands of type "product" and appends one strip item per brand, with the
		// separator after every item but the last; it does not remove existing items, and a tap
		// sets brandId and restarts the product list.
		HashMap<String, Object> params = new HashMap<>();
		params.put("brand_type","product");
		
		BaseRequest request = new BaseRequest(mCon,NetHeaderHelper.getInstance().getParam(params,DefaultVariable.brandList),
				SolrForm.class, new BaseRequest.RequestSuccess() {

					@Override
					public void initData(Object Obj, String msg) {
						SolrForm mSolrForm = (SolrForm) Obj;
						if(null == mSolrForm)
							return;

						for(int i = 0;i<mSolrForm.getBrands().size();i++){
							final SolrBrand solrBrand = (SolrBrand) mSolrForm.getBrands().get(i);
							View view = LayoutInflater.from(mCon).inflate(R.layout.home_all_product_head_item,null);
							View widthView = view.findViewById(R.id.haphi_width_view);
							TextView title = (TextView) view.findViewById(R.id.haphi_title);
							title.setText(solrBrand.getBrandName());
							if(i!=mSolrForm.getBrands().size()-1){
								widthView.setVisibility(VISIBLE);
							}else{
								widthView.setVisibility(GONE);
							}
							view.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									brandId = solrBrand.getBrandId();
									clear();
									requestData();
								}
							});
							brandLayout.addView(view);
						}
					}
				});
		VolleyController.getInstance(mCon).addToRequestQueue(request);
	}


	/**
	 * Resets paging and empties the adapter; callers then call requestData so the first page is
	 * fetched under the new filters.
	 */
	public void clear(){
		pageSet.clearedPageSet();
		adapter.clear();
	}



	public void requestData() {
		HashMap<String, Object> params = new HashMap<>();
		// The keyword is always empty, and numeric paging values are sent as strings.
		params.put("keyword", "");
		params.put("brand", brandId);
		params.put("productType", disCountId);
		params.put("catalog", catalog);
		params.put("transport", transport);
		params.put("pageSize", ""+pageSet.getPageSize());
		params.put("pageNo", ""+pageSet.getPageCur());

		BaseRequest request = new BaseRequest(mCon,
				NetHeaderHelper.getInstance().getParam(params,DefaultVariable.productList),
				ProductPage.class, new BaseRequest.RequestSuccess() {

			@Override
			public void initData(Object Obj, String msg) {
				commonPage = (ProductPage) Obj;
				if (null == commonPage)
					return;

				// The strip is built only while brandLayout has no children, so later pages and
				// refetches keep the existing items and their highlight colours.
				if (commonPage.getBrands() != null && brandLayout.getChildCount() == 0) {
					brandLayout.removeAllViews();
					for (int i = 0; i < commonPage.getBrands().size(); i++) {
						final SolrBrand solrBrand = (SolrBrand) commonPage.getBrands().get(i);
						View view = LayoutInflater.from(mCon).inflate(R.layout.home_all_product_head_item, null);
						View widthView = view.findViewById(R.id.haphi_width_view);
						final TextView title = (TextView) view.findViewById(R.id.haphi_title);
						title.setText(solrBrand.getBrandName());
						// With several brands the separator shows after all but the last (3
						// brands: shown, shown, hidden); a single brand keeps its separator
						// visible.
						if (commonPage.getBrands().size() > 1) {
							if (i != commonPage.getBrands().size() - 1) {
								widthView.setVisibility(VISIBLE);
							} else {
								widthView.setVisibility(GONE);
							}
						}else{
							widthView.setVisibility(VISIBLE);
						}

						// The entry whose name matches the "all" string resource starts
						// highlighted in the accent colour; all others start black.
						if(mCon.getString(R.string.quanbu).equals(solrBrand.getBrandName())){
							title.setTextColor(0xffff405b);
						}else{
							title.setTextColor(0xff000000);
						}
						// The captured index matches the child index because items are added in
						// brand order, so the tap loop recolours exactly the tapped title and
						// blackens the rest.
						final int finalI = i;
						title.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								brandId = solrBrand.getBrandId();
								// highlight the selected brand title
								for(int j = 0;j<brandLayout.getChildCount();j++){
									TextView textView = (TextView) brandLayout.getChildAt(j).findViewById(R.id.haphi_title);
									if(finalI ==j){
										textView.setTextColor(0xffff405b);
									}else{
										textView.setTextColor(0xff000000);
									}
								}
								clear();
								requestData();
							}
						});
						brandLayout.addView(view);
					}
				}
				// Paging state is updated from the reported page count and the refresh indicator
				// stopped before items are appended.
				pageSet.isHaveNext(commonPage.getPageCount());
				recyclerView.onStopRefresh();

				if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {
					// Round-tripping the list through JSON yields a typed SolrProduct list, which
					// the item-click handler relies on when it casts adapter items.
					ArrayList<SolrProduct> products = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()),
							ArrayList.class,SolrProduct.class);
					adapter.add(products);
				}
				// After a new filter, clear has emptied the adapter, so an empty first page shows
				// the empty view; otherwise the grid is redrawn.
				if (adapter.getItemCount() == 0) {
					emptyLayout.setVisibility(VISIBLE);
				} else {
					emptyLayout.setVisibility(GONE);
					adapter.notifyDataSetChanged();
				}
			}
		});
		VolleyController.getInstance(mCon).addToRequestQueue(request);
	}

	@Override
	public void selecdTransportSuccess(SolrSimple obj) {
		if(null == obj)
			return;
		this.transport = obj.getCode();
		this.transportTv.setText(obj.getName());
		clear();
		requestData();
	}

	@Override
	public void selecdDiscountSuccess(SolrSimple obj) {
		if(null == obj)
			return;
		this.disCountId = obj.getCode();
		// When the chosen option's name equals the home_options_3 string, the button shows the
		// zhekou label instead of that name.
		this.discountTv.setText(mCon.getString(R.string.home_options_3).equals(obj.getName())
				?mCon.getString(R.string.zhekou):obj.getName());
		clear();
		requestData();
	}

	private void initPublicData(SolrProduct homeAllProduct){
	}
}
