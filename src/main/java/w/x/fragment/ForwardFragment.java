/*
 * Shows a paged, pull-to-refresh list of adverts inside a custom RelativeLayout, with three filter
 * tabs whose options come from the last server response. A tab opens a SelectBasePopupWindow, and
 * the pick comes back through selecdSuccess, which stores the filter code, clears the list and
 * calls requestData again. requestData posts the page and filter values, then appends the results
 * and updates the count badge when the host is a ForwardActivity. When a row has a positive
 * deadline, setHolder posts a message to the handler. The handler starts a CountDownTimer, which
 * is tracked both in leftTimeMap and on the row's view tag so later binds and clear() can cancel
 * it. Tapping a row that lists platforms first fetches the user's account and checks the platform
 * fields before it opens the details screen.
 */
package w.x.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.DefaultVariable;
import com.base.sharedPreferencess.UserInfo;
import com.common.ninegrid.NineGridView;
import com.common.views.dialogs.ImageExhibitionDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.activity.ForwardActivity;
import w.x.activity.ForwardDetailsActivity;
import w.x.activity.PersonalDetailsActivity;
import w.x.bean.CommonParamPage;
import w.x.bean.SolrAdvert;
import w.x.bean.SolrSimple;
import w.x.bean.XAccount;
import w.x.bean.XBizParam;
import w.x.dialog.PublicDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;
import w.x.widget.ForWardSalePregressView;

/**
 * 转发页面
 *
 */
public class ForwardFragment extends RelativeLayout implements SelectBasePopupWindow.Selecd {
    /**
     * Cast from the constructor's context, so constructing this view with a context that is not a
     * BaseActivity throws ClassCastException.
     */
    private BaseActivity mCon;
    private PullToRefreshListView listView;
    private ReWardAdapter adapter;
    /**
     * These three filter codes start empty and are sent as advert_type, advert_status and
     * activity_status. selecdSuccess replaces them when the pick carries request type 4, 5 or 11.
     */
    private String type = "";//类型编号，可为空
    private String statu = "";//编号，可为空
    private String activityStatus = "";//状态 可为空
    /**
     * Supplies pageSize and pageNo to requestData and the next-page check to the scroll listener.
     * clear() resets it.
     */
    public PageSet pageSet;
    private RelativeLayout headOption;
    private RelativeLayout topOption;
    private View tabsView;
    /**
     * Holds the latest response and stays null until the first one arrives. Each tab click returns
     * early while it is null, because the filter options are read from its params.
     */
    private CommonParamPage commonPage;
    private View emptyLayout;
    /**
     * Makes request() a one-shot, so repeated calls do not reload the list. Refreshes and filter
     * changes go through clear() and requestData() instead.
     */
    private boolean isReq;
    /**
     * Set when scrolling triggers the next page and cleared when a response callback runs or
     * clear() runs. It keeps the scroll listener from queueing a second page load while one is
     * pending.
     */
    private boolean isLoadingMore;
    private ImageView banner;
    private TextView emptyTip;
    private PublicDialog exitDialog;
    /**
     * Scroll distance in pixels beyond which the tab bar is pinned to topOption. It is set in
     * listener() from Tools.dip2px with 168.
     */
    private int heightOffset;
    private TextView huodongzhuangtai;
    private TextView zhuanfaleix;
    private TextView canyujindu;
    private ImageExhibitionDialog imageExhibitionDialog;
    /**
     * Maps each advert code to its running countdown. It is created in ReWardAdapter's
     * constructor, so it exists only once the adapter has been built in this constructor.
     */
    private HashMap<String, CountDownTimer> leftTimeMap;

    private SelectBasePopupWindow selectBasePopupWindow;

