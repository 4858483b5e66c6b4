/*
 * Shows one brand's page: a header with the brand's images, name, counts, news and promotion
 * tiles, above a two-column grid of that brand's products loaded page by page. process reads the
 * brand id from the launching intent and, for a logged-in user, requests the brand details. The
 * details callback fills the header and then requests products. Scrolling to the end or pulling to
 * refresh requests further pages, tracked by pageSet, and each non-empty page is appended to the
 * adapter. The follow button opens a confirm dialog, and FollowSuccessCallback handles that
 * request's response.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import com.common.tools.WXTools;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.ProductPage;
import w.x.bean.SolrActivity;
import w.x.bean.SolrBrand;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSimple;
import w.x.bean.XExchangePoint;
import w.x.dialog.PublicDialog;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.DividerGridItemDecorationCustom;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class BrandDetailsActivity extends BaseActivity{
	private RefreshRecyclerView recyclerView;

	public PageSet pageSet;
	private LinearLayout tejiLayout;
	private PublicDialog publicDialog;
	private GridLayoutManager gridLayoutManager;
	/**
	 * Last visible grid position, updated on every scroll event and compared with the item count
	 * when scrolling stops to decide whether to load the next page.
	 */
	private int lastVisibleItem;
	/**
	 * Brand code from the launching intent; sent as brand_type for details, as brand for the
	 * product list and as brandCode when following.
	 */
	private String brandId;
	private LinearLayout brandNewsLayout;
	private LinearLayout brandNewsView;

	private ProductAdapter adapter;
	private TextView uploadActivityScreenshots;//上传活动截屏
	private ImageView brandFlagshipStoreIcon;//品牌旗舰店标识
	private boolean isDistribution;//是否显示即刻分销
	private ImageView nowDistribution;//即刻分销
	ImageView exchange;//兑换积分跳转关注
	private TextView haveFansNumTitle;//已有粉丝的标题
	private TextView haveFansNum;//粉丝数量

	private ImageView bgImage;
	private ImageView bgLogo;
	private TextView title;
	private TextView count;
	private TextView info;
	private LinearLayout specialLayout;
	public View emptyLayout;
	public TextView emptyTip;
	/**
	 * Latest brand details response, null until the first details request succeeds; click handlers
	 * read it, and FollowSuccessCallback in the same package reads and updates it.
	 */
	SolrBrand solrBrand;


	@Override
	protected void initPageView() {
		recyclerView = (RefreshRecyclerView) findViewById(R.id.bd_listView);
		pageSet = new PageSet();
		gridLayoutManager = new GridLayoutManager(this,2);
		gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addItemDecoration(new DividerGridItemDecorationCustom(this,1,0xFFE2E2E2, true));
		adapter = new ProductAdapter(this);
		recyclerView.setAdapter(adapter);
		recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());

		// The header is a separately inflated layout added with addHeaderView, so its views are
		// looked up through headerView rather than the activity.
		View headerView = LayoutInflater.from(this).inflate(R.layout.brand_details_head,null);
		uploadActivityScreenshots = headerView.findViewById(R.id.bdh_upload_activity_screenshots);
		brandFlagshipStoreIcon = headerView.findViewById(R.id.bdh_brand_flagship_store_icon);
		nowDistribution = headerView.findViewById(R.id.bdh_now_distribution);
		exchange = headerView.findViewById(R.id.bdh_exchange_benefits_area);
		haveFansNumTitle = headerView.findViewById(R.id.bdh_number_of_fans_title);
		haveFansNum = headerView.findViewById(R.id.bdh_number_of_fans);
		tejiLayout = headerView.findViewById(R.id.bdh_teji_layout);
		brandNewsLayout = headerView.findViewById(R.id.bdh_brand_news_layout);
		brandNewsView = headerView.findViewById(R.id.bdh_brand_news_views);

		bgImage = headerView.findViewById(R.id.bdh_image);
		bgLogo = headerView.findViewById(R.id.bdh_icon);
		title = headerView.findViewById(R.id.bdh_title);
		count = headerView.findViewById(R.id.bdh_count);
		info = headerView.findViewById(R.id.bdh_info);
		specialLayout = headerView.findViewById(R.id.bdh_pro_layout);
		emptyLayout = headerView.findViewById(R.id.wallet_empty);
		emptyTip = headerView.findViewById(R.id.empty_tip);
		emptyTip.setText(getString(R.string.meiyoushangpshuju));
		recyclerView.addHeaderView(headerView);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.brand_details;
	}

	@Override
	protected void initPageViewListener() {
		uploadActivityScreenshots.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent =new Intent();
				intent.setClass(BrandDetailsActivity.this,UploadActivityScreenshotsActivity.class);
				// This reads solrBrand, which stays null until the brand details response arrives.
				intent.putExtra("brandId",solrBrand.getBrandId());
				startActivity(intent);
			}
		});
		nowDistribution.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WXTools.shareWxxcx(BrandDetailsActivity.this);
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// Loads more only when pageSet reports another page and no load in progress,
				// scrolling has stopped, and the last visible position less one equals the
				// adapter's item count.
				if( pageSet.isNext() && !pageSet.isLoading() && newState ==
						RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem - 1) == adapter.getItemCount() ){
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Loading is marked before the request so later idle events don't
							// request the same page again; the zero delay only posts the work to
							// the current thread's queue.
							pageSet.setLoading(true);
							requestProductData(brandId);
						}
					},0);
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
				// Paging and the adapter are reset first so the request starts over and its result
				// is not appended to the old items.
				clear();
				requestProductData(brandId);
			}
		});

		adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The position indexes the adapter's own list; a null entry is ignored rather than
				// opening details.
				SolrProduct data = (SolrProduct) adapter.getItemLists().get(position);
				if (data == null) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(BrandDetailsActivity.this, ProductDetailsActivity.class);
				intent.putExtra("productId", data.getProductCode());
				intent.putExtra("productSku", data.getSkuCode());
				startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(int position) {
				return false;
			}
		});
		exchange.setOnClickListener(view->{
			// A user follower value of "0" means not followed and offers a follow dialog; any
			// other value opens the brand fan circle for this brand code.
			if("0".equals(solrBrand.getUserFollower())){//如果未关注
				if(publicDialog!=null){
					publicDialog.cancel();
					publicDialog.dismiss();
				}
				// Any earlier dialog is closed first so only one is open. The message gets the
				// follower count plus one, e.g. statFollowers "41" gives "42"; an empty count
				// gives "0".
				publicDialog = new PublicDialog(this, R.style.dialog, getString(R.string.jiaruchenggongninshidiiwei,(TextUtils.isEmpty(solrBrand.getStatFollowers())?0:Integer.parseInt(solrBrand.getStatFollowers())+1)+""), v -> {
					HashMap<String, Object> parmas = new HashMap<String, Object>();
					parmas.put("brandCode", brandId);
					// Confirming sends the follow request with the brand code and closes the
					// dialog; FollowSuccessCallback then marks the brand as followed.
					BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(parmas, DefaultVariable.exchangeItemFollow),
							XExchangePoint.class, new FollowSuccessCallback(this));
					VolleyController.getInstance(this).addToRequestQueue(request);
					publicDialog.dismiss();
				},false,false);
				publicDialog.showWindow();
			}else{
				Intent intent =new Intent();
				intent.setClass(this,BrandFanCircleDetailsActivity.class);
				intent.putExtra("factoryCode",brandId);
				startActivity(intent);
			}

		});

	}
	/**
	 * Resets pageSet and the adapter together so page numbers and shown items stay in step;
	 * pull-to-refresh calls it before requesting again.
	 */
	public void clear(){
		pageSet.clearedPageSet();
		adapter.clear();
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The distribution flag reaches the adapter before the brand id check, so it is set even
		// when the id is missing and nothing is requested.
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		brandId = intent.getStringExtra("brandId");
		isDistribution = intent.getBooleanExtra("is_distribution",false);
		adapter.setDistribution(isDistribution);
		if(TextUtils.isEmpty(brandId)){
			return ;
		}
		// A logged-out user is sent to login without a details request; on return, onRestart
		// finishes the activity if still logged out, or loads the details.
		if(!UserInfo.isLogin(this)) {
			Tools.goLogin(this);
			return;
		}
		requestBrandData();
	}

	@Override
	public void onRestart(){
		super.onRestart();
		if(!UserInfo.isLogin(this)) {
			finish();
			return;
		}
		requestBrandData();
	}
	/**
	 * Queues the brand details request; its callback fills the header and only then requests
	 * products, so products load only after a non-null details response.
	 */
	public void requestBrandData(){
		HashMap<String,Object> params = new HashMap<String,Object>();
		params.put("brand_type",brandId);
		BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.formBrandDetail),
				SolrBrand.class, new BaseRequest.RequestSuccess() {
			@Override
			public void initData(Object data, String info) {
				solrBrand = (SolrBrand)data;
				if(solrBrand!=null){
					imageLoader.displayImage(solrBrand.getThumbImage(),bgLogo,
							BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
							BaseImageAdapter.getAnimateFirstListener());
					imageLoader.displayImage(solrBrand.getBrandBackgroundImage(),bgImage,
							BaseImageAdapter.getDisplayImageOptions(R.drawable.ppbj),
							BaseImageAdapter.getAnimateFirstListener());
					title.setText(solrBrand.getBrandName());
					count.setText(solrBrand.getStatProducts());
					BrandDetailsActivity.this.info.setText(solrBrand.getContent());
					haveFansNum.setText(TextUtils.isEmpty(solrBrand.getStatFollowers())?"0":""+solrBrand.getStatFollowers());
					// Brands with special "1" show the flagship icon, the screenshot upload button
					// and any news tiles; other brands get the follow button, fan count and
					// distribution settings instead.
					if("1".equals(solrBrand.getSpecial())){
						brandFlagshipStoreIcon.setVisibility(View.VISIBLE);
						uploadActivityScreenshots.setVisibility(View.VISIBLE);
						if(solrBrand.getInfos().size()>0){
							brandNewsLayout.setVisibility(View.VISIBLE);
							// Old tiles are removed before adding, since the details are reloaded
							// on every restart.
							brandNewsView.removeAllViews();
							for(int i=0;i<solrBrand.getInfos().size();i++){
								LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View view = layoutInflater.inflate(
										R.layout.brand_details_special_image, null);
								ImageView simpleImage =  view.findViewById(R.id.bdsi_image);
								imageLoader.displayImage(((SolrSimple) solrBrand.getInfos().get(i)).getThumbImage(),simpleImage,
										BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image,10),
										BaseImageAdapter.getAnimateFirstListener());
								// Each tile keeps its own index so a tap opens the matching news
								// entry's title and link in a web page.
								final int finalI = i;
								view.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										SolrSimple solrSimple  = (SolrSimple) solrBrand.getInfos().get(finalI);
										Intent intent = new Intent();
										intent.setClass(BrandDetailsActivity.this, WebActivity.class);
										intent.putExtra("web_title", solrSimple.getName());
										intent.putExtra("web_url", solrSimple.getUrl());
										startActivity(intent);
									}
								});
								brandNewsView.addView(view);
							}
						}else{
							brandNewsLayout.setVisibility(View.GONE);
						}
					}else{
						brandFlagshipStoreIcon.setVisibility(View.GONE);
						uploadActivityScreenshots.setVisibility(View.GONE);
						// The icon shows the follow state. Follower "0" hides the follow button
						// and fan count, "1" shows them, and any other value leaves their
						// visibility unchanged.
						if("0".equals(solrBrand.getUserFollower())){//未关注
							exchange.setImageResource(R.drawable.wx195_03);
						}else{//已关注
							exchange.setImageResource(R.drawable.wx187_03);
						}
						if("0".equals(solrBrand.getFollower())){//不是品牌商或者未设置的
							exchange.setVisibility(View.GONE);
							haveFansNumTitle.setVisibility(View.GONE);
							haveFansNum.setVisibility(View.GONE);
						}else if("1".equals(solrBrand.getFollower())){//是品牌商
							exchange.setVisibility(View.VISIBLE);
							haveFansNumTitle.setVisibility(View.VISIBLE);
							haveFansNum.setVisibility(View.VISIBLE);
						}
						// The distribution flag overrides the follower settings: when set, only
						// the distribution button shows and the follow button and fan count are
						// hidden.
						if(isDistribution){//是否可以即刻分销
							nowDistribution.setVisibility(View.VISIBLE);
							exchange.setVisibility(View.GONE);
							haveFansNumTitle.setVisibility(View.GONE);
							haveFansNum.setVisibility(View.GONE);
						}else{
							nowDistribution.setVisibility(View.GONE);
						}
					}
					FirebaseAnalyticsHelper.getInstance().uploadJ(BrandDetailsActivity.this,brandId,solrBrand.getBrandName(),UserInfo.getUserId(BrandDetailsActivity.this),UserInfo.isLogin(BrandDetailsActivity.this));
					// Promotion tiles are cleared on every response; a null or empty promote list
					// hides the whole section.
					specialLayout.removeAllViews();
					if(solrBrand.getPromote()==null||solrBrand.getPromote().size()==0){
						tejiLayout.setVisibility(View.GONE);
					}else{
						tejiLayout.setVisibility(View.VISIBLE);
						for(int i=0;i<solrBrand.getPromote().size();i++){
							LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
							View view = layoutInflater.inflate(
									R.layout.brand_details_special_image, null);
							ImageView simpleImage =  view.findViewById(R.id.bdsi_image);
							imageLoader.displayImage(((SolrActivity) solrBrand.getPromote().get(i)).getThumbImage(),simpleImage,
									BaseImageAdapter.getDisplayImageOptionsFillet(R.drawable.default_product_image,10),
									BaseImageAdapter.getAnimateFirstListener());
							final int finalI = i;
							view.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									Intent intent = new Intent();
									intent.setClass(BrandDetailsActivity.this, ProductRecommendActivity.class);
									// A tap opens the recommended products for that promotion's
									// activity number.
									intent.putExtra("activity_no", ((SolrActivity) solrBrand.getPromote().get(finalI)).getActivityNo());
									startActivity(intent);
								}
							});
							specialLayout.addView(view);
						}
					}
					// Products are requested only after the header is filled, and only when the
					// details are non-null.
					requestProductData(brandId);
				}
			}
		});
		VolleyController.getInstance(this).addToRequestQueue(request);
	}

	/**
	 * Requests one page of this brand's products using pageSet's current page number and page
	 * size; the keyword, type, catalog and transport filters are sent empty.
	 */
	public void requestProductData(String code) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("keyword", "");
		hashMap.put("brand", code);
		hashMap.put("productType", "");
		hashMap.put("catalog", "");
		hashMap.put("transport","");
		hashMap.put("pageSize", pageSet.getPageSize() + "");
		hashMap.put("pageNo", pageSet.getPageCur() + "");
		BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(hashMap, DefaultVariable.productList),
				ProductPage.class, new BaseRequest.RequestSuccess() {
			@SuppressWarnings("unchecked")
			@Override
			public void initData(Object data, String info) {
				ProductPage productPage = (ProductPage) data;
				// Only a non-empty page changes the page count or the list. An empty page still
				// ends the load and the refresh indicator.
				if (productPage == null || productPage.getList() == null||((List) productPage.getList()).size() == 0) {
					pageSet.setLoading(false);
					recyclerView.onStopRefresh();
					if (adapter.getItemCount() == 0) {
						emptyLayout.setVisibility(View.VISIBLE);
					}
					return;
				}
				// Only a non-empty page updates, from its page count, whether another page exists.
				pageSet.isHaveNext(productPage.getPageCount());
				recyclerView.onStopRefresh();
				ArrayList<SolrProduct> list = null;
				if (productPage.getList() != null&&((List) productPage.getList()).size() != 0) {
					// The list arrives untyped, so it is written back to JSON and parsed as a list
					// of SolrProduct before being appended.
					list = (ArrayList<SolrProduct>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(productPage.getList()),ArrayList.class,SolrProduct.class);
					adapter.add(list);
				}
				// The empty view stays visible only while the adapter holds no products.
				if (adapter.getItemCount() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					emptyLayout.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
				}
			}
		});
		VolleyController.getInstance(this).addToRequestQueue(request);
	}
}
