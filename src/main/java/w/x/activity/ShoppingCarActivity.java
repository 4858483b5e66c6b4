/*
 * Shows the user's shopping cart as a list of warehouse groups, each holding cart items, and lets
 * the user select items, change quantities, delete items and check out. requestData loads the cart
 * from the server into the adapter and keeps the whole response in solrCartWarehouse2, whose user
 * level the price and limit rules read later. Because of that, the response must arrive before any
 * row is drawn. The adapter's setHolder builds one view per item and wires its select, quantity,
 * delete and detail controls. Every change flows back through update, isSelectAll and
 * updateSelectPriceCount, which walk all groups again to redraw the select-all icon and the
 * selected total. Checkout posts the checked items to the settlement endpoint and opens
 * SettlementActivity with the order the server returns.
 */
package w.x.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;
import custom.library.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.bean.SolrCart;
import w.x.bean.SolrCartWarehouse;
import w.x.bean.SolrCartWarehouse2;
import w.x.bean.SolrMarketPrice;
import w.x.bean.SolrOrder;
import w.x.bean.XBaseBiz;
import w.x.bean.XBizOrderCart;
import w.x.hepler.NetHeaderHelper;
import w.x.hepler.UserInfo;
import w.x.request.BaseRequest;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/**
 * Description: 购物车<br>
 */
public class ShoppingCarActivity extends BaseActivity
{
    /**
     * Created in process before requestData runs; every total, count and selection walk in this
     * class reads the groups it holds through getCount and getItem.
     */
    private ShoppingCarAdapter          adapter;
    private PullToRefreshListView       listView;
    /**
     * Checkout button; its click handler posts the checked items to the settlement endpoint.
     */
    private TextView                    enter;                                  // 结算
    /**
     * Page-level select-all icon. Inside the adapter's setHolder a local variable of the same name
     * hides this field and means the per-group icon instead.
     */
    private android.widget.ImageView    selectAll;                              // 全选 /不全选
    /**
     * Rewritten by updateSelectPriceCount with the total of the checked items, formatted to two
     * decimals.
     */
    private TextView                    priceCount;                             // 价格
    /**
     * Kept in step with the select-all icon; flipped by the icon's click and recomputed by
     * isSelectAll after any per-row change.
     */
    private boolean                     isSelectAll;                            // 是否全选
    /**
     * Shown in place of the list and bottom bar when the server returns no groups, or when
     * deletions leave the adapter empty.
     */
    private View                        emptyLayout;                            // 空界面
    private TextView                    emptyTip;                               // 空提示
    /**
     * Hidden together with the list whenever the cart is empty, so the total and checkout button
     * disappear too.
     */
    private RelativeLayout              buttomLayout;                           // 底部
    /**
     * Assigned only in requestData's success callback; updatePrice, getNowPrice and setHolder read
     * its user level, so they depend on that response having arrived.
     */
    private SolrCartWarehouse2          solrCartWarehouse2;                    // 购物车数据

    @Override
    protected int initPageLayoutID()
    {
        // The layout must contain every id looked up in initPageView, or the casts and later calls
        // fail.
        return R.layout.shopping_car;
    }

    @Override
    protected void initPageView()
    {
        listView = (PullToRefreshListView) findViewById(R.id.shop_car_list);
        enter = (TextView) findViewById(R.id.sc_enter);
        selectAll = (android.widget.ImageView) findViewById(R.id.sc_select_all_icon);
        priceCount = (TextView) findViewById(R.id.sc_price_count);
        emptyLayout = findViewById(R.id.sc_empty);
        emptyTip = (TextView) findViewById(R.id.empty_tip);
        buttomLayout = (RelativeLayout) findViewById(R.id.shop_car_buttom);
        ((TextView) findViewById(R.id.titleTv)).setText(getString(R.string.gouwuche));
        // The total starts at zero because nothing is checked until the user selects items.
        priceCount.setText(getString(R.string.shangpzhongjia, "0.00"));
        emptyTip.setText(getString(R.string.gouwucheshikongde));
    }

