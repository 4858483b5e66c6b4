/*
 * Shows one product's detail page to a logged-in user. process checks the intent and login,
 * request fetches the product, and initPublicData fills the shared rows and picks the sales price
 * whose SKU matches the product. updateData then builds the gallery, price tiers, countdown, stock
 * badges and tax rows for that price. The fields solrProduct and solrSalesPrice hold the current
 * state that the click listeners read, and getSelectItem swaps solrSalesPrice and rebuilds the
 * page when another item is picked. The buy-now, add-to-cart and choice buttons open a quantity
 * popup whose confirm posts an order, a cart add, or an itemNotifyAdd call when stock is zero,
 * while a Handler carries countdown digits and video setup onto the main thread.
 */
package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.base.DefaultVariable;
import com.common.tools.WXTools;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;
import custom.library.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.adapter.PicAdapter;
import w.x.bean.ProductPage;
import w.x.bean.SolrMarketPrice;
import w.x.bean.SolrOrder;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSalesPrice;
import w.x.bean.XExchangePoint;
import w.x.dialog.DistributionTipDialog;
import w.x.dialog.PublicDialog;
import w.x.dialog.SuccessfulReservationDialog;
import w.x.hepler.FirebaseAnalyticsHelper;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.ControlPriceInfoPopupWindow;
import w.x.popupWindow.JoinShoppinCarSelectNumPopupWindow;
import w.x.popupWindow.TariffPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.CustomJZVideoPlayerStandard;

/**
 * Implements GetSelectItem so the quantity popup can hand back a different SolrSalesPrice, and
 * PlayComplete so the video player can report the end of playback through videoComplete.
 */
