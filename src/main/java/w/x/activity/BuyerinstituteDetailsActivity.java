/*
 * Shows the details of one star looked up by the "starCode" intent extra. process reads the extra,
 * and requestData fetches a SolrStar, fills the list header, may start a background load of the
 * first project's video frame, and passes the projects to the list adapter. Each project row shows
 * either a product (type "P"), with add-to-cart and product-details actions, or a store, with a
 * map-directions button. Long presses on the header picture and on row texts and images open a
 * PublicDialog that saves the picture or copies the text. All of these dialogs share the single
 * copyDialog field.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.bean.SolrStar;
import w.x.bean.SolrStarProject;
import w.x.bean.VideoBean;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/**
 * 选星详情
 */
public class BuyerinstituteDetailsActivity extends BaseActivity {

	/**
	 * Key of the star to show. When it is null or empty, process sends no request and the header
	 * stays unfilled.
	 */
	private String starCode;

	private TextView title;

	private PullToRefreshListView listView;
	private BuyerInstituteDetailsAdapter adapter;

	/**
	 * Video section of the header. It is shown only when the first project has a video URL.
	 */
	private RelativeLayout videoLayout;
	private ImageView videoImage;
	private ImageView startVideo;
	private TextView videoTime;
	private ImageView headIcon;
	private TextView name;
	private TextView info;
	private TextView messageTv;
	private ImageView image;

	/**
	 * Result of the last detail request, or null until the callback runs. It is read later by the
	 * header picture's long-press dialog and by the video start button.
	 */
	private SolrStar solrStar;

	/**
	 * Shared by every long-press dialog on the page. Each press replaces the field, so a confirm
	 * click dismisses the most recently created dialog.
	 */
	private PublicDialog copyDialog;

	@Override
	protected int initPageLayoutID() {
		return R.layout.buyer_institute_details;
	}

	@Override
	protected void initPageView() {
		title = (TextView) findViewById(R.id.titleTv);

		listView = (PullToRefreshListView) findViewById(R.id.bid_listView);
		// The header is inflated without a parent, and its views are looked up through head rather
		// than the activity, because it is not in the activity's view tree until addHeaderView
		// below.
		View head = LayoutInflater.from(this).inflate(
				R.layout.buyer_institute_details_head, null);
		videoLayout = (RelativeLayout) head
				.findViewById(R.id.bidh_video_layout);
		videoImage = (ImageView) head.findViewById(R.id.bidh_video_image);
		startVideo = (ImageView) head
				.findViewById(R.id.bidh_video_image_start);
		videoTime = (TextView) head.findViewById(R.id.bidh_time);
		headIcon = (ImageView) head.findViewById(R.id.bidh_head_icon);
		name = (TextView) head.findViewById(R.id.bidh_name);
		info = (TextView) head.findViewById(R.id.bidh_info);
		messageTv = (TextView) head.findViewById(R.id.bidh_message);
		image = (ImageView) head.findViewById(R.id.bidh_image);

		adapter = new BuyerInstituteDetailsAdapter(this,
				R.layout.buyer_institute_details_item);
		listView.setAdapter(adapter);
		// The header goes on the inner ListView from getRefreshableView, so it scrolls together
		// with the project rows.
		listView.getRefreshableView().addHeaderView(head);
	}

