/*
 * Shows the signed-in user's friend-reward list: a header with totals and a page of friend entries
 * loaded from the server, with paging on scroll and pull-to-refresh. process creates the PageSet
 * and makes the first request; requestData appends each page to MineRewardAdapter, and a refresh
 * clears both before asking again. A scroll listener works out how far the list has moved from
 * recorded row heights. Once that distance passes 236dp, it moves the shared tab view out of the
 * scrolling header into a fixed container, and moves it back when the list returns.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonParamPage;
import w.x.bean.XAgentProject;
import w.x.bean.XBizParam;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

public class MineFriendRewardActivity extends BaseActivity {

    private RefreshRecyclerView listView;
    private MineRewardAdapter adapter;

    /**
     * Paging state shared by requestData, clear and the scroll listener; it is null until process
     * runs, so requestData must not be called before that.
     */
    public PageSet pageSet;//内容页
    private CommonParamPage commonPage;
    private View emptyLayout;
    private LinearLayout getCashLayout;
    private TextView price, friends, count;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible adapter position, refreshed on every scroll event and read when scrolling stops
     * to decide whether to load the next page.
     */
    private int lastVisibleItem;
    private RelativeLayout rewardTabsLayout, headTabsLayout;
    /**
     * One tab view that lives in either headTabsLayout or rewardTabsLayout, never both, since a
     * view can have only one parent.
     */
    private View tabsView;
    /**
     * Scroll distance in pixels past which the tabs stick to the top; set in initPageViewListener.
     */
    private int heightOffset;

    @Override
    protected void initPageView() {
        listView = (RefreshRecyclerView) findViewById(R.id.reward_new_listView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.addRefreshViewCreator(new DefaultRefreshCreator());

        rewardTabsLayout = (RelativeLayout) findViewById(R.id.reward_tabs_layout);
        emptyLayout = findViewById(R.id.rew_empey);
        TextView bzcpTv = (TextView)emptyLayout.findViewById(R.id.empty_tip);
        bzcpTv.setText(R.string.meiyoushuju);

        // The header is added after the adapter is attached, so it scrolls with the rows and holds
        // the totals filled in by requestData.
        View headView = LayoutInflater.from(this).inflate(R.layout.mine_reward_friend_head, null);
        getCashLayout = (LinearLayout) headView.findViewById(R.id.mrfh_getcash_layout);
        price = (TextView) headView.findViewById(R.id.mrfh_price);
        friends = (TextView) headView.findViewById(R.id.mrfh_friend_count);
        count = (TextView) headView.findViewById(R.id.mrfh_activity_count);
        headTabsLayout = (RelativeLayout) headView.findViewById(R.id.mrfh_tabs_layout);

        // The tabs start inside the header; the scroll listener reparents them later.
        tabsView = LayoutInflater.from(this).inflate(R.layout.mine_friend_reward_tabs, null, false);
        headTabsLayout.addView(tabsView);
        adapter = new MineRewardAdapter(this);
        listView.setAdapter(adapter);
        listView.addHeaderView(headView);
    }

    @Override
    protected void initPageViewListener() {
        listView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Page counter and rows are reset first, so the reload asks for the first page
                // again and does not append to old rows.
                clear();
                requestData();
            }
        });
        getCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MineFriendRewardActivity.this, WalletActivity.class);
                startActivity(intent);
            }
        });
        // For example, on a screen with density 3 this gives 708 px.
        heightOffset = Tools.dip2px(this, 236);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int mCurrentfirstVisibleItem = 0;
            // Maps each adapter position to the last height and top seen when it was the first
            // visible row; getScrollY sums these heights.
            private SparseArray recordSp = new SparseArray(0);

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A new page is requested only when the server reported more pages and no request
                // is running.
                if (pageSet.isNext() && !pageSet.isLoading()) {
                    // Fires when scrolling stops and the last visible position is one past the
                    // adapter's item count; for example, with 10 rows this means position 11.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem - 1 == adapter.getItemCount()) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Loading is marked before the request so that further idle events
                                // cannot queue a duplicate page.
                                pageSet.setLoading(true);
                                requestData();
                            }
                        }, 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                mCurrentfirstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                View firstChildeView = recyclerView.getChildAt(0);
                if (null != firstChildeView) {
                    // The first visible row's height and top are recorded on every scroll event,
                    // so recordSp holds a height for each row that has been at the top.
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(layoutManager.findFirstVisibleItemPosition());
                    if (itemRecod == null) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstChildeView.getHeight();
                    itemRecod.top = firstChildeView.getTop();
                    recordSp.append(layoutManager.findFirstVisibleItemPosition(), itemRecod);

                    /**
                     *  滑动分发器
                     **/
                    int scrollY = getScrollY();
                    // Above heightOffset the tabs go to the fixed rewardTabsLayout; otherwise, and
                    // whenever the offset is zero, they stay in the header.
                    if (heightOffset != 0) {
                        if (scrollY > heightOffset) {
                            // The child-count checks keep the view from being removed and added
                            // again on each scroll event. They rely on the target container
                            // holding nothing but the tabs.
                            if (rewardTabsLayout.getChildCount() == 0) {
                                headTabsLayout.removeView(tabsView);
                                rewardTabsLayout.addView(tabsView);
                            }
                        } else {
                            if (headTabsLayout.getChildCount() == 0) {
                                rewardTabsLayout.removeView(tabsView);
                                headTabsLayout.addView(tabsView);
                            }
                        }
                    } else {
                        if (headTabsLayout.getChildCount() == 0) {
                            rewardTabsLayout.removeView(tabsView);
                            headTabsLayout.addView(tabsView);
                        }
                    }
                }
            }

            /**
             * 动态计算RecyclerView Y轴滑动距离
             * @return Y轴距离
             */
            private int getScrollY() {
                // Distance scrolled equals the sum of recorded heights of all rows above the first
                // visible one, plus how far that row's top sits above the list. Rows never
                // recorded count as zero.
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (itemRecod != null) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (null == itemRecod) {
                    itemRecod = new ItemRecod();
                }
                // Example: rows 0 and 1 recorded at 300 and 100 px, first visible row 2 with top
                // -40, gives 400 - (-40) = 440.
                return height - itemRecod.top;
            }

            class ItemRecod {
                int height = 0;
                int top = 0;
            }
        });
    }

    @Override
    protected void process(Bundle arg0) {
        // Creates the paging state before the first request, because requestData reads its page
        // size and current page.
        pageSet = new PageSet();
        requestData();
    }

    /**
     * Called before a pull-to-refresh reload; it resets paging and drops the rows already shown.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    public void requestData() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        // Page size and page number are sent as strings.
        params.put("pageSize", pageSet.getPageSize() + "");
        params.put("pageNo", pageSet.getPageCur() + "");

        BaseRequest request = new BaseRequest(
                MineFriendRewardActivity.this,
                NetHeaderHelper.getInstance().getParam(params, DefaultVariable.userAgentForm),
                CommonParamPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object success, String param) {
                commonPage = (CommonParamPage) success;
                if (commonPage != null) {
                    // Records from the reported page count whether another page exists; the scroll
                    // listener checks this before paging.
                    pageSet.isHaveNext(commonPage.getPageCount());
                    listView.onStopRefresh();
                    // The "agent" entry of the response params is turned back into JSON and parsed
                    // as a list of XBizParam. This gives typed objects from a generic map.
                    ArrayList<XBizParam> bizParams = (ArrayList<XBizParam>) JacksonParser
                            .getInstance().parseArray(
                                    JacksonParser.getInstance().toJson(
                                            commonPage.getParams().get("agent")),
                                    ArrayList.class, XBizParam.class);
                    // Header text comes from fixed positions: entry 0 fills the activity count,
                    // entry 1 the friend count and entry 2 the price.
                    if(bizParams != null && bizParams.size() != 0){
                        count.setText(getString(R.string.gongcanyuhuodong, bizParams.get(0).getName()));
                        friends.setText(bizParams.get(1).getName());
                        price.setText(bizParams.get(2).getName());
                    }
                    // Rows from each page are appended, so earlier pages stay on screen until
                    // clear runs.
                    if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {

                        ArrayList<XAgentProject> agentProjects = (ArrayList<XAgentProject>) JacksonParser
                                .getInstance().parseArray(
                                        JacksonParser.getInstance().toJson(commonPage.getList()),
                                        ArrayList.class, XAgentProject.class);

                        adapter.add(agentProjects);
                    }
                    // The empty tip is shown only when no rows have been loaded, counting earlier
                    // pages.
                    if (adapter.getItemCount() == 0) {
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.reward;
    }

    /**
     * Binds XAgentProject rows to mine_reward_friend_item; mItemLists and onRecyclerViewListener
     * are inherited from BaseRecyclerAdapter.
     */
    private class MineRewardAdapter extends BaseRecyclerAdapter<XAgentProject, MineRewardAdapter.ViewHolder1> {
        private BaseActivity activity;

        public MineRewardAdapter(Context context) {
            super(context);
            activity = (BaseActivity) context;
        }

        @Override
        public ViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int i) {
            View detailView = LayoutInflater.from(mContext).inflate(R.layout.mine_reward_friend_item, viewGroup, false);
            ViewHolder1 viewHolder = new ViewHolder1(detailView);
            viewHolder.wxName = (TextView) detailView.findViewById(R.id.mrfi_name);
            viewHolder.activityCount = (TextView) detailView.findViewById(R.id.mrfi_activity_count);
            viewHolder.phone = (TextView) detailView.findViewById(R.id.mrfi_phone);
            viewHolder.price = (TextView) detailView.findViewById(R.id.mrfi_price);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder1 viewHolder, int i) {
            XAgentProject rPip = mItemLists.get(i);
            if (rPip != null) {
                viewHolder.wxName.setText(rPip.getWxName());
                // Only the last four characters of the phone are shown; a shorter or empty phone
                // leaves the field as it was.
                if (!TextUtils.isEmpty(rPip.getPhone()) && rPip.getPhone().length() >= 4) {
                    viewHolder.phone.setText(rPip.getPhone().substring(rPip.getPhone().length() - 4));
                }
                viewHolder.activityCount.setText(rPip.getCnt());
                // An empty reward or one that parses to zero is shown as the price string with 0;
                // for example "0.00" becomes the 0 form.
                if (TextUtils.isEmpty(rPip.getReward()) || Double.parseDouble(rPip.getReward()) == 0.00) {
                    viewHolder.price.setText(getString(R.string.price, 0));
                } else {
                    viewHolder.price.setText(getString(R.string.price, rPip.getReward()));
                }
            }
            // The bound position is kept so that the holder's click handlers can report which row
            // was tapped.
            viewHolder.position = i;
        }

        /**
         * Returning the position makes each row its own view type, so a holder is never reused for
         * a different position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            TextView wxName, activityCount, phone, price;
            int position;
            private View view;

            /**
             * Clicks are taken only from the mrfi_options child; if the layout has none, the row
             * does not report clicks.
             */
            public ViewHolder1(View view) {
                super(view);
                this.view = view.findViewById(R.id.mrfi_options);
                if (this.view != null) {
                    this.view.setOnClickListener(this);
                    this.view.setOnLongClickListener(this);
                }
            }

            @Override
            public void onClick(View v) {
                // Both handlers forward the stored position to the adapter's listener when one is
                // set. A long click counts as unhandled when no listener is set.
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(v, position);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (onRecyclerViewListener != null) {
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }

    }

}
