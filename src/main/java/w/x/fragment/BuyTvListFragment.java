/*
 * Shows a list of live entries for one status and type, loaded page by page, and opens a details
 * screen when an entry is tapped. onCreateView builds the list and its adapter. A caller then
 * invokes request once to set the status, pick the empty-state text and fetch the first page
 * through requestData; it may call requestData again for later pages, or clear to reset. Each
 * response is appended to the adapter and updates paging from the page count. It also hands the
 * first top entry and the param-type list to the parent view through InitActivityData.
 */
package w.x.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import w.x.activity.BuyTvDetailsActivity;
import w.x.adapter.BuyTvListAdapter;
import w.x.bean.LiveParamPage;
import w.x.bean.SolrLive;
import w.x.bean.SolrSimple;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.tools.PageSet;
import w.x.tools.Tools;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

public class BuyTvListFragment extends Fragment {

    /**
     * Host activity, taken from getActivity in onCreateView; it supplies the context for layouts,
     * login checks and the request queue.
     */
    private BaseActivity mCon;
    private View emptyLayout;
    /**
     * Paging state shared with callers: its current page and size go into each request, and each
     * response reports the page count back to it.
     */
    public PageSet pageSet;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private BuyTvListAdapter adapter;
    /**
     * Sent as live_status on every requestData call; only request sets it, so a requestData call
     * made before request sends a null status.
     */
    private String liveStatus;
    /**
     * Only ever set to true here, so only the first request call fetches; later pages go through
     * requestData directly.
     */
    private boolean isReq;
    /**
     * Last parsed response page, replaced on each successful callback.
     */
    private LiveParamPage liveParamPage;
    private TextView emptyTip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCon = (BaseActivity)getActivity();
        View view = inflater.inflate(R.layout.buy_tv_list, null);
        recyclerView = view.findViewById(R.id.btl_listView);
        emptyLayout = view.findViewById(R.id.btl_empty);
        emptyTip = view.findViewById(R.id.empty_tip);
        pageSet = new PageSet();
        // Returning false turns off vertical scrolling on the list itself, so any scrolling of its
        // rows has to come from an enclosing view.
        linearLayoutManager = new LinearLayoutManager(mCon, RecyclerView.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BuyTvListAdapter(mCon);
        recyclerView.setAdapter(adapter);
        listener();
        return view;
    }

    /**
     * Wires item taps: a null item is ignored, and a logged-out user is sent to login instead.
     * Otherwise the details screen opens with the entry's live code, status and upload value as
     * extras.
     */
    private void listener(){
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View view, int position) {
                SolrLive solrLive = adapter.getItemLists().get(position);
                if(solrLive == null){
                    return;
                }
                if (!UserInfo.isLogin(mCon)){
                    Tools.goLogin(mCon);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mCon, BuyTvDetailsActivity.class);
                intent.putExtra("solr_live_code", solrLive.getLiveCode());
                intent.putExtra("live_status", solrLive.getStatus());
                intent.putExtra("up_load", solrLive.getUpload());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    /**
     * Starts the first fetch for a status and type. Status 10, 20 and 30 each pick their own
     * empty-state message; any other status leaves the tip text unchanged but is still sent with
     * the request.
     */
    public void request(View view, String status, String type){
        if (isReq) {
            return;
        }
        isReq = true;
        liveStatus = status;
        switch (status) {
            case "10":
                emptyTip.setText(getString(R.string.zhanshimeiyouzhibozhogndeship));
                break;
            case "20":
                emptyTip.setText(getString(R.string.zanshimeiyouzhiboyugao));
                break;
            case "30":
                emptyTip.setText(getString(R.string.zanshimeiyoujingcaishipin));
                break;
        }

        requestData(view, type);
    }

    /**
     * Resets paging through pageSet and empties the adapter, so the next requestData starts over
     * with no rows.
     */
    public void clear() {
        pageSet.clearedPageSet();
        adapter.clear();
    }

    /**
     * Builds the list query from the current page, the stored status and the given type, with
     * keyword and live_code sent empty, and queues it on the shared request queue. parentView
     * receives the refresh completion and the top-entry and param callbacks.
     */
    public void requestData(View parentView, String type){
        HashMap<String, Object> parms = new HashMap<>();
        parms.put("pageSize", pageSet.getPageSize() + "");
        parms.put("pageNo", pageSet.getPageCur() + "");
        parms.put("keyword", "");
        parms.put("live_code", "");
        parms.put("live_status", liveStatus);
        parms.put("live_type", type);
        // Copied to a final local so the anonymous callback can read it.
        final View v = parentView;

        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(parms, DefaultVariable.liveItemList), LiveParamPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object objData, String msg) {
                liveParamPage = (LiveParamPage) objData;
                if(v instanceof BuyTvFragment){
                    ((BuyTvFragment) v).scrollView.onRefreshComplete();
                }
                if(liveParamPage != null) {
                    // The page count from the server tells pageSet whether another page exists.
                    pageSet.isHaveNext(liveParamPage.getPageCount());
                    if(liveParamPage.getList() != null && ((List) liveParamPage.getList()).size() != 0){
                        // The list arrives as untyped objects, so it is written back to JSON and
                        // re-read as SolrLive items, then appended after any rows already shown.
                        ArrayList<SolrLive> mList = (ArrayList<SolrLive>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(liveParamPage.getList()), ArrayList.class, SolrLive.class);
                        adapter.add(mList);
                    }
                    if(liveParamPage.getTops() != null && ((List) liveParamPage.getTops()).size() != 0){
                        // Only the first top entry is passed on; the rest are not used.
                        ArrayList<SolrLive> tops = (ArrayList<SolrLive>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(liveParamPage.getTops()), ArrayList.class, SolrLive.class);
                        if(tops != null && tops.size() != 0){
                            if(v != null){
                                ((InitActivityData) v).initActivityData(tops.get(0));
                            }
                        }
                    }
                    // Param types sit under the paramTypes key of the params map and are converted
                    // to SolrSimple the same way as the list.
                    if(liveParamPage.getParams() != null && ((List) liveParamPage.getParams().get("paramTypes")).size() != 0){
                        ArrayList<SolrSimple> shareList = (ArrayList<SolrSimple>) JacksonParser.getInstance().parseArray(JacksonParser.getInstance().toJson(liveParamPage.getParams().get("paramTypes")),ArrayList.class,SolrSimple.class);
                        if(shareList != null && shareList.size() != 0){
                            if(v != null){
                                ((InitActivityData) v).params(shareList);
                            }
                        }
                    }

                    // The count covers every page appended so far, so the empty layout shows only
                    // when no page has produced rows; either branch redraws the adapter.
                    if(adapter.getItemCount() == 0) {
                        adapter.notifyDataSetChanged();
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    /**
     * Callbacks that the view passed to requestData must implement: one receives the first top
     * entry, the other the param-type list.
     */
    interface InitActivityData{
        void initActivityData(SolrLive solrLive);
        void params(List<SolrSimple> list);
    }

}
