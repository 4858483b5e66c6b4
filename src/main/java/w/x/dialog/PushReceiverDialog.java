/*
 * Builds a foreground popup for a push message, and its layout and content depend on the integer
 * type given at construction. The constructor only stores the type, the JSON payload and a click
 * listener. onCreate picks a layout, looks up its views, maps the payload with JacksonParser onto
 * a shop, order, product or activity bean, and fills the text and images through the host
 * activity's image loader. Types 0, 3 and 6 share the shop layout, types 2 and 4 share the advert
 * layout, type 1 uses the order layout, and type 5 uses the update layout without reading any
 * payload. After the switch, the caller's listener is attached to the details view and the cancel
 * image dismisses the dialog.
 */
package w.x.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;

import org.json.JSONObject;

import w.x.R;
import w.x.bean.SolrActivity;
import w.x.bean.SolrCart;
import w.x.bean.SolrCartWarehouse;
import w.x.bean.SolrOrder;
import w.x.bean.SolrProduct;
import w.x.bean.SolrShop;
import w.x.tools.Tools;

/**
 * PushReceiverDialog
 * 类描述：推送前台广播弹框
 */
public class PushReceiverDialog extends Dialog {

	/**
	 * Host activity, cast from the constructor argument; it supplies the strings and the shared
	 * imageLoader used by every branch.
	 */
	private BaseActivity context;

	private TextView enter;
	private TextView title;
	private TextView name;
	private TextView orderStatus;
	private TextView orderTime;
	private TextView orderBrand;
	private TextView orderNum;

	// 0,店铺
	// 1,订单
	// 2,4,商品
	// 3,6,活动
	// 5,更新
	private int tpye;
	// 传输内容
	private JSONObject jsonObject;

	private ImageView cancel;
	private ImageView image;
	private View.OnClickListener onClickListener;

