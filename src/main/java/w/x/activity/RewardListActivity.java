/*
 * Shows a paged list of reward adverts from the server, with a fixed banner as the list header.
 * process creates the PageSet and sends the first request. requestData posts the current page, and
 * its callback appends the results to ReWardAdapter and switches between the list and the empty
 * layout. Pull-to-refresh resets paging and rows through clear before requesting again, and the
 * scroll listener requests further pages once the last row is visible. Each row shows either a
 * strip of images that open a full-screen preview when tapped, or a video cover whose frame and
 * duration LoadVideoFristBitmap loads off the main thread.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.common.ninegrid.ImageInfo;
import com.common.ninegrid.NineGridView;
import com.common.ninegrid.preview.ImagePreviewActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.SolrAdvert;
import w.x.bean.VideoBean;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.TabBarHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/**
 * 悬赏列表
 */
public class RewardListActivity extends BaseActivity {

    private PullToRefreshListView listView;
    private TextView emptyTip;
    private View emptyLayout;
    private ReWardAdapter adapter;
    /**
     * Paging state shared by requestData and the scroll listener. It is only created in process,
     * so the scroll callback checks it for null before using it.
     */
    public PageSet pageSet;//分页
    private ImageView banner;
    /**
     * Page number of the most recent request, recorded before the request is queued. The scroll
     * listener skips loading while the current page still equals it, so the many onScroll calls at
     * the list bottom send one request per page. It holds -1 until the first request.
     */
    private int requestedPage = -1;

    @Override
    protected int initPageLayoutID() {
        return R.layout.reward_list;
    }