	@Override
	protected void initPageViewListener() {

		findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The confirm action saves solrStar.getPic(). Returning false reports the long click as
		// not consumed.
		image.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				copyDialog = new PublicDialog(
						BuyerinstituteDetailsActivity.this, R.style.dialog,
						getString(R.string.xiazaitupian),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								copyDialog.dismiss();
								Tools.savePic(BuyerinstituteDetailsActivity.this,
										solrStar.getPic());
							}
						}, false);
				copyDialog.showWindow();
				return false;
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// The intent may be absent, in which case starCode stays null and no request is made.
		Intent intent = this.getIntent();
		if (intent != null) {
			starCode = intent.getStringExtra("starCode");
		}
		if (!TextUtils.isEmpty(starCode)) {
			requestData();
		}
	}

	/**
	 * Builds the parameter map {"star_code": starCode}, wraps it through NetHeaderHelper for the
	 * starItemDetail endpoint, and asks for the reply parsed as SolrStar. The request is then
	 * queued on the shared Volley queue, and initData runs only when the request succeeds.
	 */
	public void requestData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("star_code", starCode);
		BaseRequest r = new BaseRequest(this, NetHeaderHelper
				.getInstance().getParam(params, DefaultVariable.starItemDetail),
				SolrStar.class, new BaseRequest.RequestSuccess() {

					@Override
					public void initData(Object result, String extra_msg) {
						solrStar = (SolrStar) result;
						// A null result leaves every header view and the list unchanged.
						if (solrStar != null) {
							// The avatar uses the rounded display options with radius 30 and
							// default_product_image as the placeholder.
							imageLoader.displayImage(solrStar.getHead(),
									headIcon, BaseImageAdapter
											.getDisplayImageOptionsFillet(
													R.drawable.default_product_image,
													30), BaseImageAdapter
											.getAnimateFirstListener());

							imageLoader
									.displayImage(
											solrStar.getPic(),
											image,
											BaseImageAdapter
													.getDisplayImageOptions(R.drawable.default_product_image),
											BaseImageAdapter
													.getAnimateFirstListener());
							name.setText(solrStar.getStarName());
							info.setText(solrStar.getTitle());
							messageTv.setText(solrStar.getDetail());
							// With no projects the callback returns here. videoLayout then keeps
							// whatever visibility the layout gives it, and no rows are added.
							if (solrStar.getProjects() == null
									|| solrStar.getProjects().size() == 0) {
								return;
							}
							// Only the first project's video URL decides whether the video section
							// appears and what the start button plays.
							if (!TextUtils.isEmpty(((SolrStarProject) solrStar.getProjects()
									.get(0)).getVideoUrl())) {
								videoLayout.setVisibility(View.VISIBLE);
								startVideo
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent intent = new Intent();
												intent.setClass(
														BuyerinstituteDetailsActivity.this,
														PlayVedioActivity.class);
												intent.putExtra(
														"url",
														((SolrStarProject) solrStar.getProjects()
																.get(0))
																.getVideoUrl());
												startActivity(intent);
											}
										});
								// The arguments must stay in this order (ImageView, TextView,
								// URL), because doInBackground casts params[0..2] by position.
								new LoadVideoFristBitmap()
										.execute(videoImage, videoTime, ((SolrStarProject) solrStar
												.getProjects().get(0)).getVideoUrl());
							} else {
								videoLayout.setVisibility(View.GONE);
							}

							// Serialises the projects to JSON and parses them back as a list of
							// SolrStarProject, so the adapter receives freshly parsed objects of
							// that type.
							ArrayList list = (ArrayList) JacksonParser
									.getInstance().parseArray(
											JacksonParser.getInstance().toJson(
													solrStar.getProjects()),
											ArrayList.class,
											SolrStarProject.class);
							adapter.addData(list);
						}
					}
				});
		VolleyController.getInstance(this).addToRequestQueue(r);
	}

	/**
	 * Binds one SolrStarProject to each row of buyer_institute_details_item. Rows can be recycled
	 * by the ListView, so every branch sets both the shown and the hidden state and rebuilds the
	 * image strip rather than relying on earlier contents.
	 */
	private class BuyerInstituteDetailsAdapter extends
			DefaultAdapter<SolrStarProject> {

		public BuyerInstituteDetailsAdapter(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		protected void setHolder(BaseViewHolder holder,
				final SolrStarProject data) {

			final TextView title = (TextView) holder.getView(R.id.bidi_title);
			final TextView info = (TextView) holder.getView(R.id.bidi_info);
			TextView message = (TextView) holder.getView(R.id.bidi_message);

			// Each of the three texts is shown only when it is non-empty; otherwise its view is
			// set to GONE, so an empty field leaves no gap.
			if (!TextUtils.isEmpty(data.getProjectTitle())) {
				title.setText(data.getProjectTitle());
				title.setVisibility(View.VISIBLE);
			} else {
				title.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(data.getTxt0())) {
				info.setText(data.getTxt0());
				info.setVisibility(View.VISIBLE);
			} else {
				info.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(data.getTxt1())) {
				message.setText(data.getTxt1());
				message.setVisibility(View.VISIBLE);
			} else {
				message.setVisibility(View.GONE);
			}

			// Each copy dialog copies the same field that its view displays, captured from the
			// final data of this binding.
			title.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					copyDialog = new PublicDialog(
							BuyerinstituteDetailsActivity.this,
							R.style.dialog,
							getString(R.string.fuzhiwenzi),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Tools.copyText(
											BuyerinstituteDetailsActivity.this,
											data.getProjectTitle());
									copyDialog.dismiss();
								}
							}, false);
					copyDialog.showWindow();
					return false;
				}
			});
			info.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					copyDialog = new PublicDialog(
							BuyerinstituteDetailsActivity.this,
							R.style.dialog,
							getString(R.string.fuzhiwenzi),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Tools.copyText(
											BuyerinstituteDetailsActivity.this,
											data.getTxt0());
									copyDialog.dismiss();
								}
							}, false);
					copyDialog.showWindow();
					return false;
				}
			});
			message.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					copyDialog = new PublicDialog(
							BuyerinstituteDetailsActivity.this,
							R.style.dialog,
							getString(R.string.fuzhiwenzi),
							new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Tools.copyText(
											BuyerinstituteDetailsActivity.this,
											data.getTxt1());
									copyDialog.dismiss();
								}
							}, false);
					copyDialog.showWindow();
					return false;
				}
			});

			RelativeLayout shopLayout = (RelativeLayout) holder
					.getView(R.id.bidi_shop_layout);
			RelativeLayout proLayout = (RelativeLayout) holder.getView(R.id.bidi_pro_layout);
			LinearLayout imageLayout = (LinearLayout) holder.getView(R.id.bidi_image_layout);
			// Clears images left from a previous binding of a recycled row. Without this, image
			// views would pile up on every rebind.
			imageLayout.removeAllViews();

			// Inflates one home_banner_item per image URL, each with a 10dp top margin. For
			// example, three URLs give three stacked images. The cast assumes hbi_image sits
			// inside a LinearLayout in that item layout.
			for (int i = 0; i < data.getImages().size(); i++) {
				View image_view = LayoutInflater.from(mContext).inflate(
						R.layout.home_banner_item, null);
				ImageView image = (ImageView) image_view
						.findViewById(R.id.hbi_image);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image
						.getLayoutParams();
				params.topMargin = Tools.dip2px(mContext, 10);
				image.setLayoutParams(params);
				imageLoader.displayImage(data.getImages().get(
						i), image, BaseImageAdapter
						.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				// The loop index is copied into a final local so the listener saves the image at
				// its own position, not the last index.
				final int finalI = i;
				image.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						copyDialog = new PublicDialog(
								BuyerinstituteDetailsActivity.this,
								R.style.dialog,
								getString(R.string.xiazaitupian),
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										copyDialog.dismiss();
										Tools.savePic(BuyerinstituteDetailsActivity.this, data
												.getImages().get(finalI));
									}
								}, false);
						copyDialog.showWindow();
						return false;
					}
				});
				imageLayout.addView(image_view);
			}

			// The match is case-sensitive. Any other type, including null, falls through to the
			// store branch.
			if ("P".equals(data.getProjectType())) {
				holder.setUrlImage(
						R.id.bidi_pro_icon,
						data.getPic(),
						R.drawable.default_product_image);
				holder.setText(R.id.bidi_pro_brand_name, data.getBrandName());
				holder.setText(R.id.bidi_pro_name, data.getProductName());
				holder.setText(R.id.bidi_pro_sku_name, data.getSkuName());
				// The market price string is parsed as a double and formatted to two decimals for
				// the price string; a missing or non-numeric one leaves the price empty.
				String price;
				try {
					price = getString(R.string.price, Tools.getValue(
							Double.parseDouble(data.getMarketPrice()), 2));
				} catch (NumberFormatException | NullPointerException e) {
					price = "";
				}
				holder.setText(R.id.bidi_pro_price, price);
				// A guest is sent to login instead. Otherwise the request sends the product and
				// SKU codes, quantity "1", and the raw market price string. On success it shows a
				// toast and adds 1 to the cart count.
				holder.getView(R.id.bidi_add_shopcar).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (!UserInfo.isLogin(BuyerinstituteDetailsActivity.this)) {
									Tools.goLogin(BuyerinstituteDetailsActivity.this);
									return;
								}
								HashMap<String, Object> params = new HashMap<String, Object>();
								params.put("product_code", data.getProductCode());
								params.put("sku_code", data.getSkuCode());
								params.put("num", "1");
								params.put("market_price", data.getMarketPrice());
								BaseRequest r = new BaseRequest(
										BuyerinstituteDetailsActivity.this,
										NetHeaderHelper.getInstance().getParam(
												params, DefaultVariable.joinShoppingCar),
										String.class, new BaseRequest.RequestSuccess() {

											@Override
											public void initData(Object result,
													String extra_msg) {
												ToastUtil
														.getInstance(
																BuyerinstituteDetailsActivity.this)
														.show(getString(R.string.yichengogngjiarugougwuche));
												addShopCarNum(1);
											}
										});
								VolleyController.getInstance(
										BuyerinstituteDetailsActivity.this).addToRequestQueue(r);
							}
						});
				// Opens the product details screen, passing the product code as "productId" and
				// the SKU code as "productSku".
				proLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(BuyerinstituteDetailsActivity.this,
								ProductDetailsActivity.class);
						intent.putExtra("productId", data.getProductCode());
						intent.putExtra("productSku", data.getSkuCode());
						startActivity(intent);
					}
				});
				proLayout.setVisibility(View.VISIBLE);
				shopLayout.setVisibility(View.GONE);
			} else {
				holder.setUrlImage(
						R.id.bidi_shop_icon,
						data.getPic(),
						R.drawable.default_product_image);
				holder.setText(R.id.bidi_shop_name, data.getStoreName());
				holder.setText(R.id.bidi_shop_address, data.getStoreAddress());
				// When Tools.isGoogleMapsInstalled is true, this opens driving directions in the
				// Maps app by naming its activity explicitly. For example, lat 31.2, lng 121.5 and
				// store name "A B" give "daddr=31.2,121.5(A%20B)&directionsmode=driving", because
				// Uri.encode turns the space into %20.
				holder.getView(R.id.bidi_shop_gps).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								boolean mShowMapSuccess = false;
								if (Tools.isGoogleMapsInstalled(BuyerinstituteDetailsActivity.this)) {
									String uri = "http://maps.google.com/maps?daddr="
											+ data.getLat()
											+ ","
											+ data.getLng()
											+ "("
											+ Uri.encode(data.getStoreName())
											+ ")&directionsmode=driving";
									Intent intent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse(uri));
									intent.addFlags(0);
									intent.setClassName(
											"com.google.android.apps.maps",
											"com.google.android.maps.MapsActivity");
									startActivity(intent);
									mShowMapSuccess = true;
								}
								// The flag becomes true only after startActivity, so the toast
								// appears exactly when the installed check fails.
								if (!mShowMapSuccess) {
									Toast.makeText(BuyerinstituteDetailsActivity.this,
											getString(R.string.zanzhizhichigoogletitu),
											Toast.LENGTH_SHORT).show();
								}
							}
						});
				proLayout.setVisibility(View.GONE);
				shopLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Loads a video's first frame and its time text off the UI thread through
	 * Tools.getNetVideoBitmap. The target views are stored in fields during doInBackground and
	 * used in onPostExecute, and AsyncTask makes those background writes visible on the UI thread.
	 */
	private class LoadVideoFristBitmap extends
			AsyncTask<Object, Void, VideoBean> {

		private ImageView icon;
		private TextView time;

		@Override
		protected VideoBean doInBackground(Object... params) {
			icon = (ImageView) params[0];
			time = (TextView) params[1];
			return Tools.getNetVideoBitmap(BuyerinstituteDetailsActivity.this, (String) params[2]);
		}

		@Override
		protected void onPostExecute(VideoBean result) {
			// A null result leaves the header's existing image and time text unchanged.
			if (result == null) {
				return;
			}
			icon.setImageBitmap(result.getBitmap());
			time.setText(result.getTime());
		}
	}
}
