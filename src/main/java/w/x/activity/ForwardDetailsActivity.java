/*
 * Shows one forward campaign, chosen by the "advertCode" intent extra. requestData fetches a
 * SolrAdvert and its callback fills the header fields, platform icons, example screenshots, media,
 * related products and a section tab bar. updateText turns the advert status into the bottom
 * button's text, and the button's click handler maps the same status to a flow: apply, redraft,
 * upload results, pick an address or wait. Scrolling fades the title bar and underlines the tab of
 * the last section passed. Material downloads report back through downLoadSuccess, which posts to
 * the handler; the handler also runs the start countdown.
 */
package w.x.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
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

import com.base.DefaultVariable;
import com.common.ninegrid.ImageInfo;
import com.common.ninegrid.preview.ImagePreviewActivity;
import w.x.permissions.PermissionsChecker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.adapter.ProductAdapter;
import w.x.bean.CommonPage;
import w.x.bean.SolrAdvert;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSimple;
import w.x.bean.XBizDeliveryCustom;
import w.x.dialog.DownMatterSuccessDialog;
import w.x.dialog.PublicDialog;
import w.x.dialog.ShareWxxcxDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UploadFileToAliyunNetHelper;
import w.x.hepler.UserInfo;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;
import w.x.request.LoadVideoFristBitmap;
import w.x.tools.DividerGridItemDecoration;
import w.x.tools.Tools;
import w.x.widget.CustomGridLayoutManager;
import w.x.widget.ForWardSalePregressView;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 * Screen for one advert. It implements SelectBasePopupWindow.Selecd, whose selecdSuccess receives
 * the share-menu choice, and UploadFileToAliyunNetHelper.HandlerAliyunSuccess, whose
 * downLoadSuccess receives each finished material download.
 */
public class ForwardDetailsActivity extends BaseActivity implements SelectBasePopupWindow.Selecd, UploadFileToAliyunNetHelper.HandlerAliyunSuccess{
    private TextView tfbuzhou, tfyaoqiu, xgsp, tfxinxi, tffanli;
    private RelativeLayout titleBg;
    private View titleLine;
    private ImageView share;
    /**
     * Created again on every share to chat in selecdSuccess, then used at once to send the
     * request.
     */
    private IWXAPI api;
    private LinearLayout tabLayout, screenshot;
    /**
     * Read once from the intent in process; it is the key sent with the detail, lock and
     * address-save requests.
     */
    private String advertCode;
    private LinearLayout proTip;
    /**
     * Latest detail response, replaced on every refresh and null until the first success; the
     * click handlers that read it return early while it is null.
     */
    private SolrAdvert solrAdvert;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private WrapRecyclerView gridView;
    private ProductAdapter productAdapter;
    private CustomGridLayoutManager gridLayoutManager;
    private UploadFileToAliyunNetHelper aliyunNetHelper;
    private TextView name;//企业名
    private TextView title;//广告标题
    private TextView time;//广告有效时间
    private TextView type;//转发类型
    private TextView num;//招募人数
    private TextView fans;//粉丝数
    private TextView activityInfo;//活动简介
    private TextView price;//单价
    private TextView yqPrice;//邀请费
    private TextView copyText, downMatter; //复制文案， 下载素材
    private TextView uploadResult;//上传结果
    private ImageView image;//广告图片
    private LinearLayout timeLayout;
    private TextView hour, minute, second;
    private LinearLayout poltsLayout, yaoqiuLayout, yqPriceLayout;
    private TextView ploat;
    private ForWardSalePregressView forWardSalePregressView;
    /**
     * Set to false just before opening an in-page viewer (screenshot pager, video player, image
     * preview), so the next onRestart skips one reload and resets it to true.
     */
    private boolean isRefresh = true;
    private LinearLayout rdPics;
    private ImageView canyubuzhou;

    @Override
    protected int initPageLayoutID() {
        return R.layout.forward_details;
    }

    /**
     * Tab titles in display order. Index 3 is the related-products tab, which is skipped when the
     * product section is hidden, so the tab after it moves down from index 4 to 3.
     */
    private int[] tips = new int[]{R.string.zhuanfayaoqiu11, R.string.canyubuzhou11, R.string.huodongxinxi11,
            R.string.xiangguanshangping, R.string.toufangfanli11};

    @Override
    protected void initPageView() {
        tfbuzhou = (TextView) findViewById(R.id.fd_buzhou);
        tfyaoqiu = (TextView) findViewById(R.id.fd_yaoqiu);
        tfxinxi = (TextView) findViewById(R.id.textView4);
        tffanli = (TextView) findViewById(R.id.textView3);
        xgsp = (TextView) findViewById(R.id.fd_xiangguanshangp);
        tabLayout = (LinearLayout) findViewById(R.id.fd_tb_layout);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.fd_PullToRefreshScrollView);
        gridView = (WrapRecyclerView) findViewById(R.id.fd_gridview_pro);
        proTip = (LinearLayout) findViewById(R.id.fd_pro_all);
        // Two-column vertical grid for the related products, with divider decoration between
        // cells.
        gridLayoutManager = new CustomGridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(CustomGridLayoutManager.VERTICAL);
        gridView.setLayoutManager(gridLayoutManager);
        gridView.addItemDecoration(new DividerGridItemDecoration(this));
        productAdapter = new ProductAdapter(this);
        gridView.setAdapter(productAdapter);

        timeLayout = (LinearLayout) findViewById(R.id.fd_activity_info_layout);

        hour = (TextView) findViewById(R.id.fd_hour);
        minute = (TextView) findViewById(R.id.fd_min);
        second = (TextView) findViewById(R.id.fd_sen);


        share = (ImageView) findViewById(R.id.rightBtn2);

        titleBg = (RelativeLayout) findViewById(R.id.title_layout);
        titleLine = findViewById(R.id.title_layout_line);

        copyText = (TextView) findViewById(R.id.fd_fuzhiwenti);
        downMatter = (TextView) findViewById(R.id.fd_down_matter);
        uploadResult = (TextView) findViewById(R.id.fd_upload_result);