    public ForwardFragment(Context context) {
        super(context);

        // Inflates the layout directly into this view, so findViewById below searches the
        // fragment's own children.
        LayoutInflater.from(context).inflate(R.layout.forward_fragment, this);
        mCon = (BaseActivity) context;
        listView = findViewById(R.id.forward_listView);
        topOption = findViewById(R.id.fh_top_options);


        // The header is inflated without a parent and later added to the inner ListView as a
        // header row. That is why item positions in onItemClick must be shifted by the header
        // count.
        View headView = LayoutInflater.from(mCon).inflate(R.layout.forward_head, null);
        banner = headView.findViewById(R.id.forward_image);
        headOption = headView.findViewById(R.id.fh_head_options);


        banner.setImageResource(R.drawable.zfbanner);

        emptyLayout = headView.findViewById(R.id.forward_empty);
        emptyTip = headView.findViewById(R.id.empty_tip);
        emptyTip.setText(mCon.getString(R.string.zanwucileixdeguangaorenwu));


        // One tabs view instance moves between headOption and topOption as the list scrolls. A
        // View can have only one parent, so every move removes it first.
        tabsView = LayoutInflater.from(mCon).inflate(R.layout.forward_head_option, null, false);

        huodongzhuangtai = tabsView.findViewById(R.id.fh_activity_status);
        zhuanfaleix = tabsView.findViewById(R.id.fh_type);
        canyujindu = tabsView.findViewById(R.id.fh_speed);
        headOption.addView(tabsView);


        // Building the adapter also creates leftTimeMap and the first tempTime baseline.
        adapter = new ReWardAdapter(mCon, R.layout.forward_item);
        listView.setAdapter(adapter);
        listView.getRefreshableView().addHeaderView(headView);

        pageSet = new PageSet();
        listView.setAdapter(adapter);

        // The image loader is registered through a static call on NineGridView, so it is set at
        // class level rather than on one grid.
        NineGridView.setImageLoader(new UniversalImageLoader());

        // Must run after the tab TextViews and listView have been looked up, because it attaches
        // listeners to them.
        listener();
    }