public class ProductDetailsActivity extends BaseActivity implements
        JoinShoppinCarSelectNumPopupWindow.GetSelectItem, CustomJZVideoPlayerStandard.PlayComplete {
    private ImageView pd_tibiehezuo;
    private ImageView pd_info_fireflies;
    private RelativeLayout pd_distribution_price_all;
    private TextView pd_get_profits;
    private TextView pd_distribution_price;
    private ImageView mGetDistributionTip;
    private LinearLayout getScodeView;
    private TextView getScodeTx;

    private RelativeLayout controlPriceLayout;
    private TextView controlPrice;
    private LinearLayout shuiCon;
    private TextView emptyShui;
    private TextView shui;
    private LinearLayout guanshuiLayout;

    private LinearLayout redTip;
    private TextView ptTip;
    private RelativeLayout newBuyLayout;
    private TextView newBuy;

    private LinearLayout tmLayout;
    private TextView cashRewardsTv;
    private TextView tmPrice;

    public ScrollView scrollView;
    private TextView baozhiqi;
    private TextView buying;
    private LinearLayout caozuo;
    private LinearLayout tipsLayout;
    private TextView tehuiPrice;
    private TextView originaliPrice;
    private TextView hour;
    private TextView minute;
    private TextView second;
    private LinearLayout huoyuan;
    private LinearLayout infoLayout;
    private ImageView icon;
    private ImageView tips;
    private TextView distrCompany;
    private TextView warehouse;
    private TextView distrTip;
    private TextView nowAttri;
    private ImageView back;
    /**
     * Countdown for the timed price; startCountDownTime cancels any earlier instance before
     * replacing it, and onDestroy cancels it so no ticks are posted after the page is gone.
     */
    public CountDownTimer tc;

    private PublicDialog publicDialog;

    /**
     * Product last loaded by request; initPublicData sets it before calling updateData, because
     * updateData reads the videos and the user level from this field rather than from its
     * argument.
     */
    SolrProduct solrProduct;

    /**
     * Set to true by the first request call and not cleared anywhere in this class, so later calls
     * to request return without sending anything.
     */
    private boolean isLoad;
    /**
     * Code and SKU come from the "productId" and "productSku" extras in process and go unchanged
     * into the detail request; an empty code stops loading, while a missing SKU is sent as null.
     */
    private String product_code;
    private String product_sku;

    private LinearLayout pics;
    private ImageView picsImage;

    private TextView shoppingCarNum;
    private RelativeLayout shoppingCar;
    private TextView buynow;
    private TextView joinShoppingCar;
    private RelativeLayout choice;

    private TextView name;
    private TextView jpName;
    private TextView detail;
    private LinearLayout priceLayout;

    private RelativeLayout redCardLayout;

    private RelativeLayout tehuiLayout;
    private LinearLayout priceAllLayout;

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, which is the main thread; the view changes below therefore run there. what 0
     * carries countdown digits, and what 1 sets up the video.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    // Each row of the array holds one unit (hours, minutes, seconds) split into
                    // two digits, and the digits are joined as strings, so a row of {0, 7} shows
                    // "07" instead of adding up to 7.
                    int[][] time = (int[][]) msg.obj;
                    if (time != null) {
                        hour.setText("" + time[0][0] + time[0][1]);
                        minute.setText("" + time[1][0] + time[1][1]);
                        second.setText("" + time[2][0] + time[2][1]);
                    }

                    break;
                case 1:

                    // Reads the first video of the product. It is reached only through
                    // the runnable started in updateData.
                    jzVideoPlayerStandard.setUp(Tools.getVedio(solrProduct.getVideos().get(0)), 0, "");

                    break;
            }

        }
    };

    private ImageView brandIcon;
    private TextView brandDetails;
    private TextView brandName;

    private RelativeLayout vp_layout;
    private PicAdapter picAdapter;
    private ViewPager mViewPager;
    private CircleIndicator mIndicator;
    private ArrayList<View> lists;
    private LinearLayout brandProLayout;

    private TextView brandNameTv;
    private TextView brandCountTv;
    private ImageView brandIconTv;
    private RelativeLayout goBrandDetails;
    /**
     * The SKU-level price entry now on screen. It is chosen in initPublicData by matching the
     * product's SKU, replaced by getSelectItem, and read by the buy, cart, tax, share and notify
     * listeners for codes, stock and limits.
     */
    private SolrSalesPrice solrSalesPrice;
    /**
     * Holds only the most recently created quantity popup. Buy-now, add-to-cart and choice each
     * overwrite it, and joinShoppingCar reads the count and the price from whichever popup is
     * stored here.
     */
    private JoinShoppinCarSelectNumPopupWindow joinShoppinCarSelectNumPopupWindow;
    private TariffPopupWindow tariffPopupWindow;

    private SuccessfulReservationDialog successfulReservationDialog;

    private ControlPriceInfoPopupWindow controlPriceInfoPopupWindow;

    @Override
    protected int initPageLayoutID() {
        return R.layout.product_details;
    }

    /**
     * Binds every view field from the product_details layout; the listeners and updateData
     * dereference these fields without null checks.
     */
    @Override
    protected void initPageView() {
        pd_tibiehezuo = (ImageView) findViewById(R.id.pd_tibiehezuo);
        pd_info_fireflies = (ImageView) findViewById(R.id.pd_info_fireflies);
        pd_distribution_price_all = (RelativeLayout) findViewById(R.id.pd_distribution_price_all);
        pd_get_profits = (TextView) findViewById(R.id.pd_get_profits);
        pd_distribution_price = (TextView) findViewById(R.id.pd_distribution_price);
        mGetDistributionTip = (ImageView) findViewById(R.id.pd_distribution_price_button);

        getScodeView = (LinearLayout) findViewById(R.id.pd_get_score_view);
        getScodeTx = (TextView) findViewById(R.id.pd_get_score);

        // 管控价格
        controlPriceLayout = (RelativeLayout) findViewById(R.id.pd_control_price_all);
        controlPrice = (TextView) findViewById(R.id.pd_control_price);

        shuiCon = (LinearLayout) findViewById(R.id.pd_shui_con_layout);
        emptyShui = (TextView) findViewById(R.id.pd_shui_con_empty);
        shui = (TextView) findViewById(R.id.pd_shui_con);


        guanshuiLayout = (LinearLayout) findViewById(R.id.pd_guanshui_layout);
        redTip = (LinearLayout) findViewById(R.id.pd_red_tip);
        ptTip = (TextView) findViewById(R.id.pd_pt_tip);
        newBuyLayout = (RelativeLayout) findViewById(R.id.pd_new_open_layout);
        newBuy = (TextView) findViewById(R.id.pd_lijikaitong);


        tmLayout = (LinearLayout) findViewById(R.id.pd_tm_layout);
        cashRewardsTv = (TextView) findViewById(R.id.pd_cash_rewards);
        tmPrice = (TextView) findViewById(R.id.pd_tm_price);

        scrollView = (ScrollView) findViewById(R.id.pd_scroll_layout);
        baozhiqi = (TextView) findViewById(R.id.pd_baozhiqi);
        buying = (TextView) findViewById(R.id.pd_shangpzaitu);
        caozuo = (LinearLayout) findViewById(R.id.pd_opti_layout);
        tipsLayout = (LinearLayout) findViewById(R.id.pd_tips_layout);
        tehuiPrice = (TextView) findViewById(R.id.pd_tehui_price);
        originaliPrice = (TextView) findViewById(R.id.pd_tehui_original_price);
        hour = (TextView) findViewById(R.id.pd_hour);
        minute = (TextView) findViewById(R.id.pd_minute);
        second = (TextView) findViewById(R.id.pd_second);
        huoyuan = (LinearLayout) findViewById(R.id.pd_huoyuan_info_layout);
        infoLayout = (LinearLayout) findViewById(R.id.pd_info_layout);
        icon = (ImageView) findViewById(R.id.pd_icon);
        tips = (ImageView) findViewById(R.id.pd_tips);
        distrCompany = (TextView) findViewById(R.id.pd_distr_company);
        warehouse = (TextView) findViewById(R.id.pd_warehouse);
        distrTip = (TextView) findViewById(R.id.pd_distr_tip);
        nowAttri = (TextView) findViewById(R.id.pd_now_attri);
        back = (ImageView) findViewById(R.id.pd_back);

        pics = (LinearLayout) findViewById(R.id.pd_pics);
        picsImage = (ImageView) findViewById(R.id.pd_sucaiku);

        shoppingCarNum = (TextView) findViewById(R.id.pd_shopping_car_num);
        shoppingCar = (RelativeLayout) findViewById(R.id.pd_shopping_car);
        buynow = (TextView) findViewById(R.id.pd_buy_now);
        joinShoppingCar = (TextView) findViewById(R.id.pd_join_shopping_car);
        choice = (RelativeLayout) findViewById(R.id.pd_choice_layout);

        name = (TextView) findViewById(R.id.pd_ch_name);
        jpName = (TextView) findViewById(R.id.pd_jp_name);
        detail = (TextView) findViewById(R.id.pd_details);
        priceLayout = (LinearLayout) findViewById(R.id.pd_price_layout);


        redCardLayout = (RelativeLayout) findViewById(R.id.pd_price_layout_redcard);

        tehuiLayout = (RelativeLayout) findViewById(R.id.pd_tehui_layout);
        priceAllLayout = (LinearLayout) findViewById(R.id.pd_dafa_layout);

        brandIcon = (ImageView) findViewById(R.id.pd_brand_logo);
        brandDetails = (TextView) findViewById(R.id.pdi_brand_details_info);
        brandName = (TextView) findViewById(R.id.pd_huoyuan);

        vp_layout = (RelativeLayout) findViewById(R.id.pd_gallery_all);
        mViewPager = (ViewPager) findViewById(R.id.pd_gallery);
        brandProLayout = (LinearLayout) findViewById(R.id.pd_brand_pro_layout);

        brandIconTv = (ImageView) findViewById(R.id.pd_brand_icon);
        brandNameTv = (TextView) findViewById(R.id.pd_brand_name);
        brandCountTv = (TextView) findViewById(R.id.pd_brand_number);
        goBrandDetails = (RelativeLayout) findViewById(R.id.pd_brand_details);

        // The gallery container's height is set to the screen width in pixels so the pager is
        // square: on a 1080-pixel-wide screen it becomes 1080 pixels tall.
        int width = mDisplayMetrics.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp_layout.getLayoutParams();
        layoutParams.height = width;
        vp_layout.setLayoutParams(layoutParams);

        mIndicator = (CircleIndicator) findViewById(R.id.pd_pic_indicator);
    }


    @Override
    protected void initPageViewListener() {
        pd_info_fireflies.setOnClickListener(v -> {
            new DistributionTipDialog(this, R.style.dialog).showWindow();
        });
        // Hands sharing to WXTools.shareWxxcx with this activity as the context; no product data
        // is passed from here.
        mGetDistributionTip.setOnClickListener(v -> {
            WXTools.shareWxxcx(this);
        });

        // With userFollower "0", a confirm dialog is shown whose button posts exchangeItemFollow
        // with the brand id. Any other value opens BrandFanCircleDetailsActivity for the brand,
        // including null, because equals is called on the literal.
        getScodeView.setOnClickListener(view -> {
            if ("0".equals(solrProduct.getBrand().getUserFollower())) {
                publicDialog = new PublicDialog(this, R.style.dialog, getString(R.string.qingxiainjairufensituan), v -> {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("brandCode", solrProduct.getBrand().getBrandId());
                    BaseRequest request = new BaseRequest
                            (this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.exchangeItemFollow),
                                    XExchangePoint.class, new
                                    BaseRequest.RequestSuccess() {
                                        @Override
                                        public void initData(Object object, String msg) {
                                            ToastUtil.getInstance(ProductDetailsActivity.this).show(msg, getString(R.string.caozuochenggong));
                                            // Setting the cached flag to "1" after success makes
                                            // the next tap on this row open the fan-circle page
                                            // without another request.
                                            solrProduct.getBrand().setUserFollower("1");
                                        }
                                    });
                    VolleyController.getInstance(this).addToRequestQueue(request);
                    // The dialog closes as soon as the request is queued, not when the response
                    // arrives.
                    publicDialog.dismiss();
                }, true);
                publicDialog.showWindow();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, BrandFanCircleDetailsActivity.class);
                intent.putExtra("factoryCode", solrProduct.getBrand().getBrandId());
                startActivity(intent);
            }
        });

        controlPriceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new popup is built on every tap. Its close handler dismisses the instance
                // stored in the field, which is the one just shown.
                controlPriceInfoPopupWindow = new ControlPriceInfoPopupWindow(ProductDetailsActivity.this, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        controlPriceInfoPopupWindow.dismiss();
                    }
                });
                controlPriceInfoPopupWindow.showAtLocation(controlPriceLayout,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        goBrandDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProductDetailsActivity.this, BrandDetailsActivity.class);
                intent.putExtra("brandId", solrProduct.getBrand().getBrandId());
                startActivity(intent);
            }
        });

        guanshuiLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tax text depends on the first market price: type 30 reads activityTax and
                // any other type reads tax. An empty or zero amount returns without a popup; for
                // example "0" and "0.00" both parse to 0 and stop here.
                if (solrSalesPrice.getMarketPrices().get(0).getPriceType() == 30) {
                    if (TextUtils.isEmpty(solrSalesPrice.getActivityTax())) {
                        return;
                    }
                    if (Double.parseDouble(solrSalesPrice.getActivityTax()) == 0) {
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(solrSalesPrice.getTax())) {
                        return;
                    }
                    if (Double.parseDouble(solrSalesPrice.getTax()) == 0) {
                        return;
                    }
                }
                tariffPopupWindow = new TariffPopupWindow(ProductDetailsActivity.this, solrSalesPrice, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The switch has only a default branch, so a click on any view in the
                        // popup, whatever its id, reaches the dismiss below.
                        switch (v.getId()) {
                            default:
                                break;
                        }
                        tariffPopupWindow.dismiss();
                    }
                });
                // 显示窗口
                tariffPopupWindow.showAtLocation(guanshuiLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        buying.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts itemNotifyAdd with the product and SKU codes of the current solrSalesPrice
                // and shows SuccessfulReservationDialog on success. updateData makes this row
                // visible only for stock type "D".
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("product_code", solrSalesPrice.getProductCode());
                map.put("sku_code", solrSalesPrice.getSkuCode());

                BaseRequest request = new BaseRequest
                        (ProductDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.itemNotifyAdd),
                                SolrOrder.class, new
                                BaseRequest.RequestSuccess() {
                                    @Override
                                    public void initData(Object object, String msg) {
                                        successfulReservationDialog = new SuccessfulReservationDialog(ProductDetailsActivity.this, R.style.dialog);
                                        successfulReservationDialog.showWindow();
                                    }
                                });
                VolleyController.getInstance(ProductDetailsActivity.this).addToRequestQueue(request);
            }
        });

        // Opens MemberActivity. updateData hides this row when the user level is exactly "10".
        newBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProductDetailsActivity.this, MemberActivity.class);
                startActivity(intent);
            }
        });


        detail.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Copies the trimmed detail text through Tools.copyText, then returns true so the
                // long press is consumed and no click follows it.
                Tools.copyText(ProductDetailsActivity.this, detail.getText().toString()
                        .trim());
                return true;
            }
        });


        huoyuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProductDetailsActivity.this, ShopDetailsActivity.class);
                // Uses the shop id and source of the loaded product; solrProduct must already be
                // set, so a tap before the first load completes has nothing to read.
                intent.putExtra("shopId", solrProduct.getShop().getShopId());
                intent.putExtra("source", solrProduct.getShop().getSource());
                startActivity(intent);
            }
        });

        buynow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The most the user can take is the smaller of the purchase limit and the stock,
                // both parsed as integers. A limit of 5 with a stock of 3 gives 3, and a limit of
                // 2 with a stock of 8 gives 2. If either value is 0 the result is 0, and a toast
                // replaces the popup.
                int num = Integer.parseInt(solrSalesPrice.getLimitQuantity()) < Integer
                        .parseInt(solrSalesPrice.getStock()) ? Integer.parseInt(solrSalesPrice.getLimitQuantity())
                        : Integer.parseInt(solrSalesPrice.getStock());
                if (num == 0) {
                    ToastUtil.getInstance(ProductDetailsActivity.this).show(getString(R.string.gaishangpyishouqing));
                    return;
                }
                joinShoppinCarSelectNumPopupWindow = new JoinShoppinCarSelectNumPopupWindow(
                        ProductDetailsActivity.this, solrProduct, solrSalesPrice,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The keyboard is hidden and the popup dismissed before either
                                // branch, so the popup is closed on every path, including the
                                // early return for zero stock.
                                joinShoppinCarSelectNumPopupWindow.HideKeyBoard(ProductDetailsActivity.this);
                                joinShoppinCarSelectNumPopupWindow.dismiss();

                                // Stock is read again at confirm time from the field, which
                                // getSelectItem may have replaced while the popup was open. Zero
                                // stock turns the confirm into an itemNotifyAdd call instead of an
                                // order.
                                int num1 = Integer.parseInt(solrSalesPrice.getStock());
                                if (num1 == 0) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("product_code", solrSalesPrice.getProductCode());
                                    map.put("sku_code", solrSalesPrice.getSkuCode());

                                    BaseRequest request = new BaseRequest
                                            (ProductDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.itemNotifyAdd),
                                                    SolrOrder.class, new
                                                    BaseRequest.RequestSuccess() {
                                                        @Override
                                                        public void initData(Object object, String msg) {
                                                            successfulReservationDialog = new SuccessfulReservationDialog(ProductDetailsActivity.this, R.style.dialog);
                                                            successfulReservationDialog.showWindow();
                                                        }
                                                    });
                                    VolleyController.getInstance(ProductDetailsActivity.this).addToRequestQueue(request);
                                    return;
                                }

                                // firebase 打点
                                FirebaseAnalyticsHelper.getInstance().uploadG(ProductDetailsActivity.this, solrProduct.getProductNameCn(), solrProduct.getProductCode(),
                                        solrSalesPrice.getSkuCode(), solrSalesPrice.getAttributeName(), UserInfo.getUserId(ProductDetailsActivity.this),
                                        joinShoppinCarSelectNumPopupWindow.getCount() + "");

                                // Builds the orderFromProduct request from the current SKU, the
                                // popup's chosen count and its displayed price.
                                HashMap<String, Object> map = new HashMap<String, Object>();
                                map.put("product_code", solrSalesPrice.getProductCode());
                                map.put("sku_code", solrSalesPrice.getSkuCode());
                                map.put("num", joinShoppinCarSelectNumPopupWindow.getCount() + "");
                                String priceStr = joinShoppinCarSelectNumPopupWindow.getPrice().getText()
                                        .toString().trim();
                                // The price sent is the popup's price text with its first
                                // character removed, so that text must begin with a one-character
                                // prefix: a prefix character followed by 12.50 sends "12.50".
                                // substring(1) needs at least one character.
                                map.put("market_price", priceStr.substring(1,
                                        priceStr.length()));

                                BaseRequest request = new BaseRequest
                                        (ProductDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.orderFromProduct),
                                                SolrOrder.class, new
                                                BaseRequest.RequestSuccess() {
                                                    @Override
                                                    public void initData(Object object, String msg) {
                                                        // The returned SolrOrder goes to SettlementActivity
                                                        // under "shoppingCarData", with "buyNow" set to
                                                        // true.
                                                        SolrOrder solrOrder = (SolrOrder) object;
                                                        Intent intent = new Intent();
                                                        intent.setClass(ProductDetailsActivity.this, SettlementActivity.class);
                                                        intent.putExtra("shoppingCarData", solrOrder);
                                                        intent.putExtra("buyNow", true);
                                                        startActivity(intent);
                                                    }
                                                });
                                VolleyController.getInstance(ProductDetailsActivity.this).addToRequestQueue(request);
                            }
                        });
                joinShoppinCarSelectNumPopupWindow.showAtLocation(buynow,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        shoppingCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProductDetailsActivity.this, ShoppingCarActivity.class);
                startActivity(intent);
            }
        });

        // The image and its row both open ProductShareActivity with the current solrSalesPrice
        // under "list". updateData hides them both when the SKU has no template texts, images,
        // reds or videos.
        picsImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProductDetailsActivity.this, ProductShareActivity.class);
                intent.putExtra("list", solrSalesPrice);
                startActivity(intent);
            }
        });

        pics.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ProductDetailsActivity.this, ProductShareActivity.class);
                intent.putExtra("list", solrSalesPrice);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Uses the same limit-and-stock gate as buy-now. Its confirm logs uploadF instead of
        // uploadG and adds to the cart through joinShoppingCar instead of ordering.
        joinShoppingCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(solrSalesPrice.getLimitQuantity()) < Integer
                        .parseInt(solrSalesPrice.getStock()) ? Integer.parseInt(solrSalesPrice.getLimitQuantity())
                        : Integer.parseInt(solrSalesPrice.getStock());
                if (num == 0) {
                    ToastUtil.getInstance(ProductDetailsActivity.this).show(getString(R.string.gaishangpyishouqing));
                    return;
                }
                joinShoppinCarSelectNumPopupWindow = new JoinShoppinCarSelectNumPopupWindow(
                        ProductDetailsActivity.this, solrProduct, solrSalesPrice,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                joinShoppinCarSelectNumPopupWindow.HideKeyBoard(ProductDetailsActivity.this);
                                joinShoppinCarSelectNumPopupWindow.dismiss();

                                int num = Integer.parseInt(solrSalesPrice.getStock());
                                if (num == 0) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("product_code", solrSalesPrice.getProductCode());
                                    map.put("sku_code", solrSalesPrice.getSkuCode());

                                    BaseRequest request = new BaseRequest
                                            (ProductDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.itemNotifyAdd),
                                                    SolrOrder.class, new
                                                    BaseRequest.RequestSuccess() {
                                                        @Override
                                                        public void initData(Object object, String msg) {
                                                            successfulReservationDialog = new SuccessfulReservationDialog(ProductDetailsActivity.this, R.style.dialog);
                                                            successfulReservationDialog.showWindow();
                                                        }
                                                    });
                                    VolleyController.getInstance(ProductDetailsActivity.this).addToRequestQueue(request);
                                    return;
                                }

                                // firebase 打点
                                FirebaseAnalyticsHelper.getInstance().uploadF(ProductDetailsActivity.this, solrProduct.getProductNameCn(), solrProduct.getProductCode(),
                                        solrSalesPrice.getSkuCode(), solrSalesPrice.getAttributeName(), UserInfo.getUserId(ProductDetailsActivity.this),
                                        joinShoppinCarSelectNumPopupWindow.getCount() + "");
                                joinShoppingCar();
                            }
                        });
                joinShoppinCarSelectNumPopupWindow.showAtLocation(joinShoppingCar,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Unlike buy-now and add-to-cart, opening this popup is not gated on the limit and stock
        // minimum, and its confirm sends no analytics event. It still checks stock and otherwise
        // adds to the cart.
        choice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                joinShoppinCarSelectNumPopupWindow = new JoinShoppinCarSelectNumPopupWindow(
                        ProductDetailsActivity.this, solrProduct, solrSalesPrice,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                joinShoppinCarSelectNumPopupWindow.HideKeyBoard(ProductDetailsActivity.this);
                                joinShoppinCarSelectNumPopupWindow.dismiss();

                                int num = Integer.parseInt(solrSalesPrice.getStock());
                                if (num == 0) {
                                    HashMap<String, Object> map = new HashMap<String, Object>();
                                    map.put("product_code", solrSalesPrice.getProductCode());
                                    map.put("sku_code", solrSalesPrice.getSkuCode());

                                    BaseRequest request = new BaseRequest
                                            (ProductDetailsActivity.this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.itemNotifyAdd),
                                                    SolrOrder.class, new
                                                    BaseRequest.RequestSuccess() {
                                                        @Override
                                                        public void initData(Object object, String msg) {
                                                            successfulReservationDialog = new SuccessfulReservationDialog(ProductDetailsActivity.this, R.style.dialog);
                                                            successfulReservationDialog.showWindow();
                                                        }
                                                    });
                                    VolleyController.getInstance(ProductDetailsActivity.this).addToRequestQueue(request);
                                    return;
                                }
                                joinShoppingCar();
                            }
                        });
                joinShoppinCarSelectNumPopupWindow.showAtLocation(choice, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0, 0);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Loading stops silently when there is no intent or no product code. A logged-out user is
        // sent to login and nothing is requested, so the page stays empty until onRestart.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        product_code = intent.getStringExtra("productId");
        product_sku = intent.getStringExtra("productSku");
        if (TextUtils.isEmpty(product_code)) {
            return;
        }

        if (!UserInfo.isLogin(this)) {
            Tools.goLogin(this);
            return;
        }
        request();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (!UserInfo.isLogin(this)) {
            finish();
            return;
        }
        request();
    }

    /**
     * Reads the count kept by the base activity and sizes the badge. 0 hides it, 1 to 9 uses the
     * inbox_points background, 10 to 99 uses inbox_points_two, and 100 or more shows a fixed
     * string on inbox_points_two, so 150 is never printed as a number.
     */
    public void updateShopNum() {
        int shopCarNum = getShopCarNum();
        if (shopCarNum == 0) {
            shoppingCarNum.setVisibility(View.GONE);
        } else {
            shoppingCarNum.setVisibility(View.VISIBLE);
            shoppingCarNum.setText("" + shopCarNum);

            if (shopCarNum >= 10 && shopCarNum < 100) {
                shoppingCarNum.setBackgroundResource(R.drawable.inbox_points_two);

            } else if (shopCarNum >= 100) {
                shoppingCarNum.setText(getString(R.string.shengluehao));
                shoppingCarNum.setBackgroundResource(R.drawable.inbox_points_two);

            } else if (shopCarNum < 10) {
                shoppingCarNum.setBackgroundResource(R.drawable.inbox_points);
            }
        }
    }

    /**
     * Needs a quantity popup to exist, because the count and the price come from the stored popup;
     * in this class it is called from the add-to-cart and choice confirms. On success the local
     * cart count grows by the chosen count and the badge is redrawn without fetching it again.
     */
    public void joinShoppingCar() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("product_code", solrSalesPrice.getProductCode());
        map.put("sku_code", solrSalesPrice.getSkuCode());
        map.put("num", joinShoppinCarSelectNumPopupWindow.getCount() + "");
        String priceStr = joinShoppinCarSelectNumPopupWindow.getPrice().getText()
                .toString().trim();
        // Same rule as the buy-now order: the first character of the displayed price is dropped
        // before sending.
        map.put("market_price", priceStr.substring(1,
                priceStr.length()));

        BaseRequest request = new BaseRequest
                (this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.joinShoppingCar),
                        String.class, new
                        BaseRequest.RequestSuccess() {
                            @Override
                            public void initData(Object object, String msg) {

                                ToastUtil.getInstance(ProductDetailsActivity.this).show(msg);
                                addShopCarNum(joinShoppinCarSelectNumPopupWindow
                                        .getCount());
                                updateShopNum();
                            }
                        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Sends the detail request at most once per activity instance. A non-null result fills the
     * page, requests the same-brand list and logs uploadE with the product's own SKU; a null
     * result only shows the server message.
     */
    public void request() {
        if (isLoad) {
            return;
        }

        isLoad = true;
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("product_code", product_code);
        map.put("sku_code", product_sku);

        BaseRequest request = new BaseRequest
                (this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.detail),
                        SolrProduct.class, new
                        BaseRequest.RequestSuccess() {
                            @Override
                            public void initData(Object object, String msg) {
                                if (object != null) {
                                    SolrProduct solrProduct = (SolrProduct) object;
                                    initPublicData(solrProduct);
                                    // The brand list is requested only after initPublicData, using
                                    // the brand id of the product just loaded.
                                    requestBrandData(solrProduct.getBrand().getBrandId());
                                    // firebase 打点
                                    FirebaseAnalyticsHelper.getInstance().uploadE(ProductDetailsActivity.this, solrProduct.getProductNameCn(), solrProduct.getProductCode(),
                                            solrProduct.getSkuCode(), solrProduct.getAttributeName(), UserInfo.getUserId(ProductDetailsActivity.this));

                                } else {
                                    ToastUtil.getInstance(ProductDetailsActivity.this).show(msg);
                                }
                            }
                        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Takes the remaining time in milliseconds and ticks about once per second. Each tick formats
     * the remainder with Tools.formatTime and posts it as what 0. onFinish is empty, so the digits
     * keep the last tick's values.
     */
    public void startCountDownTime(long time) {
        if (tc != null) {
            tc.cancel();
        }
        tc = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                int[][] time_d = Tools.formatTime(millisUntilFinished);
                Message message = new Message();
                message.what = 0;
                message.obj = time_d;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
            }
        };
        tc.start();
    }

    /**
     * A null product is ignored. Otherwise the shared rows are filled and the matching sales price
     * is passed to updateData.
     */
    public void initPublicData(SolrProduct solrProduct) {
        if (solrProduct == null) {
            return;
        }

        // The server's cart count replaces the locally kept one before the badge is drawn, so each
        // load resyncs whatever was added on earlier visits.
        setShopCarNum(solrProduct.getCartNum());
        drawShopCarNum(getShopCarNum());
        updateShopNum();

        // Must come before the SKU loop below, because updateData reads this field and not the
        // parameter that shadows it.
        this.solrProduct = solrProduct;
        name.setText(solrProduct.getProductNameCn());
        jpName.setText(solrProduct.getProductName());
        detail.setText(solrProduct.getDetail());

        // A specialType of "0" hides the badge image and "1" shows it; any other value leaves its
        // current visibility alone.
        if ("0".equals(solrProduct.getSpecialType())) {
            // 特别合作商品
            pd_tibiehezuo.setVisibility(View.GONE);
        } else if ("1".equals(solrProduct.getSpecialType())) {
            pd_tibiehezuo.setVisibility(View.VISIBLE);
        }


        // The agent price and reward rows are shown only when agentType is exactly "1".
        if ("1".equals(solrProduct.getAgentType())) {
            pd_distribution_price_all.setVisibility(View.VISIBLE);
            pd_get_profits.setText(solrProduct.getAgentReward());
            pd_distribution_price.setText(solrProduct.getAgentPrice());
        } else {
            pd_distribution_price_all.setVisibility(View.GONE);
        }

        brandDetails.setText(solrProduct.getShop().getDetail());

        brandName.setText(getString(R.string.huoyuan, solrProduct.getShop().getStoreGroupName()));
        imageLoader.displayImage(solrProduct.getShop().getThumbImage(), brandIcon,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                BaseImageAdapter.getAnimateFirstListener());

        imageLoader.displayImage(solrProduct.getBrand().getThumbImage(), brandIconTv,
                BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                BaseImageAdapter.getAnimateFirstListener());
        brandNameTv.setText(solrProduct.getBrand().getBrandName());
        brandCountTv.setText(getString(R.string.s_jian,
                solrProduct.getBrand().getStatProducts()));


        // A follower flag of "0" hides the fans row, and "1" shows it with statFollowers, printing
        // an empty count as "0"; any other value leaves the row as it was.
        if ("0".equals(solrProduct.getBrand().getFollower())) {
            findViewById(R.id.pd_number_of_fans_layout).setVisibility(View.GONE);
        } else if ("1".equals(solrProduct.getBrand().getFollower())) {
            findViewById(R.id.pd_number_of_fans_layout).setVisibility(View.VISIBLE);
            TextView pd_number_of_fans = (TextView) findViewById(R.id.pd_number_of_fans);
            pd_number_of_fans.setText(TextUtils.isEmpty(solrProduct.getBrand().getStatFollowers()) ? "0" : "" + solrProduct.getBrand().getStatFollowers());
        }

        // Picks the sales price whose SKU equals the product's own SKU, and the first match drives
        // updateData. With no match, solrSalesPrice keeps its previous value and the price area is
        // not rebuilt.
        for (int i = 0; i < solrProduct.getSalesPrices().size(); i++) {
            if (solrProduct.getSkuCode().equals(solrProduct.getSalesPrices().get(i).getSkuCode())) {
                solrSalesPrice = solrProduct.getSalesPrices().get(i);
                updateData(solrSalesPrice);
                break;
            }
        }
    }

    /**
     * Fetches page 1 with five products of the given brand and empty keyword, type, catalog and
     * transport filters, then renders each product as a tappable row under brandProLayout.
     */
    public void requestBrandData(String product_brand) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("keyword", "");
        map.put("brand", product_brand);
        map.put("productType", "");
        map.put("catalog", "");
        map.put("transport", "");
        map.put("pageSize", "5");
        map.put("pageNo", "1");

        BaseRequest request = new BaseRequest
                (this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.productList),
                        ProductPage.class, new
                        BaseRequest.RequestSuccess() {
                            @Override
                            public void initData(Object object, String msg) {
                                ProductPage page = (ProductPage) object;
                                if (page != null) {
                                    if (page.getList() != null && page.getList().size() != 0) {
                                        // A JSON round trip through JacksonParser turns the page
                                        // list into an ArrayList of SolrProduct, so each element
                                        // can be read through its getters.
                                        String productJson = JacksonParser.getInstance().toJson(page
                                                .getList());
                                        ArrayList<SolrProduct> products = (ArrayList<SolrProduct>) JacksonParser.getInstance()
                                                .parseArray(productJson,
                                                        ArrayList.class, SolrProduct.class);
                                        // Old rows are removed only when a non-empty page arrives;
                                        // an empty or null list leaves the existing rows in place.
                                        brandProLayout.removeAllViews();
                                        for (int i = 0; i < products.size(); i++) {
                                            LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                                            View view = factory.inflate(R.layout.prodetails_brand_item, null);

                                            ImageView pbi_image = (ImageView) view
                                                    .findViewById(R.id.pbi_image);
                                            TextView pbi_title = (TextView) view
                                                    .findViewById(R.id.pbi_title);
                                            TextView pbi_info = (TextView) view
                                                    .findViewById(R.id.pbi_info);
                                            TextView pbi_price = (TextView) view
                                                    .findViewById(R.id.pbi_price);
                                            TextView pbi_tj_icon = (TextView) view
                                                    .findViewById(R.id.pbi_tj_icon);
                                            // Declared final so the click listener below can
                                            // capture this row's product; it shadows the field of
                                            // the same name.
                                            final SolrProduct solrProduct = products.get(i);
                                            if (solrProduct != null) {
                                                imageLoader.displayImage(solrProduct.getThumbImage(), pbi_image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                                                pbi_title.setText(solrProduct.getBrandNameCn());
                                                pbi_info.setText(solrProduct.getProductNameCn());
                                                // For a first price type other than 30, the tag is
                                                // hidden and the row shows the first market price
                                                // with orderType 0, overwritten by the first member
                                                // price when one exists. Type 30 shows the first
                                                // market price and the tag. For example, market
                                                // 12.00 with orderType 0 plus member 10.00 shows
                                                // 10.00.
                                                if (solrProduct.getMarketPrices().get(0).getPriceType() != 30) {
                                                    pbi_tj_icon.setVisibility(View.GONE);
                                                    for (int j = 0; j < solrProduct.getMarketPrices().size(); j++) {
                                                        if (solrProduct.getMarketPrices().get(j).getOrderType() == 0) {
                                                            pbi_price.setText(getString(R.string.price, Tools.getValue(solrProduct.getMarketPrices().get(j).getMarketPrice(), 2)));
                                                            break;
                                                        }
                                                    }
                                                    // 有会员价时显示会员价
                                                    if (solrProduct.getMemberPrices() != null && solrProduct.getMemberPrices().size() != 0) {
                                                        pbi_price.setText(getString(R.string.price, Tools.getValue(solrProduct.getMemberPrices().get(0).getMarketPrice(), 2)));
                                                    }
                                                } else {
                                                    pbi_price.setText(getString(R.string.price, Tools.getValue(solrProduct.getMarketPrices().get(0).getMarketPrice(), 2)));
                                                    pbi_tj_icon.setVisibility(View.VISIBLE);
                                                }
                                            }

                                            // Tapping a row opens a new detail page for that
                                            // product and finishes this one, so Back does not
                                            // return here.
                                            view.setOnClickListener(new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(ProductDetailsActivity.this, ProductDetailsActivity.class);
                                                    intent.putExtra("productSku",
                                                            solrProduct.getSkuCode());
                                                    intent.putExtra("productId",
                                                            solrProduct.getProductCode());
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            });
                                            brandProLayout.addView(view);
                                        }

                                    }
                                }

                            }
                        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Set only when the product has videos. The page listener and videoComplete use them after
     * updateData has built the video page.
     */
    CustomJZVideoPlayerStandard jzVideoPlayerStandard;

    ImageView videoImage;
    ImageView videoImageStartIcon;

    /**
     * Rebuilds every SKU-dependent section and runs on the first load and on each getSelectItem.
     * Each section resets its own views, so a later call does not inherit the previous SKU's
     * state.
     */
    public void updateData(SolrSalesPrice solrSalesPrice) {
        // The material entry shows when any of the four template lists is non-null and non-empty;
        // a null list and an empty list count the same.
        if ((solrSalesPrice.getTemplateTexts() == null || solrSalesPrice.getTemplateTexts()
                .size() == 0)
                && (solrSalesPrice.getTemplateImages() == null || solrSalesPrice
                .getTemplateImages().size() == 0)
                && (solrSalesPrice.getTemplateReds() == null || solrSalesPrice
                .getTemplateReds().size() == 0)
                && (solrSalesPrice.getTemplateVideos() == null || solrSalesPrice
                .getTemplateVideos().size() == 0)) {
            picsImage.setVisibility(View.GONE);
            pics.setVisibility(View.GONE);
        } else {
            picsImage.setVisibility(View.VISIBLE);
            pics.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(solrSalesPrice.getRewardPoint())) {
            getScodeView.setVisibility(View.GONE);
        } else {
            getScodeTx.setText(solrSalesPrice.getRewardPoint());
            getScodeView.setVisibility(View.VISIBLE);
        }


        // A fresh list and adapter are made on each call, so the previous SKU's pages disappear
        // from the pager.
        lists = new ArrayList<View>();
        picAdapter = new PicAdapter(lists);
        mViewPager.setAdapter(picAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 离开视频页时暂停正在播放的视频
                if (position != 0) {
                    if (jzVideoPlayerStandard != null && jzVideoPlayerStandard.currentState == 3) {
                        jzVideoPlayerStandard.onEvent(3);
                        JZMediaManager.instance().pause();
                        jzVideoPlayerStandard.onStatePause();
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The video page is added first so it sits at index 0. Its cover uses the first SKU image,
        // so getImages must hold at least one entry whenever videos exist.
        if (solrProduct.getVideos() != null && solrProduct.getVideos().size() != 0) {
            LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.video_view, null);
            jzVideoPlayerStandard = (CustomJZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
            videoImage = (ImageView) view.findViewById(R.id.vv_video_image);
            videoImageStartIcon = (ImageView) view.findViewById(R.id.vv_video_image_start);

            imageLoader.displayImage(solrSalesPrice.getImages().get(0), videoImage, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());

            jzVideoPlayerStandard.setPlayComplete(this);

            // Tapping the cover swaps it for the player and starts playback; videoComplete later
            // restores the cover.
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                    videoImage.setVisibility(View.GONE);
                    videoImageStartIcon.setVisibility(View.GONE);
                    jzVideoPlayerStandard.onEvent(101);
                    jzVideoPlayerStandard.startVideo();
                }
            });

            // The thread only posts message 1. The handler then runs setUp on the main thread
            // after updateData returns, by which time this view is in lists and the adapter has
            // been notified.
            Thread thread = new Thread(runnable);
            thread.start();

            lists.add(view);
        }


        // Adds one page per image after the optional video page; a video plus 3 images gives 4
        // pages, with the video first.
        for (int i = 0; i < solrSalesPrice.getImages().size(); i++) {
            LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.pic_view, null);
            ImageView image = (ImageView) view.findViewById(R.id.pv_image_id);
            imageLoader.displayImage(solrSalesPrice.getImages().get(i), image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
            lists.add(view);
        }
        picAdapter.notifyDataSetChanged();

        // The open-membership row is hidden only when the user level is exactly "10"; any other
        // value shows it, null included.
        if (!"10".equals(solrProduct.getUser().getUserLevel())) {
            newBuyLayout.setVisibility(View.VISIBLE);
        } else {
            newBuyLayout.setVisibility(View.GONE);
        }

        // Price rows are rebuilt from scratch so tiers from an earlier SKU do not stack up.
        priceLayout.removeAllViews();
        for (int i = 0; i < solrSalesPrice.getMarketPrices().size(); i++) {
            // The first market price of type 30 with a positive deadline wins. It switches to the
            // countdown layout, shows that price over the struck prime price, and starts a
            // countdown of deadline seconds, so 3600 becomes 3,600,000 ms. The loop stops there.
            if (solrSalesPrice.getMarketPrices().get(i).getPriceType() == 30 && solrSalesPrice.getMarketPrices().get(i).getDeadline() > 0) {
                // 限时特惠价格，显示倒计时
                if (solrSalesPrice.getMarketPrices().get(i).getUserLevel() == 10) {
                    redTip.setVisibility(View.VISIBLE);
                    ptTip.setVisibility(View.GONE);
                } else {
                    redTip.setVisibility(View.GONE);
                    ptTip.setVisibility(View.VISIBLE);
                }

                priceAllLayout.setVisibility(View.GONE);
                tehuiLayout.setVisibility(View.VISIBLE);
                tehuiPrice.setText(Tools.getValue(solrSalesPrice.getMarketPrices().get(i).getMarketPrice(), 2));
                originaliPrice.setText(getString(R.string.price, Tools.getValue(solrSalesPrice.getMarketPrices().get(i).getPrimePrice(), 2)));
                // The strike-through flag is OR-ed in so the paint's other flags are kept.
                originaliPrice.getPaint().setFlags(originaliPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                startCountDownTime(solrSalesPrice.getMarketPrices().get(i).getDeadline() * 1000);
                break;
            } else {
                // Every other price becomes a tier row with its price and order range, and each
                // tier row sets the plain layout visible and the countdown layout hidden.
                priceAllLayout.setVisibility(View.VISIBLE);
                tehuiLayout.setVisibility(View.GONE);
                View view = LayoutInflater.from(this).inflate(R.layout.product_details_price_item, null);

                TextView layout_price = (TextView) view.findViewById(R.id.layout_price);
                TextView layout_price_double = (TextView) view.findViewById(R.id.layout_price_double);

                TextView pdpi_offset = (TextView) view.findViewById(R.id.pdpi_offset);
                ImageView pdpi_member_icon = (ImageView) view.findViewById(R.id.pdpi_member_icon);
                Tools.initPrice(layout_price, layout_price_double, Tools.getValue(solrSalesPrice.getMarketPrices().get(i).getMarketPrice(), 2), ContextCompat.getColor(ProductDetailsActivity.this, R.color.button_confirm_color), 24);

                if (solrSalesPrice.getMemberPrices() != null && solrSalesPrice.getMemberPrices().size() != 0) {
                    // When member prices exist, only the first two market prices get tier rows;
                    // without member prices every tier is shown.
                    if (i >= 2) {
                        break;
                    }
                    pdpi_member_icon.setVisibility(View.GONE);
                    pdpi_offset.setVisibility(View.VISIBLE);
                    // A maxOrders of 999999 or more prints an open range, so a minimum of 10 gives
                    // ">=10"; otherwise the range prints as "min~max", such as "1~9", and the
                    // sales unit goes into the xjian string.
                    if (solrSalesPrice.getMarketPrices().get(i).getMaxOrders() >= 999999) {
                        pdpi_offset.setText(getString(R.string.xjian, ">=" + solrSalesPrice.getMarketPrices().get(i).getMinOrders(), solrSalesPrice.getMarketPrices().get(i).getSalesUnit()));
                    } else {
                        pdpi_offset.setText(getString(R.string.xjian, solrSalesPrice.getMarketPrices().get(i).getMinOrders() + "~" + solrSalesPrice.getMarketPrices().get(i).getMaxOrders(), solrSalesPrice.getMarketPrices().get(i).getSalesUnit()));
                    }
                } else {
                    pdpi_member_icon.setVisibility(View.GONE);
                    pdpi_offset.setVisibility(View.VISIBLE);
                    if (solrSalesPrice.getMarketPrices().get(i).getMaxOrders() >= 999999) {
                        pdpi_offset.setText(getString(R.string.xjian, ">=" + solrSalesPrice.getMarketPrices().get(i).getMinOrders(), solrSalesPrice.getMarketPrices().get(i).getSalesUnit()));
                    } else {
                        pdpi_offset.setText(getString(R.string.xjian, solrSalesPrice.getMarketPrices().get(i).getMinOrders() + "~" + solrSalesPrice.getMarketPrices().get(i).getMaxOrders(), solrSalesPrice.getMarketPrices().get(i).getSalesUnit()));
                    }
                }
                priceLayout.addView(view);
            }
        }

        // The member row uses the first member price, shows the member icon and hides the range,
        // and is appended after the tier rows.
        if (solrSalesPrice.getMemberPrices() != null && solrSalesPrice.getMemberPrices().size() != 0) {
            View view = LayoutInflater.from(this).inflate(R.layout.product_details_price_item, null);

            TextView layout_price = (TextView) view.findViewById(R.id.layout_price);
            TextView layout_price_double = (TextView) view.findViewById(R.id.layout_price_double);

            TextView pdpi_offset = (TextView) view.findViewById(R.id.pdpi_offset);
            ImageView pdpi_member_icon = (ImageView) view.findViewById(R.id.pdpi_member_icon);

            Tools.initPrice(layout_price, layout_price_double, Tools.getValue(solrSalesPrice.getMemberPrices().get(0).getMarketPrice(), 2), ContextCompat.getColor(ProductDetailsActivity.this, R.color.button_confirm_color), 24);
            pdpi_member_icon.setVisibility(View.VISIBLE);
            pdpi_offset.setVisibility(View.GONE);
            priceLayout.addView(view);
        }

        infoLayout.removeAllViews();
        // The limit badge appears when the limit is strictly between 0 and 999999: "5" adds it,
        // while "0" and "999999" do not.
        if (Double.parseDouble(solrSalesPrice.getLimitQuantity()) > 0 && Double.parseDouble(solrSalesPrice.getLimitQuantity()) < 999999) {
            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.wx30_05);
            infoLayout.addView(image);
        }

        if (solrSalesPrice.getStockType().equals("X")) {
            ImageView image = new ImageView(this);
            image.setImageResource(R.drawable.wx30_07);
            infoLayout.addView(image);
        }

        // The badge container is hidden when neither badge was added.
        if (infoLayout.getChildCount() != 0) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        // Defaults are restored first so a previous SKU's stock type cannot leave the tips, icon
        // or operation bar hidden, or the tax row showing; the branches below change only what
        // differs.
        tipsLayout.setVisibility(View.VISIBLE);
        icon.setVisibility(View.VISIBLE);
        buying.setVisibility(View.GONE);
        caozuo.setVisibility(View.VISIBLE);
        guanshuiLayout.setVisibility(View.GONE);
        if ("P".equals(solrSalesPrice.getStockType())) {
            tips.setImageResource(R.drawable.wx34);
            icon.setImageResource(R.drawable.wx38_03);
        } else if ("W".equals(solrSalesPrice.getStockType())) {
            tips.setImageResource(R.drawable.wx33);
            icon.setImageResource(R.drawable.wx38_06);

            // Uses the same tax choice as the tax row's click handler. An empty or zero amount
            // shows the empty label instead of the amount, and the tax row is shown for "W" either
            // way.
            if (solrSalesPrice.getMarketPrices().get(0).getPriceType() == 30) {
                if (TextUtils.isEmpty(solrSalesPrice.getActivityTax()) || Double.parseDouble(solrSalesPrice.getActivityTax()) == 0) {
                    // 如果没有关税
                    emptyShui.setVisibility(View.VISIBLE);
                    shuiCon.setVisibility(View.GONE);
                } else {
                    emptyShui.setVisibility(View.GONE);
                    shuiCon.setVisibility(View.VISIBLE);
                    shui.setText(getString(R.string.price, solrSalesPrice.getActivityTax()));
                }
            } else {
                if (TextUtils.isEmpty(solrSalesPrice.getTax()) || Double.parseDouble(solrSalesPrice.getTax()) == 0) {
                    // 如果没有关税
                    emptyShui.setVisibility(View.VISIBLE);
                    shuiCon.setVisibility(View.GONE);
                } else {
                    emptyShui.setVisibility(View.GONE);
                    shuiCon.setVisibility(View.VISIBLE);
                    shui.setText(getString(R.string.price, solrSalesPrice.getTax()));
                }
            }
            guanshuiLayout.setVisibility(View.VISIBLE);


        } else if ("X".equals(solrSalesPrice.getStockType())) {
            tips.setImageResource(R.drawable.wx32);
            icon.setImageResource(R.drawable.wx38_08);

        } else if ("D".equals(solrSalesPrice.getStockType())) {
            // Stock type "D" hides the tips and the operation bar and shows the buying row, whose
            // click posts itemNotifyAdd. Any unlisted type hides the tips and the icon.
            tipsLayout.setVisibility(View.GONE);
            icon.setImageResource(R.drawable.wx38_10);
            buying.setVisibility(View.VISIBLE);
            caozuo.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }

        distrCompany.setText(solrSalesPrice.getExpressName());
        warehouse.setText(solrSalesPrice.getWarehouseName());
        nowAttri.setText(solrSalesPrice.getAttributeName());
        distrTip.setText(solrSalesPrice.getStockName());

        // The period row is hidden when the period text is empty; otherwise the period is shown
        // through the baozhiqi string.
        if (TextUtils.isEmpty(solrSalesPrice.getPeriod())) {
            baozhiqi.setVisibility(View.GONE);
        } else {
            baozhiqi.setVisibility(View.VISIBLE);
            baozhiqi.setText(getString(R.string.baozhiqi, solrSalesPrice.getPeriod()));

        }

        // 管控价格
        controlPriceLayout.setVisibility(View.VISIBLE);
        // The control price row shows only when the text is non-empty and parses to a nonzero
        // value: "" and "0" hide it, while "12.5" shows Tools.getValue(12.5, 2). The inner "0"
        // fallback is never used, since an empty text already yields false.
        if (TextUtils.isEmpty(solrSalesPrice.getControlPrice()) ? false : Double.parseDouble(TextUtils.isEmpty(solrSalesPrice.getControlPrice()) ? "0" : solrSalesPrice
                .getControlPrice()) != 0) {
            controlPrice.setText(Tools.getValue(Double.parseDouble(solrSalesPrice
                    .getControlPrice()), 2));
        } else {
            controlPriceLayout.setVisibility(View.GONE);
        }

        // The tmLayout row follows the same rule with its own price text: it is shown only for a
        // non-empty, nonzero value.
        if (TextUtils.isEmpty(solrSalesPrice.getTmallPrice()) ? false : Double.parseDouble(TextUtils.isEmpty(solrSalesPrice.getTmallPrice()) ? "0" : solrSalesPrice
                .getTmallPrice()) != 0) {
            tmLayout.setVisibility(View.VISIBLE);
            tmPrice.setText(Tools.getValue(Double.parseDouble(solrSalesPrice
                    .getTmallPrice()), 2));
        } else {
            tmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the item picked in the quantity popup; null is ignored. Replacing the field and
     * calling updateData rebuilds the gallery too, so any playing video is reset, and uploadE is
     * then logged with the new SKU.
     */
    @Override
    public void getSelectItem(SolrSalesPrice solrSalesPrice) {
        if (solrSalesPrice == null) {
            return;
        }

        this.solrSalesPrice = solrSalesPrice;
        updateData(solrSalesPrice);

        // firebase 打点
        FirebaseAnalyticsHelper.getInstance().uploadE(ProductDetailsActivity.this, solrProduct.getProductNameCn(), solrProduct.getProductCode(),
                solrSalesPrice.getSkuCode(), solrSalesPrice.getAttributeName(), UserInfo.getUserId(ProductDetailsActivity.this));
    }

    /**
     * Runs on the thread started in updateData and only posts message 1, leaving the player setup
     * to the handler on the main thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };


    @Override
    public void onBackPressed() {
        // When the player library reports that it handled the press, the activity stays open;
        // otherwise normal Back finishes it.
        if (JZVideoPlayerStandard.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every player is released whenever the page pauses, so a video playing at that moment
        // does not carry on in the background.
        JZVideoPlayerStandard.releaseAllVideos();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the saved playback progress for the first video's URL so a later visit starts
        // from the beginning. The guards cover a missing product, a player that was never built,
        // and a missing or empty first video.
        if (solrProduct != null && jzVideoPlayerStandard != null && solrProduct.getVideos() != null && solrProduct.getVideos().size() > 0 && !TextUtils.isEmpty(solrProduct.getVideos().get(0))) {
            CustomJZVideoPlayerStandard.clearSavedProgress(this, Tools.getVedio(solrProduct.getVideos().get(0)));
        }
        // Stops the countdown so it posts no more messages to a destroyed page.
        if (tc != null) {
            tc.cancel();
        }
    }

    @Override
    public void videoComplete() {
        // Hides the player and shows the cover and start icon again, so tapping the cover replays
        // the video through the listener set in updateData.
        jzVideoPlayerStandard.setVisibility(View.GONE);
        videoImage.setVisibility(View.VISIBLE);
        videoImageStartIcon.setVisibility(View.VISIBLE);
    }
}