        poltsLayout = (LinearLayout) findViewById(R.id.fd_polats_layout);
        yaoqiuLayout = (LinearLayout) findViewById(R.id.fd_yaoqiu_layout);

        canyubuzhou = (ImageView) findViewById(R.id.fd_canyubuzhou);
        image = (ImageView) findViewById(R.id.fd_image_big);
        name = (TextView) findViewById(R.id.fd_name);
        title = (TextView) findViewById(R.id.fd_title);
        time = (TextView) findViewById(R.id.fd_time);
        type = (TextView) findViewById(R.id.fd_type);
        num = (TextView) findViewById(R.id.fd_num);
        ploat = (TextView) findViewById(R.id.fd_polats);
        fans = (TextView) findViewById(R.id.fd_fans);
        activityInfo = (TextView) findViewById(R.id.fd_avtivity_info);
        rdPics = (LinearLayout) findViewById(R.id.fd_pics);
        price = (TextView) findViewById(R.id.fd_price);
        yqPriceLayout = (LinearLayout) findViewById(R.id.fd_yq_layout);
        yqPrice = (TextView) findViewById(R.id.fd_yq_price);

        forWardSalePregressView = (ForWardSalePregressView) findViewById(R.id.fd_spv1);
        screenshot = (LinearLayout) findViewById(R.id.fd_screenshot);
    }


    @Override
    protected void initPageViewListener() {
        // Pull-to-refresh only re-runs requestData; the spinner is stopped in that request's
        // success callback.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                requestData();
            }
        });
        downMatter.setOnClickListener(new View.OnClickListener() {//下载素材
            @Override
            public void onClick(View v) {
                // Downloads need the loaded advert for its video URL or image list.
                if (solrAdvert == null) {
                    return;
                }
                // If any of these four permissions is missing, only the permission screen is
                // opened and no download starts, so the user has to tap again after granting.
                String[] permission = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermissionsChecker.getInstance(ForwardDetailsActivity.this).lacksPermissions(permission)) {
                    PermissionsChecker.getInstance(ForwardDetailsActivity.this).startPermissionsActivity(permission);
                } else {
                    // A non-empty video URL takes priority: the video alone is downloaded and the
                    // images are ignored. initOssClient gets 1 here and 0 in the image branch,
                    // each time before any downLoadFile call.
                    if (!TextUtils.isEmpty(solrAdvert.getVideoUrl())) {
                        //视频
                        aliyunNetHelper.initOssClient(1);
                        showLoadingDialog(getString(R.string.zhengzaixiazaiqingshaohou));
                        aliyunNetHelper.downLoadFile(solrAdvert.getVideoUrl());
                    } else {
                        //图片
                        aliyunNetHelper.initOssClient(0);
                        showLoadingDialog(getString(R.string.zhengzaixiazaiqingshaohou));
                        // Each non-empty image URL starts its own download; countImageUrls applies
                        // the same filter, so downLoadSuccess can tell when the last one finished.
                        // Example: images ["a", "", "b"] start two downloads and count 2.
                        for (int i = 0; i < solrAdvert.getImages().size(); i++) {
                            String url = solrAdvert.getImages().get(i);
                            if (!TextUtils.isEmpty(url)) {
                                aliyunNetHelper.downLoadFile(url);
                            }
                        }
                    }
                }
            }
        });

        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (solrAdvert == null) {
                    return;
                }
                // Copies the advert description to the clipboard through Tools.copyText.
                Tools.copyText(ForwardDetailsActivity.this, solrAdvert.getDescribe());
            }
        });

        uploadResult.setOnClickListener(new View.OnClickListener() {//上传结果
            @Override
            public void onClick(View v) {
                // While the start countdown runs, requestData sets this button's text to the
                // weikaishi string, so a matching text means the campaign has not started and taps
                // are ignored until onFinish calls updateText again.
                if (getString(R.string.weikaishi).equals(uploadResult.getText().toString().trim())) {//未开始
                    return;
                }
                if (solrAdvert == null) {
                    return;
                }
                // Status to action index. This mapping differs from the one in updateText (for
                // example "6" gives 7 here but 1 there), so the two switches must be changed
                // together and by value, not by index.
                int skucodeIsEmpty = -1;
                String status = solrAdvert.getStatus();
                switch (status) {
                    case "0":
                        skucodeIsEmpty = 0;
                        break;
                    case "2":
                        skucodeIsEmpty = 1;
                        break;
                    case "3":
                        skucodeIsEmpty = 2;
                        break;
                    case "4":
                        skucodeIsEmpty = 3;
                        break;
                    case "8":
                        skucodeIsEmpty = 4;
                        break;
                    case "5":
                        skucodeIsEmpty = 5;
                        break;
                    case "9":
                        skucodeIsEmpty = 6;
                        break;
                    case "6":
                        skucodeIsEmpty = 7;
                        break;
                    case "99":
                        skucodeIsEmpty = 8;
                        break;
                    case "10":
                        skucodeIsEmpty = 9;
                        break;
                    case "90":
                        skucodeIsEmpty = 10;
                        break;
                    case "100":
                        skucodeIsEmpty = 11;
                        break;
                    case "80":
                        skucodeIsEmpty = 12;
                        break;
                    case "95":
                        skucodeIsEmpty = 13;
                        break;
                    default:
                        break;
                }

                // Only indices 0, 1, 3, 5, 6 and 7 (statuses "0", "2", "4", "5", "9", "6") lead
                // anywhere; every other status, including unknown ones that stay -1, makes the tap
                // do nothing.
                switch (skucodeIsEmpty) {
                    case 0://申请参加
                        // Joins the platform names with the separator character, e.g. platforms A
                        // and B give "A和B"; an empty list leaves names empty.
                        String names = "";
                        for (int i = 0; i < solrAdvert.getPlatforms().size(); i++) {
                            if (i == 0) {
                                names = solrAdvert.getPlatforms().get(i).getName();
                            } else {
                                names += "和" + solrAdvert.getPlatforms().get(i).getName();
                            }
                        }
                        String content = getString(R.string.tip1111) + names + getString(R.string.tip2222);
                        // Closes any earlier confirmation dialog first, so only one is ever held
                        // in the dialog field.
                        if (dialog != null) {
                            dialog.cancel();
                            dialog.dismiss();
                        }
                        // The confirm button sends the advertItemLock request, which applies for
                        // the campaign; nothing is sent if the dialog is only closed.
                        dialog = new PublicDialog(ForwardDetailsActivity.this, R.style.dialog, content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                HashMap<String, Object> params = new HashMap<String, Object>();
                                params.put("advert_code", advertCode);
                                BaseRequest request = new BaseRequest(ForwardDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.advertItemLock), SolrAdvert.class, new BaseRequest.RequestSuccess() {
                                    @Override
                                    public void initData(Object result, String msg) {
                                        // The lock response decides what follows: status "2" goes
                                        // to the draft check and any other status to the upload
                                        // check. A null result does nothing.
                                        SolrAdvert solrAdvert1 = (SolrAdvert) result;
                                        if (solrAdvert1 != null) {
                                            if ("2".equals(solrAdvert1.getStatus())) {
                                                judgeDraft();
                                            } else {
                                                //判断申请还是上传广告素材
                                                judgeUpload();
                                            }
                                        }
                                    }
                                });
                                VolleyController.getInstance(ForwardDetailsActivity.this).addToRequestQueue(request);
                            }
                        });
                        dialog.showWindow();
                        break;
                    case 1:
                        // Status "2": opens the draft screen only when the advert's draft flag is
                        // "1".
                        judgeDraft();
                        break;
                    case 5:
                        // Status "5": results are due, so judgeUpload decides whether uploading is
                        // open yet.
                        judgeUpload();
                        break;
                    case 3:
                    case 6:
                    case 7:
                        // Statuses "4", "9" and "6" open the waiting screen, which receives the
                        // whole advert under the "solrActivity" extra.
                        Intent intent = new Intent();
                        intent.setClass(ForwardDetailsActivity.this, WaitSampleActivity.class);
                        intent.putExtra("solrActivity", solrAdvert);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        productAdapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position comes straight from the adapter's item list, so it has to match the
                // data given in setItemLists.
                SolrProduct solrProduct = productAdapter.getItemLists().get(position);
                if (solrProduct == null) {
                    return;
                }
                // Product details need a signed-in user; without one the login screen opens
                // instead.
                if (!UserInfo.isLogin(ForwardDetailsActivity.this)) {
                    Tools.goLogin(ForwardDetailsActivity.this);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(ForwardDetailsActivity.this, ProductDetailsActivity.class);
                // Product code and SKU code go to ProductDetailsActivity as "productId" and
                // "productSku".
                intent.putExtra("productId", solrProduct.getProductCode());
                intent.putExtra("productSku", solrProduct.getSkuCode());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        pullToRefreshScrollView.setOnScrollChanged(new PullToRefreshScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t) {
                // Title opacity rises linearly with scroll distance and reaches 1 at 500 px, e.g.
                // t = 250 gives 0.5. Larger scrolls pass values above 1.
                setTitleAlpha(1.0f * t / 500);
                // Each heading is tested with Tools.isVisibleLocal and a margin of tempOffset dp
                // converted to px. While the requirements heading still counts as visible the tab
                // bar stays hidden; otherwise the bar shows with the first tab underlined.
                if (Tools.isVisibleLocal(tfyaoqiu, false, Tools.dip2px(ForwardDetailsActivity.this, tempOffset))) {
                    tabLayout.setVisibility(View.GONE);
                } else {
                    tabLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < tabLayout.getChildCount(); i++) {
                        View viewById = tabLayout.getChildAt(i).findViewById(R.id.fti_title_line);
                        if (i == 0) {
                            viewById.setVisibility(View.VISIBLE);
                        } else {
                            viewById.setVisibility(View.GONE);
                        }
                    }
                }

                // The checks below run in page order and each one overwrites the underline set
                // before it, so the last heading that no longer counts as visible wins. Example:
                // once the steps and info headings have both scrolled away, tab 2 ends up
                // underlined.
                if (!Tools.isVisibleLocal(tfbuzhou, false, Tools.dip2px(ForwardDetailsActivity.this, tempOffset))) {
                    for (int i = 0; i < tabLayout.getChildCount(); i++) {
                        View viewById = tabLayout.getChildAt(i).findViewById(R.id.fti_title_line);
                        if (i == 1) {
                            viewById.setVisibility(View.VISIBLE);
                        } else {
                            viewById.setVisibility(View.GONE);
                        }
                    }
                }

                if (!Tools.isVisibleLocal(tfxinxi, false, Tools.dip2px(ForwardDetailsActivity.this, tempOffset))) {
                    for (int i = 0; i < tabLayout.getChildCount(); i++) {
                        View viewById = tabLayout.getChildAt(i).findViewById(R.id.fti_title_line);
                        if (i == 2) {
                            viewById.setVisibility(View.VISIBLE);
                        } else {
                            viewById.setVisibility(View.GONE);
                        }
                    }
                }

                // With the product section shown there are five tabs, so products map to index 3
                // and rebate to index 4.
                if (proTip.getVisibility() == View.VISIBLE) {
                    if (!Tools.isVisibleLocal(xgsp, false, Tools.dip2px(ForwardDetailsActivity.this, tempOffset))) {
                        for (int i = 0; i < tabLayout.getChildCount(); i++) {
                            View viewById = tabLayout.getChildAt(i).findViewById(R.id.fti_title_line);
                            if (i == 3) {
                                viewById.setVisibility(View.VISIBLE);
                            } else {
                                viewById.setVisibility(View.GONE);
                            }
                        }
                    }

                    if (!Tools.isVisibleLocal(tffanli, false, Tools.dip2px(ForwardDetailsActivity.this, tempOffset))) {
                        for (int i = 0; i < tabLayout.getChildCount(); i++) {
                            View viewById = tabLayout.getChildAt(i).findViewById(R.id.fti_title_line);
                            if (i == 4) {
                                viewById.setVisibility(View.VISIBLE);
                            } else {
                                viewById.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // Without products the tab bar was built with four tabs, so the rebate heading
                    // maps to index 3.
                    if (!Tools.isVisibleLocal(tffanli, false, Tools.dip2px(ForwardDetailsActivity.this, tempOffset))) {
                        for (int i = 0; i < tabLayout.getChildCount(); i++) {
                            View viewById = tabLayout.getChildAt(i).findViewById(R.id.fti_title_line);
                            if (i == 3) {
                                viewById.setVisibility(View.VISIBLE);
                            } else {
                                viewById.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        });
        //分享
        findViewById(R.id.rightRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs an advert code; without one the menu is not shown.
                if (TextUtils.isEmpty(advertCode)) {
                    return;
                }
                // The menu's two choices carry codes "0" and "1", which selecdSuccess compares to
                // pick a chat share or the mini-program dialog.
                ArrayList<SolrSimple> simples = new ArrayList<>();
                SolrSimple solrSimple1 = new SolrSimple();
                solrSimple1.setCode("0");
                solrSimple1.setName(getString(R.string.fenxiangdaoweixin));
                SolrSimple solrSimple2 = new SolrSimple();
                solrSimple2.setCode("1");
                solrSimple2.setName(getString(R.string.fenxiangwodeerweima));
                simples.add(solrSimple1);
                simples.add(solrSimple2);
                selectBasePopupWindow = new SelectBasePopupWindow(ForwardDetailsActivity.this, getString(R.string.fenxaing), simples, "", 0);
                // The popup is anchored to the bottom action button and centred along the screen's
                // bottom edge.
                selectBasePopupWindow.showAtLocation(uploadResult, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Margin in dp for the heading-visibility checks during scrolling; it is converted to px on
     * every scroll event.
     */
    private float tempOffset = 115f;

    /**
     * Sets the title background and divider to the same alpha; values above 1 are passed through
     * unchanged.
     */
    private void setTitleAlpha(float f) {
        titleBg.setAlpha(f);
        titleLine.setAlpha(f);
        // Above 0.6 the iconsh1 share icon is shown, fading in with f; at or below 0.6 the iconsh4
        // icon is shown, fading out as 1 - f. Example: f = 0.3 gives iconsh4 at 0.7 and f = 0.8
        // gives iconsh1 at 0.8, so the icon's alpha jumps from 0.4 to just over 0.6 at the switch.
        if (f > 0.6f) {
            share.setImageResource(R.drawable.iconsh1);
            share.setAlpha(f);
        } else {
            share.setImageResource(R.drawable.iconsh4);
            share.setAlpha(1 - f);
        }
    }

    //判断是否重新申请
    public void judgeDraft() {
        // Only a draft flag of "1" opens the draft upload screen with the advert; any other value
        // leaves the tap with no effect.
        if ("1".equals(solrAdvert.getDraft())) {
            //重新申请
            Intent intent = new Intent();
            intent.setClass(ForwardDetailsActivity.this, UploadDraftActivity.class);
            intent.putExtra("solrActivity", solrAdvert);
            startActivity(intent);
        }

    }

    //确定是申请还是上传素材
    public void judgeUpload() {
        // An upload flag of "0" shows ShopMeetingStatusActivity with the upload time passed as
        // "keyword"; any other value continues to goResult.
        if ("0".equals(solrAdvert.getUpload())) {
            Intent intent = new Intent();
            intent.setClass(ForwardDetailsActivity.this, ShopMeetingStatusActivity.class);
            intent.putExtra("keyword", solrAdvert.getUploadTime());
            startActivity(intent);
        } else {
            goResult();
        }

    }

    //去上传结果，或先选择收货地址
    public void goResult() {
        // An empty SKU code means no sample is shipped, so the feedback type picks the result
        // screen; a non-empty one means a delivery address must be chosen first.
        if (TextUtils.isEmpty(solrAdvert.getParams().getSkuCode())) {
            Intent intent = new Intent();
            switch (solrAdvert.getFeedback()) {
                case "1":
                    intent.setClass(ForwardDetailsActivity.this, UploadImageActivity.class);
                    break;
                case "2":
                    intent.setClass(ForwardDetailsActivity.this, UploadVideoActivity.class);
                    break;
                case "4":
                    intent.setClass(ForwardDetailsActivity.this, WebActivity.class);
                    // For a survey the user id is appended directly to the survey URL, with no
                    // separator added here.
                    intent.putExtra("web_url", solrAdvert.getUserSurveyUrl() + UserInfo.getUserId(this));
                    break;
                default:
                    // An unknown feedback type returns before any screen is started.
                    return;
            }
            intent.putExtra("solrActivity", solrAdvert);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(ForwardDetailsActivity.this, AddressManageActivity.class);
            intent.putExtra("isFrom", true);
            intent.putExtra("isForWard", true);
            intent.putExtra("countryCode", solrAdvert.getParams().getType());
            // Request code 100 is matched in onActivityResult, which also expects result code 101
            // and an "addressBean" extra.
            startActivityForResult(intent, 100);
        }

    }


    @Override
    protected void process(Bundle savedInstanceState) {
        // The download helper is created before the intent checks, so it exists even when the page
        // returns early below.
        aliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        advertCode = intent.getStringExtra("advertCode");
        // Without an advert code no request is made; the page stays unfilled and the share button
        // does nothing.
        if (TextUtils.isEmpty(advertCode))
            return;

        requestData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Skips exactly one reload after an in-page viewer was opened, then resets the flag so
        // later returns reload again.
        if (!isRefresh) {
            isRefresh = true;
            return;
        }
        requestData();
    }


    /**
     * Fetches the advert from the advertItemDetail endpoint and rebuilds the page in the success
     * callback. Views that hold lists are cleared before they are filled again, so repeated
     * refreshes do not stack duplicates.
     */
    public void requestData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("advert_code", advertCode);
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(param, DefaultVariable.advertItemDetail), SolrAdvert.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object result, String msg) {
                // Stops the pull-to-refresh spinner before anything else, so it stops even when
                // the result is null.
                pullToRefreshScrollView.onRefreshComplete();
                // The field is overwritten even with null; the page keeps its old content while
                // the click handlers fall back to their null returns.
                solrAdvert = (SolrAdvert) result;

                if (solrAdvert != null) {
                    imageLoader.displayImage(solrAdvert.getImageIdxUrl(), image, BaseImageAdapter.getDisplayImageOptions(R.drawable.mrt2_13), BaseImageAdapter.getAnimateFirstListener());
                    name.setText(solrAdvert.getFactoryName());
                    title.setText(solrAdvert.getAdvertName());
                    num.setText(getString(R.string.zhoamurenshu_, solrAdvert.getNum()));
                    type.setText(getString(R.string.zhuanfaleix, solrAdvert.getTypeName()));
                    fans.setText(solrAdvert.getRequire());
                    price.setText(getString(R.string.price, solrAdvert.getPrice()));
                    // The invite-fee row is shown only when the advert has an agent reward.
                    if (TextUtils.isEmpty(solrAdvert.getAgentReward())) {
                        yqPriceLayout.setVisibility(View.GONE);
                    } else {
                        yqPrice.setText(getString(R.string.price, solrAdvert.getAgentReward()));
                        yqPriceLayout.setVisibility(View.VISIBLE);
                    }
                    activityInfo.setText(solrAdvert.getDescribe());
                    // Product section visibility must be settled before the tab loop below, which
                    // skips tab 3 and changes the scroll-to-tab mapping when proTip is hidden.
                    if (solrAdvert != null && solrAdvert.getProducts() != null && solrAdvert.getProducts().size() != 0) {
                        productAdapter.setItemLists(solrAdvert.getProducts());
                        productAdapter.notifyDataSetChanged();
                        gridView.setVisibility(View.VISIBLE);
                        proTip.setVisibility(View.VISIBLE);
                    } else {
                        gridView.setVisibility(View.GONE);
                        proTip.setVisibility(View.GONE);
                    }
                    // Empty num or sold counts as "0" before parsing. Example: num "50" and sold
                    // "" set the progress view to a total of 50 and a current count of 0.
                    forWardSalePregressView.setTotalAndCurrentCount(Tools.formatInt(Integer.parseInt(TextUtils.isEmpty(solrAdvert.getNum()) ? "0" : solrAdvert.getNum())),
                            Tools.formatInt(Integer.parseInt(TextUtils.isEmpty(solrAdvert.getSold()) ? "0" : solrAdvert.getSold())));
                    // One icon-and-name row is added for each platform.
                    poltsLayout.removeAllViews();
                    for (int i = 0; i < solrAdvert.getPlatforms().size(); i++) {
                        View view = LayoutInflater.from(ForwardDetailsActivity.this).inflate(R.layout.image_icon, null);
                        TextView ii_text = (TextView) view.findViewById(R.id.ii_text);
                        ImageView ii_icon = (ImageView) view.findViewById(R.id.ii_icon);
                        ii_text.setText(solrAdvert.getPlatforms().get(i).getName());
                        imageLoader.displayImage(solrAdvert.getPlatforms().get(i).getUrl(), ii_icon, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        poltsLayout.addView(view);
                    }
                    // Types "2" and "3" hide the copy button and make the download button
                    // invisible, keeping its space; type "0" shows both. Other types keep whatever
                    // the previous load set.
                    switch (solrAdvert.getType()) {
                        case "2":
                            canyubuzhou.setImageResource(R.drawable.dcwj);
                            copyText.setVisibility(View.GONE);
                            downMatter.setVisibility(View.INVISIBLE);
                            break;
                        case "3":
                            canyubuzhou.setImageResource(R.drawable.wx133_03);
                            copyText.setVisibility(View.GONE);
                            downMatter.setVisibility(View.INVISIBLE);
                            break;
                        case "0":
                            canyubuzhou.setImageResource(R.drawable.wx133_03);
                            copyText.setVisibility(View.VISIBLE);
                            downMatter.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }


                    screenshot.removeAllViews();
                    // One thumbnail for each example image; tapping any of them opens the pager
                    // with the full list of example images.
                    for (int i = 0; i < solrAdvert.getImageExamples().size(); i++) {
                        final View view = LayoutInflater.from(ForwardDetailsActivity.this).inflate(R.layout.reward_detail_screenshot, null);
                        ImageView image = (ImageView) view.findViewById(R.id.rds_image);
                        imageLoader.displayImage(solrAdvert.getImageExamples().get(i), image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isRefresh = false;
                                Intent intent = new Intent();
                                intent.setClass(ForwardDetailsActivity.this, ImagePagerActivity.class);
                                intent.putExtra("urls", (ArrayList<String>) solrAdvert.getImageExamples());
                                startActivity(intent);
                            }
                        });
                        screenshot.addView(view);
                    }
                    LogPrinter.debugError("screenshot.getChildCount() == " + screenshot.getChildCount());

                    // The validity period text comes from getAdvertTime2.
                    time.setText(getString(R.string.huodongqixian, solrAdvert.getAdvertTime2()));

                    // The status text is set first so that a positive deadline below can replace
                    // it with the not-started text; the countdown's onFinish calls updateText
                    // again to restore it.
                    updateText(solrAdvert.getStatus());

                    // The deadline is in seconds. Message 3 makes the handler start a countdown
                    // from it.
                    if (solrAdvert.getDeadline() > 0) {//大于0表示未开始
                        timeLayout.setVisibility(View.VISIBLE);
                        uploadResult.setText(getString(R.string.weikaishi));
                        // This background matches the one updateText uses for the actionable
                        // states.
                        uploadResult.setBackgroundColor(0xfff54458);
                        Message message = new Message();
                        message.what = 3;
                        handler.sendMessage(message);
                    } else {
                        timeLayout.setVisibility(View.GONE);
                    }

                    rdPics.removeAllViews();

                    // A video replaces the image grid with a single item; LoadVideoFristBitmap
                    // fills its preview image and time label from the video URL, and a tap plays
                    // the video.
                    if (!TextUtils.isEmpty(solrAdvert.getVideoUrl())) {
                        //视频
                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View item = inflater.inflate(R.layout.reward_list_item_video_item, null);
                        TextView time = (TextView) item.findViewById(R.id.rlivi_time);
                        // These fields are reassigned on every refresh that has a video.
                        videoImage = (ImageView) item.findViewById(R.id.rlivi_video_image);
                        videoImageStartIcon = (ImageView) item.findViewById(R.id.vrlivi_video_image_start);
                        videoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isRefresh = false;
                                Intent intent = new Intent();
                                intent.setClass(ForwardDetailsActivity.this, PlayVedioActivity.class);
                                intent.putExtra("url", solrAdvert.getVideoUrl());
                                startActivity(intent);
                            }
                        });

                        new LoadVideoFristBitmap(ForwardDetailsActivity.this).execute(videoImage, time, solrAdvert.getVideoUrl());
                        rdPics.addView(item);

                    } else {
                        //图片
                        List<ImageInfo> imageInfo = new ArrayList<>();
                        // Each image gets one ImageInfo: the thumbnail URL is the image URL with
                        // an image-processing query appended, and the large image URL is the plain
                        // URL.
                        if (solrAdvert.getImages() != null && solrAdvert.getImages().size() > 0) {
                            for (int i = 0; i < solrAdvert.getImages().size(); i++) {
                                ImageInfo info = new ImageInfo();
                                final String url = solrAdvert.getImages().get(i);
                                info.setThumbnailUrl(url + "?x-oss-process=image/resize,p_50");
                                info.setBigImageUrl(url);
                                imageInfo.add(info);
                            }
                            final List<ImageInfo> signInfo2 = imageInfo;

                            // One thumbnail view is added for each image URL, in the same order as
                            // the ImageInfo list, so child i of rdPics matches entry i.
                            for (int i = 0; i < solrAdvert.getImages().size(); i++) {
                                View item = LayoutInflater.from(ForwardDetailsActivity.this).inflate(R.layout.reward_list_item_image_item, null);
                                ImageView image = (ImageView) item.findViewById(R.id.rliii_image);
                                imageLoader.displayImage(solrAdvert.getImages().get(i), image, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
                                final int finalI = i;
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Before opening the preview, each ImageInfo gets the
                                        // window bounds of its thumbnail view; entries from index
                                        // 9 on reuse child 8's bounds. Example: with 12 images,
                                        // entries 9 to 11 all take child 8's size and position.
                                        for (int i = 0; i < signInfo2.size(); i++) {
                                            ImageInfo imageInfo = signInfo2.get(i);
                                            View view;
                                            if (i < 9) {
                                                view = rdPics.getChildAt(i);
                                            } else {
                                                view = rdPics.getChildAt(8);
                                            }
                                            imageInfo.imageViewWidth = view.getWidth();
                                            imageInfo.imageViewHeight = view.getHeight();
                                            int[] location = new int[2];
                                            view.getLocationInWindow(location);
                                            imageInfo.imageViewX = location[0];
                                            // The status bar height is subtracted from the y
                                            // position; getStatusHeight returns -1 if its lookup
                                            // fails.
                                            imageInfo.imageViewY = location[1] - getStatusHeight(ForwardDetailsActivity.this);
                                        }
                                        isRefresh = false;
                                        Intent intent = new Intent(ForwardDetailsActivity.this, ImagePreviewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("IMAGE_INFO", (Serializable) signInfo2);
                                        // Opens the preview at the tapped image, using the index
                                        // captured when its thumbnail was built.
                                        bundle.putInt("CURRENT_ITEM", finalI);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // Passing 0 for both animations turns off the default
                                        // activity transition.
                                        overridePendingTransition(0, 0);
                                    }
                                });
                                rdPics.addView(item);
                            }
                        }
                    }

                    // The media area is hidden when nothing was added, i.e. no video and no
                    // images.
                    if (rdPics.getChildCount() == 0) {
                        rdPics.setVisibility(View.GONE);
                    } else {
                        rdPics.setVisibility(View.VISIBLE);
                    }

                    tabLayout.removeAllViews();
                    // Every tab gets equal weight across the bar. Index 3 is skipped when the
                    // product section is hidden, leaving four tabs.
                    for (int i = 0; i < tips.length; i++) {
                        if (i == 3) {
                            if (proTip.getVisibility() != View.VISIBLE) {
                                continue;
                            }
                        }
                        View view = LayoutInflater.from(ForwardDetailsActivity.this).inflate(R.layout.fd_tip_item, null);
                        view.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                        TextView text = (TextView) view.findViewById(R.id.fti_title);
                        text.setText(getString(tips[i]));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tab's target is found by comparing its text with the string
                                // resources rather than by position, so skipping tab 3 does not
                                // shift the targets.
                                String tip = ((TextView) v.findViewById(R.id.fti_title)).getText().toString().trim();
                                Rect rect = new Rect();
                                if (tip.equals(getString(R.string.zhuanfayaoqiu11))) {
                                    tfyaoqiu.getGlobalVisibleRect(rect);
                                } else if (tip.equals(getString(R.string.canyubuzhou11))) {
                                    tfbuzhou.getGlobalVisibleRect(rect);
                                } else if (tip.equals(getString(R.string.huodongxinxi11))) {
                                    tfxinxi.getGlobalVisibleRect(rect);
                                } else if (tip.equals(getString(R.string.xiangguanshangping))) {
                                    xgsp.getGlobalVisibleRect(rect);
                                } else if (tip.equals(getString(R.string.toufangfanli11))) {
                                    tffanli.getGlobalVisibleRect(rect);
                                }
                                // Scroll amount so the section heading lands 112.5 dp from the top
                                // of the screen; if the heading already sits above that line, 90
                                // dp is used instead. Example at density 2: rect.top 500 gives 225
                                // - 500 = -275, scrolling down 275 px; rect.top 100 gives 125 > 0,
                                // so 180 - 100 = 80, scrolling up 80 px.
                                int top = Tools.dip2px(ForwardDetailsActivity.this, 112.5f) - rect.top;
                                if (top > 0) {
                                    top = Tools.dip2px(ForwardDetailsActivity.this, 90) - rect.top;
                                }
                                final int finalTop = top;
                                // The scroll is posted so it runs after the current click has been
                                // handled.
                                pullToRefreshScrollView.post(() -> {
                                    ((ScrollView) pullToRefreshScrollView.getRefreshableView()).smoothScrollBy(0, -finalTop);
                                });
                            }
                        });

                        tabLayout.addView(view);
                    }
                }

            }
        });
        // Nothing in this method changes the page until the queued request completes.
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Top of the requirements heading within its parent, recorded whenever window focus changes.
     */
    int requirementsTop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read here because layout has run by the time focus changes.
        requirementsTop = tfyaoqiu.getTop();
    }

    /**
     * Preview image and play icon of the current video item, set when requestData builds that
     * item.
     */
    ImageView videoImage, videoImageStartIcon;

    /**
     * Sets the bottom button's text and background from the advert status; its index mapping
     * differs from the click handler's. An unmatched status leaves the text and background as they
     * were.
     */
    private void updateText(String status) {

        int skucodeIsEmpty = -1;
        switch (status) {
            case "0":
                skucodeIsEmpty = 0;
                break;
            case "6":
                skucodeIsEmpty = 1;
                break;
            case "8":
                skucodeIsEmpty = 2;
                break;
            case "9":
                skucodeIsEmpty = 3;
                break;
            case "99":
                skucodeIsEmpty = 4;
                break;
            case "10":
                skucodeIsEmpty = 5;
                break;
            case "90":
                skucodeIsEmpty = 6;
                break;
            case "100":
                skucodeIsEmpty = 7;
                break;
            case "2":
                skucodeIsEmpty = 8;
                break;
            case "3":
                skucodeIsEmpty = 9;
                break;
            case "4":
                skucodeIsEmpty = 10;
                break;
            case "5":
                skucodeIsEmpty = 11;
                break;
            case "80":
                skucodeIsEmpty = 12;
                break;
            case "95":
                skucodeIsEmpty = 13;
                break;
            default:
                break;
        }
        switch (skucodeIsEmpty) {
            // The actionable states use the 0xfff54458 background, reviews and closed states
            // 0xff888888, the reward state 0xffff8a00 and the draft states the
            // button_confirm_color resource.
            case 0:
                uploadResult.setText(getString(R.string.shengqingcanjia));
                uploadResult.setBackgroundColor(0xfff54458);
                break;
            case 1:
                uploadResult.setText(getString(R.string.shenheweitongguo));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 2:
                uploadResult.setText(getString(R.string.zigeshenhezhong));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 3://上传信息
                uploadResult.setText(getString(R.string.shangchuanxinxi));
                uploadResult.setBackgroundColor(0xfff54458);
                break;
            case 4:
                uploadResult.setText(getString(R.string.shenhebutongguo));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 5:
                uploadResult.setText(getString(R.string.shenghezhong));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 6:
                uploadResult.setText(getString(R.string.jiangliyifafang));
                uploadResult.setBackgroundColor(0xffff8a00);
                break;
            case 7:
                uploadResult.setText(getString(R.string.huodongyijieshu));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 8:
                uploadResult.setText(getString(R.string.shangchuancaogao));
                uploadResult.setBackgroundColor(ContextCompat.getColor(this, R.color.button_confirm_color));
                break;
            case 9:
                uploadResult.setText(getString(R.string.capgapshenhe));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 10:
                // Status "4": the text depends on the user's draft audit, "1" or "0"; any other
                // value keeps the previous text but still changes the background.
                if ("1".equals(solrAdvert.getUserDraftAudit())) {
                    uploadResult.setText(getString(R.string.capgapshenhetongguo));
                } else if ("0".equals(solrAdvert.getUserDraftAudit())) {
                    uploadResult.setText(getString(R.string.capgapshenhebutongguo));
                }
                uploadResult.setBackgroundColor(ContextCompat.getColor(this, R.color.button_confirm_color));
                break;
            case 11://待上传
                // Status "5": the default text is replaced to match goResult's routing. An empty
                // SKU with feedback "1" or "2" shows the upload text and "4" the survey text; a
                // non-empty SKU shows the address text.
                uploadResult.setText(getString(R.string.daishangchuan));
                if (TextUtils.isEmpty(solrAdvert.getParams().getSkuCode())) {
                    switch (solrAdvert.getFeedback()) {
                        case "1":
                        case "2":
                            uploadResult.setText(getString(R.string.shangchuanxinxi));
                            break;
                        case "4":
                            uploadResult.setText(getString(R.string.tianxiewenjuan));
                            break;
                        default:
                            break;
                    }
                } else {
                    uploadResult.setText(getString(R.string.tianxiediz));
                }

                uploadResult.setBackgroundColor(0xfff54458);
                break;
            case 12:
                uploadResult.setText(getString(R.string.renshuyiman));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            case 13:
                uploadResult.setText(getString(R.string.huodongweiwanc));
                uploadResult.setBackgroundColor(0xff888888);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes are logged for every result, including ones this screen does not handle.
        LogPrinter.debugError("requestCode = " + requestCode);
        LogPrinter.debugError("resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address picker started in goResult (request 100) is handled, and only when it
        // returns result code 101.
        switch (requestCode) {
            case 100:
                if (resultCode == 101) {
                    if (data == null) {
                        return;
                    }
                    // The chosen address arrives as a serializable XBizDeliveryCustom under
                    // "addressBean"; if it is missing, nothing is sent.
                    XBizDeliveryCustom bean = (XBizDeliveryCustom) data.getSerializableExtra("addressBean");
                    if (bean == null) {
                        return;
                    }
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("delivery_id", bean.getId());
                    params.put("advert_code", advertCode);
                    // Saves the address id with the advert code through orderAdvertSave. On
                    // success this screen opens the waiting screen and finishes, so Back does not
                    // return here.
                    BaseRequest request = new BaseRequest(ForwardDetailsActivity.this, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.orderAdvertSave), CommonPage.class, new BaseRequest.RequestSuccess() {
                        @Override
                        public void initData(Object result, String msg) {
                            Intent intent = new Intent();
                            intent.setClass(ForwardDetailsActivity.this, WaitSampleActivity.class);
                            intent.putExtra("solrActivity", solrAdvert);
                            startActivity(intent);
                            finish();
                        }
                    });
                    VolleyController.getInstance(ForwardDetailsActivity.this).addToRequestQueue(request);
                }
                break;
        }
    }

    /**
     * Reads the internal status_bar_height dimension through reflection: it loads the internal
     * R$dimen class, reads the field's resource id and converts it to pixels. Any exception is
     * printed and -1 is returned.
     */
    public int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object)
                    .toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    private PublicDialog dialog;

    private SelectBasePopupWindow selectBasePopupWindow;

    @Override
    public void selecdSuccess(int position, SolrSimple solrSimple) {
        if (solrSimple == null) {
            return;
        }
        if ("0".equals(solrSimple.getCode())) {
            //分享到微信
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            //初始化一个WXMiniProgramObject对象
            WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
            //兼容低版本的网页链接
            miniProgramObject.webpageUrl = "https://www.baidu.com";
            // 正式版:0，测试版:1，体验版:2
            miniProgramObject.miniprogramType = 0;
            // 小程序原始id
            miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
            // 小程序页面路径
            miniProgramObject.path = "pages/xhs-detail/index?advertCode=" + advertCode + "&agentId=" + UserInfo.getUserId(this);
            //初始化WXMediaMessage对象，填写标题、描述
            WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
            // Title comes from the advert name; the description is a single space.
            msg.title = solrAdvert.getAdvertName();
            msg.description = " ";
            // The share thumbnail is the iconsh2 drawable scaled to 600×467 px; the source bitmap
            // is recycled once the scaled copy exists.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconsh2);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 600, 467, true);
            bmp.recycle();
            msg.thumbData = Tools.bmpToByteArray(thumbBmp, true);

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Transaction id built by Tools.buildTransaction with the "webpage" prefix.
            req.transaction = Tools.buildTransaction("webpage");
            req.message = msg;
            // Sent with the WXSceneSession scene.
            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到会话
            //调用api接口发送数据到微信
            api.sendReq(req);

        } else if ("1".equals(solrSimple.getCode())) {
            //分享我的小程序
            ShareWxxcxDialog shareWxxcxDialog = new ShareWxxcxDialog(ForwardDetailsActivity.this, solrAdvert);
            shareWxxcxDialog.show();
        }
    }

    private DownMatterSuccessDialog downMatterSuccessDialog;

    @Override
    public synchronized void downLoadSuccess(String msg) {
        // Non-empty results are stored in the helper's temp list, which is created on first use.
        if (!TextUtils.isEmpty(msg)) {
            if (aliyunNetHelper.getTempList() == null) {
                aliyunNetHelper.setTempList(new ArrayList<>());
            }
            aliyunNetHelper.getTempList().add(msg);
        }
        // In video mode the first callback counts as done, since only one file was requested.
        if (!TextUtils.isEmpty(solrAdvert.getVideoUrl())) {
            //视频
            dismissLoadingDialog();
            LogPrinter.debugError("视频 全部下载完成");
            Message message = new Message();
            message.what = 4;
            handler.sendMessage(message);
        } else {
            //图片
            if (aliyunNetHelper.getTempList().size() == countImageUrls()) {//全部都已经下载完成
                dismissLoadingDialog();
                LogPrinter.debugError("图片 全部下载完成");
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Counts non-empty image URLs, the same filter the download loop uses, so the two totals
     * agree.
     */
    private int countImageUrls() {
        int n = 0;
        for (String url : solrAdvert.getImages()) {
            if (!TextUtils.isEmpty(url)) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void uploadSuccess(String fileUrl, String uploadFileName) {
    }

    /**
     * Holds the single running start countdown; handler case 3 cancels any earlier one and
     * onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Stops the countdown so it no longer updates views after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };
    /**
     * Created on the main thread when the activity is built, so its messages run on the main
     * thread. It handles message 2 (images downloaded), 3 (start countdown) and 4 (video
     * downloaded); message 1 does nothing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    // After the images download, the description is copied as well and the success
                    // dialog opens with argument 0; the video case uses 1.
                    Tools.copyText(ForwardDetailsActivity.this, solrAdvert.getDescribe());
                    downMatterSuccessDialog = new DownMatterSuccessDialog(ForwardDetailsActivity.this, R.style.dialog, 0);
                    downMatterSuccessDialog.showWindow();
                    break;
                case 3:
                    // The deadline is in seconds, so it is converted to milliseconds; e.g. 3600
                    // gives 3,600,000 ms, with a tick every second.
                    long time = solrAdvert.getDeadline() * 1000;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(time, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                            // formatTime returns two digits each for hours, minutes and seconds.
                            // The leading "" makes each line join the digits as text, so {0, 5}
                            // shows "05" instead of the sum 5.
                            int[][] formatTime = Tools.formatTime(millisUntilFinished);
                            hour.setText("" + formatTime[0][0] + formatTime[0][1]);
                            minute.setText("" + formatTime[1][0] + formatTime[1][1]);
                            second.setText("" + formatTime[2][0] + formatTime[2][1]);
                            timeLayout.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            // At zero the timer row is hidden and the status text is restored,
                            // which lets the action button respond again.
                            timeLayout.setVisibility(View.GONE);
                            updateText(solrAdvert.getStatus());
                        }
                    }.start();
                    break;
                case 4:
                    // Video download finished: the description is copied and the success dialog
                    // opens with argument 1.
                    Tools.copyText(ForwardDetailsActivity.this, solrAdvert.getDescribe());
                    downMatterSuccessDialog = new DownMatterSuccessDialog(ForwardDetailsActivity.this, R.style.dialog, 1);
                    downMatterSuccessDialog.showWindow();
                    break;
                default:
                    break;
            }
        }
    };
}
