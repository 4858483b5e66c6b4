/*
 * Shows the user's reward projects in a paged, pull-to-refresh list, under a header with summary
 * figures, a status filter and a tab strip. requestData sends the current page and status filter
 * through Volley. Its callback stores the response in commonPage, updates the paging state and the
 * header, and appends the projects to the adapter. The filter popup builds its options from the
 * last response. The chosen code is returned through selecdSuccess, which resets the list and
 * reloads it. While the user scrolls, a single tab view is moved between the header and a pinned
 * container, based on an estimated scroll distance.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import com.common.views.dialogs.ImageExhibitionDialog;

import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonParamPage;
import w.x.bean.SolrSimple;
import w.x.bean.XAgentProject;
import w.x.bean.XBizParam;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.DefaultRefreshCreator;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;
import w.x.widget.wraprecyclerview.RefreshRecyclerView;

/**
 * Receives the filter choice from SelectBasePopupWindow through selecdSuccess.
 */
public class RewardActivity extends BaseActivity implements SelectBasePopupWindow.Selecd {

    private SelectBasePopupWindow selectBasePopupWindow;
    private RefreshRecyclerView listView;
    /**
     * Paging state: requestData reads page size and number from it, and the scroll listener reads
     * isNext/isLoading; it is created in process, and clear resets it.
     */
    public PageSet pageSet;
    private MineRewardAdapter adapter;
    private TextView tips, price, friends, count, shaixuan;
    private LinearLayout seeFriendLayout, getCashLayout;
    private ImageExhibitionDialog imageExhibitionDialog;
    private RelativeLayout rewardTabsLayout, headTabsLayout;
    /**
     * Scroll distance in pixels beyond which the tab strip is pinned; set from 236 via
     * Tools.dip2px in initPageViewListener.
     */
    private int heightOffset;
    private LinearLayoutManager layoutManager;
    /**
     * Written in onScrolled and read in onScrollStateChanged to decide whether the end of the list
     * is reached.
     */
    private int lastVisibleItem;
    /**
     * tabsView is one view moved between headTabsLayout and rewardTabsLayout, so it must be
     * removed from one parent before it is added to the other.
     */
    private View emptyLayout, tabsView;
    /**
     * Filter code sent with every request; it stays null, and is sent as null, until the user
     * picks an option.
     */
    private String status;
    /**
     * Last parsed response; the filter button and the header figures depend on it.
     */
    private CommonParamPage commonPage;

    @Override
    protected int initPageLayoutID() {
        return R.layout.reward;
    }