    /**
     * Receives the what == 1 messages that setHolder posts, and creates the row timers on the
     * thread whose looper it is bound to. The bundle carries the advert, the row holder and the
     * remaining milliseconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                final SolrAdvert data = (SolrAdvert) bundle.getSerializable("position");
                // Cancels any earlier timer for the same advert code, so binding the same advert
                // again never leaves two timers counting.
                CountDownTimer timer = leftTimeMap.get(data.getAdvertCode());
                if (timer != null) timer.cancel();

                final BaseViewHolder baseViewHolder = (BaseViewHolder) bundle.get("bean");
                long time = bundle.getLong("time");
                // Also cancels the timer stored on this row's view. A recycled row may have
                // belonged to another advert, and that old timer would otherwise keep writing into
                // it.
                Object rowTimer = baseViewHolder.getView(R.id.fi_time_layout_all).getTag();
                if (rowTimer instanceof CountDownTimer) ((CountDownTimer) rowTimer).cancel();

                // Counts down in 1000 ms steps from the remaining time. With a zero or negative
                // time, CountDownTimer finishes right away, so the row goes straight to its final
                // status.
                CountDownTimer countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each of hours, minutes and seconds comes back as two digits that are
                        // joined into text; for example, {0, 5} becomes "05".
                        int[][] times = Tools.formatTime(millisUntilFinished);
                        baseViewHolder.setText(R.id.fi_hour, times[0][0] + "" + times[0][1]);
                        baseViewHolder.setText(R.id.fi_minute, times[1][0] + "" + times[1][1]);
                        baseViewHolder.setText(R.id.fi_second, times[2][0] + "" + times[2][1]);
                    }

                    @Override
                    public void onFinish() {
                        // On finish the timer row is hidden and the status label is reset through
                        // updateTextAndColor. This replaces the placeholder text that setHolder
                        // shows while counting.
                        baseViewHolder.getView(R.id.fi_time_layout_all).setVisibility(GONE);
                        TextView statusTv = baseViewHolder.getView(R.id.fi_status);
                        updateTextAndColor(statusTv, data);
                    }
                };

                countDownTimer.start();
                // Stored on the row's view so the next bind of this row, in setHolder or here, can
                // find and cancel it.
                baseViewHolder.getView(R.id.fi_time_layout_all).setTag(countDownTimer);

                // Overwrites the previous entry for this code, so clear() can cancel every timer
                // that is still live.
                leftTimeMap.put(data.getAdvertCode(), countDownTimer);
            }
        }
    };

    private void listener() {

        // Each tab builds its options from one key of commonPage's params, here "activity". It
        // converts the raw value by serializing it to JSON and parsing it back as XBizParam, then
        // copies code and name into SolrSimple.
        huodongzhuangtai.setOnClickListener(v -> {
            if (commonPage == null) return;

            ArrayList<SolrSimple> solrSimpleList = new ArrayList<SolrSimple>();
            ArrayList<XBizParam> data2 = (ArrayList<XBizParam>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getParams().get("activity")), ArrayList.class, XBizParam.class);

            for (int i = 0; i < data2.size(); i++) {
                SolrSimple solrSimple = new SolrSimple();

                solrSimple.setCode(data2.get(i).getCode());
                solrSimple.setName(data2.get(i).getName());
                solrSimpleList.add(solrSimple);
            }

            // Request type 11 comes back in selecdSuccess and chooses which filter to update. The
            // current activityStatus is passed so the popup knows the selected code.
            selectBasePopupWindow = new SelectBasePopupWindow(mCon, this, mCon.getString(R.string.huodongzhuangtai), solrSimpleList, activityStatus, 11);
            selectBasePopupWindow.showAtLocation(huodongzhuangtai, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        zhuanfaleix.setOnClickListener(v -> {
            if (commonPage == null) return;

            ArrayList<SolrSimple> solrSimpleList = new ArrayList<SolrSimple>();
            // Same conversion as the first tab, using the "paramTypes" key.
            ArrayList<XBizParam> data2 = (ArrayList<XBizParam>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getParams().get("paramTypes")), ArrayList.class, XBizParam.class);

            for (int i = 0; i < data2.size(); i++) {
                SolrSimple solrSimple = new SolrSimple();

                solrSimple.setCode(data2.get(i).getCode());
                solrSimple.setName(data2.get(i).getName());
                solrSimpleList.add(solrSimple);
            }

            // Request type 4 is routed back to the type filter, with the current type code passed
            // in.
            selectBasePopupWindow = new SelectBasePopupWindow(mCon, this, mCon.getString(R.string.zhuanfapingtai), solrSimpleList, type, 4);
            selectBasePopupWindow.showAtLocation(zhuanfaleix, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        canyujindu.setOnClickListener(v -> {
            if (commonPage == null) return;


            ArrayList<SolrSimple> solrSimpleList = new ArrayList<SolrSimple>();
            // Same conversion again, using the "paramStatus" key.
            ArrayList<XBizParam> data2 = (ArrayList<XBizParam>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getParams().get("paramStatus")), ArrayList.class, XBizParam.class);

            for (int i = 0; i < data2.size(); i++) {
                SolrSimple solrSimple = new SolrSimple();

                solrSimple.setCode(data2.get(i).getCode());
                solrSimple.setName(data2.get(i).getName());
                solrSimpleList.add(solrSimple);
            }

            // Request type 5 is routed back to the statu filter, with the current statu code
            // passed in.
            selectBasePopupWindow = new SelectBasePopupWindow(mCon, this, mCon.getString(R.string.canyujingdu), solrSimpleList, statu, 5);
            selectBasePopupWindow.showAtLocation(canyujindu, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Click positions include the list's header rows, so the header count is
                // subtracted to get the adapter index; for example, with one header, position 1 is
                // item 0.
                final SolrAdvert data = (SolrAdvert) adapter.getItem(position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount());
                if (data == null) return;

                // An advert with no platforms opens its details at once, without any account
                // check.
                if (data.getPlatforms() == null || data.getPlatforms().size() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(mCon, ForwardDetailsActivity.class);
                    intent.putExtra("advertCode", data.getAdvertCode());
                    mCon.startActivity(intent);
                    return;
                }

                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                // For other adverts the account detail is fetched first, and the decision to open
                // details or show a dialog is made in the callback.
                BaseRequest exeRequest = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(hashMap, DefaultVariable.userAccountDetail), XAccount.class, new BaseRequest.RequestSuccess() {
                    @Override
                    public void initData(Object object, String code) {
                        XAccount xAccount = (XAccount) object;
                        if (xAccount == null) return;
                        boolean isGo = true;

                        boolean needsWechat = false;
                        boolean needsWeibo = false;
                        boolean redMissing = false;
                        // Each required platform code needs its account fields on the user's
                        // account: A1 needs both the WeChat name and the fans name, A2 the Weibo
                        // URL, and A3 the Xiaohongshu URL. The loop stops at a missing
                        // Xiaohongshu URL.
                        for (int i = 0; i < data.getPlatforms().size(); i++) {
                            String platformCode = data.getPlatforms().get(i).getCode();
                            if ("A1".equals(platformCode)) {
                                needsWechat = true;
                                if (TextUtils.isEmpty(xAccount.getWxName()) || TextUtils.isEmpty(xAccount.getWxFansName())) {
                                    isGo = false;
                                }

                            } else if ("A2".equals(platformCode)) {
                                needsWeibo = true;
                                if (TextUtils.isEmpty(xAccount.getWeiboUrl())) {
                                    isGo = false;
                                }
                            } else if ("A3".equals(platformCode) && TextUtils.isEmpty(xAccount.getRedUrl())) {
                                //小红书
                                isGo = false;
                                redMissing = true;
                                break;
                            }
                        }
                        // Example: platforms A1 and A2 with an empty WeChat name but a set Weibo
                        // URL. The loop sets isGo to false at A1, and this block sets it back to
                        // true because the Weibo URL is present. A missing A3 URL is never
                        // overridden here.
                        if (needsWeibo && needsWechat && !redMissing) {
                            // 两个平台都需要时，任一平台信息完整即可
                            if ((!TextUtils.isEmpty(xAccount.getWxName()) && !TextUtils.isEmpty(xAccount.getWxFansName())) || !TextUtils.isEmpty(xAccount.getWeiboUrl())) {
                                isGo = true;
                            }
                        }

                        // Any earlier dialog is cancelled and dismissed before a new one replaces
                        // it, so repeated taps do not stack dialogs.
                        if (!isGo) {
                            if (exitDialog != null) {
                                exitDialog.cancel();
                                exitDialog.dismiss();
                            }

                            exitDialog = new PublicDialog(mCon, R.style.dialog, mCon.getString(R.string.qingxiangunaliannindexiaohonghsuzhanghao), new View.OnClickListener() {
                                public void onClick(View v) {
                                    exitDialog.dismiss();


                                    // The dialog's button sends the user to
                                    // PersonalDetailsActivity with requestIndex 1.
                                    Intent intent = new Intent();
                                    intent.setClass(mCon, PersonalDetailsActivity.class);
                                    intent.putExtra("requestIndex", 1);
                                    mCon.startActivity(intent);

                                }
                            });
                            exitDialog.showWindow();

                        } else {
                            // Saves the account's red URL in UserInfo before the details screen
                            // starts.
                            UserInfo.setRedUrl(mCon, xAccount.getRedUrl());
                            Intent intent = new Intent();
                            intent.setClass(mCon, ForwardDetailsActivity.class);
                            intent.putExtra("advertCode", data.getAdvertCode());
                            mCon.startActivity(intent);
                        }
                    }
                }, false);
                VolleyController.getInstance(mCon).addToRequestQueue(exeRequest);
            }
        });

        // Pull-to-refresh resets the page, rows and timers before reloading, so the first page
        // does not get appended onto old rows.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase pullToRefreshBase) {
                clear();
                requestData();
            }
        });


        // Example: if Tools.dip2px returns 504 for 168, the tabs pin once the estimated scroll
        // passes 504.
        heightOffset = Tools.dip2px(mCon, 168);
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            private int mCurrentfirstVisibleItem = 0;
            // Records the height and top of whichever child was first visible at each position.
            // Positions never seen as first visible have no entry and add nothing to getScrollY.
            private SparseArray recordSp = new SparseArray(0);


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null != firstView) {
                    // The existing record for this position is reused. SparseArray.append replaces
                    // the value when the key is already present.
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecod) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstView.getHeight();

                    itemRecod.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecod);

                    // This calls the listener's own getScrollY below, not View.getScrollY, because
                    // the inner method shadows the outer one.
                    int h = getScrollY();

                    LogPrinter.debugError("h == " + h);

                    LogPrinter.debugError("heightOffset == " + heightOffset);

                    // Above the threshold the tabs move to the fixed topOption; at or below it
                    // they return to the header. The parent checks stop an attached view from
                    // being added a second time, which would throw IllegalStateException.
                    if (heightOffset != 0) {
                        if (h > heightOffset) {
                            if (tabsView.getParent() == headOption) {
                                headOption.removeView(tabsView);
                                topOption.addView(tabsView);
                            }
                        } else {
                            if (tabsView.getParent() == topOption) {
                                topOption.removeView(tabsView);
                                headOption.addView(tabsView);
                            }
                        }
                    } else {
                        if (tabsView.getParent() == topOption) {
                            topOption.removeView(tabsView);
                            headOption.addView(tabsView);
                        }
                    }
                }


                // totalItemCount includes header rows, so the sum test means the last row is on
                // screen. isLoadingMore is set here and cleared by the response, which limits this
                // to one pending next-page request.
                if (!isLoadingMore && pageSet != null && pageSet.getPageCur() != 1 && firstVisibleItem + visibleItemCount == totalItemCount && pageSet.isNext()) {
                    isLoadingMore = true;
                    requestData();
                }
            }


            // Estimates the scroll distance as the summed recorded heights above the first visible
            // item, minus that item's top. Example: rows 0 and 1 with heights 300 and 200, and row
            // 2 first visible at top -50, give 500 - (-50) = 550.
            private int getScrollY() {
                int h = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (null != itemRecod) {
                        h += itemRecod.height;
                    }
                }

                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                return h - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    @Override
    public void selecdSuccess(int requestType, SolrSimple solrSimple) {
        // A null pick is ignored, so no reload happens.
        if (solrSimple == null) return;

        // The request type passed when the popup was opened picks the filter to change. An unknown
        // type changes nothing but still triggers the reload below.
        switch (requestType) {

            case 4:
                type = solrSimple.getCode();
                zhuanfaleix.setText(solrSimple.getName());
                break;

            case 5:
                statu = solrSimple.getCode();
                canyujindu.setText(solrSimple.getName());
                break;

            case 11:
                activityStatus = solrSimple.getCode();
                huodongzhuangtai.setText(solrSimple.getName());
                break;
        }


        clear();
        requestData();

    }

    /**
     * Only the first call loads anything; after that isReq stays true.
     */
    public void request() {
        if (isReq) return;
        isReq = true;
        requestData();
    }