	/**
	 * The context must be a BaseActivity or the cast throws ClassCastException. Nothing is parsed
	 * or inflated here; that waits for onCreate, which runs on the first show.
	 */
	public PushReceiverDialog(Context context, int theme, int type, JSONObject t, View.OnClickListener onClickListener) {
		super(context, theme);

		this.context = (BaseActivity) context;
		this.tpye = type;
		this.jsonObject = t;
		this.onClickListener = onClickListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each case must assign enter and cancel, because both are used without a check after the
		// switch.
		switch (tpye) {
		case 0:
			setContentView(R.layout.push_receiver_shop);
			enter = (TextView) findViewById(R.id.prsn_details);
			image = (ImageView) findViewById(R.id.prsn_bg);
			cancel = (ImageView) findViewById(R.id.prsn_cancel);
			name = (TextView) findViewById(R.id.prsn_name);
			title = (TextView) findViewById(R.id.prsn_title);
			// 标题
			title.setText((context.getString(R.string.xinshangdianpu)));

			// The payload is turned back into text and mapped onto the bean. When the parser
			// returns null, the image and name keep their layout defaults.
			SolrShop shop = JacksonParser.getInstance().fromJson(jsonObject.toString(), SolrShop.class);
			if (shop != null) {
				context.imageLoader.displayImage(
						shop.getBackground(),
						image,
						BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				name.setText(shop.getShopName());
			}

			break;
		case 1:
			setContentView(R.layout.push_receiver_order);
			enter = (TextView) findViewById(R.id.pro_details);
			image = (ImageView) findViewById(R.id.pro_image);
			name = (TextView) findViewById(R.id.pro_name);
			cancel = (ImageView) findViewById(R.id.pro_cancel);
			orderStatus = (TextView) findViewById(R.id.pro_order_status);
			orderTime = (TextView) findViewById(R.id.pro_order_time);
			orderBrand = (TextView) findViewById(R.id.pro_brand);
			orderNum = (TextView) findViewById(R.id.pro_order_num);

			SolrOrder order = JacksonParser.getInstance().fromJson(jsonObject.toString(), SolrOrder.class);
			if (order != null) {
				// The product name and the thumbnail below both come from the first cart of the
				// first warehouse only.
				name.setText(order.getWarehouses().get(0).getCarts().get(0).getProductName());
				orderStatus.setText(order.getOrderStatusName());
				// The value starts empty, so if date conversion throws, the time view is cleared
				// instead of left at its layout text.
				String timeStr = "";
				try {
					// The order time is parsed and then reformatted as year, month and day joined
					// by dots.
					timeStr = Tools.ConverToString(Tools.ConverToDate((order.getOrderTime())), "yyyy.MM.dd");
				} catch (Exception e) {
					e.printStackTrace();
				}
				orderTime.setText(timeStr);
				// The order number is passed as the format argument of the string resource.
				orderNum.setText(context.getString(R.string.yundanbianhao, order.getOrderNo()));
				context.imageLoader.displayImage(
						order.getWarehouses().get(0).getCarts().get(0).getThumbImage(),
						image,
						BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				// The number line is hidden for status 939 or 969 and shown for any other status.
				// The explicit VISIBLE in the else branch resets visibility either way.
				if ("939".equals(order.getOrderStatus()) || "969".equals(order.getOrderStatus())) {
					orderNum.setVisibility(View.GONE);
				} else {
					orderNum.setVisibility(View.VISIBLE);
				}
			}

			break;
		case 2:
		case 4:
			setContentView(R.layout.push_receiver_advert);
			enter = (TextView) findViewById(R.id.pra_details);
			cancel = (ImageView) findViewById(R.id.pra_cancel);
			// Only types 2 and 4 reach this branch, so the inner check for 4 in the else always
			// holds.
			if (tpye == 2) {
				// 查看详情
				enter.setText(context.getString(R.string.chakanxiangqing));
			} else {
				// 带发商品已更新
				if (tpye == 4) {
					enter.setText(context.getString(R.string.daifashangpyigengxin));
				}
			}

			image = (ImageView) findViewById(R.id.pra_bg);
			name = (TextView) findViewById(R.id.pra_name);
			TextView price = (TextView) findViewById(R.id.pra_price);

			SolrProduct product = JacksonParser.getInstance().fromJson(jsonObject.toString(), SolrProduct.class);

			if (product != null) {
				context.imageLoader.displayImage(
						product.getThumbImage(),
						image,
						BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				name.setText(product.getProductNameCn());
				// The price is read from the raw JSON's marketPrice, not the parsed product.
				// Unless that text is numeric, the price field keeps its layout default.
				try {
					// A missing key gives an empty string from optString, and that also ends in
					// the catch.
					price.setText(Tools.getValue(Double.parseDouble(jsonObject.optString("marketPrice")), 2));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

			}
			break;
		// Type 3 reuses the shop layout with the activity title and replaces the details label.
		// Type 6 below is the same except that it keeps the layout's own details text.
		case 3:
			setContentView(R.layout.push_receiver_shop);
			enter = (TextView) findViewById(R.id.prsn_details);

			enter.setText(context.getString(R.string.chakanxiangqing));
			image = (ImageView) findViewById(R.id.prsn_bg);
			name = (TextView) findViewById(R.id.prsn_name);
			title = (TextView) findViewById(R.id.prsn_title);
			cancel = (ImageView) findViewById(R.id.prsn_cancel);
			// 标题
			title.setText((context.getString(R.string.xinshanghuodong)));

			SolrActivity activity = JacksonParser.getInstance().fromJson(jsonObject.toString(), SolrActivity.class);
			if (activity != null) {
				context.imageLoader.displayImage(
						activity.getThumbImage(),
						image,
						BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				// The name is read from the raw activityName key, not the parsed bean; optString
				// gives an empty string when the key is absent.
				name.setText(jsonObject.optString("activityName"));
			}

			break;
		// This update notice reads no payload and only wires the two buttons.
		case 5:
			setContentView(R.layout.push_receiver_update);
			enter = (TextView) findViewById(R.id.pru_update);
			cancel = (ImageView) findViewById(R.id.pru_cancel);
			break;
		case 6:
			setContentView(R.layout.push_receiver_shop);
			enter = (TextView) findViewById(R.id.prsn_details);
			image = (ImageView) findViewById(R.id.prsn_bg);
			name = (TextView) findViewById(R.id.prsn_name);
			title = (TextView) findViewById(R.id.prsn_title);
			cancel = (ImageView) findViewById(R.id.prsn_cancel);
			// 标题
			title.setText((context.getString(R.string.xinshanghuodong)));

			SolrActivity activity2 = JacksonParser.getInstance().fromJson(jsonObject.toString(), SolrActivity.class);
			if (activity2 != null) {
				context.imageLoader.displayImage(
						activity2.getThumbImage(),
						image,
						BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
						BaseImageAdapter.getAnimateFirstListener());
				name.setText(jsonObject.optString("activityName"));
			}
			break;
		}

		// What "enter" does is left entirely to the caller's listener; the dialog does not dismiss
		// itself here.
		enter.setOnClickListener(onClickListener);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PushReceiverDialog.this.dismiss();
			}
		});
	}

	/**
	 * A thin wrapper around show(); the first call triggers onCreate.
	 */
	public void showWindow() {
		this.show();
	}
}