    @Override
    protected void initPageView() {
        setTabBarHelper(new TabBarHelper(this));
        TextView title = (TextView) findViewById(R.id.titleTv);
        title.setText(getString(R.string.zhuanfajiangli));
        listView = (PullToRefreshListView) findViewById(R.id.reward_listView);
        emptyLayout = findViewById(R.id.reward_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        emptyTip.setText(getString(R.string.zhuafaxiangmuweikong));
        // The banner is inflated without a parent and added as a list header, so every row
        // position the list reports is shifted by the header count.
        View header = LayoutInflater.from(this).inflate(R.layout.home_banner_item, null);
        banner = (ImageView) header.findViewById(R.id.hbi_image);
        banner.setImageResource(R.drawable.wx106_02);
        adapter = new ReWardAdapter(RewardListActivity.this, R.layout.reward_item);
        listView.setAdapter(adapter);
        listView.getRefreshableView().addHeaderView(header);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include header views, so subtracting getHeaderViewsCount gives
                // the adapter index. For example, if the banner is the only header, tapping
                // position 1 opens item 0. A null item leaves the tap unhandled.
                SolrAdvert mo = (SolrAdvert) adapter.getItem(position - ((ListView) listView.getRefreshableView()).getHeaderViewsCount());
                if (mo == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(RewardListActivity.this, RewardDetailsActivity.class);
                intent.putExtra("advertCode", mo.getAdvertCode());
                startActivity(intent);
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                // Paging and rows are reset before the request, so the reloaded first page
                // replaces the old rows instead of being appended after them.
                clear();
                requestData();
            }
        });

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Another page loads only when paging exists, the current page is not 1, and the
                // last row is visible (firstVisibleItem + visibleItemCount == totalItemCount, e.g.
                // 12 + 8 == 20). pageSet must also report a next page that has not already been
                // requested.
                if (pageSet != null) {
                    //获得当前页为1取消加载下页
                    if (pageSet.getPageCur() != 1) {
                        if (firstVisibleItem + visibleItemCount == totalItemCount) {
                            if (pageSet.isNext() && pageSet.getPageCur() != requestedPage) {
                                requestData();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // PageSet must exist before requestData runs, because requestData reads its page size and
        // current page.
        pageSet = new PageSet();
        //初始化九宫格图片加载器
        NineGridView.setImageLoader(new UniversalImageLoader());
        requestData();
    }

    public void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", "" + pageSet.getPageSize());//每页条数
        map.put("pageNo", "" + pageSet.getPageCur());
        // Recorded at send time, so the scroll guard blocks a repeat of this page even before the
        // response arrives.
        requestedPage = pageSet.getPageCur();
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(map, DefaultVariable.advertItemList), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object mo, String isPromption) {
                CommonPage indent = (CommonPage) mo;
                if (indent != null) {
                    // The page count from the response goes to pageSet, which then answers isNext
                    // for later scroll loads.
                    pageSet.isHaveNext(indent.getPageCount());
                    listView.onRefreshComplete();
                    if (indent.getList() != null && ((List) indent.getList()).size() != 0) {
                        // The raw list is serialized back to JSON and parsed again as an ArrayList
                        // of SolrAdvert to get typed items. Items are appended, so each later page
                        // adds to the earlier ones.
                        ArrayList<SolrAdvert> datas = (ArrayList<SolrAdvert>) JacksonParser.getInstance().
                                parseArray(JacksonParser.getInstance().toJson(indent.getList()), ArrayList.class, SolrAdvert.class);
                        adapter.addData(datas);
                    }
                    // The empty layout shows only when the adapter holds no rows at all after the
                    // append. For example, a second page with zero items keeps the first page's
                    // rows visible.
                    if (adapter.getCount() == 0) {
                        listView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Resets paging through clearedPageSet and drops every row, ready for the refresh reload.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * Row adapter that binds each SolrAdvert into the reward_item layout.
     */
    private class ReWardAdapter extends DefaultAdapter<SolrAdvert> {

        public ReWardAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void setHolder(BaseViewHolder baseViewHolder, final SolrAdvert data) {
            LinearLayout imagesLayout = (LinearLayout) baseViewHolder.getView(R.id.ri_pics);
            // Row views are reused, so the media container is emptied before each bind to keep old
            // images or video covers from stacking up.
            imagesLayout.removeAllViews();
            // An empty video URL selects the image strip. Otherwise the row gets a single video
            // cover item.
            if (TextUtils.isEmpty(data.getVideoUrl())) {
                if (data.getImages() != null && data.getImages().size() > 0) {
                    List<ImageInfo> imageInfo = new ArrayList<>();
                    for (int k = 0; k < data.getImages().size(); k++) {
                        ImageInfo item = new ImageInfo();
                        String s = data.getImages().get(k);
                        // Each ImageInfo gets a thumbnail URL made by appending a resize query to
                        // the original, and the original as its large image. They are kept in the
                        // same order as the image views added below, so index k of the list
                        // matches child k of the container.
                        item.setThumbnailUrl(s + "?x-oss-process=image/resize,p_50");
                        item.setBigImageUrl(s);
                        imageInfo.add(item);
                    }
                    for (int i = 0; i < data.getImages().size(); i++) {
                        View item = LayoutInflater.from(mContext).inflate(R.layout.reward_list_item_image_item, null);
                        ImageView v = (ImageView) item.findViewById(R.id.rliii_image);
                        imageLoader.displayImage(data.getImages().get(i), v, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image),
                                BaseImageAdapter.getAnimateFirstListener());
                        // Copy of the loop index for the click handler. It is sent as CURRENT_ITEM
                        // so the preview opens at the tapped image.
                        final int finalI = i;
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // At click time, each ImageInfo records the on-screen size and
                                // window position of its view, with the status bar height
                                // subtracted from y. Indexes 9 and above reuse the geometry of the
                                // ninth child (index 8).
                                for (int i = 0; i < imageInfo.size(); i++) {
                                    ImageInfo imageInfo1 = imageInfo.get(i);
                                    View imageView;
                                    if (i < 9) {
                                        imageView = imagesLayout.getChildAt(i);
                                    } else {
                                        imageView = imagesLayout.getChildAt(8);
                                    }
                                    imageInfo1.imageViewWidth = imageView.getWidth();
                                    imageInfo1.imageViewHeight = imageView.getHeight();
                                    int[] points = new int[2];
                                    imageView.getLocationInWindow(points);
                                    imageInfo1.imageViewX = points[0];
                                    imageInfo1.imageViewY = points[1] - getStatusHeight(RewardListActivity.this);
                                }
                                Intent intent = new Intent(RewardListActivity.this, ImagePreviewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                                bundle.putInt("CURRENT_ITEM", finalI);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Passing 0 for both arguments disables the default activity
                                // transition animation.
                                overridePendingTransition(0, 0);
                            }
                        });
                        imagesLayout.addView(item);
                    }
                }
            } else {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View item = inflater.inflate(R.layout.reward_list_item_video_item, null);
                ImageView image = (ImageView) item.findViewById(R.id.rlivi_video_image);
                TextView time = (TextView) item.findViewById(R.id.rlivi_time);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(RewardListActivity.this, PlayVedioActivity.class);
                        intent.putExtra("url", data.getVideoUrl());
                        startActivity(intent);
                    }
                });
                // Parameters must be in the order ImageView, TextView, URL, because doInBackground
                // casts them by position.
                new LoadVideoFristBitmap().execute(image, time, data.getVideoUrl());
                imagesLayout.addView(item);
            }
            baseViewHolder.setText(R.id.ri_count, data.getNum());
            baseViewHolder.setText(R.id.ri_name, data.getFactoryName());
            LinearLayout zhuanfaLayout = (LinearLayout) baseViewHolder.getView(R.id.ri_zhuanfa);
            // The reward price row shows only for a non-empty price that parses to a nonzero
            // number. For example, "0" or "0.00" hides it.
            if (!TextUtils.isEmpty(data.getPrice()) && Float.parseFloat(data.getPrice()) != 0) {
                zhuanfaLayout.setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.ri_price, getString(R.string.price, data.getPrice()));
            } else {
                zhuanfaLayout.setVisibility(View.GONE);
            }
            baseViewHolder.setText(R.id.ri_con, data.getDescribe());
            baseViewHolder.setText(R.id.ri_time, data.getAdvertTime());
            baseViewHolder.setUrlImage(R.id.rl_icon, data.getImageFactory(), R.drawable.default_product_image);
            TextView status = (TextView) baseViewHolder.getView(R.id.ri_status);
            // Status codes are matched as strings: 0 and 5 get the red background, 10, 80 and 100
            // gray, and 90 orange. Any other code leaves the text and background as they were.
            switch (data.getStatus()) {
                case "0":
                    status.setText(getString(R.string.chakanxiangqing));
                    status.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
                    break;
                case "10":
                    status.setText(getString(R.string.shenghezhong));
                    status.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                    break;
                case "90"://已颁发
                    status.setText(getString(R.string.jiangliyifafang));
                    status.setBackgroundResource(R.drawable.search_record_rectangle_confirm_orange_s_fillet_confirm_orange_bg);
                    break;
                case "100"://悬赏终止
                    status.setText(getString(R.string.huodongyijieshu));
                    status.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                    break;
                case "5"://待上传
                    status.setText(getString(R.string.daishangchuan));
                    status.setBackgroundResource(R.drawable.search_record_rectangle_confirm_red_s_fillet_confirm_red_bg);
                    break;
                case "80"://人数已满
                    status.setText(getString(R.string.renshuyiman));
                    status.setBackgroundResource(R.drawable.search_record_rectangle_confirm_gray_s_fillet_confirm_gray_bg);
                    break;

                default:
                    break;
            }
        }
    }


    /***
     * 加载视频首帧图片和时长
     */
    private class LoadVideoFristBitmap extends AsyncTask<Object, Void, VideoBean> {
        /**
         * These are set in doInBackground and read in onPostExecute. AsyncTask calls onPostExecute
         * on the main thread after doInBackground returns, so the views are only changed there.
         */
        private ImageView icon;
        private TextView time;

        @Override
        protected VideoBean doInBackground(Object... params) {
            icon = (ImageView) params[0];
            time = (TextView) params[1];
            return Tools.getNetVideoBitmap(RewardListActivity.this, (String) params[2]);
        }

        @Override
        protected void onPostExecute(VideoBean videoBean) {
            LogPrinter.debugError("onPostExecute == ");
            // A null result leaves the cover image and duration text unchanged.
            if (videoBean == null) {
                return;
            }
            LogPrinter.debugError("videoBean.getTime() == " + videoBean.getTime());
            icon.setImageBitmap(videoBean.getBitmap());
            time.setText(videoBean.getTime());
        }
    }

    /**
     * NineGridView image hook that displays each URL through the activity's imageLoader with a
     * default placeholder.
     */
    private class UniversalImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            imageLoader.displayImage(url, imageView, BaseImageAdapter.
                    getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // Returns null, so no cached bitmap is ever offered to NineGridView.
            return null;
        }
    }

    //获取顶部条的高度，即statusBar的高度
    public int getStatusHeight(Context context) {
        // -1 is returned if any reflective step throws.
        int statusHeight = -1;
        try {
            // The status_bar_height dimension id is read from the platform's internal resources by
            // reflection, then turned into pixels through the context's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