    @Override
    protected void initPageViewListener()
    {
        // 全选 /不全选
        selectAll.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Flips the global flag, then writes it into every selectable warehouse and item,
                // so their per-item choices are overwritten.
                isSelectAll = !isSelectAll;
                // Icon wx21_03 marks the checked state and wx21_06 the unchecked one; every select
                // icon in this file uses the same pairing.
                if (isSelectAll) selectAll.setImageResource(R.drawable.wx21_03);
                else selectAll.setImageResource(R.drawable.wx21_06);

                for (int i = 0; i < adapter.getCount(); i++)
                {
                    SolrCartWarehouse solrCartWarehouse = adapter.getItem(i);
                    // Skips the group with code "999999", which setHolder draws with the
                    // invalid-items delete button and which can never be selected.
                    if (solrCartWarehouse.getCode().equals("999999")) continue;
                    solrCartWarehouse.setChecked(isSelectAll);
                    // update skips status 0 items, so select-all never checks them.
                    update(solrCartWarehouse, isSelectAll);
                }
                // The total is recomputed before notifyDataSetChanged redraws the rows, so the
                // icons and the total reflect the same state.
                updateSelectPriceCount();
                adapter.notifyDataSetChanged();
            }
        });
        // 返回
        findViewById(R.id.leftRel).setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Hides the soft keyboard first, since a quantity field may hold focus when the
                // page closes.
                Tools.HideKeyBoard(ShoppingCarActivity.this);
                finish();
            }
        });
        // 结算
        enter.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // getSelectCount counts checked entries rather than quantities, so a single
                // checked item of any quantity is enough to proceed.
                if (getSelectCount() == 0)
                {
                    ToastUtil.getInstance(
                            ShoppingCarActivity.this).show(
                            getString(R.string.zhishaoxuanzheyijianshangp));
                    return;
                }
                List<XBizOrderCart> solOrderCarts = new ArrayList<XBizOrderCart>();
                // count sums the quantity of every item in every group, checked or not, and a null
                // quantity counts as zero. For example, items of 2 (checked) and 3 (unchecked)
                // give 5.
                int count = 0;
                for (int i = 0; i < adapter.getCount(); i++)
                {
                    SolrCartWarehouse solrCartWarehouse = adapter.getItem(i);
                    if (solrCartWarehouse != null)
                    {
                        for (int j = 0; j < solrCartWarehouse.getCarts().size(); j++)
                        {
                            SolrCart SolrCart = solrCartWarehouse.getCarts().get(j);
                            count += SolrCart.getNum() == null ? 0 : SolrCart.getNum();
                            // Only checked items go into the request, each carrying its product
                            // code, SKU code and current quantity.
                            if (SolrCart.isChecked())
                            {
                                XBizOrderCart solOrderCart = new XBizOrderCart();
                                solOrderCart.setProductCode(SolrCart.getProductCode());
                                solOrderCart.setSkuCode(SolrCart.getSkuCode());
                                solOrderCart.setNum(SolrCart.getNum());
                                solOrderCarts.add(solOrderCart);
                            }
                        }
                    }
                }

                Map<String, Object> objectMap = new HashMap<String, Object>();
                objectMap.put("carts", solOrderCarts);
                objectMap.put("delivery_id", "");// 送货类型
                // The sender is the logged-in user's id as stored by UserInfo.
                objectMap.put("sender_id", UserInfo.getUserId(ShoppingCarActivity.this));
                // Copied into a final local so the anonymous callback can read it.
                final int finalTotalNum = count;
                BaseRequest postBaseRequest = new BaseRequest(
                                                                ShoppingCarActivity.this,
                                                                NetHeaderHelper.getInstance().getParam(
                                                                        objectMap, DefaultVariable.settlement),
                                                                SolrOrder.class,
                                                                new BaseRequest.RequestSuccess()
                                                                {

                                                                    @Override
                                                                    public void initData(Object data, String msg)
                                                                    {
                                                                        // On success the stored cart count becomes the full
                                                                        // quantity sum and the badge is redrawn before
                                                                        // leaving the page.
                                                                        setShopCarNum(finalTotalNum);
                                                                        drawShopCarNum(getShopCarNum());
                                                                        SolrOrder solrOrderResponse = (SolrOrder) data;
                                                                        Intent intent = new Intent();
                                                                        intent.setClass(
                                                                                ShoppingCarActivity.this,
                                                                                SettlementActivity.class);
                                                                        // The deserialized SolrOrder is handed to
                                                                        // SettlementActivity under "shoppingCarData",
                                                                        // together with the total quantity under
                                                                        // "shoppingCarNum".
                                                                        intent.putExtra(
                                                                                "shoppingCarData",
                                                                                solrOrderResponse);
                                                                        intent.putExtra(
                                                                                "shoppingCarNum",
                                                                                finalTotalNum);

                                                                        startActivity(intent);
                                                                    }
                                                                });
                // The request is asynchronous; nothing on this page changes until the success
                // callback runs.
                VolleyController.getInstance(ShoppingCarActivity.this).addToRequestQueue(
                        postBaseRequest);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        // The adapter must exist and be attached before requestData, because its callback adds
        // rows to it.
        adapter = new ShoppingCarAdapter(this, R.layout.shopping_car_item);
        listView.setAdapter(adapter);

        requestData();
    }

    public void requestData()
    {
        // The list request sends an empty map, so only what NetHeaderHelper adds for this endpoint
        // goes out.
        Map<String, Object> maps = new HashMap<String, Object>();
        BaseRequest postBaseRequest = new BaseRequest(
                                                        this,
                                                        NetHeaderHelper.getInstance().getParam(
                                                                maps, DefaultVariable.shoppingCarList),
                                                        SolrCartWarehouse2.class,
                                                        new BaseRequest.RequestSuccess()
                                                        {

                                                            @Override
                                                            public void initData(Object data, String msg)
                                                            {
                                                                // Stored before any row is added, because drawing
                                                                // each row reads this response's user level.
                                                                solrCartWarehouse2 = (SolrCartWarehouse2) data;
                                                                // A null response, a null group list or an empty
                                                                // list each show the empty view and reset the stored
                                                                // cart count to zero.
                                                                if (solrCartWarehouse2 == null
                                                                        || solrCartWarehouse2.getWarehouses() == null
                                                                        || solrCartWarehouse2.getWarehouses().size() == 0)
                                                                {
                                                                    emptyLayout.setVisibility(View.VISIBLE);
                                                                    listView.setVisibility(View.GONE);
                                                                    buttomLayout.setVisibility(View.GONE);
                                                                    setShopCarNum(0);
                                                                    drawShopCarNum(getShopCarNum());
                                                                    return;
                                                                }
                                                                emptyLayout.setVisibility(View.GONE);
                                                                listView.setVisibility(View.VISIBLE);
                                                                buttomLayout.setVisibility(View.VISIBLE);
                                                                int count = 0;
                                                                for (SolrCartWarehouse solrCartWarehouse : solrCartWarehouse2.getWarehouses())
                                                                {
                                                                    // Groups are appended to whatever the adapter
                                                                    // already holds; nothing is cleared first.
                                                                    adapter.addData(solrCartWarehouse);
                                                                    // 对当前仓库下面的sku求和
                                                                    for (int j = 0; j < solrCartWarehouse.getCarts().size(); j++)
                                                                    {
                                                                        // Sums the quantities across all groups. For
                                                                        // example, one group with items of 1 and 2 and
                                                                        // another with 4 gives 7, which is stored as the
                                                                        // cart count and drawn on the badge.
                                                                        count = count
                                                                                + solrCartWarehouse.getCarts().get(j).getNum();
                                                                    }
                                                                }
                                                                LogPrinter.debugError("count == "
                                                                        + count);
                                                                setShopCarNum(count);
                                                                drawShopCarNum(getShopCarNum());
                                                                // One notify after all groups are added redraws
                                                                // every row, which runs setHolder and, through it,
                                                                // updatePrice for each item.
                                                                adapter.notifyDataSetChanged();
                                                            }
                                                        });
        VolleyController.getInstance(this).addToRequestQueue(postBaseRequest);
    }

    // 更新价格
    public void updatePrice(int num, SolrCart solrCart, TextView price, TextView price1)
    {
        // Chooses the first tier index for updatePriceSection, or shows the first tier directly.
        // getNowPrice follows the same branches to compute the total, so the two must be changed
        // together.
        boolean isHaveMemPrice = false;
        List<SolrMarketPrice> solrMarketPrices = solrCart.getMarketPrices();
        // Only price type 30 on the first tier triggers the level checks; any other type scans the
        // tiers from index 0.
        if (solrMarketPrices.get(0).getPriceType() == 30)
        {
            // This reads the level from the cart response's user, while updatePriceSection reads
            // the level stored in UserInfo.
            if (!"10".equals(solrCartWarehouse2.getUser().getUserLevel()))
            {
                for (int i = 0; i < solrCart.getMarketPrices().size(); i++)
                {
                    // Any tier with user level 10 moves the scan start to index 1, so the tier at
                    // index 0 is left out of the quantity match.
                    if (solrCart.getMarketPrices().get(i).getUserLevel() == 10)
                    {
                        isHaveMemPrice = true;
                        break;
                    }
                }
                if (isHaveMemPrice)
                {
                    updatePriceSection(solrCart, num, 1, price, price1);
                }
                else
                {
                    updatePriceSection(solrCart, num, 0, price, price1);
                }
            }
            else
            {
                // For response user level "10" the first tier's price is shown whatever the
                // quantity, and price1 is not touched on this path.
                price.setText(getString(
                        R.string.price,
                        Tools.getValue(solrCart.getMarketPrices().get(0).getMarketPrice(), 2)));
            }
        }
        else
        {
            updatePriceSection(solrCart, num, 0, price, price1);
        }
    }

    // 按购买数量填充价格区间, id 为价格区间的起始位置
    private void updatePriceSection(SolrCart solrCart, int num, int id, TextView priceTv, TextView priceTv1)
    {
        // location stays id when no tier matches; the main price then keeps its old text and no
        // crossed-out price is shown.
        int location = id;
        // Member prices take priority. With stored level "10" and a non-empty memberPrices list,
        // the first member price is shown, the crossed-out price is hidden, and quantity is
        // ignored.
        if ("10".equals(UserInfo.getUserLevel(ShoppingCarActivity.this))
                && solrCart.getMemberPrices() != null
                && solrCart.getMemberPrices().size() != 0)
        {
            priceTv.setText(getString(
                    R.string.price,
                    Tools.getValue(solrCart.getMemberPrices().get(0).getMarketPrice(), 2)));
            priceTv1.setVisibility(View.GONE);
            return;
        }
        // 判断购买数量位于那么个区间 且是正确的区间
        for (int j = id; j < solrCart.getMarketPrices().size(); j++)
        {
            SolrMarketPrice solrMarketPrice = solrCart.getMarketPrices().get(j);
            // Picks the first tier from id onward whose inclusive range minOrders to maxOrders
            // contains num; null tiers are passed over.
            if (solrMarketPrice != null
                    && num <= solrMarketPrice.getMaxOrders()
                    && num >= solrMarketPrice.getMinOrders())
            {
                priceTv.setText(getString(
                        R.string.price,
                        Tools.getValue(solrMarketPrice.getMarketPrice(), 2)));
                location = j;
                break;
            }
        }
        // Trace with tiers [min 1 max 9 price 10, min 10 max 99 price 8] and id 0. For num 12 the
        // scan matches index 1 and shows 8.00, and location 1 differs from 0, so 10.00 appears
        // crossed out. For num 5, index 0 matches and the strike price is hidden.
        if (location != id)
        {
            priceTv1.setVisibility(View.VISIBLE);
            priceTv1.setText(getString(
                    R.string.price,
                    Tools.getValue(solrCart.getMarketPrices().get(id).getMarketPrice(), 2)));
            // The strike-through flag is ORed into the existing paint flags, so the flags already
            // set are kept.
            priceTv1.getPaint().setFlags(priceTv1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
            // Also reached when the starting tier itself matches, because location then still
            // equals id.
            priceTv1.setVisibility(View.GONE);
        }
    }

    // 获取当前价格
    public Double getNowPrice(int num, SolrCart solrCart)
    {
        // Returns the unit price used for the selected total, following the same branches as
        // updatePrice so the total agrees with the price shown on the row.
        boolean isHaveMemPrice = false;
        if (solrCart.getMarketPrices().get(0).getPriceType() == 30)
        {
            // Same level source as updatePrice: the cart response's user, not UserInfo.
            if ("10".equals(solrCartWarehouse2.getUser().getUserLevel()))
            {
                // 如果是代价会员 会员价为 marketPrices 下的 第一个 price
                return solrCart.getMarketPrices().get(0).getMarketPrice();
            }
            else
            {
                for (int i = 0; i < solrCart.getMarketPrices().size(); i++)
                {
                    if (solrCart.getMarketPrices().get(i).getUserLevel() == 10)
                    {
                        isHaveMemPrice = true;
                        break;
                    }
                }
                if (isHaveMemPrice)
                {
                    // With a level-10 tier present the tier scan starts at index 1, as in
                    // updatePrice.
                    return getNowPrice(num, solrCart, 1);
                }
                else
                {
                    return getNowPrice(num, solrCart, 0);
                }
            }
        }
        else
        {
            return getNowPrice(num, solrCart, 0);
        }
    }

    /**
     * Applies the same member-price priority and tier scan as updatePriceSection, but returns the
     * value instead of setting text.
     */
    public Double getNowPrice(int num, SolrCart solrCart, int id)
    {
        // 普通会员的price 从 位置 1 开始
        // 判断购买数量位于那么个区间 且是正确的区间
        if ("10".equals(UserInfo.getUserLevel(ShoppingCarActivity.this))
                && solrCart.getMemberPrices() != null
                && solrCart.getMemberPrices().size() != 0)
        {
            return solrCart.getMemberPrices().get(0).getMarketPrice();
        }
        // The first tier from id onward whose inclusive range holds num wins. With tiers [1–9 at
        // 10.0, 10–99 at 8.0], num 12 returns 8.0.
        for (int j = id; j < solrCart.getMarketPrices().size(); j++)
        {
            SolrMarketPrice solrMarketPrice = solrCart.getMarketPrices().get(j);
            if (solrMarketPrice != null
                    && num <= solrMarketPrice.getMaxOrders()
                    && num >= solrMarketPrice.getMinOrders())
            {
                return solrMarketPrice.getMarketPrice();
            }
        }
        // With no matching tier the unit price is 0.0, so that item adds only its tax, if any, to
        // the total.
        return 0.0;

    }

    // 把当前仓库下所有有效的Sku选中状态设为 isUpdate
    public void update(SolrCartWarehouse solrCartWarehouse, boolean isUpdate)
    {
        // Sets every item in the warehouse except status 0 items.
        for (int i = 0; i < solrCartWarehouse.getCarts().size(); i++)
        {
            // Status 0 items are left as they are, so toggling a group or select-all never checks
            // them.
            if (solrCartWarehouse.getCarts().get(i).getStatus() != 0)
                solrCartWarehouse.getCarts().get(i).setChecked(isUpdate);
        }
    }

    // 判断是否全选
    private boolean isSelectAll()
    {
        // Walks the groups in order and returns at the first one that isn't fully selected,
        // updating the page icon and isSelectAll flag as a side effect. An empty adapter returns
        // true and shows the checked icon.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            SolrCartWarehouse solrCartWarehouse = adapter.getItem(i);
            // The "999999" group is ignored, matching the select-all click, which also skips it.
            if (solrCartWarehouse.getCode().equals("999999")) continue;
            // A group whose own flag is off counts as not selected, even if all its items are
            // checked.
            if (!solrCartWarehouse.isChecked())
            {
                selectAll.setImageResource(R.drawable.wx21_06);
                isSelectAll = false;
                return false;
            }
            else
            {
                for (int j = 0; j < solrCartWarehouse.getCarts().size(); j++)
                {
                    // Inside a checked group, an unchecked item only matters if its status is not
                    // 0.
                    if (solrCartWarehouse.getCarts().get(j).getStatus() != 0
                            && !solrCartWarehouse.getCarts().get(j).isChecked())
                    {
                        selectAll.setImageResource(R.drawable.wx21_06);
                        isSelectAll = false;
                        return false;
                    }
                }
            }
        }
        selectAll.setImageResource(R.drawable.wx21_03);
        isSelectAll = true;
        return true;
    }

    // 已选中的商品数
    public int getSelectCount()
    {
        // Counts checked item entries, not quantities; two checked items with quantities 3 and 4
        // give 2.
        int selectCount = 0;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            SolrCartWarehouse shoppCarAddress = adapter.getItem(i);
            if (shoppCarAddress != null)
            {
                for (int j = 0; j < shoppCarAddress.getCarts().size(); j++)
                {
                    if (shoppCarAddress.getCarts().get(j).isChecked())
                    {
                        selectCount++;
                    }
                }
            }
        }
        return selectCount;
    }

    /**
     * Deletes one item on the server by product and SKU code. On success it removes the matching
     * local entry and subtracts its quantity from the stored cart count.
     */
    private void deletePro(final SolrCart solrCart)
    {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("product_code", solrCart.getProductCode());
        maps.put("sku_code", solrCart.getSkuCode());
        BaseRequest deleteRequest = new BaseRequest(
                                                      this,
                                                      NetHeaderHelper.getInstance().getParam(maps,
                                                              DefaultVariable.shoppingCarDelete), String.class,
                                                      new BaseRequest.RequestSuccess()
                                                      {

                                                          @Override
                                                          public void initData(Object data, String msg)
                                                          {
                                                              // Shows the server's message before the local list
                                                              // is updated.
                                                              ToastUtil.getInstance(
                                                                      ShoppingCarActivity.this).show(
                                                                      msg);
                                                              for (int i = 0; i < adapter.getCount(); i++)
                                                              {
                                                                  SolrCartWarehouse carAddress = adapter.getItem(i);
                                                                  for (int j = 0; j < carAddress.getCarts().size(); j++)
                                                                  {
                                                                      SolrCart pro = carAddress.getCarts().get(
                                                                              j);
                                                                      // The match needs both the SKU code and the product
                                                                      // code to be equal.
                                                                      if (pro.getSkuCode().equals(
                                                                              solrCart.getSkuCode())
                                                                              && pro.getProductCode().equals(
                                                                                      solrCart.getProductCode()))
                                                                      {
                                                                          // The break right after the removal stops the inner
                                                                          // loop before it can run over the shortened list.
                                                                          carAddress.getCarts().remove(
                                                                                  pro);
                                                                          // Uses the deleted item's quantity, so the stored
                                                                          // cart count drops by that many units, not by one.
                                                                          reduceShopCarNum(solrCart.getNum());
                                                                          // 如果当前仓库下Sku为0 移除仓库
                                                                          if (carAddress.getCarts().size() == 0)
                                                                          {
                                                                              // A group left with no items is removed from the
                                                                              // adapter as well.
                                                                              adapter.removeItem(i);
                                                                          }
                                                                          break;
                                                                      }

                                                                  }
                                                              }

                                                              // An emptied adapter swaps to the empty view;
                                                              // otherwise the list stays visible and is refreshed.
                                                              if (adapter.getCount() == 0)
                                                              {
                                                                  emptyLayout.setVisibility(View.VISIBLE);
                                                                  listView.setVisibility(View.GONE);
                                                                  buttomLayout.setVisibility(View.GONE);
                                                              }
                                                              else
                                                              {
                                                                  emptyLayout.setVisibility(View.GONE);
                                                                  listView.setVisibility(View.VISIBLE);
                                                                  buttomLayout.setVisibility(View.VISIBLE);
                                                                  // Recalculated because the deleted item may have
                                                                  // been checked and counted in the total.
                                                                  updateSelectPriceCount();// 计算价格和数量
                                                                  adapter.notifyDataSetChanged();
                                                              }
                                                          }
                                                      });
        VolleyController.getInstance(this).addToRequestQueue(deleteRequest);
    }

    //删除无效商品
    private void deleteInvalidPro(final SolrCartWarehouse solrCartWarehouse)
    {
        // Sends the product and SKU code of every item in the group, whatever its status or
        // selection.
        List<XBaseBiz> xBizDataCodes = new ArrayList<XBaseBiz>();// sku 无效的参数
        for (int i = 0; i < solrCartWarehouse.getCarts().size(); i++)
        {
            XBaseBiz pro = new XBaseBiz();
            pro.setProductCode(solrCartWarehouse.getCarts().get(i).getProductCode());
            pro.setSkuCode(solrCartWarehouse.getCarts().get(i).getSkuCode());
            xBizDataCodes.add(pro);
        }
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("carts", xBizDataCodes);
        BaseRequest deleteRequest = new BaseRequest(
                                                      this,
                                                      NetHeaderHelper.getInstance().getParam(maps,
                                                              DefaultVariable.delectInvalidPro), String.class,
                                                      new BaseRequest.RequestSuccess()
                                                      {

                                                          @Override
                                                          public void initData(Object data, String msg)
                                                          {
                                                              // Shows the server's message first, then removes the
                                                              // group locally.
                                                              ToastUtil.getInstance(
                                                                      ShoppingCarActivity.this).show(
                                                                      msg);
                                                              for (int i = 0; i < adapter.getCount(); i++)
                                                              {
                                                                  SolrCartWarehouse carAddress = adapter.getItem(i);
                                                                  // The group is matched by code; each item's quantity
                                                                  // is subtracted from the stored count before the
                                                                  // badge is redrawn and the row removed.
                                                                  if (solrCartWarehouse.getCode().equals(
                                                                          carAddress.getCode()))
                                                                  {
                                                                      for (int j = 0; j < carAddress.getCarts().size(); j++)
                                                                      {
                                                                          reduceShopCarNum(carAddress.getCarts().get(j).getNum());
                                                                      }
                                                                      drawShopCarNum(getShopCarNum());
                                                                      adapter.removeItem(i);
                                                                      break;
                                                                  }
                                                              }
                                                              // If that was the last group, the empty view
                                                              // replaces the list and bottom bar.
                                                              if (adapter.getCount() == 0)
                                                              {
                                                                  emptyLayout.setVisibility(View.VISIBLE);
                                                                  listView.setVisibility(View.GONE);
                                                                  buttomLayout.setVisibility(View.GONE);
                                                              }
                                                              adapter.notifyDataSetChanged();
                                                          }
                                                      });
        VolleyController.getInstance(this).addToRequestQueue(deleteRequest);
    }

    // 更新选择商品金额
    public void updateSelectPriceCount()
    {
        // Sums quantity × unit price over checked items. Items with sales type W add quantity ×
        // marketTax, an empty tax counting as 0.0. Example: quantity 2, unit 50.0, tax "3.5" gives
        // 100 + 7 = 107, shown as 107.00. The sum is kept in a float.
        float priceCountF = 0;
        for (int i = 0; i < adapter.getCount(); i++)
        {
            SolrCartWarehouse shoppCarAddress = adapter.getItem(i);
            if (shoppCarAddress != null)
            {
                for (int j = 0; j < shoppCarAddress.getCarts().size(); j++)
                {
                    SolrCart solrCart = shoppCarAddress.getCarts().get(j);
                    if (solrCart.isChecked())
                    {
                        // The unit price comes from getNowPrice for the item's current quantity,
                        // so a quantity change can move the item into another tier.
                        priceCountF = (float) (priceCountF + solrCart.getNum()
                                * getNowPrice(solrCart.getNum(), solrCart));
                        if ("W".equals(solrCart.getSalesType()))
                        {
                            priceCountF = (float) (priceCountF + solrCart.getNum()
                                    * Double.parseDouble(TextUtils.isEmpty(solrCart.getMarketTax()) ? "0.0"
                                            : solrCart.getMarketTax()));
                        }
                    }
                }
            }
        }
        // Formatted to two decimals into the total-price string resource.
        priceCount.setText(getString(R.string.shangpzhongjia, Tools.getValue(priceCountF, 2)));
    }

    /**
     * 购物车仓库列表适配器
     */
    private class ShoppingCarAdapter extends DefaultAdapter<SolrCartWarehouse>
    {

        /**
         * The layout passed in becomes the row for one warehouse group; setHolder fills it.
         */
        public ShoppingCarAdapter(Context mContext, int itemRes)
        {
            super(mContext, itemRes);
        }

        /**
         * Binds one group: the header with name, select icon and optional delete-invalid button,
         * then one inflated view per cart item inside proLayout.
         */
        @Override
        protected void setHolder(BaseViewHolder baseViewHolder,
                                        final SolrCartWarehouse data)
        {
            TextView addressName = baseViewHolder.getView(R.id.sci_address);
            TextView delInvalid = baseViewHolder.getView(R.id.sci_del);
            LinearLayout proLayout = baseViewHolder.getView(R.id.sci_pro_layout);
            // This local hides the activity's selectAll field within setHolder, so every later use
            // of selectAll in this method, including the item click handler, means this group's
            // icon.
            final ImageView selectAll = baseViewHolder.getView(R.id.sci_select_all_icon);
            selectAll.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The "999999" group ignores clicks on its icon.
                    if (data.getCode().equals("999999")) return;
                    data.setChecked(!data.isChecked());
                    // The group's new flag is pushed down to every item whose status isn't 0.
                    update(data, data.isChecked());
                    // Called for its side effect of redrawing the page-level icon from all groups.
                    isSelectAll();
                    updateSelectPriceCount();
                    adapter.notifyDataSetChanged();
                }
            });

            // 无效商品移除逻辑
            if (data.getCode().equals("999999"))
            {
                delInvalid.setVisibility(View.VISIBLE);// 显示删除按钮
                // Drawn with wx37_03, the same icon status 0 items get, instead of a checked or
                // unchecked state.
                selectAll.setImageResource(R.drawable.wx37_03);
                delInvalid.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        deleteInvalidPro(data);

                    }
                });
            }
            else
            {
                delInvalid.setVisibility(View.GONE);
                // Other groups show their own checked flag.
                if (data.isChecked())
                {
                    selectAll.setImageResource(R.drawable.wx21_03);
                }
                else
                {
                    selectAll.setImageResource(R.drawable.wx21_06);
                }
            }
            addressName.setText(data.getName());
            // Item views are rebuilt from scratch on every bind, so views from an earlier bind of
            // a recycled holder don't pile up.
            proLayout.removeAllViews();
            for (int i = 0; i < data.getCarts().size(); i++)
            {
                final SolrCart productBean = (SolrCart) data.getCarts().get(i);
                // The limit starts at the smaller of stock and limitQuantity, both parsed from
                // strings; stock "20" and limit "5" give 5. The branches below may replace it.
                int currentLimitCount = Integer.parseInt(productBean.getStock());
                if (Integer.parseInt(productBean.getLimitQuantity()) < Integer.parseInt(productBean.getStock()))
                {
                    currentLimitCount = Integer.parseInt(productBean.getLimitQuantity());
                }
                // Inflated with a null parent and added to proLayout at the end of each pass.
                final View view = LayoutInflater.from(mContext).inflate(
                        R.layout.shopping_car_item_pro_view, null);
                final ImageView icon = (ImageView) view.findViewById(R.id.scipv_icon);
                final ImageView imageView = (ImageView) view.findViewById(R.id.scipv_pro_image);
                TextView guanshuitv = (TextView) view.findViewById(R.id.scipv_guanshui);
                final TextView price = (TextView) view.findViewById(R.id.scipv_pro_price);
                final TextView price1 = (TextView) view.findViewById(R.id.scipv_pro_price_thru);
                final EditText num = (EditText) view.findViewById(R.id.scipv_num);
                TextView name = (TextView) view.findViewById(R.id.scipv_pro_name);
                TextView maxcount = (TextView) view.findViewById(R.id.scipv_pro_max_count);
                TextView attri = (TextView) view.findViewById(R.id.scipv_pro_attri);
                TextView jian = (TextView) view.findViewById(R.id.scipv_jian);
                TextView jia = (TextView) view.findViewById(R.id.scipv_jia);
                final ImageView selectIcon = (ImageView) view.findViewById(R.id.scipv_select_icon);
                ImageView del = (ImageView) view.findViewById(R.id.scipv_del);
                LinearLayout buttomLayout = (LinearLayout) view.findViewById(R.id.scipv_num_layout_button);
                final ImageView over = (ImageView) view.findViewById(R.id.scipv_pro_over);// 失效
                TextView tips = (TextView) view.findViewById(R.id.scipv_pro_tips);// 限购提示语

                // 如果商品销售类型为 W 展示 关税项
                if ("W".equals(productBean.getSalesType()))
                {
                    guanshuitv.setVisibility(View.VISIBLE);
                    // An empty or zero tax shows the alternative text; otherwise "¥" is prefixed
                    // to the raw tax string.
                    if (TextUtils.isEmpty(productBean.getMarketTax())
                            || Double.parseDouble(productBean.getMarketTax()) == 0)
                    {
                        guanshuitv.setText(getString(
                                R.string.yujijinkoushui,
                                getString(R.string.guaunshuiyouchangshangzhifu)));
                    }
                    else
                    {
                        guanshuitv.setText(getString(
                                R.string.yujijinkoushui,
                                "¥" + productBean.getMarketTax()));
                    }
                }
                else
                {
                    guanshuitv.setVisibility(View.GONE);
                }
                // 商品失效逻辑
                if (productBean.getStatus()==0)
                {
                    // Status 0: image faded, lapsed marker shown, quantity controls and price
                    // hidden, and the select icon drawn as wx37_03.
                    imageView.setAlpha(0.3f);
                    over.setVisibility(View.VISIBLE);
                    selectIcon.setImageResource(R.drawable.wx37_03);
                    buttomLayout.setVisibility(View.GONE);
                    price.setVisibility(View.GONE);
                }
                else if (productBean.getStatus()==10)
                {
                    // Status 10 shows the normal controls and the item's checked state; any other
                    // status leaves the views as the layout inflates them.
                    over.setVisibility(View.GONE);
                    imageView.setAlpha(1f);
                    buttomLayout.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    if (productBean.isChecked())
                    {
                        selectIcon.setImageResource(R.drawable.wx21_03);
                    }
                    else
                    {
                        selectIcon.setImageResource(R.drawable.wx21_06);
                    }
                }
                name.setText(productBean.getProductName());
                attri.setText(getString(R.string.guige_, productBean.getAttributeName()));
                // Set before the TextWatcher is attached below, so this initial fill doesn't run
                // the clamp logic.
                num.setText(productBean.getNum() + "");
                imageLoader.displayImage(
                        productBean.getThumbImage(),
                        imageView,
                        BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image),
                        BaseImageAdapter.getAnimateFirstListener());
                // A separate flag from the one in updatePrice; it drives only the purchase limit
                // rules below.
                boolean isHaveMemPrice = false;
                // Draws the current and crossed-out prices for the starting quantity.
                updatePrice(productBean.getNum(), productBean, price, price1);
                // 设置最大购买数量
                tips.setVisibility(View.GONE);
                // The limit overrides follow the same price-type and level branches as the price
                // code.
                if (productBean.getMarketPrices().get(0).getPriceType() == 30)
                {
                    // 如果当前登录的是 代价会员 面值改为 代价会员价的 最大购买数
                    if ("10".equals(solrCartWarehouse2.getUser().getUserLevel()))
                    {
                        // For response user level "10" the limit becomes the first tier's
                        // maxOrders and the limit tip is shown.
                        currentLimitCount = productBean.getMarketPrices().get(0).getMaxOrders();
                        icon.setVisibility(View.GONE);
                        tips.setVisibility(View.VISIBLE);
                    }
                    // 如果當前登錄的是 普通會員
                    else if ("10".equals(UserInfo.getUserLevel(ShoppingCarActivity.this))
                            && productBean.getMemberPrices() != null
                            && productBean.getMemberPrices().size() != 0)
                    {
                        // Stored level "10" with member prices: the limit is the smaller of stock
                        // and limitMemberQuantity, and the icon is shown.
                        tips.setVisibility(View.GONE);
                        currentLimitCount = Integer.parseInt(productBean.getStock());
                        if (Integer.parseInt(productBean.getLimitMemberQuantity()) < Integer.parseInt(productBean.getStock()))
                        {
                            currentLimitCount = Integer.parseInt(productBean.getLimitMemberQuantity());
                        }
                        icon.setVisibility(View.VISIBLE);
                    }
                    else
                    {// 如果是普通会员
                        icon.setVisibility(View.GONE);
                        // Looks for any tier tagged with user level 10.
                        for (int j = 0; j < productBean.getMarketPrices().size(); j++)
                        {
                            // 如果 有 会员价
                            if (productBean.getMarketPrices().get(j).getUserLevel() == 10)
                            {
                                isHaveMemPrice = true;
                                break;
                            }
                        }
                        if (!isHaveMemPrice)
                        {
                            tips.setVisibility(View.VISIBLE);
                        }
                        // Trace: with no level-10 tier, the loop starts at 0 and the first non-10
                        // tier's maxOrders becomes the limit. With one, it starts at 1 and breaks
                        // at the first non-10 tier without changing anything, so the limit stays
                        // the smaller of stock and limitQuantity.
                        for (int j = isHaveMemPrice ? 1 : 0; j < productBean.getMarketPrices().size(); j++)
                        {
                            // 如果 有会员价 拿第二条数据 否则就拿第一条数据
                            if (productBean.getMarketPrices().get(j).getUserLevel() == 10)
                            {
                                continue;
                            }
                            if (!isHaveMemPrice)
                            {
                                currentLimitCount = productBean.getMarketPrices().get(j).getMaxOrders();
                            }
                            break;
                        }
                    }
                }
                else
                {// 普通商品
                    // Other price types use the member limit only for stored level "10" with
                    // member prices; otherwise the starting limit stands.
                    if ("10".equals(UserInfo.getUserLevel(ShoppingCarActivity.this))
                            && productBean.getMemberPrices() != null
                            && productBean.getMemberPrices().size() != 0)
                    {
                        tips.setVisibility(View.GONE);
                        currentLimitCount = Integer.parseInt(productBean.getStock());
                        if (Integer.parseInt(productBean.getLimitMemberQuantity()) < Integer.parseInt(productBean.getStock()))
                        {
                            currentLimitCount = Integer.parseInt(productBean.getLimitMemberQuantity());
                        }
                        icon.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        icon.setVisibility(View.GONE);
                    }
                }

                // Shows whichever limit the branches above settled on.
                maxcount.setText(getString(R.string.zuiduokegoumaixjian, currentLimitCount + ""));
                // 选择商品
                selectIcon.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Status 0 items can't be selected from their icon.
                        if (productBean.getStatus()==0) return;
                        productBean.setChecked(!productBean.isChecked());
                        if (productBean.isChecked())
                        {
                            selectIcon.setImageResource(R.drawable.wx21_03);
                        }
                        else
                        {
                            selectIcon.setImageResource(R.drawable.wx21_06);
                            // Unchecking an item clears its group's flag and group icon; checking
                            // an item never sets the group flag back on.
                            data.setChecked(false);
                            selectAll.setImageResource(R.drawable.wx21_06);
                        }
                        // Recomputes the page-level icon and flag from every group.
                        isSelectAll();
                        // 计算选择商品价格 选择商品的数量
                        updateSelectPriceCount();

                    }
                });
                // The limit is captured per item so the watcher clamps against the value computed
                // for this row.
                final int finalMaxCount = currentLimitCount;
                // 输入框内容变化
                num.addTextChangedListener(new TextWatcher()
                {

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        String count = num.getText().toString().trim();
                        // An empty or zero entry becomes 1. The setText call runs this watcher
                        // once more, and since the value is then valid no further setText follows.
                        if (TextUtils.isEmpty(count) || Integer.parseInt(count) == 0)
                        {
                            productBean.setNum(1);
                            num.setText(productBean.getNum() + "");
                        }
                        else
                        {
                            // Values above the limit are clamped; with limit 5, typing 8 stores
                            // and shows 5.
                            if (Integer.parseInt(count) > finalMaxCount)
                            {
                                productBean.setNum(finalMaxCount);
                                num.setText(productBean.getNum() + "");
                            }
                            else
                            {

                                productBean.setNum(Integer.parseInt(count));
                            }
                        }
                        // setText moves the cursor, so it is put back at the end of the text.
                        num.setSelection(num.getText().length());
                        // Each accepted change redraws this row's price and the selected total.
                        updatePrice(productBean.getNum(), productBean, price, price1);
                        updateSelectPriceCount();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {

                    }
                });
                // 删除商品
                del.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        deletePro(productBean);
                    }
                });
                jian.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Decrementing then calling setText runs the watcher, which turns 0 into
                        // 1; the price and total are then computed again.
                        productBean.setNum(productBean.getNum() - 1);
                        num.setText(productBean.getNum() + "");
                        updatePrice(productBean.getNum(), productBean, price, price1);
                        updateSelectPriceCount();
                    }
                });
                jia.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        // Incrementing past finalMaxCount is clamped back by the watcher when
                        // setText runs.
                        productBean.setNum(productBean.getNum() + 1);
                        num.setText(productBean.getNum() + "");
                        updatePrice(productBean.getNum(), productBean, price, price1);
                        updateSelectPriceCount();
                    }
                });
                // 商品详情
                imageView.setOnClickListener(new OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(ShoppingCarActivity.this, ProductDetailsActivity.class);
                        // Opens ProductDetailsActivity with the product code under "productId" and
                        // the SKU code under "productSku".
                        intent.putExtra("productId", productBean.getProductCode());
                        intent.putExtra("productSku", productBean.getSkuCode());
                        startActivity(intent);
                    }
                });
                // Each finished item view is added in cart order below the group header.
                proLayout.addView(view);
            }
        }
    }
}