    // 获取广告列表
    public void requestData(){
        HashMap<String, Object> data2 = new HashMap<String, Object>();
        data2.put("pageSize", "" + pageSet.getPageSize());
        data2.put("pageNo", "" + pageSet.getPageCur());
        data2.put("advert_type", type);
        data2.put("advert_status", statu);
        data2.put("activity_status", activityStatus);


        BaseRequest exeRequest = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(data2, DefaultVariable.advertItemList2),
                CommonParamPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object object, String code) {
                // The response replaces commonPage even when it is null, and isLoadingMore is
                // cleared either way.
                commonPage = (CommonParamPage) object;
                isLoadingMore = false;

                if (commonPage != null) {
                    pageSet.isHaveNext(commonPage.getPageCount());//判断下一页是否存在
                    listView.onRefreshComplete();

                    // The badge shows the first paramCnt code as a number: 0 or an empty code
                    // hides it, 1 to 9 use the first background, and 10 to 99 the second. 100 or
                    // more shows fixed placeholder text on the second background; for example,
                    // "42" shows as 42 on the second background.
                    if (mCon instanceof ForwardActivity) {
                        ForwardActivity activity = (ForwardActivity) mCon;
                        ArrayList<XBizParam> data2 = (ArrayList<XBizParam>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getParams().get("paramCnt")), ArrayList.class, XBizParam.class);
                        if (data2 == null || data2.size() == 0) {
                            activity.cntNum.setVisibility(GONE);
                        } else {
                            int num = TextUtils.isEmpty(data2.get(0).getCode()) ? 0 : Integer.parseInt(data2.get(0).getCode());

                            if (num == 0) {
                                activity.cntNum.setVisibility(GONE);
                            } else {
                                activity.cntNum.setVisibility(VISIBLE);
                                activity.cntNum.setText("" + num);

                                if (num < 10) {
                                    activity.cntNum.setBackgroundResource(mCon.getBarHelper().initShopCarNumBgs()[0]);
                                } else if (num >= 10 && num < 100) {
                                    activity.cntNum.setBackgroundResource(mCon.getBarHelper().initShopCarNumBgs()[1]);
                                } else if (num >= 100) {
                                    activity.cntNum.setText("\u00b7\u00b7\u00b7");
                                    activity.cntNum.setBackgroundResource(mCon.getBarHelper().initShopCarNumBgs()[1]);
                                }
                            }
                        }
                    }


                    // Converts the untyped list through JSON into SolrAdvert objects and passes
                    // them to adapter.addData.
                    if (commonPage != null && commonPage.getList() != null && ((java.util.List) commonPage.getList()).size() != 0) {
                        ArrayList<SolrAdvert> data = (ArrayList<SolrAdvert>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrAdvert.class);
                        adapter.addData(data);
                    }
                    // The empty state depends on the adapter's total count, not on this page, so
                    // an empty later page leaves earlier rows visible.
                    if (adapter.getCount() == 0) {
                        adapter.notifyDataSetChanged();

                        emptyLayout.setVisibility(VISIBLE);

                        return;
                    } else {
                        emptyLayout.setVisibility(GONE);
                        listView.setVisibility(VISIBLE);

                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(exeRequest);
    }


    /**
     * Resets paging, rows, every live timer and the loading flag. The new tempTime baseline makes
     * later deadlines count from this moment.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
        for (CountDownTimer timer : leftTimeMap.values()) timer.cancel();
        leftTimeMap.clear();
        adapter.tempTime = System.currentTimeMillis();
        isLoadingMore = false;
    }

    /**
     * Binds advert rows. Rows are recycled, so every view whose content varies is set or reset on
     * each bind.
     */
    private class ReWardAdapter extends DefaultAdapter<SolrAdvert> {
        /**
         * The baseline that row deadlines are measured from. It is set when the adapter is built
         * and on each clear().
         */
        long tempTime;

        public ReWardAdapter(Context context, int res) {
            super(context, res);
            // Runs during ForwardFragment's constructor, because that is where the adapter is
            // built, so leftTimeMap exists before any bind or clear.
            leftTimeMap = new HashMap<String, CountDownTimer>();
            tempTime = System.currentTimeMillis();
        }

        @Override
        protected void setHolder(BaseViewHolder baseViewHolder, SolrAdvert data) {
            final LinearLayout fi_platform_con = baseViewHolder.getView(R.id.fi_platform_con);
            LinearLayout fi_yaoqing_layout = baseViewHolder.getView(R.id.fi_yaoqing_layout);

            // Old platform icons are removed first, so a recycled row does not keep icons from its
            // previous advert.
            fi_platform_con.removeAllViews();
            for (int i = 0; i < data.getPlatforms().size(); i++) {
                View inflate = LayoutInflater.from(mCon).inflate(R.layout.image_icon, null);
                View iiText = inflate.findViewById(R.id.ii_text);
                iiText.setVisibility(GONE);

                ImageView iiIcon = inflate.findViewById(R.id.ii_icon);
                imageLoader.displayImage(data.getPlatforms().get(i).getUrl(), iiIcon, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                        BaseImageAdapter.getAnimateFirstListener());
                fi_platform_con.addView(inflate);
            }


            // The listener is attached again on every bind and opens an ImageExhibitionDialog with
            // type 4.
            fi_yaoqing_layout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    imageExhibitionDialog = new ImageExhibitionDialog(mCon, R.style.login_out_dialog, 4, "");
                    imageExhibitionDialog.showWindow();
                }
            });

