/*
 * Shows one campaign's detail page, keyed by the advert code that showClass passes in the intent,
 * and drives the user's next step from the campaign's status. The presenter's getIxsaZoDetails
 * call loads the campaign. getIxsaZoDetailsSuccess stores it in solrAdvert and builds every
 * section, the tag row, the title and the buttons from it. solrAdvert is then the shared state
 * read by every click handler, the countdown, the download callbacks and the share popup. Button
 * clicks branch on the numeric status and either open another screen, call the lock or save
 * presenters, or start material downloads through the Aliyun helper. Results from those screens or
 * presenters trigger a fresh getIxsaZoDetails call, which rebuilds the page.
 */
package com.ixsazo.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.ItemDecorations.DividerGridItemDecoration;
import com.base.ItemDecorations.DividerGridItemDecorationHeight1;
import com.base.base.BaseActivity;
import com.base.netWork.model.entities.SolrAdvert;
import com.base.netWork.model.entities.SolrProduct;
import com.base.netWork.model.entities.SolrSimple;
import com.base.netWork.response.IResponse;
import com.base.sharedPreferencess.UserInfo;
import com.base.singletons.ImageLoaderUtils;
import com.base.tools.Tools;
import com.base.utils.LogPrinter;
import com.ixsazo.R;
import com.ixsazo.databinding.IxsaZoDetailsBinding;
import com.ixsazo.presenters.IxsaZoDetailsPresenter;
import com.ixsazo.presenters.LockPresenter;
import com.ixsazo.views.IIxsaZoDetailsView;
import com.ixsazo.views.ILock;
import com.ixsazo.views.adapters.IxsaZoDetailsDeliveryMaterialPicAdapter;
import com.ixsazo.views.dialogs.IxsaZoDetailsDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.enums.SelectPopBasisEnum;
import com.common.helpers.UploadFileToAliyunNetHelper;
import com.common.ninegrid.ImageInfo;
import com.common.ninegrid.NineGridView;
import com.common.ninegrid.preview.ImagePreviewActivity;
import w.x.permissions.PermissionsChecker;
import com.common.presenters.OrderAdvertSavePresenter;
import com.common.views.IOrderAdvertSaveView;
import com.common.views.SelectPopupWindow;
import com.common.views.dialogs.DownMatterSuccessDialog;
import com.common.views.dialogs.ShareWxxcxDialog;
import com.common.views.popupwindows.TipPopupWindow;
import com.common.widget.RadiusBackgroundSpan;
import com.google.android.material.tabs.TabLayout;
import com.ixvotec.views.adapters.ProductAdapter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 品牌福利详情
 */

public class IxsaZoDetailsActivity extends BaseActivity implements IIxsaZoDetailsView<SolrAdvert>, ILock<SolrAdvert>, UploadFileToAliyunNetHelper.HandlerAliyunSuccess, IOrderAdvertSaveView<IResponse>, SelectPopupWindow.SelectPopItem {
    /**
     * Loads the campaign details and calls back getIxsaZoDetailsSuccess; it is created in
     * initPageView.
     */
    private IxsaZoDetailsPresenter mPresenter;//presenter
    private IxsaZoDetailsBinding mBinding;
    /**
     * Sends the lock request for status 0 campaigns; its lockSuccess callback updates only the
     * status fields and redraws the buttons.
     */
    private LockPresenter mLockPresenter;
    //传递过来的参数
    private String advert_code;//活动code
    //广告后端真实返回
    private SolrAdvert solrAdvert;
    //分享的微信api
    private IWXAPI api;
    /**
     * Created first in process, before the intent is checked, so the download path in
     * downloadMethod and downLoadSuccess always has a helper even when no advert code arrived.
     */
    private UploadFileToAliyunNetHelper aliyunNetHelper;
    /**
     * Request code for the questionnaire web page; onActivityResult reloads the details whatever
     * result comes back.
     */
    private final int requestRefreshCode = 0x73;
    /**
     * Request code for the upload screen; a reload happens only when that screen returns result
     * code 0x75.
     */
    private final int requestRefreshCodeUpload = 0x74;
    private DownMatterSuccessDialog downMatterSuccessDialog;//图片保存到本地成功的提示框
    /**
     * Saves the chosen delivery address for the campaign; its success callback reloads the
     * details.
     */
    private OrderAdvertSavePresenter saveOrderAdvertPresenter;//和收货地址有关的方法控制器
    //提示框
    private IxsaZoDetailsDialog mDialog;
    /**
     * Declared but not assigned anywhere in this class; mDialog is the dialog that
     * rightAndBtnGoDoThing actually shows.
     */
    private IxsaZoDetailsDialog mJoinTipDialog;
    /**
     * Holds the latest return-reason or failure popup; each click creates a new one and overwrites
     * this reference.
     */
    private TipPopupWindow mTipPopupWindow;
    /**
     * Recreated on every title-bar share click; it reports the chosen entry back through
     * selectedItemSuccess.
     */
    private SelectPopupWindow selectPopupWindow;

    @Override
    protected int initPageLayoutID() {
        // The layout ID returned here is the one BaseActivity passes to initPageView, where the
        // data binding inflates it.
        return R.layout.brand_benefits_details;
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // mPresenter must already exist at this point, because it is created in initPageView and
        // is used below.
        aliyunNetHelper = new UploadFileToAliyunNetHelper(this);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The key must match the one showClass writes. A missing or empty code leaves the page
        // unloaded and without tabs.
        advert_code = intent.getStringExtra("advertCodeKey");
        if (TextUtils.isEmpty(advert_code)) {
            return;
        }
        mPresenter.getIxsaZoDetails(advert_code);

        // Adds one tab per tabText entry in the same order that getIxsaZoDetailsSuccess adds the
        // section layouts to anchorList, so tab index i scrolls to anchor i.
        for (int i = 0; i < tabText.length; i++) {
            TabLayout tabLayout = mBinding.ixsaZoDetailTablayout;
            tabLayout.addTab(tabLayout.newTab().setText(tabText[i]));
        }
    }

    @Override
    protected void initViewListener() {
        // Sharing needs a loaded campaign with a code. The two entries use codes "0" and "1", and
        // selectedItemSuccess branches on exactly those codes. The activity is passed as the
        // listener so the popup calls it back.
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (solrAdvert == null || TextUtils.isEmpty(solrAdvert.getAdvert_code())) {
                    return;
                }
                List<SolrSimple> list = new ArrayList<>();
                SolrSimple solrSimple = new SolrSimple();
                solrSimple.setCode("0");
                solrSimple.setName("分享到微信");
                SolrSimple solrSimple1 = new SolrSimple();
                solrSimple1.setCode("1");
                solrSimple1.setName("分享我的二维码");
                list.add(solrSimple);
                list.add(solrSimple1);
                selectPopupWindow = new SelectPopupWindow(IxsaZoDetailsActivity.this, IxsaZoDetailsActivity.this, "", "分享方式", list, "");
                selectPopupWindow.showAtLocation(titleBar.getRightImage(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mBinding.ixsaZoDetailDownloadPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadMethod();
            }
        });

        // Returning false keeps the touch event going to the scroll view. Only ACTION_DOWN sets
        // isScroll, so a finger touch switches tab syncing back on after a tab tap has switched it
        // off.
        mBinding.ixsaZoDetailScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
//                当手指一放到滚动界面的时候，就代表用户正在滚动界面，标志一下用户可以滚动了
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });
        // While isScroll is false the tab selection is driving a smoothScrollTo, and syncing is
        // skipped so the moving scroll cannot re-select tabs part way through.
        mBinding.ixsaZoDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
