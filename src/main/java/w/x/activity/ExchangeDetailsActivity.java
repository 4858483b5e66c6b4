/*
 * Shows one point-exchange product and lets the user redeem it. process reads the product id and
 * SKU from the launching intent, and request() fetches the product into solrProduct. initData then
 * fills the text fields, sets the button's stock state and builds a pager with an optional video
 * page followed by one page per image. The exchange button checks stock and brand points, confirms
 * in a dialog and opens AddressManageActivity for result. A returned address drives
 * requestExchange, which submits a one-item order and opens OrderDetailsActivity.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.JZMediaManager;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;
import custom.library.widget.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.adapter.PicAdapter;
import w.x.bean.SolrOrder;
import w.x.bean.SolrProduct;
import w.x.bean.XBizDeliveryCustom;
import w.x.bean.XBizOrderCart;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.Tools;
import w.x.widget.CustomJZVideoPlayerStandard;

/**
 * Implements PlayComplete so the video player can call videoComplete when playback ends, restoring
 * the cover image.
 */
public class ExchangeDetailsActivity extends BaseActivity implements CustomJZVideoPlayerStandard.PlayComplete {
    private TextView userInfo, price, alsoConvertible, nowAttri, inDistribution, theShippingCompany, shelfLife, exchangeNow;
    private ImageView icon;

    private TextView name, jpName;

    private ViewPager mViewPager;

    private PicAdapter picAdapter;

    private CircleIndicator mIndicator;

    private RelativeLayout vp_layout;

    private ArrayList<View> lists;

    /**
     * Filled from the "productId" and "productSku" extras and sent as request parameters; only
     * product_code is checked for emptiness, so product_sku may be null.
     */
    private String product_code, product_sku;

    /**
     * Created in initData only when the product has videos, and otherwise left null, which is why
     * the page listener checks it before pausing.
     */
    private CustomJZVideoPlayerStandard jzVideoPlayerStandard;
    ImageView videoImage, videoImageStartIcon;
    PublicDialog confrimDialog;

    @Override
    protected void initPageView() {
        userInfo = (TextView) findViewById(R.id.ed_user_method);
        price = (TextView) findViewById(R.id.ed_price);
        alsoConvertible = (TextView) findViewById(R.id.ed_also_convertible);
        nowAttri = (TextView) findViewById(R.id.ed_now_attri);
        inDistribution = (TextView) findViewById(R.id.ed_in_distribution);
        theShippingCompany = (TextView) findViewById(R.id.ed_the_shipping_company);
        shelfLife = (TextView) findViewById(R.id.ed_baozhiqi);
        exchangeNow = (TextView) findViewById(R.id.ed_exchange_now);
        icon = (ImageView) findViewById(R.id.ed_icon);

        name = (TextView) findViewById(R.id.ed_ch_name);
        jpName = (TextView) findViewById(R.id.ed_jp_name);

        mViewPager = (ViewPager) findViewById(R.id.ed_gallery);

        vp_layout = (RelativeLayout) findViewById(R.id.ed_gallery_all);
        // The gallery height is set to the screen width so the pager is square; for example, a
        // 1080 px wide screen gives a 1080 px tall gallery.
        int vp_height = mDisplayMetrics.widthPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vp_layout.getLayoutParams();
        layoutParams.height = vp_height;
        vp_layout.setLayoutParams(layoutParams);

        mIndicator = (CircleIndicator) findViewById(R.id.ed_pic_indicator);
    }