            // The invite layout is shown only when an agent reward is present, with that reward
            // formatted through the yuan_ string.
            if (!TextUtils.isEmpty(data.getAgentReward())) {
                fi_yaoqing_layout.setVisibility(VISIBLE);

                baseViewHolder.setText(R.id.fi_yaoqing_price, mCon.getString(R.string.yuan_, data.getAgentReward()));
            } else {
                fi_yaoqing_layout.setVisibility(GONE);
            }

            baseViewHolder.setText(R.id.fi_type_con, data.getTypeName());
            baseViewHolder.setText(R.id.fi_name, data.getFactoryName());
            baseViewHolder.setText(R.id.fi_title, data.getAdvertName());
            // substring(0, 10) needs at least ten characters in the advert time and keeps only the
            // first ten.
            baseViewHolder.setText(R.id.fi_end_time, data.getAdvertTime().substring(0, 10));
            baseViewHolder.setText(R.id.fi_count, mCon.getString(R.string.ren_, data.getNum()));
            // An empty price is treated as 0.0 before Tools.getValue formats it with 2 as the
            // second argument.
            baseViewHolder.setText(R.id.fi_price, mCon.getString(R.string.price, Tools.getValue(Double.parseDouble(TextUtils.isEmpty(data.getPrice()) ? "0.0" : data.getPrice()), 2)));