//                当用户可以滚动时
                if (isScroll) {
                    // Anchors exist only after the first successful load; before that there is
                    // nothing to compare against.
                    if (anchorList.size() == 0) {
                        return;
                    }

//                    当滚动到下面的view时将选中的变量设置为该view并设置是否可见，后面view都一样
                    if (scrollY > anchorList.get(0).getTop()) {
                        // The sticky tab bar appears once the first section's top has scrolled
                        // past, and hides again above it.
                        mBinding.ixsaZoDetailTablayoutLayout.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.ixsaZoDetailTablayoutLayout.setVisibility(View.GONE);
                    }
                    // Walks from the last section up to the first and picks the first visible one
                    // whose top, less 50dp, lies above scrollY. For example, with tops 0, 600,
                    // 1200 and 1800 px and 50dp equal to 150 px, a scrollY of 1300 beats 1200 −
                    // 150 and selects tab 2. Sections set to GONE are skipped.
                    for (int i = tabText.length - 1; i >= 0; i--) {
                        if (anchorList.get(i).getVisibility() != View.GONE) {
                            if (scrollY > anchorList.get(i).getTop() - Tools.dpToPx(50)) {
                                setScrollPosition(i);
                                break;
                            }
                        }
                    }
                }
            }
        });

        mBinding.ixsaZoDetailTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (anchorList.size() != 0 && anchorList.get(position).getVisibility() != View.GONE) {
                    // Clearing isScroll before the programmatic scroll stops the scroll listener
                    // from moving the tab indicator while the page animates; the next touch-down
                    // sets it again.
                    isScroll = false;
                    // The 50dp offset matches the one in the scroll listener, so scrolling to a
                    // tab lands just past the threshold that selects that same tab.
                    int top = anchorList.get(position).getTop() - Tools.dpToPx(50);
                    mBinding.ixsaZoDetailScrollView.smoothScrollTo(0, top);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The left button's action depends on the parsed status. Status 9 opens the logistics page
        // or toasts when no URL exists. Status 4 shows the return reason when draft audit is "0",
        // or opens draft download when it is "1". Status 5 downloads material. Status 6 shows the
        // contribution return reason. Any other status does nothing here.
        mBinding.ixsaZoDetailLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires a loaded campaign whose status string is a decimal integer; the same
                // parse appears in rightAndBtnGoDoThing and initBtn.
                int status = Integer.parseInt(solrAdvert.getStatus());

                if (status == 9) {
//                    物流
                    if (!TextUtils.isEmpty(solrAdvert.getUser_express_url())) {
                        ARouter.getInstance().build("/activity/WebActivity").withString("web_url", solrAdvert.getUser_express_url()).withString("isWuLiu", solrAdvert.getUser_express_memo()).withString("web_title", "物流信息").navigation();
                    } else {
                        Toast.makeText(IxsaZoDetailsActivity.this, "暂无物流信息", Toast.LENGTH_LONG).show();
                    }
                } else if (status == 4) {
//                    下载草稿或者修改原因
                    if ("0".equals(solrAdvert.getUser_draft_audit())) {
                        mTipPopupWindow = new TipPopupWindow(IxsaZoDetailsActivity.this, R.drawable.cry, "草稿退回修改", solrAdvert.getUser_draft_audit_memo());
                        mTipPopupWindow.showAtLocation(mBinding.ixsaZoDetailLeftBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else if ("1".equals(solrAdvert.getUser_draft_audit())) {
//                        去下载草稿
                        DownloadDraftActivity.showClass(IxsaZoDetailsActivity.this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel());
                    }
                } else if (status == 5) {
//                    下载投稿素材
                    downloadMethod();
                } else if (status == 6) {
//                    修改原因
                    mTipPopupWindow = new TipPopupWindow(IxsaZoDetailsActivity.this, R.drawable.cry, "投稿退回修改", solrAdvert.getUser_audit_memo());
                    mTipPopupWindow.showAtLocation(mBinding.ixsaZoDetailLeftBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });

        // The right button and the single centre button share one handler. initBtn decides which
        // of them is visible for the current status.
        mBinding.ixsaZoDetailRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightAndBtnGoDoThing();
            }
        });
        mBinding.ixsaZoDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightAndBtnGoDoThing();
            }
        });
    }

    /**
     * Acts on the current status. Statuses 3, 8, 10, 50, 80, 95 and 100 do nothing, and so does
     * status 1. Most live-status branches send "10" to the live page and do nothing for "20".
     * Upload screens are opened for a result with requestRefreshCodeUpload. The two boolean
     * arguments choose draft mode (true, false) or contribution mode (false, true).
     */
    private void rightAndBtnGoDoThing() {
        int status = Integer.parseInt(solrAdvert.getStatus());
        // This first test matches before the later branches for statuses 3, 10, 50, 95 and 100 are
        // reached, so the inaction for those statuses comes from here.
        if (status == 3 || status == 8 || status == 10 || status == 50 || status == 80 || status == 95 || status == 100) {
//                    不能点击
        } else if (status == 0) {
            // A user_pre_status of "700010" shows a dialog with the server's reason. Its second
            // button opens platform management. Every other pre-status goes straight to the lock
            // request, and lockSuccess then redraws the buttons with the new status.
            if ("700010".equals(solrAdvert.getUser_pre_status())) {
                mDialog = new IxsaZoDetailsDialog(IxsaZoDetailsActivity.this, R.drawable.sweat_icon, solrAdvert.getUser_pre_reason_name(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/activitys/PlatformManagementActivity").navigation();
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            } else {
                // Only the status fields change after locking; lockSuccess does not reload the
                // rest of the page.
                mLockPresenter.lock(solrAdvert.getAdvert_code());
            }
        } else if (status == 1) {

        } else if (status == 20) {
//                    去填问卷
            ARouter.getInstance().build("/activity/WebActivity").withString("web_url", solrAdvert.getUser_pre_survey_url() + UserInfo.getUserId(IxsaZoDetailsActivity.this)).navigation(IxsaZoDetailsActivity.this, requestRefreshCode);
        } else if (status == 2) {
            // For status 2 the live status decides the action. "10" watches the live stream, "20"
            // does nothing, and "30" or empty opens draft upload, matching the button labels set
            // in initBtn.
            if ("10".equals(solrAdvert.getParams().getLive_status())) {
                ARouter.getInstance().build("/activity/BuyTvDetailsActivity").withString("solr_live_code", solrAdvert.getParams().getLive_code()).withString("live_status", solrAdvert.getParams().getLive_status()).navigation();
            } else if ("20".equals(solrAdvert.getParams().getLive_status())) {

            } else if ("30".equals(solrAdvert.getParams().getLive_status()) || TextUtils.isEmpty(solrAdvert.getParams().getLive_status())) {
                // Draft mode. A 0x75 result from this screen triggers a reload in
                // onActivityResult.
                UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), true, false, requestRefreshCodeUpload);
            }
        } else if (status == 3) {

        } else if (status == 4) {
            // Once the draft is approved ("1"), contribution upload opens only when upload is "1".
            // Any other draft audit value reopens draft upload so the draft can be resubmitted.
            if ("1".equals(solrAdvert.getUser_draft_audit())) {
                if ("1".equals(solrAdvert.getUpload())) {
                    UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), false, true, requestRefreshCodeUpload);
                }
            } else {
                UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), true, false, requestRefreshCodeUpload);
            }
        } else if (status == 5) {
            // Unlike status 2, an unknown live status here falls through to the upload flag.
            // Contribution upload opens only when upload is "1".
            if ("10".equals(solrAdvert.getParams().getLive_status())) {
                ARouter.getInstance().build("/activity/BuyTvDetailsActivity").withString("solr_live_code", solrAdvert.getParams().getLive_code()).withString("live_status", solrAdvert.getParams().getLive_status()).navigation();
            } else if ("20".equals(solrAdvert.getParams().getLive_status())) {

            } else {
                if ("0".equals(solrAdvert.getUpload())) {

                } else if ("1".equals(solrAdvert.getUpload())) {
                    UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), false, true, requestRefreshCodeUpload);
                }
            }
        } else if (status == 6) {
            UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), false, true, requestRefreshCodeUpload);
        } else if (status == 7) {
            // Status 7 goes to the address picker only when the campaign has a sample SKU. Request
            // code 100 is handled in onActivityResult, which saves the chosen address.
            if (!TextUtils.isEmpty(solrAdvert.getParams().getSku_code())) {
                ARouter.getInstance().build("/activity/AddressManageActivity").withBoolean("isFrom", true).withBoolean("isForWard", true).withBoolean("isSample", true).withString("countryCode", solrAdvert.getParams().getType()).navigation(this, 100);
            }
        } else if (status == 9) {
            if ("10".equals(solrAdvert.getParams().getLive_status())) {
                ARouter.getInstance().build("/activity/BuyTvDetailsActivity").withString("solr_live_code", solrAdvert.getParams().getLive_code()).withString("live_status", solrAdvert.getParams().getLive_status()).navigation();
            } else if ("20".equals(solrAdvert.getParams().getLive_status())) {

            } else {
                // For status 9 with no live stream, step "30" opens the brand questionnaire.
                // Otherwise draft "1" takes precedence over upload "1" when choosing which upload
                // screen opens.
                if ("30".equals(solrAdvert.getStep())) {
//                            填写问卷
                    ARouter.getInstance().build("/activity/WebActivity").withString("web_url", solrAdvert.getUser_survey_url() + UserInfo.getUserId(IxsaZoDetailsActivity.this)).navigation(IxsaZoDetailsActivity.this, requestRefreshCode);
                } else {
                    if ("1".equals(solrAdvert.getDraft())) {
//                                上传草稿
                        UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), true, false, requestRefreshCodeUpload);
                    } else if ("1".equals(solrAdvert.getUpload())) {
//                                上传投稿
                        UploadDraftAndContributeActivity.showClassForResult(this, solrAdvert.getAdvert_code(), solrAdvert.getDraftModel(), false, true, requestRefreshCodeUpload);
                    }
                }
            }
        } else if (status == 10) {

        } else if (status == 30) {
            // Status 30 opens the questionnaire page with the user ID appended to the survey URL,
            // and its result reloads the details.
            if ("10".equals(solrAdvert.getParams().getLive_status())) {
                ARouter.getInstance().build("/activity/BuyTvDetailsActivity").withString("solr_live_code", solrAdvert.getParams().getLive_code()).withString("live_status", solrAdvert.getParams().getLive_status()).navigation();
            } else if ("20".equals(solrAdvert.getParams().getLive_status())) {

            } else if ("30".equals(solrAdvert.getParams().getLive_status()) || TextUtils.isEmpty(solrAdvert.getParams().getLive_status())) {
                ARouter.getInstance().build("/activity/WebActivity").withString("web_url", solrAdvert.getUser_survey_url() + UserInfo.getUserId(IxsaZoDetailsActivity.this)).navigation(IxsaZoDetailsActivity.this, requestRefreshCode);
            }
        } else if (status == 50) {
//            不能干啥
        } else if (status == 90) {
//                    跳转钱包
            ARouter.getInstance().build("/activity/WalletActivity").navigation();
        } else if (status == 95) {
//                    不需要干啥
        } else if (status == 100) {
//                    不需要干啥
        } else if (status == 99) {
//                    失败弹出原因
            mTipPopupWindow = new TipPopupWindow(IxsaZoDetailsActivity.this, R.drawable.cry, "投稿失败", solrAdvert.getUser_error_memo());
            // The failure popup is anchored to the right button, while the return-reason popups
            // are anchored to the left button.
            mTipPopupWindow.showAtLocation(mBinding.ixsaZoDetailRightBtn, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Index of the tab last selected by the scroll listener; it starts at 0, matching the first
     * tab.
     */
    private int lastPostion;//上一个滚动tab的位置，是第几个
    /**
     * Set on touch-down and cleared on tab selection, so only scrolling that follows a user touch
     * updates the tab indicator.
     */
    private boolean isScroll;//用户可有滚动
    /**
     * Section titles in the order of anchorList: requirements, things to avoid, examples, delivery
     * material.
     */
    private String[] tabText = new String[]{"投稿要求", "避免事项", "活动范例", "投放素材"};

    /**
     * Moves the indicator only when the section changes, so each scroll tick does not re-run the
     * animation for the same tab. setScrollPosition only moves the indicator and does not fire
     * onTabSelected, so it causes no programmatic scroll.
     */
    private void setScrollPosition(int position) {
        if (lastPostion != position) {
            mBinding.ixsaZoDetailTablayout.setScrollPosition(position, 0, true);
        }
        lastPostion = position;
    }

    @Override
    protected void initPageView(int layoutID) {
        // Creating the binding here makes mBinding available to process and initViewListener, and
        // the presenters receive this activity both as context and as their view callback.
        mBinding = DataBindingUtil.setContentView(this, layoutID);
        mPresenter = new IxsaZoDetailsPresenter(this, this);
        saveOrderAdvertPresenter = new OrderAdvertSavePresenter(this, this);
        mLockPresenter = new LockPresenter(this, this);

        titleBar.setLeftImage(R.drawable.arrow_left_back);
        titleBar.setRightImage(R.drawable.iconsh1);

        // The loader is set through a static call on NineGridView, not on one view instance. Each
        // image uses the same placeholder while loading and on error.
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {//加载图片
                ImageLoaderUtils.getInstance().loadImageViewLoding(context, url, imageView, R.drawable.default_product_image, R.drawable.default_product_image);
            }

            @Override
            public Bitmap getCacheImage(String url) {//从缓存中获取图片(没有使用缓存可以直接返回null)
                // Returning null means no cached bitmap is ever offered, so images always go
                // through the loader above.
                return null;
            }
        });
    }

    /**
     * Section layouts in tabText order, used as scroll anchors; it stays empty until the first
     * successful load.
     */
    private List<LinearLayout> anchorList = new ArrayList<>();
    /**
     * Only one countdown runs at a time: message 3 cancels the previous timer, and onDestroy
     * cancels the last one.
     */
    private CountDownTimer countDownTimer;
    //            Handle异步传值
    private Handler handler = new Handler() {

        // The handler is created with the no-argument constructor, so it handles messages on the
        // looper of the thread that builds the activity. Message 2 marks that all images are saved
        // and message 4 that the video is saved; both copy the description text and show the
        // success dialog, with mode 0 or 1. Message 3 starts the countdown.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    Tools.copyTextNoToast(IxsaZoDetailsActivity.this, solrAdvert.getDescribe());
                    downMatterSuccessDialog = new DownMatterSuccessDialog(IxsaZoDetailsActivity.this, R.style.dialog, 0);
                    downMatterSuccessDialog.showWindow();
                    break;
                case 3:
                    // The deadline is multiplied by 1000 before use as milliseconds, so a deadline
                    // of 90 gives a 90 000 ms timer ticking each second.
                    long time = solrAdvert.getDeadline() * 1000;

                    // Cancelling first keeps repeated initTime calls from leaving several timers
                    // writing to the same digits.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new CountDownTimer(time, 1000) {
                        // formatTime returns hour, minute and second rows of two digits each,
                        // which are joined so 5 minutes shows as "0" + "5", giving "05".
                        public void onTick(long millisUntilFinished) {
                            int[][] arr = Tools.formatTime(millisUntilFinished);
                            mBinding.ixsaZoDetailDowcountTimeHour.setText(arr[0][0] + "" + arr[0][1]);
                            mBinding.ixsaZoDetailDowcountTimeMin.setText(arr[1][0] + "" + arr[1][1]);
                            mBinding.ixsaZoDetailDowcountTimeSec.setText(arr[2][0] + "" + arr[2][1]);
                            mBinding.ixsaZoDetailDowcountTimeLayout.setVisibility(View.VISIBLE);
                        }

                        // When time runs out the campaign is treated as open for sign-up. The
                        // deadline is zeroed and advertStatus set to "0", then the title and
                        // buttons are redrawn, so initTime takes the recruiting branch and initBtn
                        // drops the not-yet-open override.
                        @Override
                        public void onFinish() {
//                    结束
                            mBinding.ixsaZoDetailDowcountTimeLayout.setVisibility(View.GONE);
                            solrAdvert.setDeadline(0L);
                            solrAdvert.setAdvertStatus("0");
                            initTime(solrAdvert);
                            initBtn(solrAdvert);
                        }
                    }.start();
                    break;
                case 4:
                    Tools.copyTextNoToast(IxsaZoDetailsActivity.this, solrAdvert.getDescribe());
                    downMatterSuccessDialog = new DownMatterSuccessDialog(IxsaZoDetailsActivity.this, R.style.dialog, 1);
                    downMatterSuccessDialog.showWindow();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void getIxsaZoDetailsSuccess(SolrAdvert gotData) {
        // Every later handler reads this field, so it is set before any section is built.
        solrAdvert = gotData;
//        初始化各值
        initBtn(solrAdvert);
        initProducts(solrAdvert);
        initSample(solrAdvert);
        initDeliveryExample(solrAdvert);
        initDeliveryMaterial(solrAdvert);
        initTime(solrAdvert);
        initTag(solrAdvert);

        // The binding gets the bean after the manual setup; executePendingBindings then applies
        // the bound values at once instead of on the next frame.
        mBinding.setBean(solrAdvert);

        // The order must match tabText, because tab and scroll handlers index both by the same
        // position. This runs on every load, including reloads after a result.
        anchorList.add(mBinding.ixsaZoDetailContributionRequireLayout);
        anchorList.add(mBinding.ixsaZoDetailThingsAvoidLayout);
        anchorList.add(mBinding.ixsaZoDetailDeliveryExampleLayout);
        anchorList.add(mBinding.ixsaZoDetailDeliveryMaterialLayout);

        mBinding.executePendingBindings();

    }

    /**
     * 设置标题栏的报名状态
     *
     * @param solrAdvert
     */
    private void initTime(SolrAdvert solrAdvert) {
        // a is the number of trailing characters that get the rounded background badge, and color1
        // and color2 are the span's two colours. Any advertStatus other than "0", "80" or "100"
        // with no deadline leaves str empty and a at 0, so the span covers nothing.
        String str = "";
        int color1 = 0;
        int color2 = 0;
        int a = 0;

        // A positive deadline means sign-up has not opened yet. The status label is hidden, the
        // countdown layout is shown, and message 3 starts the timer.
        if (solrAdvert.getDeadline() > 0) {
            mBinding.ixsaZoDetailAdvertStatus.setVisibility(View.GONE);
            mBinding.ixsaZoDetailDowcountTimeLayout.setVisibility(View.VISIBLE);
            Message message = new Message();
            message.what = 3;
            // Each call with a positive deadline sends one message 3, and each message 3 replaces
            // the running CountDownTimer with a new one.
            handler.sendMessage(message);

            // The badge covers the last four characters, exactly the appended "即将开始"; a is 3 for
            // "招募中" and 5 for "报名已结束" below for the same reason.
            str = solrAdvert.getAdvert_name() + "即将开始";
            a = 4;
            color1 = 0xFFFBD9D8;
            color2 = 0xFFD19499;
        } else {
            mBinding.ixsaZoDetailDowcountTimeLayout.setVisibility(View.GONE);
            // Both "80" and "100" produce the ended badge.
            switch (solrAdvert.getAdvertStatus()) {
                case "0":
                    str = solrAdvert.getAdvert_name() + "招募中";
                    a = 3;
                    color2 = 0xFF6DC37A;
                    color1 = 0xFFEFFFF2;
                    break;
                case "80":
                case "100":
                    str = solrAdvert.getAdvert_name() + "报名已结束";
                    a = 5;
                    color2 = 0xFF7E7E7E;
                    color1 = 0xFFE4E4E4;
            }
        }
        // For a campaign named "Demo" in status "0", str has length 7 and the span covers
        // positions 4 to 7, the three-character suffix only.
        SpannableString spannableString = new SpannableString(str);
        RadiusBackgroundSpan span = new RadiusBackgroundSpan(35, 10, 10, color2, color1);
        spannableString.setSpan(span, str.length() - a, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.ixsaZoDetailActivityName.setText(spannableString);
    }

    private void initTag(SolrAdvert solrAdvert) {
        // Clearing first lets reloads rebuild the tag row without duplicates. Tags are added in
        // order: platform icon, type name, sample tag, reward tag.
        mBinding.ixsaZoDetailTagLayout.removeAllViews();
        // Assumes the platform list has at least one entry, since only index 0 is read. Only that
        // first platform's icon is shown.
        if (!TextUtils.isEmpty(solrAdvert.getPlatforms().get(0).getUrl())) {
//            取视图容器
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
//        描绘界面
            View view = inflater.inflate(R.layout.tag_image_layout, null);
//            取出标签控件
            ImageView imageView = (ImageView) view.findViewById(R.id.tag_image);
//            为控件赋值
            ImageLoaderUtils.getInstance().loadImageView(this, solrAdvert.getPlatforms().get(0).getUrl(), imageView);
//            载入到布局中
            mBinding.ixsaZoDetailTagLayout.addView(view);
        }

        if (!TextUtils.isEmpty(solrAdvert.getTypeName())) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tag_text_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.tag_text);
            textView.setText(solrAdvert.getTypeName());
            textView.setBackgroundResource(R.drawable.shape_circle_fff3d0_no_frame_4radius);
            textView.setTextColor(0xFFDFA31E);
            mBinding.ixsaZoDetailTagLayout.addView(view);
        }

        // The sample tag appears only for flag value "1". The reward tag below appears for any
        // non-empty value.
        if (!TextUtils.isEmpty(solrAdvert.getFlagSample()) && "1".equals(solrAdvert.getFlagSample())) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tag_text_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.tag_text);
            textView.setText("有样品");
            textView.setBackgroundResource(R.drawable.shape_circle_b8ddef_no_frame_4radius);
            textView.setTextColor(0xFF8199A5);
            mBinding.ixsaZoDetailTagLayout.addView(view);
        }

        if (!TextUtils.isEmpty(solrAdvert.getFlagReward())) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.tag_text_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.tag_text);
            textView.setText("有现金奖励");
            textView.setBackgroundResource(R.drawable.shape_circle_ffdfe0_no_frame_4radius);
            textView.setTextColor(0xFFFFA1A1);
            mBinding.ixsaZoDetailTagLayout.addView(view);
        }

    }

    private void initProducts(final SolrAdvert solrAdvert) {
        // No products hides the grid; otherwise a fresh two-column adapter replaces any previous
        // one on each load.
        if (solrAdvert.getProducts() == null || solrAdvert.getProducts().size() == 0) {
            mBinding.ixsaZoDetailProRecyclerView.setVisibility(View.GONE);
            return;
        } else {
            mBinding.ixsaZoDetailProRecyclerView.setVisibility(View.VISIBLE);
        }
        // Two-column grid. The item decoration is added only once to the RecyclerView.
        mBinding.ixsaZoDetailProRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (mBinding.ixsaZoDetailProRecyclerView.getItemDecorationCount() == 0) {
            mBinding.ixsaZoDetailProRecyclerView.addItemDecoration(new DividerGridItemDecorationHeight1(this));
        }
        // Declared final so the click listener can read the adapter's current data by position.
        final ProductAdapter productAdapter = new ProductAdapter();
        productAdapter.setList(solrAdvert.getProducts());
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the product page with both the product code and the SKU of the tapped
                // item; a null entry is ignored.
                SolrProduct solrProduct = productAdapter.getData().get(position);
                if (solrProduct == null) {
                    return;
                }
                ARouter.getInstance().build("/activity/ProductDetailsActivity").withString("productId", solrProduct.getProductCode()).withString("productSku", solrProduct.getSkuCode()).navigation();
            }
        });
        mBinding.ixsaZoDetailProRecyclerView.setAdapter(productAdapter);
    }

    /**
     * Sets button colours, then labels, then visibility, and finally forces the single button when
     * a deadline is pending. Each step can overwrite the previous one, so order matters. For
     * example, status 2 with live status "20" turns all buttons red, then the centre button black,
     * labels it "直播尚未开始>>" and shows only the centre button.
     */
    private void initBtn(SolrAdvert solrAdvert) {
        int i = Integer.parseInt(solrAdvert.getStatus());

        // Any of these statuses, a pending deadline, or a draft audit of "0" gives black left and
        // centre buttons and a red right button. The later else-if branches only run when none of
        // these hold.
        if (i == 99 || i == 95 || i == 5 || i == 6 || i == 9 || i == 80 || solrAdvert.getDeadline() > 0 || "0".equals(solrAdvert.getUser_draft_audit()) || (i == 99 && "0".equals(solrAdvert.getUser_pre_audit()))) {
            mBinding.ixsaZoDetailLeftBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
            mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
            mBinding.ixsaZoDetailRightBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
        } else if (i == 4 && "0".equals(solrAdvert.getUser_draft_audit())) {
            mBinding.ixsaZoDetailLeftBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
            mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
            mBinding.ixsaZoDetailRightBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
        } else if (i == 4 && "1".equals(solrAdvert.getUser_draft_audit()) && "1".equals(solrAdvert.getDraft())) {
            mBinding.ixsaZoDetailLeftBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
            mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
            mBinding.ixsaZoDetailRightBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
        } else {
            mBinding.ixsaZoDetailLeftBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
            mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
            mBinding.ixsaZoDetailRightBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
            // Status 2 keeps the centre button red except when the live status is "20", which
            // turns it black.
            if (i == 2) {
                if ("30".equals(solrAdvert.getParams().getLive_code())) {
                    mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
                } else if ("10".equals(solrAdvert.getParams().getLive_status())) {
//                    观看直播
                    mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
                } else if ("".equals(solrAdvert.getParams().getLive_status())) {
//                    直播状态空为上传草稿
                    mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_red_color));
                }
                if ("20".equals(solrAdvert.getParams().getLive_status())) {
//                    直播尚未开始
                    mBinding.ixsaZoDetailBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_default_black_color));
                }
            }
        }

        // These statuses show the server's status name as the label with no arrow; the catch-all
        // branch further down adds the double-arrow format instead.
        if (i == 1 || i == 3 || i == 8 || i == 10 || i == 50 || i == 80) {
            mBinding.ixsaZoDetailLeftBtn.setText(solrAdvert.getStatusName());
            mBinding.ixsaZoDetailBtn.setText(solrAdvert.getStatusName());
        } else if (i == 2) {
            if ("10".equals(solrAdvert.getParams().getLive_status())) {
//                    观看直播
                mBinding.ixsaZoDetailBtn.setText("观看直播>>");
            } else if ("20".equals(solrAdvert.getParams().getLive_status())) {
//                    直播尚未开始
                mBinding.ixsaZoDetailBtn.setText("直播尚未开始>>");
            } else if ("30".equals(solrAdvert.getParams().getLive_status()) || TextUtils.isEmpty(solrAdvert.getParams().getLive_status())) {
                mBinding.ixsaZoDetailBtn.setText("上传草稿>>");
            }
        } else if (i == 4) {
            // Status 4 with draft audit "1", upload "0" labels the right button "等待上传" and the
            // left "下载草稿>>". Audit "0" offers the return reason on the left and resubmission on
            // the right.
            if ("1".equals(solrAdvert.getUser_draft_audit())) {
                if ("1".equals(solrAdvert.getUpload())) {
                    mBinding.ixsaZoDetailRightBtn.setText("上传投稿结果>>");
                } else {
                    mBinding.ixsaZoDetailRightBtn.setText("等待上传");
                }
                mBinding.ixsaZoDetailLeftBtn.setText("下载草稿>>");
            } else if ("0".equals(solrAdvert.getUser_draft_audit())) {
                mBinding.ixsaZoDetailLeftBtn.setText("修改原因>>");
                mBinding.ixsaZoDetailRightBtn.setText("重新提交草稿>>");
            }
        } else if (i == 5) {
            mBinding.ixsaZoDetailLeftBtn.setText("下载投稿素材>>");
            mBinding.ixsaZoDetailRightBtn.setText("上传投稿结果>>");
            // The default upload label set just above is kept when upload is "1" and the live
            // status is unknown. Every upload value other than "1" shows the waiting label.
            if ("1".equals(solrAdvert.getUpload())) {
                if ("10".equals(solrAdvert.getParams().getLive_status())) {
//                    观看直播
                    mBinding.ixsaZoDetailRightBtn.setText("观看直播>>");
                } else if ("20".equals(solrAdvert.getParams().getLive_status())) {
//                    直播尚未开始
                    mBinding.ixsaZoDetailRightBtn.setText("直播尚未开始>>");
                } else if ("30".equals(solrAdvert.getParams().getLive_status()) || TextUtils.isEmpty(solrAdvert.getParams().getLive_status())) {
                    mBinding.ixsaZoDetailRightBtn.setText("上传投稿结果>>");
                }
            } else {
                mBinding.ixsaZoDetailRightBtn.setText("等待上传");
            }
        } else if (i == 6) {
            mBinding.ixsaZoDetailLeftBtn.setText("修改原因>>");
            if ("1".equals(solrAdvert.getUpload())) {
                mBinding.ixsaZoDetailRightBtn.setText("重新上传结果>>");
            } else {
                mBinding.ixsaZoDetailRightBtn.setText("等待上传");
            }
        } else if (i == 30) {
            if ("10".equals(solrAdvert.getParams().getLive_status())) {
//                    观看直播
                mBinding.ixsaZoDetailBtn.setText("观看直播>>");
            } else if ("20".equals(solrAdvert.getParams().getLive_status())) {
//                    直播尚未开始
                mBinding.ixsaZoDetailBtn.setText("直播尚未开始");
            } else if ("30".equals(solrAdvert.getParams().getLive_status()) || TextUtils.isEmpty(solrAdvert.getParams().getLive_status())) {
                mBinding.ixsaZoDetailBtn.setText(getString(R.string.double_right_arrow, solrAdvert.getStatusName()));
            }
        } else {
//            其他状态
            mBinding.ixsaZoDetailLeftBtn.setText(getString(R.string.double_right_arrow, solrAdvert.getStatusName()));
            mBinding.ixsaZoDetailBtn.setText(getString(R.string.double_right_arrow, solrAdvert.getStatusName()));
            // Status 9 also reaches the catch-all branch, so its left and centre labels come from
            // the status name and only the right label is chosen here. The order mirrors
            // rightAndBtnGoDoThing: questionnaire step, then draft, then upload.
            if (i == 9) {
                if ("10".equals(solrAdvert.getParams().getLive_status())) {
//                    观看直播
                    mBinding.ixsaZoDetailRightBtn.setText("观看直播>>");
                } else if ("20".equals(solrAdvert.getParams().getLive_status())) {
//                    直播尚未开始
                    mBinding.ixsaZoDetailRightBtn.setText("直播尚未开始");
                } else if ("30".equals(solrAdvert.getParams().getLive_status()) || TextUtils.isEmpty(solrAdvert.getParams().getLive_status())) {

                    // Step "30" means the brand questionnaire comes first, and the right button
                    // then opens it through rightAndBtnGoDoThing.
                    if ("30".equals(solrAdvert.getStep())) {
//                            填写问卷
                        mBinding.ixsaZoDetailRightBtn.setText("填写品牌方问卷>>");
                    } else {
                        if ("1".equals(solrAdvert.getDraft())) {
//                                上传草稿
                            mBinding.ixsaZoDetailRightBtn.setText("上传草稿>>");
                        } else if ("0".equals(solrAdvert.getUpload())) {
//                                等待上传
                            mBinding.ixsaZoDetailRightBtn.setText("等待上传");
                        } else if ("0".equals(solrAdvert.getDraft())) {
//                                上传投稿
                            mBinding.ixsaZoDetailRightBtn.setText("上传投稿>>");
                        }
                    }
                }
            }
        }

        // Statuses 9, 5, 6 and 4 use the left and right pair; 2 and every other status use the
        // single centre button.
        if (i == 9 || i == 5 || i == 6) {
            mBinding.ixsaZoDetailBtn.setVisibility(View.INVISIBLE);
            mBinding.ixsaZoDetailLeftBtn.setVisibility(View.VISIBLE);
            mBinding.ixsaZoDetailRightBtn.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            mBinding.ixsaZoDetailBtn.setVisibility(View.VISIBLE);
            mBinding.ixsaZoDetailLeftBtn.setVisibility(View.GONE);
            mBinding.ixsaZoDetailRightBtn.setVisibility(View.GONE);
        } else if (i == 4) {
            mBinding.ixsaZoDetailBtn.setVisibility(View.INVISIBLE);
            mBinding.ixsaZoDetailLeftBtn.setVisibility(View.VISIBLE);
            mBinding.ixsaZoDetailRightBtn.setVisibility(View.VISIBLE);
        } else if (i == 5) {
            if ("1".equals(solrAdvert.getDraft())) {
                mBinding.ixsaZoDetailBtn.setVisibility(View.INVISIBLE);
                mBinding.ixsaZoDetailLeftBtn.setVisibility(View.VISIBLE);
                mBinding.ixsaZoDetailRightBtn.setVisibility(View.VISIBLE);
            } else {
                mBinding.ixsaZoDetailBtn.setVisibility(View.VISIBLE);
                mBinding.ixsaZoDetailLeftBtn.setVisibility(View.GONE);
                mBinding.ixsaZoDetailRightBtn.setVisibility(View.GONE);
            }
        } else {
            mBinding.ixsaZoDetailBtn.setVisibility(View.VISIBLE);
            mBinding.ixsaZoDetailLeftBtn.setVisibility(View.GONE);
            mBinding.ixsaZoDetailRightBtn.setVisibility(View.GONE);
        }