    @Override
    protected int initPageLayoutID() {
        return R.layout.exchange_details;
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.ed_back).setOnClickListener(v -> finish());
        exchangeNow.setOnClickListener(v -> {
            //判断库存
            if (solrProduct == null || Integer.parseInt(TextUtils.isEmpty(solrProduct.getStock()) ? "0" : solrProduct.getStock()) <= 0) {
                return;
            }
            // The product's point market price is compared with the user's brand points parsed as
            // a double; for example, a price of 500 against points "300" shows the toast and opens
            // no dialog.
            if (solrProduct.getPointPrice().getMarketPrice() >
                    Double.parseDouble(solrProduct.getUser().getStatBrandPoints())) {
                ToastUtil.getInstance(this).show(getString(R.string.jifenbugouwufaduihuan));
                return;
            }
            // The dialog is kept in a field so its confirm listener can dismiss it before starting
            // address selection.
            confrimDialog = new PublicDialog(this, R.style.dialog, getString(R.string.querenduihuancishangingma), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confrimDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(ExchangeDetailsActivity.this, AddressManageActivity.class);
                    intent.putExtra("isForWard", true);
                    //判断当前产品所在仓库
                    if (solrProduct.getWarehouse().indexOf("Z125") != -1) {
                        intent.putExtra("countryCode", "1250000");
                    } else {
                        intent.putExtra("countryCode", "1440000");
                    }
                    // Request code 100 is the value that onActivityResult matches to continue the
                    // exchange.
                    startActivityForResult(intent, 100);
                }
            });
            confrimDialog.showWindow();
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        product_code = intent.getStringExtra("productId");
        product_sku = intent.getStringExtra("productSku");
        if (TextUtils.isEmpty(product_code)) {
            return;
        }
        request();
    }

    SolrProduct solrProduct;

    /**
     * Wraps product_code and sku_code with NetHeaderHelper for the detail endpoint and parses the
     * reply as SolrProduct; a non-null object is stored and rendered, otherwise the result text is
     * toasted.
     */
    public void request() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_code", product_code);
        params.put("sku_code", product_sku);
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.detail), SolrProduct.class, (object, result) -> {
            if (object != null) {
                solrProduct = (SolrProduct) object;
                initData();
            } else {
                ToastUtil.getInstance(this).show(result);
            }
        });

        VolleyController.getInstance(ExchangeDetailsActivity.this).addToRequestQueue(request);
    }

    /**
     * Must run only after solrProduct is set, since every line reads from it.
     */
    private void initData() {
        name.setText(solrProduct.getProductNameCn());
        jpName.setText(solrProduct.getProductName());

        alsoConvertible.setText(getString(R.string.ci, solrProduct.getLimitPointQuantity()));
        nowAttri.setText(solrProduct.getAttributeName());
        inDistribution.setText(solrProduct.getStockName());
        theShippingCompany.setText(solrProduct.getExpressName());
        userInfo.setText(solrProduct.getDetail());
        price.setText(getString(R.string.riyuan, solrProduct.getPrice()));
        // Uses the same stock parse as the click handler, so the grey 0xFF888888 yiduihuanwan
        // state matches the case where taps are ignored, and the red lijiduihuan state matches the
        // case where taps proceed.
        if (Integer.parseInt(TextUtils.isEmpty(solrProduct.getStock()) ? "0" : solrProduct.getStock()) <= 0) {
            exchangeNow.setText(getString(R.string.yiduihuanwan));
            exchangeNow.setBackgroundColor(0xFF888888);
        } else {
            exchangeNow.setText(getString(R.string.lijiduihuan));
            exchangeNow.setBackgroundColor(0xFFF6475B);
        }
        // The shelf-life row is hidden when the period is empty and otherwise shown with the
        // period formatted into the baozhiqi string.
        if (TextUtils.isEmpty(solrProduct.getPeriod())) {
            shelfLife.setVisibility(View.GONE);
        } else {
            shelfLife.setVisibility(View.VISIBLE);
            shelfLife.setText(getString(R.string.baozhiqi, solrProduct.getPeriod()));
        }
        // Stock types P, W, X and D each select an icon; any other value, including null, hides
        // the icon.
        if ("P".equals(solrProduct.getStockType())) {
            icon.setImageResource(R.drawable.wx38_03);
        } else if ("W".equals(solrProduct.getStockType())) {
            icon.setImageResource(R.drawable.wx38_06);
        } else if ("X".equals(solrProduct.getStockType())) {
            icon.setImageResource(R.drawable.wx38_08);
        } else if ("D".equals(solrProduct.getStockType())) {
            icon.setImageResource(R.drawable.wx38_10);
        } else {
            icon.setVisibility(View.GONE);
        }

        // Each call creates a fresh page list and adapter, so no pages are carried over from an
        // earlier render.
        lists = new ArrayList<>();
        picAdapter = new PicAdapter(lists);
        mViewPager.setAdapter(picAdapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                //停止视频的播放
                if (pos != 0) {
                    // state 3: playing
                    if (null != jzVideoPlayerStandard && jzVideoPlayerStandard.currentState == 3) {
                        jzVideoPlayerStandard.onEvent(3);
                        JZMediaManager.instance();
                        JZMediaManager.pause();
                        jzVideoPlayerStandard.onStatePause();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        // The video page is added before the image pages so that it sits at index 0, which the
        // page listener relies on.
        if (solrProduct.getVideos() != null && solrProduct.getVideos().size() != 0) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View videoView = inflater.inflate(R.layout.video_view, null);
            jzVideoPlayerStandard = (CustomJZVideoPlayerStandard) videoView.findViewById(R.id.videoplayer);
            videoImage = (ImageView) videoView.findViewById(R.id.vv_video_image);
            videoImageStartIcon = (ImageView) videoView.findViewById(R.id.vv_video_image_start);
            // 首页面图片
            imageLoader.displayImage(solrProduct.getImages().get(0), videoImage, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                    BaseImageAdapter.getAnimateFirstListener());
            jzVideoPlayerStandard.setPlayComplete(this);
            // Tapping the cover hides it and its start icon, then shows and starts the player;
            // videoComplete reverses this swap.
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
            //这里开始加载播放视频的连接
            new Thread(runnable).start();
            lists.add(videoView);
        }
        // Each image gets one page after the optional video page; for example, one video and three
        // images give four pages with the video at position 0.
        for (int i = 0; i < solrProduct.getImages().size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View picView = inflater.inflate(R.layout.pic_view, null);
            ImageView imageView = (ImageView) picView.findViewById(R.id.pv_image_id);
            imageLoader.displayImage(solrProduct.getImages().get(i), imageView,
                    BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                    BaseImageAdapter.getAnimateFirstListener());
            lists.add(picView);
        }
        // The adapter is notified once, after all pages are added, so the pager and indicator see
        // the full page count.
        picAdapter.notifyDataSetChanged();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //实例化Message对象
            Message m = new Message();
            //标识信息
            m.what = 1;
            //将Message对象存入消息队列
            handler.sendMessage(m);
        }
    };

    /**
     * 调用Handler接收并处理消息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    jzVideoPlayerStandard.setUp(Tools.getVedio(solrProduct.getVideos().get(0)), 0, "");
                    break;
            }
        }
    };

    @Override
    public void videoComplete() {
        jzVideoPlayerStandard.setVisibility(View.GONE);
        videoImage.setVisibility(View.VISIBLE);
        videoImageStartIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 101) {
                    if (data == null) {
                        return;
                    }
                    XBizDeliveryCustom bean = (XBizDeliveryCustom) data.getSerializableExtra("addressBean");
                    if (bean == null) {
                        return;
                    }
                    //当前选中地址传值
                    requestExchange(bean.getId());
                }
                break;
        }
    }

    /**
     * Builds a single cart line with quantity 1 from the loaded product's codes and warehouse,
     * then posts it to orderPointSave with rewardType "0" and the chosen delivery id.
     */
    private void requestExchange(String delivery_id) {
        ArrayList<XBizOrderCart> listCarts = new ArrayList<>();
        XBizOrderCart xBizOrderCart = new XBizOrderCart();
        xBizOrderCart.setProductCode(solrProduct.getProductCode());
        xBizOrderCart.setSkuCode(solrProduct.getSkuCode());
        xBizOrderCart.setWarehouseNo(solrProduct.getWarehouse());
        xBizOrderCart.setNum(1);
        listCarts.add(xBizOrderCart);

        HashMap<String, Object> params = new HashMap<>();
        params.put("carts", listCarts);
        params.put("rewardType", "0");
        params.put("delivery_id", delivery_id);
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderPointSave), SolrOrder.class, (object, result) -> {
            SolrOrder solrOrder = (SolrOrder) object;
            // The result text is toasted, with caozuochenggong as its second argument. The page
            // moves to order details and finishes only when a SolrOrder was parsed, so if no order
            // comes back the user stays here and can try again.
            ToastUtil.getInstance(this).show(result, getString(R.string.caozuochenggong));
            if (solrOrder != null) {
                Intent intent = new Intent();
                intent.setClass(this, OrderDetailsActivity.class);
                intent.putExtra("orderId", solrOrder.getOrderId());
                startActivity(intent);

                finish();
            }
        });

        VolleyController.getInstance(ExchangeDetailsActivity.this).addToRequestQueue(request);
    }
}
