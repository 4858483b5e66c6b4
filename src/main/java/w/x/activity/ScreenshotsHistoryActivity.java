/*
 * Shows the brand image history in a vertical RecyclerView, with an empty view when the server
 * returns none. process sets the title, attaches ScreenshotsHistoryAdapter and sends a single
 * request. The callback appends the returned brands and shows or hides the empty view.
 */
package w.x.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.VolleyController;

import java.util.HashMap;

import w.x.R;
import w.x.adapter.ScreenshotsHistoryAdapter;
import w.x.bean.SolrForm;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

public class ScreenshotsHistoryActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private View emptyView;
    private ScreenshotsHistoryAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.screenshot_history;
    }

    @Override
    protected void initPageView() {
        recyclerView = (RecyclerView) findViewById(R.id.screenshot_history_recycler);
        emptyView = findViewById(R.id.screenshot_history_empty);
    }

    @Override
    protected void initPageViewListener() {
        findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        TextView title = (TextView) findViewById(R.id.titleTv);
        title.setText("历史记录");
        // The adapter must be attached before requesData, because the callback writes into
        // mAdapter.
        mAdapter = new ScreenshotsHistoryAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        requesData();
    }

    public void requesData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // An empty parameter map is posted, so only what NetHeaderHelper adds is sent, and there
        // is no paging.
        BaseRequest request = new BaseRequest(this, NetHeaderHelper.getInstance().getParam(hashMap, DefaultVariable.brandImageList), SolrForm.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object mo, String isPromption) {
                SolrForm indent = (SolrForm) mo;
                // A null response leaves the screen unchanged.
                if (indent != null) {
                    if (indent.getBrands() != null && indent.getBrands().size() != 0) {
                        // Brands are appended, so a second call would add to the existing rows
                        // rather than replace them.
                        mAdapter.add(indent.getBrands());
                    }
                    // The empty view depends on the total adapter count after the append. The
                    // RecyclerView itself stays visible either way.
                    if (mAdapter.getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        VolleyController.getInstance(this).addToRequestQueue(request);

    }
}