//        活动尚未开始报名时只显示单个按钮
        if (solrAdvert.getDeadline() > 0) {
            // A pending deadline overrides every earlier visibility and label choice, leaving one
            // centre button with the not-yet-open text.
            mBinding.ixsaZoDetailBtn.setVisibility(View.VISIBLE);
            mBinding.ixsaZoDetailLeftBtn.setVisibility(View.GONE);
            mBinding.ixsaZoDetailRightBtn.setVisibility(View.GONE);
            mBinding.ixsaZoDetailBtn.setText("活动暂未开始报名");
        }
    }

    private void downloadMethod() {
        // All four permissions must be granted before any download starts. If any is missing, the
        // permission screen opens and this call stops, so the user has to tap again afterwards.
        String[] permission = {Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The download can start from either the left button (status 5) or the download icon, and
        // both expect a loaded campaign.
        if (PermissionsChecker.getInstance(this).lacksPermissions(permission)) {
            PermissionsChecker.getInstance(this).startPermissionsActivity(permission);
            return;
        }

        // A video URL takes precedence, so only the video is downloaded even when images exist,
        // matching the video-first display in initDeliveryMaterial.
        if (!TextUtils.isEmpty(solrAdvert.getVideo_url())) {
            aliyunNetHelper.initOssClient(1);//下载的视频类型
            showLoading(getString(R.string.downing_wait_moment));
            aliyunNetHelper.downLoadFile(solrAdvert.getVideo_url());
        } else if (solrAdvert.getImages() != null && solrAdvert.getImages().size() != 0) {
            // The type passed to initOssClient differs: 1 for the video and 0 for images. It is
            // set before any downLoadFile call.
            aliyunNetHelper.initOssClient(0);//下载的图片类型
            showLoading(getString(R.string.downing_wait_moment));
            // Each non-empty image URL starts its own download. Completion is counted in
            // downLoadSuccess against the number of non-empty image URLs.
            for (int i = 0; i < solrAdvert.getImages().size(); i++) {
                String imageUrl = solrAdvert.getImages().get(i);
                if (!TextUtils.isEmpty(imageUrl))
                    aliyunNetHelper.downLoadFile(imageUrl);
            }
        }

    }


    /**
     * Sets both the text colour and the background colour of the view, each as the given colour
     * value.
     */
    private void setTextColorAndBackground(TextView tv, int color, int background) {
        tv.setTextColor(color);
        tv.setBackgroundColor(background);
    }

    /**
     * Like setTextColorAndBackground, but always uses opaque white text.
     */
    private void setTextBackground(TextView tv, int background) {
        tv.setTextColor(0xFFFFFFFF);
        tv.setBackgroundColor(background);
    }

    private void initDeliveryMaterial(final SolrAdvert solrAdvert) {
        // The appended copy_word resource forms the tail of the text. The clickable span covers
        // the last four characters, and tapping them copies only the description.
        String copyText = solrAdvert.getDescribe() + getString(R.string.copy_word);
        SpannableString spannableString = new SpannableString(copyText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
//                复制操作
                Tools.copyText(IxsaZoDetailsActivity.this, solrAdvert.getDescribe());

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFFF54458);
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE stops text typed at either edge from joining the span.
        spannableString.setSpan(clickableSpan, copyText.length() - 4, copyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight hides the tap highlight that LinkMovementMethod would draw over
        // the span.
        mBinding.ixsaZoDetailDeliveryMaterialDescribe.setHighlightColor(ContextCompat.getColor(this, R.color.transparent));
        mBinding.ixsaZoDetailDeliveryMaterialDescribe.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mBinding.ixsaZoDetailDeliveryMaterialDescribe.setMovementMethod(LinkMovementMethod.getInstance());

        // Video first, then images, then neither. Each case sets the image grid, the video
        // thumbnail and the download button to match the material downloadMethod will fetch.
        if (!TextUtils.isEmpty(solrAdvert.getVideo_url())) {
            mBinding.ixsaZoDetailDeliveryMaterialPicLayout.setVisibility(View.GONE);//隐藏图片列表
            mBinding.ixsaZoDetailDeliveryMaterialVideoPic.setVisibility(View.VISIBLE);//加载视频缩略图
            mBinding.ixsaZoDetailDownloadPic.setVisibility(View.VISIBLE);//显示下载按钮
            // The thumbnail is an OSS snapshot URL. With the arguments here the suffix reads
            // "?x-oss-process=video/snapshot,t_5000,m_fast,w_800,h_800".
            ImageLoaderUtils.getInstance().loadImageViewLoding(this, solrAdvert.getVideo_url() + getVideoSnapshot(5000, 800), mBinding.ixsaZoDetailDeliveryMaterialVideoPic, R.drawable.default_product_image, R.drawable.default_product_image);
        } else if (solrAdvert.getImages() != null && solrAdvert.getImages().size() != 0) {

            mBinding.ixsaZoDetailDeliveryMaterialPicLayout.setVisibility(View.VISIBLE);//显示图片列表
            mBinding.ixsaZoDetailDeliveryMaterialVideoPic.setVisibility(View.GONE);//隐藏视频缩略图
            mBinding.ixsaZoDetailDownloadPic.setVisibility(View.VISIBLE);//显示下载按钮

            // A new adapter replaces the old one on each load. The three-column layout manager is
            // also replaced, but the spacing decoration is added only while none exists.
            IxsaZoDetailsDeliveryMaterialPicAdapter ixsaZoDetailsDeliveryMaterialPicAdapter = new IxsaZoDetailsDeliveryMaterialPicAdapter();
            ixsaZoDetailsDeliveryMaterialPicAdapter.setList(solrAdvert.getImages());
            GridLayoutManager gridLayoutManager = new GridLayoutManager(IxsaZoDetailsActivity.this, 3);
            mBinding.ixsaZoDetailDeliveryMaterialPicLayout.setLayoutManager(gridLayoutManager);
            if (mBinding.ixsaZoDetailDeliveryMaterialPicLayout.getItemDecorationCount() == 0) {
                mBinding.ixsaZoDetailDeliveryMaterialPicLayout.addItemDecoration(new DividerGridItemDecoration(IxsaZoDetailsActivity.this, 5, 0, false));
            }
            mBinding.ixsaZoDetailDeliveryMaterialPicLayout.setAdapter(ixsaZoDetailsDeliveryMaterialPicAdapter);
        } else {//既无视频也无图片时，描述也为空则隐藏整个投放素材栏
            // With no material at all, the section and its divider hide only when the description
            // is empty too, so a text-only description still shows.
            if (TextUtils.isEmpty(solrAdvert.getDescribe())) {
                mBinding.ixsaZoDetailDeliveryMaterialLayout.setVisibility(View.GONE);
                mBinding.ixsaZoDetailLine6.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Builds the query string for an OSS video snapshot; interval is used as both the width and
     * the height.
     */
    private String getVideoSnapshot(int t, int interval) {
//        t :第几秒      m :截图模式 fast 快速截图
//        w 和 h 为指定截图的宽高
        return "?x-oss-process=video/snapshot,t_" + t + ",m_fast,w_" + interval + ",h_" + interval;
    }

    private void initSample(SolrAdvert solrAdvert) {
        // Sample images hide their row when absent. Otherwise the row is cleared and rebuilt so
        // reloads do not stack views.
        if (solrAdvert.getImageSamples() == null || solrAdvert.getImageSamples().size() == 0) {
            mBinding.ixsaZoDetailSamplePicLayout.setVisibility(View.GONE);
        } else {
            mBinding.ixsaZoDetailSamplePicLayout.setVisibility(View.VISIBLE);

            mBinding.ixsaZoDetailSamplePicLayout.removeAllViews();

            // The preview list pairs a half-size thumbnail, via the p_50 resize parameter, with
            // the full image, one entry per sample in the same order as the views below.
            final List<ImageInfo> imageInfo = new ArrayList<>();
            for (int i = 0; i < solrAdvert.getImageSamples().size(); i++) {
                ImageInfo info = new ImageInfo();
                String str = solrAdvert.getImageSamples().get(i);
                info.setThumbnailUrl(str + "?x-oss-process=image/resize,p_50");
                info.setBigImageUrl(str);
                imageInfo.add(info);
            }

            // Each sample view is forced to a 120dp square before its image loads.
            for (int i = 0; i < solrAdvert.getImageSamples().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.delivery_example_item_layout, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.delivery_example_item_image);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = Tools.dpToPx(120);
                layoutParams.height = layoutParams.width;
                imageView.setLayoutParams(layoutParams);
                ImageLoaderUtils.getInstance().loadImageViewLoding(this, solrAdvert.getImageSamples().get(i), imageView, R.drawable.default_product_image, R.drawable.default_product_image);

                // Captured as final so the click opens the preview at the tapped image.
                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before opening the preview, records each image view's size and on-screen
                        // position so the preview can start from where the thumbnail sits. The Y
                        // position is made relative to below the status bar.
                        for (int j = 0; j < imageInfo.size(); j++) {
                            ImageInfo info = imageInfo.get(j);
                            View imageView1;
                            // Images from index 9 onward take the geometry of the ninth child
                            // (index 8), so at most nine distinct positions are used.
                            if (j < 9) {
                                imageView1 = mBinding.ixsaZoDetailSamplePicLayout.getChildAt(j);
                            } else {
                                imageView1 = mBinding.ixsaZoDetailSamplePicLayout.getChildAt(8);
                            }
                            info.imageViewWidth = imageView1.getWidth();
                            info.imageViewHeight = imageView1.getHeight();
                            int[] locations = new int[2];
                            imageView1.getLocationInWindow(locations);
                            info.imageViewX = locations[0];
                            info.imageViewY = locations[1] - Tools.getStatusHeight(IxsaZoDetailsActivity.this);
                        }
                        // The list is passed as Serializable together with the tapped index.
                        // overridePendingTransition(0, 0) removes the system animation so the
                        // preview's own transition is the only one seen.
                        Intent intentd = new Intent(IxsaZoDetailsActivity.this, ImagePreviewActivity.class);
                        Bundle bundleb = new Bundle();
                        bundleb.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                        bundleb.putInt("CURRENT_ITEM", finalI);
                        intentd.putExtras(bundleb);
                        startActivity(intentd);
                        overridePendingTransition(0, 0);
                    }
                });

                mBinding.ixsaZoDetailSamplePicLayout.addView(view);
            }

        }
    }

    private void initDeliveryExample(SolrAdvert solrAdvert) {
        // No example images hides the picture row. The whole example section and its divider hide
        // only when the text example is empty too.
        if (solrAdvert.getImageExamples() == null || solrAdvert.getImageExamples().size() == 0) {
            mBinding.ixsaZoDetailDeliveryExamplePicLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(solrAdvert.getExample())) {
                mBinding.ixsaZoDetailDeliveryExampleLayout.setVisibility(View.GONE);
                mBinding.ixsaZoDetailLine5.setVisibility(View.GONE);
            }
        } else {
            mBinding.ixsaZoDetailDeliveryExamplePicLayout.setVisibility(View.VISIBLE);

            // Cleared first so a reload replaces the example thumbnails instead of adding another
            // set.
            mBinding.ixsaZoDetailDeliveryExamplePicLayout.removeAllViews();

            for (int i = 0; i < solrAdvert.getImageExamples().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.delivery_example_item_layout, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.delivery_example_item_image);
                ImageLoaderUtils.getInstance().loadImageViewLoding(this, solrAdvert.getImageExamples().get(i), imageView, R.drawable.default_product_image, R.drawable.default_product_image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Any thumbnail opens the pager with the full URL list, without passing
                        // which image was tapped.
                        ARouter.getInstance().build("/activity/ImagePagerActivity").withCharSequenceArrayList("urls", (ArrayList) solrAdvert.getImageExamples()).navigation();
                    }
                });
                mBinding.ixsaZoDetailDeliveryExamplePicLayout.addView(view);
            }


        }
    }

    /**
     * 打开品牌福利详情页
     *
     * @param activity
     * @param payOrder 活动code
     */
    public static void showClass(Activity activity, String payOrder) {
        // Writes the advert code under the same key that process reads; an empty code leaves the
        // page unloaded.
        Intent intent = new Intent(activity, IxsaZoDetailsActivity.class);
        intent.putExtra("advertCodeKey", payOrder);
        activity.startActivity(intent);
    }

    //********************************************************************************以下是阿里云的

    @Override
    public void uploadSuccess(String uploadUrl, String path) {

    }

    //    阿里云下载成功的回调
    @Override
    public synchronized void downLoadSuccess(String tempPic) {
        // An empty path is not stored but still runs the completion check below. Being
        // synchronized, concurrent callbacks add to the shared temp list and compare its size one
        // at a time.
        if (!TextUtils.isEmpty(tempPic)) {
            // The helper's temp list is created lazily on the first saved path and then keeps
            // every saved path.
            if (aliyunNetHelper.getTempList() == null) {
                aliyunNetHelper.setTempList(new ArrayList<>());
            }
            aliyunNetHelper.getTempList().add(tempPic);
        }

        // With a video URL there is a single file, so each callback finishes the download and
        // sends message 4.
        if (!TextUtils.isEmpty(solrAdvert.getVideo_url())) {
            hideLoading();
            LogPrinter.debugError("视频 全部下载完成");
            Message message = new Message();
            message.what = 4;
            handler.sendMessage(message);
        } else {
            // Images finish only when the number of saved paths equals the number of non-empty
            // image URLs.
            if (aliyunNetHelper.getTempList().size() == countImageUrls()) {
                hideLoading();
                LogPrinter.debugError("图片 全部下载完成");
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }
        }
    }

    @Override
    public void lockSuccess(SolrAdvert gotData) {
        // Only the status and its name are copied from the lock response; other fields stay as
        // last loaded, and initBtn redraws from them.
        solrAdvert.setStatus(gotData.getStatus());
        solrAdvert.setStatusName(gotData.getStatusName());
        initBtn(solrAdvert);

    }

    /**
     * Checks the draft flag but takes no action in either case.
     */
    public void judgeDraft() {
        if ("1".equals(solrAdvert.getDraft())) {
        }
    }

    public void judgeUpload() {
        // Any upload value other than "0", including null, goes on to goResult.
        if (!"0".equals(solrAdvert.getUpload())) {
            goResult();
        }
    }

    /**
     * With no sample SKU, an Intent carrying the campaign under "solrActivity" is started. With a
     * SKU, the address picker opens for request code 100, the same path as status 7.
     */
    public void goResult() {
        if (TextUtils.isEmpty(solrAdvert.getParams().getSku_code())) {
            Intent intent = new Intent();
            intent.putExtra("solrActivity", solrAdvert);
            startActivity(intent);
        } else {
//            sku不为空，可以去选择收货地址，继而保存或修改
            ARouter.getInstance().build("/activity/AddressManageActivity").withBoolean("isFrom", true).withBoolean("isForWard", true).withBoolean("isSample", true).withString("countryCode", solrAdvert.getParams().getType()).navigation(this, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs the request code, result code and intent before handling.
        LogPrinter.debugError("requestCode = " + requestCode);
        LogPrinter.debugError("resultCode = " + resultCode);
        LogPrinter.debugError("Intent = " + data);
        super.onActivityResult(requestCode, resultCode, data);

        // Three result paths lead back to getIxsaZoDetails. The address picker needs result 101
        // and a non-empty delivery value, and then saves the address first. The questionnaire
        // always reloads. The upload screen reloads only on result 0x75.
        switch (requestCode) {
            case 100:
//                选择地址的时候用的
                if (resultCode == 101 && data != null) {
                    // An empty delivery value ends handling without saving.
                    String delivery = data.getStringExtra("delivery");
                    if (TextUtils.isEmpty(delivery)) {
                        return;
                    }
                    // The reload happens later, in saveOrderAdvertSaveSuccess, after the server
                    // accepts the address.
                    saveOrderAdvertPresenter.saveOrderAdvert(solrAdvert.getAdvert_code(), delivery);
                }
                break;
            // Case labels can use these fields because they are final ints initialised with
            // constants, which Java treats as compile-time constants.
            case requestRefreshCode:
//                问卷调查返回
                mPresenter.getIxsaZoDetails(solrAdvert.getAdvert_code());
                break;
            case requestRefreshCodeUpload:
//                上传投稿
                if (resultCode == 0x75) {
                    mPresenter.getIxsaZoDetails(solrAdvert.getAdvert_code());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void saveOrderAdvertSaveSuccess(IResponse gotData) {
        // Reloads the whole page so the buttons reflect the status after the address save.
        mPresenter.getIxsaZoDetails(solrAdvert.getAdvert_code());
    }


    @Override
    public void selectedItemSuccess(String name, SolrSimple selectData) {
        // Code "0" shares the campaign to WeChat as a mini-program card, and code "1" shows the
        // share dialog for the user's QR code; these are the two codes built in the title-bar
        // click handler.
        if (selectData == null) {
            return;
        }
        if ("0".equals(selectData.getCode())) {//分享小程序
            try {
                // Exceptions thrown while building or sending the share request are caught below
                // and only logged, so a failed share leaves the page as it is.
                api = WXAPIFactory.createWXAPI(IxsaZoDetailsActivity.this, "YOUR_WECHAT_APP_ID", false);
                // Without the WeChat app installed, only a toast is shown and nothing is sent.
                if (api.isWXAppInstalled()) {
                    WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                    //                兼容旧版本，默认是正式版
                    wxMiniProgramObject.webpageUrl = "https://www.baidu.com";
                    wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                    wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
                    // The mini-program path carries the campaign code and the current user's ID as
                    // query parameters.
                    wxMiniProgramObject.path = "pages/xhs-detail/index?advertCode=" + solrAdvert.getAdvert_code() + "&agentId=" + UserInfo.getUserId(IxsaZoDetailsActivity.this);

                    //                用wxMiniProgramObject对象初始化一个WXMediaMessage对象
                    WXMediaMessage wxMediaMessage = new WXMediaMessage(wxMiniProgramObject);
                    //                小程序消息title
                    wxMediaMessage.title = solrAdvert.getAdvert_name();
                    //                小程序消息decsription
                    wxMediaMessage.description = " ";
                    //                小程序消息封面图片
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.iconsh2);
                    // The cover is the drawable scaled to 600 by 467 pixels. The source bitmap is
                    // recycled right after scaling because only the scaled copy is used.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 600, 467, true);
                    bmp.recycle();
                    wxMediaMessage.thumbData = Tools.bmpToByteArray(thumbBmp, true);

                    //                构建一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    //        transaction字段用于唯一标识一个请求
                    req.transaction = Tools.buildTransaction("webpage");
                    // WXSceneSession sends the card to a chat session.
                    req.message = wxMediaMessage;
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    //                调用api接口发送数据到微信
                    api.sendReq(req);
                } else {
                    Toast.makeText(this, "未安装微信", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogPrinter.debugError("小程序 e.getMessage() == " + e.getMessage());
            }


        } else if ("1".equals(selectData.getCode())) {//分享我的二维码
            // The QR dialog receives the whole loaded campaign.
            ShareWxxcxDialog shareWxxcxDialog = new ShareWxxcxDialog(this, solrAdvert);
            shareWxxcxDialog.show();
        }
    }

    /**
     * The enum-based selection callback is left empty; this page's popup is handled by the
     * overload above.
     */
    @Override
    public void selectedItemSuccess(SelectPopBasisEnum selectPopBasisEnum, SolrSimple solrSimple) {

    }

    /**
     * Counts only non-empty image URLs, mirroring the URLs downloadMethod actually requests. For
     * example, ["a", "", "b"] gives 2, so image completion fires after two saved paths.
     */
    private int countImageUrls() {
        int n = 0;
        // Expects a non-null image list; it is reached only from the image branch of
        // downLoadSuccess.
        for (String url : solrAdvert.getImages()) {
            if (!TextUtils.isEmpty(url)) {
                n++;
            }
        }
        return n;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and the onFinish callback, which would otherwise keep
        // writing to this page's views and state after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