            TextView statusTv = (TextView) baseViewHolder.getView(R.id.fi_status);

            // Sets the status label from the advert's status. A positive deadline below overwrites
            // it with the placeholder until the timer finishes.
            updateTextAndColor(statusTv, data);

            //图片
            baseViewHolder.setUrlImage(R.id.fi_icon, data.getImageFactory(), R.drawable.default_product_image);
            baseViewHolder.setUrlImage(R.id.fi_image_big, data.getImageIdxUrl(), R.drawable.mrt2_13);


            ForWardSalePregressView spv1 = (ForWardSalePregressView) baseViewHolder.getView(R.id.fi_spv1);
            // An empty num or sold counts as "0". The progress view gets num as the total and sold
            // as the current count.
            spv1.setTotalAndCurrentCount(Tools.formatInt(Integer.parseInt(TextUtils.isEmpty(data.getNum()) ? "0" : data.getNum())), Tools.formatInt(Integer.parseInt(!TextUtils.isEmpty(data.getSold()) ? data.getSold() : "0")));


            // Cancels the row's old timer before anything else, so a row rebound to an advert
            // without a deadline stops counting.
            Object rowTimer = baseViewHolder.getView(R.id.fi_time_layout_all).getTag();
            if (rowTimer instanceof CountDownTimer) ((CountDownTimer) rowTimer).cancel();