    @Override
    protected void initPageView() {
        listView = (RefreshRecyclerView) findViewById(R.id.reward_new_listView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.addRefreshViewCreator(new DefaultRefreshCreator());
        rewardTabsLayout = (RelativeLayout) findViewById(R.id.reward_tabs_layout);
        emptyLayout = findViewById(R.id.rew_empey);
        ((TextView) emptyLayout.findViewById(R.id.empty_tip)).setText(R.string.meiyoushuju);
        // The header is inflated on its own and handed to the list as a header view, so its
        // widgets live outside the adapter's rows.
        View view = LayoutInflater.from(RewardActivity.this).inflate(R.layout.mine_reward_head, null);
        tips = (TextView) view.findViewById(R.id.mrh_tips);
        price = (TextView) view.findViewById(R.id.mrh_price);
        friends = (TextView) view.findViewById(R.id.mrh_friend_count);
        count = (TextView) view.findViewById(R.id.mrh_activity_count);
        shaixuan = (TextView) view.findViewById(R.id.mrh_saixuan);
        seeFriendLayout = (LinearLayout) view.findViewById(R.id.mrh_friends_layout);
        getCashLayout = (LinearLayout) view.findViewById(R.id.mrh_getcash_layout);
        headTabsLayout = (RelativeLayout) view.findViewById(R.id.mrh_tabs_layout);
        // The tabs start out inside the header; the scroll listener may move them to
        // rewardTabsLayout later.
        tabsView = LayoutInflater.from(this).inflate(R.layout.reward_tabs, null, false);
        headTabsLayout.addView(tabsView);
        adapter = new MineRewardAdapter(this);
        listView.setAdapter(adapter);
        listView.addHeaderView(view);
    }

    @Override
    protected void initPageViewListener() {
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageExhibitionDialog = new ImageExhibitionDialog(RewardActivity.this,
                        R.style.login_out_dialog, 4, "");
                imageExhibitionDialog.showWindow();
            }
        });

        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filter options come from the last response, so the button does nothing until the
                // first request has succeeded.
                if (commonPage == null) {
                    return;
                }
                ArrayList<SolrSimple> dates = new ArrayList<SolrSimple>();
                // The "status" entry is an untyped map value; serialising it to JSON and parsing
                // it back turns it into a typed XBizParam list.
                List<XBizParam> list = JacksonParser.getInstance().parseArray(JacksonParser.getInstance().
                        toJson(commonPage.getParams().get("status")), ArrayList.class, XBizParam.class);
                for (int i = 0; i < list.size(); i++){
                    SolrSimple simpl = new SolrSimple();
                    simpl.setCode(list.get(i).getCode());
                    simpl.setName(list.get(i).getName());
                    dates.add(simpl);
                }
                // Passes the current status, and type 4, which selecdSuccess checks before it
                // applies the choice.
                selectBasePopupWindow = new SelectBasePopupWindow(RewardActivity.this, getString(R.string.shaixuan1), dates, status, 4);
                selectBasePopupWindow.showAtLocation(shaixuan, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        seeFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(RewardActivity.this, MineFriendRewardActivity.class);
                startActivity(it);
            }
        });

        getCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(RewardActivity.this, WalletActivity.class);
                startActivity(it);
            }
        });

        // The threshold is taken once here; getScrollY results are compared against it on every
        // scroll event.
        heightOffset = Tools.dip2px(this, 236);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Listener-local state: the current first visible position, and a map from adapter
            // position to the last measured height and top of that row.
            private int mCurrentfirstVisibleItem = 0;
            private SparseArray recordSp = new SparseArray<ItemRecod>(0);
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when more pages exist, no load is running and scrolling
                // has stopped with lastVisibleItem - 1 equal to the item count. With 10 items,
                // that means the last visible position must be 11.
                if (pageSet.isNext() && !pageSet.isLoading() && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisibleItem - 1) == adapter.getItemCount()) {
                    // A zero delay still moves the load out of the scroll callback and onto the
                    // next pass of the main looper.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The loading flag is set before the request, so further idle events
                            // do not start a duplicate load.
                            pageSet.setLoading(true);
                            requestData();
                        }
                    }, 0);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                mCurrentfirstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = recyclerView.getChildAt(0);
                if (firstVisibleChildView != null) {
                    // Records the current first row's height and top under its position; append
                    // with an existing key replaces the old record.
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(layoutManager.findFirstVisibleItemPosition());
                    if (itemRecod == null) {
                        itemRecod = new ItemRecod();
                    }
                    itemRecod.height = firstVisibleChildView.getHeight();
                    itemRecod.top = firstVisibleChildView.getTop();
                    recordSp.append(layoutManager.findFirstVisibleItemPosition(), itemRecod);
                    int h = getScrollY(); //滚动距离
                    LogPrinter.debugError("h == " + h);
                    LogPrinter.debugError("heightOffset == " + heightOffset);
                    // With a zero threshold the tabs are always kept in the header.
                    if (heightOffset != 0) {
                        if (h > heightOffset) {
                            // The child-count checks make each move happen once, at the crossing,
                            // instead of re-parenting the view on every scroll event.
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

            // Snapshot of a row taken while it was the first visible item; top is zero or negative
            // once the row is partly scrolled off.
            class ItemRecod {
                //height:滑过item的高度 top：滑过item的顶部坐标
                int height = 0;
                int top = 0;
            }

            // Estimates the scrolled distance as the sum of the recorded heights above the first
            // visible row, minus that row's top. Example: heights 300 and 200 for rows 0 and 1,
            // with row 2 at top -50, give 500 + 50 = 550. Rows never recorded, such as rows
            // skipped by a fast fling, count as 0, so the estimate can be too low.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    ItemRecod itemRecod = (ItemRecod) recordSp.get(i);
                    if (itemRecod != null) {
                        height += itemRecod.height;
                    }
                }
                ItemRecod itemRecod = (ItemRecod) recordSp.get(mCurrentfirstVisibleItem);
                if (itemRecod == null) {
                    itemRecod = new ItemRecod();
                }
                return height - itemRecod.top;
            }
        });

        // Pull-to-refresh drops all loaded items and paging progress, then fetches again from the
        // first page.
        listView.setOnRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clear();
                requestData();
            }
        });

        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the one stored by the holder in onBindViewHolder; the project is
                // passed whole under the extra key "advertCode".
                XAgentProject agentProject = adapter.getItemLists().get(position);
                if (agentProject == null) {
                    return;
                }
                Intent it = new Intent();
                it.setClass(RewardActivity.this, MineRewardDetailsActivity.class);
                it.putExtra("advertCode", agentProject);
                startActivity(it);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // Creates the paging state and issues the first request; the scroll and refresh handlers
        // read pageSet.
        pageSet = new PageSet();
        requestData();
    }

    /**
     * Shared by refresh and filter changes: it resets paging and empties the adapter before a new
     * first-page request.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * Builds the query from the current page and filter. The map and
     * DefaultVariable.userAdvertForm go through NetHeaderHelper.getParam, and the reply is parsed
     * as CommonParamPage.
     */
    public void requestData() {
        HashMap hashMap = new HashMap();
        hashMap.put("pageSize", pageSet.getPageSize() + "");
        hashMap.put("pageNo", pageSet.getPageCur() + "");
        hashMap.put("status", status);
        BaseRequest request = new BaseRequest(this,
                NetHeaderHelper.getInstance().getParam(hashMap, DefaultVariable.userAdvertForm),
                CommonParamPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object json, String code) {

                commonPage = (CommonParamPage) json;
                if (commonPage == null) {
                    return;
                }
                // The page count from the reply decides whether the scroll listener may request
                // another page.
                pageSet.isHaveNext(commonPage.getPageCount());
                listView.onStopRefresh();
                List<XBizParam> list = JacksonParser.getInstance().parseArray(JacksonParser.getInstance().
                        toJson(commonPage.getParams().get("agent")), ArrayList.class, XBizParam.class);
                // The "agent" entries are read by position: index 0 feeds the activity count text,
                // 1 the friend count and 2 the price.
                if (list != null && list.size() != 0) {
                    count.setText(getString(R.string.gongcanyuhuodong, list.get(0).getName()));
                    friends.setText(list.get(1).getName());
                    price.setText(list.get(2).getName());
                }
                // New projects are appended, so pages accumulate until clear is called.
                if (commonPage.getList() != null && ((List) commonPage.getList()).size() != 0) {
                    List<XAgentProject> projects = JacksonParser.getInstance().parseArray(JacksonParser.getInstance().
                            toJson(commonPage.getList()), ArrayList.class, XAgentProject.class);
                    adapter.add(projects);
                }
                // The empty view is shown only when the adapter holds no items at all after this
                // reply, not when a single page comes back empty.
                if (adapter.getItemCount() == 0) {
                    adapter.notifyDataSetChanged();
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);
    }

    @Override
    public void selecdSuccess(int type, SolrSimple solrSimple) {
        if (solrSimple == null) {
            return;
        }
        switch (type) {
            case 4:
                status = solrSimple.getCode();
                shaixuan.setText(solrSimple.getName());
                break;
        }
        clear();
        requestData();
    }

    /**
     * Binds XAgentProject rows; clicks are forwarded through the base adapter's
     * onRecyclerViewListener.
     */
    private class MineRewardAdapter extends BaseRecyclerAdapter<XAgentProject, MineRewardAdapter.ViewHolder1> {

        private BaseActivity activity;

        public MineRewardAdapter(Context ctx) {
            super(ctx);
            // The cast requires the context to be a BaseActivity.
            activity = (BaseActivity) ctx;
        }

        @Override
        public MineRewardAdapter.ViewHolder1 onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).
                    inflate(R.layout.mine_reward_item, viewGroup, false);
            ViewHolder1 vh = new ViewHolder1(view);
            vh.wxName = (TextView) view.findViewById(R.id.mri_name);
            vh.activityName = (TextView) view.findViewById(R.id.mri_activity_name);
            vh.phone = (TextView) view.findViewById(R.id.mri_phone);
            vh.price = (TextView) view.findViewById(R.id.mri_reward);
            vh.status = (TextView) view.findViewById(R.id.mri_activity_status);
            return vh;
        }

        @Override
        public void onBindViewHolder(MineRewardAdapter.ViewHolder1 viewHolder, int i) {
            XAgentProject agentProject = mItemLists.get(i);
            if (agentProject != null) {
                viewHolder.wxName.setText(agentProject.getWxName());
                // Only the last four characters are shown, and only when the phone is longer than
                // four: "12345678" shows "5678". Shorter or empty values clear the text.
                if (!TextUtils.isEmpty(agentProject.getPhone()) && agentProject.getPhone().length() > 4) {
                    viewHolder.phone.setText(agentProject.getPhone().substring(agentProject.getPhone().length() - 4));
                } else {
                    viewHolder.phone.setText("");
                }
                viewHolder.activityName.setText(agentProject.getActivityName());
                // An empty reward, or one that parses to zero (for example "0.00"), shows the
                // pending label in light grey. Any other value is shown in red through the price
                // format.
                if (TextUtils.isEmpty(agentProject.getReward()) || Double.parseDouble(agentProject.getReward()) == 0) {
                    viewHolder.price.setTextColor(0xFFEEEEEE);
                    viewHolder.price.setText(getString(R.string.daifafang));
                } else {
                    viewHolder.price.setTextColor(0xFFDB4335);
                    viewHolder.price.setText(getString(R.string.price, agentProject.getReward()));
                }
                // Maps server status codes to labels; codes 8 and 10 share the same label, and
                // codes not listed leave the text unchanged.
                switch (agentProject.getStatus()) {
                    case "0":
                        viewHolder.status.setText(getString(R.string.chakanxiangqing));
                        break;
                    case "5":
                        viewHolder.status.setText(getString(R.string.daishangchuan));
                        break;
                    case "8":
                        viewHolder.status.setText(getString(R.string.shenghezhong));
                        break;
                    case "9":
                        viewHolder.status.setText(getString(R.string.shenhetongguo));
                        break;
                    case "10":
                        viewHolder.status.setText(getString(R.string.shenghezhong));
                        break;
                    case "80":
                        viewHolder.status.setText(getString(R.string.renshuyiman));
                        break;
                    case "90":
                        viewHolder.status.setText(getString(R.string.yifafang));
                        break;
                    case "99":
                        viewHolder.status.setText(getString(R.string.weitongguo));
                        break;
                    case "100":
                        viewHolder.status.setText(getString(R.string.yijieshu));
                        break;
                }
            }
            // Stored so the holder's click handlers can report which row was tapped.
            viewHolder.position = i;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }




        /**
         * Clicks are taken only from the mri_options child when it exists, and are reported with
         * the stored position.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener,
                View.OnLongClickListener {
            int position;
            private View view;
            TextView wxName, activityName, price, status, phone;

            public ViewHolder1(View itemView) {
                super(itemView);
                view = itemView.findViewById(R.id.mri_options);
                if (view != null) {
                    view.setOnClickListener(this);
                    view.setOnLongClickListener(this);
                }
            }

            @Override
            public void onClick(View v) {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(v, position);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (onRecyclerViewListener != null) {
                    // The long-click result comes from the listener; RewardActivity's listener
                    // returns false, so the event is not consumed.
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }
    }

}
