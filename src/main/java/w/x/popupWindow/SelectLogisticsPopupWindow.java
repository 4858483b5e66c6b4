/*
 * Bottom sheet that lists the delivery options of one warehouse in a cart. The constructor builds
 * the window and then requests that warehouse's fares through Volley. When the response arrives,
 * initFares fills the list and marks either the fare whose id equals expressId or, if expressId is
 * empty, the first fare. A tap passes the cart and the chosen SolrFare to the host Activity and
 * closes the window. The constructor casts the host to GetLogistcsInfo, so the host must implement
 * it.
 */
package w.x.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import w.x.R;
import w.x.bean.CommonPage;
import w.x.bean.SolrCartWarehouse;
import w.x.bean.SolrFare;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

/**
 * 类名：SelectLogisticsPopupWindow
 * 功能：选择仓库的物流方式。物流列表由 order.form.warehouse.fares 按仓库编码取得，当前的物流标红，
 * 点选后经 GetLogistcsInfo 交回宿主 Activity。
 */
public class SelectLogisticsPopupWindow extends PopupWindow {

    /**
     * 宿主 Activity 实现，接收选中的物流
     */
    public interface GetLogistcsInfo {
        void getLogistcsInfo(SolrCartWarehouse cart, SolrFare fare);
    }

    private BaseActivity mCon;

    private GetLogistcsInfo mGetLogistcsInfo;

    private View mMenuView;

    private LinearLayout addLayout;

    private SolrCartWarehouse cart;

    private String expressId;

    // 回调由宿主Activity实现
    public SelectLogisticsPopupWindow(BaseActivity context, SolrCartWarehouse cart, String expressId) {
        super(context);
        this.mCon = context;
        // The cast throws ClassCastException if the host does not implement GetLogistcsInfo.
        this.mGetLogistcsInfo = (GetLogistcsInfo) context;
        this.cart = cart;
        this.expressId = expressId;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout params are dropped and the size
        // comes from setWidth and setHeight below.
        mMenuView = inflater.inflate(R.layout.select_logistics_popup_window, null);
        addLayout = (LinearLayout) mMenuView.findViewById(R.id.slpw_logitics_layout);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The top of slpw_layout, measured in mMenuView coordinates, is where the visible
                // sheet begins. A release above it lands on the dimmed area and closes the window.
                // Returning true makes the root consume every touch.
                int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        // Sent last, so the list starts empty and is filled asynchronously. The window may already
        // be showing, or even dismissed, when the response arrives.
        requestFares();
    }

    // 获取仓库的物流方式
    private void requestFares() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The warehouse code decides whose fares come back. NetHeaderHelper combines the params
        // with the fares endpoint.
        params.put("warehouse", cart.getCode());
        BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(params, DefaultVariable.fares), CommonPage.class, new BaseRequest.RequestSuccess() {
            @Override
            public void initData(Object obj, String msg) {
                CommonPage commonPage = (CommonPage) obj;
                // A null page or a null list leaves the sheet empty.
                if (commonPage == null || commonPage.getList() == null) return;
                // The page's generic list is written to JSON and parsed back as SolrFare objects,
                // which turns untyped entries into typed fares.
                List<SolrFare> solrFares = (List<SolrFare>) JacksonParser.getInstance().parseArray(
                        JacksonParser.getInstance().toJson(commonPage.getList()), ArrayList.class, SolrFare.class);
                initFares(solrFares);
            }
        });
        VolleyController.getInstance(mCon).addToRequestQueue(request);
    }

    private void initFares(List<SolrFare> solrFares) {
        // Cleared first so that a repeated call replaces the rows instead of appending duplicates.
        addLayout.removeAllViews();
        for (int i = 0; i < solrFares.size(); i++) {
            // Declared final so that each row's click listener keeps its own fare.
            final SolrFare solrFare = solrFares.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_logistics_pw_item, null);
            TextView fareName = (TextView) view.findViewById(R.id.slpi_info);
            fareName.setText(solrFare.getExpressName() + "  " + mCon.getString(R.string.price, solrFare.getPostage()));
            // 当前物流标红，未选过时第一条标红
            if (!TextUtils.isEmpty(expressId)) {
                // An expressId that matches no fare leaves every row in the normal colour; if
                // several fares share the id, all of them are marked.
                if (expressId.equals(solrFare.getExpressId())) {
                    fareName.setTextColor(0xfff54458);
                } else {
                    fareName.setTextColor(0xff5a5a5a);
                }
            } else {
                if (i == 0) {
                    fareName.setTextColor(0xfff54458);
                } else {
                    fareName.setTextColor(0xff5a5a5a);
                }
            }
            fareName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host receives the choice before dismiss runs.
                    mGetLogistcsInfo.getLogistcsInfo(cart, solrFare);
                    dismiss();
                }
            });
            addLayout.addView(view);
        }
    }
}