            // A positive deadline shows the placeholder status, reveals the timer row and hands
            // the countdown to the handler. Any other value hides the timer row.
            if (data.getDeadline() > 0) {
                statusTv.setText(mCon.getString(R.string.weikaishi));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);

                Message msg = new Message();
                Bundle bundle = new Bundle();

                bundle.putSerializable("position", data);
                // Remaining time in ms: the deadline in seconds, minus the time since this adapter
                // was created or the list was last cleared. For example, a deadline of 3600 with
                // that baseline taken 10 s ago
                // gives 3,590,000 ms. Rows bound later therefore count down from the same
                // baseline.
                bundle.putLong("time", (data.getDeadline() * 1000L - (System.currentTimeMillis() - tempTime)));
                baseViewHolder.getView(R.id.fi_time_layout_all).setVisibility(VISIBLE);
                msg.what = 1;
                // Handler messages stay in this process, so the Bundle is not parceled and the
                // handler reads back this same holder instance.
                bundle.putSerializable("bean", baseViewHolder);
                msg.setData(bundle);
                handler.sendMessage(msg);

            } else {
                baseViewHolder.getView(R.id.fi_time_layout_all).setVisibility(GONE);
            }
        }
    }


    /**
     * Hands NineGridView image loads to the activity's imageLoader with the default product
     * placeholder. getCacheImage always returns null, so no cached bitmap is offered.
     */
    private class UniversalImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            mCon.imageLoader.displayImage(url, imageView, BaseImageAdapter.getDisplayImageOptions0Time( R.drawable.default_product_image),
                    BaseImageAdapter.getAnimateFirstListener());
        }

        @Override
        public Bitmap getCacheImage(String url) {
            return null;
        }
    }

    // 根据状态设置按钮文字和背景
    private void updateTextAndColor(TextView statusTv, SolrAdvert data) {

        switch (data.getStatus()) {

            case "0":
                statusTv.setText(mCon.getString(R.string.chakanxiangqing));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
                break;
            case "10":
                statusTv.setText(mCon.getString(R.string.shenghezhong));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                break;
            case "90":
                statusTv.setText(mCon.getString(R.string.jiangliyifafang));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_orange_s_fillet_confirm_orange_bg);
                break;
            case "100":
                statusTv.setText(mCon.getString(R.string.huodongyijieshu));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                break;
            case "5":
                statusTv.setText(mCon.getString(R.string.daishangchuan));
                LogPrinter.debugError("data.getParams() == " + data.getParams());

                // For status 5 the label starts with a default text. Without a sku code, feedback
                // "1" or "2" and "4" switch it to different texts, and any other feedback keeps
                // the default. With a sku code it always becomes the address text.
                if(TextUtils.isEmpty(data.getParams().getSkuCode())){
                    switch (data.getFeedback()){
                        //反馈形式(1-视频，2-视频+问卷，4-问卷)
                        case "1":
                        case "2":
                            statusTv.setText(mCon.getString(R.string.shangchuanxinxi));
                            break;
                        case "4":
                            statusTv.setText(mCon.getString(R.string.tianxiewenjuan));
                            break;
                    }

                }else {
                    statusTv.setText(mCon.getString(R.string.tianxiediz));
                }
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
                break;
            case "80":
                statusTv.setText(mCon.getString(R.string.renshuyiman));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                break;
            case "8":
                statusTv.setText(mCon.getString(R.string.zigeshenhezhong));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                break;
            case "9":
                statusTv.setText(mCon.getString(R.string.shenhetongguo));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
                break;
            case "99":
                statusTv.setText(mCon.getString(R.string.shenhebutongguo));
                statusTv.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                break;
            case "6":
                statusTv.setText(mCon.getString(R.string.shenheweitongguo));
                statusTv.setBackgroundColor(Color.GRAY);
                break;
            case "95":
                statusTv.setText(mCon.getString(R.string.huodongweiwanc));
                statusTv.setBackgroundColor(Color.GRAY);
                break;
            case "2":
                statusTv.setText(mCon.getString(R.string.shangchuancaogao));
                statusTv.setBackgroundColor(ContextCompat.getColor(mCon,R.color.button_confirm_color));
                break;
            case "3":
                statusTv.setText(mCon.getString(R.string.capgapshenhe));
                statusTv.setBackgroundColor(Color.GRAY);
                break;
            case "4":
                if ("1".equals( data.getUserDraftAudit())) {
                    statusTv.setText(mCon.getString(R.string.capgapshenhetongguo));
                    statusTv.setBackgroundColor(ContextCompat.getColor(mCon, R.color.button_confirm_color));

                } else if ("0".equals(data.getUserDraftAudit())) {
                    statusTv.setText(mCon.getString(R.string.capgapshenhebutongguo));
                    statusTv.setBackgroundColor(Color.GRAY);
                }
                break;
        }
    }

}
