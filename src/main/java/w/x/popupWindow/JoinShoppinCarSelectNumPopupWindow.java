/*
 * Shows a bottom popup in which the user picks one SKU of a product and a purchase quantity, and
 * shows the unit price for that quantity. The constructor wires three inputs, which are the SKU
 * chips in the RecyclerView, the minus and plus buttons and the typed number, to the shared state
 * `count`, `maxCount` and `selectedProduct`. `updateData` recomputes the purchase limit and base
 * price when the SKU changes. `updatePrice` and `updatePriceSection` pick the price tier that
 * matches the current count. The hosting activity must be both a `BaseActivity` and a
 * `GetSelectItem`, and it handles the confirm click itself.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.tools.Tools;

import java.util.ArrayList;

import w.x.R;
import w.x.bean.SolrMarketPrice;
import w.x.bean.SolrProduct;
import w.x.bean.SolrSalesPrice;
import w.x.hepler.UserInfo;
import w.x.widget.FlowLayoutManager;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter;

/**
 * 类名：JoinShoppinCarSelectNumPopupWindow
 * 功能：购买数量选择
 */
public class JoinShoppinCarSelectNumPopupWindow extends PopupWindow {

    private View mMenuView;
    private BaseActivity con;
    private TextView emptyLayout;
    private RelativeLayout numLayout;
    private ImageView image;
    private TextView canBuyNum;
    private TextView dwindle;
    private TextView price;
    private TextView priceThru;
    private TextView countTv;
    private TextView tips;
    private TextView add;
    private TextView enter;
    private EditText num;
    private RecyclerView addViewLayout;
    private AttriAdapter adapter;
    private GetSelectItem getSelectItem;
    /**
     * Quantity currently chosen; the buttons and the text watcher keep it between 1 and
     * `maxCount`, except that `updateData` can clamp it to 0 when the limit is 0.
     */
    private int count = 1;
    /**
     * Upper bound for `count`, recomputed by every `updateData` call from the limit, stock or tier
     * settings of the selected SKU.
     */
    private int maxCount = 99;
    /**
     * SKU whose price, limit and highlight are shown; replaced when a chip is tapped.
     */
    private SolrSalesPrice selectedProduct;
    /**
     * Product that owns all SKUs; its sales prices fill the chip list, and its user and market
     * prices drive the price type 30 branches.
     */
    private SolrProduct parentSolrProduct;

    /**
     * The activity passed in is cast to both `BaseActivity` and `GetSelectItem`, so any other
     * activity fails here with a ClassCastException; `itemsOnClick` only receives clicks on the
     * confirm button.
     */
    public JoinShoppinCarSelectNumPopupWindow(Activity context, SolrProduct parentSolrProduct, SolrSalesPrice selectedProduct, View.OnClickListener itemsOnClick) {
        super(context);
        con = (BaseActivity) context;
        getSelectItem = (GetSelectItem) context;
        this.selectedProduct = selectedProduct;
        this.parentSolrProduct = parentSolrProduct;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.product_details_join_select_num, null);
        emptyLayout = (TextView) mMenuView.findViewById(R.id.pdisn_empty_layout);
        numLayout = (RelativeLayout) mMenuView.findViewById(R.id.pdisn_num_layout);
        image = (ImageView) mMenuView.findViewById(R.id.pdjsn_image);
        canBuyNum = (TextView) mMenuView.findViewById(R.id.odhsn_can_buy_num);
        dwindle = (TextView) mMenuView.findViewById(R.id.pdjsn_dwindle);
        price = (TextView) mMenuView.findViewById(R.id.pdjsn_price);
        priceThru = (TextView) mMenuView.findViewById(R.id.pdjsn_price_thru);
        countTv = (TextView) mMenuView.findViewById(R.id.pdjsn_count);
        tips = (TextView) mMenuView.findViewById(R.id.odhsn_tips);
        add = (TextView) mMenuView.findViewById(R.id.pdjsn_add);
        enter = (TextView) mMenuView.findViewById(R.id.pdjsn_enter);
        num = (EditText) mMenuView.findViewById(R.id.pdjsn_cpunt);
        // Runs before the text watcher below is attached, so its `num.setText` does not yet
        // trigger `updatePrice`; the fields it reads (`selectedProduct`, `parentSolrProduct`, the
        // views) are all assigned above.
        updateData(selectedProduct);
        addViewLayout = (RecyclerView) mMenuView.findViewById(R.id.pdsapi_add_view);
        adapter = new AttriAdapter(context);
        addViewLayout.setLayoutManager(new FlowLayoutManager(context, true));
        adapter.add((ArrayList<SolrSalesPrice>) parentSolrProduct.getSalesPrices());
        addViewLayout.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(View v, int position) {
                SolrSalesPrice solrSalesPrice = adapter.getItemLists().get(position);
                count = 1;
                // A new SKU restarts at quantity 1, and `updateData` may then lower it further to
                // the new `maxCount`.
                JoinShoppinCarSelectNumPopupWindow.this.selectedProduct = adapter.getItemLists().get(position);
                // Rebinding every chip moves the red highlight to the new SKU and reapplies the
                // stock-dependent empty layout and confirm button.
                adapter.notifyDataSetChanged();
                updateData(JoinShoppinCarSelectNumPopupWindow.this.selectedProduct);
                // Tells the hosting activity which SKU is now selected.
                getSelectItem.getSelectItem(JoinShoppinCarSelectNumPopupWindow.this.selectedProduct);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads from the field rather than `s`; `Integer.parseInt` throws if the text is
                // not a plain integer.
                String str = num.getText().toString().trim();
                // Empty or zero input becomes 1, and input above the limit becomes `maxCount`;
                // both rewrite the text, which fires this watcher again once with an in-range
                // value.
                if (TextUtils.isEmpty(str) || Integer.parseInt(str) == 0) {
                    count = 1;
                    num.setText("" + count);
                } else {
                    if (Integer.parseInt(str) > maxCount) {
                        count = maxCount;
                        num.setText("" + count);
                    } else {
                        count = Integer.parseInt(str);
                    }
                }

                // Keeps the cursor at the end after a programmatic `setText`.
                num.setSelection(num.getText().length());
                updatePrice(count);
                // Price and both labels are refreshed on every edit, including edits made by the
                // minus and plus buttons.
                countTv.setText(con.getString(R.string.yixuanzexfen, "" + count));
                canBuyNum.setText(con.getString(R.string.haikeyigoumai, "" + maxCount));
            }
        });

        dwindle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never goes below 1 through this button; at 1 (or 0) the click does
                // nothing.
                if (count == 1 || count == 0) {
                } else {
                    count--;
                    // `setText` also fires the text watcher, which repeats the label and price
                    // update below.
                    num.setText("" + count);
                    countTv.setText(con.getString(R.string.yixuanzexfen, "" + count));
                    updatePrice(count);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at `maxCount`; the watcher would clamp anything larger anyway.
                if (count == maxCount) {
                } else {
                    count++;
                    num.setText("" + count);
                    countTv.setText(con.getString(R.string.yixuanzexfen, "" + count));
                    updatePrice(count);
                }
            }
        });
        // Confirming is left to the caller, which can read the result through `getCount`.
        enter.setOnClickListener(itemsOnClick);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches are measured in `mMenuView` coordinates, so lifting a finger above the
                // top edge of the panel, on the translucent backdrop, dismisses the popup.
                int height = mMenuView.findViewById(R.id.pdjsn_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch on the root view, including those inside the panel area
                // that reach it.
                return true;
            }
        });

    }


    /**
     * Hides the soft keyboard using the focused view's window token, or the quantity field's token
     * when nothing has focus.
     */
    public void HideKeyBoard(Activity con) {
        InputMethodManager imm = (InputMethodManager) con.getSystemService(con.INPUT_METHOD_SERVICE);
        View view = con.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(num.getWindowToken(), 0);
        }
    }

    /**
     * Recomputes the limit, base price, tips and thumbnail for a SKU; a null SKU changes nothing.
     */
    public void updateData(SolrSalesPrice selectProduct) {
        if (null != selectProduct) {
            // Starting limit is the smaller of the purchase limit and the stock, both parsed from
            // strings; for example a limit of "5" with stock "3" gives 3, and branches below may
            // replace it.
            maxCount = Integer.parseInt(Integer.parseInt(selectProduct.getLimitQuantity()) < Integer.parseInt(selectProduct.getStock()) ? selectProduct.getLimitQuantity() : selectProduct.getStock());
            // Price type 30 is read from the SKU's first market price; the prices and limits in
            // this branch come from the parent product's market price list.
            if (selectProduct.getMarketPrices().get(0).getPriceType() == 30) {//计件换购
                // User level "10" is read from the parent product's user here, while the other
                // branch below reads it from `UserInfo`.
                if ("10".equals(parentSolrProduct.getUser().getUserLevel())) {//登录，且用户登记为会员
                    boolean isHasBase = false;
                    // First tier whose user level is 10 sets the price and the limit; if there is
                    // none, the first tier with any other level is used instead.
                    for (int i = 0; i < parentSolrProduct.getMarketPrices().size(); i++) {
                        if (parentSolrProduct.getMarketPrices().get(i).getUserLevel() == 10) {//会员数量起步，基本价格
                            price.setText(con.getString(R.string.price, Tools.getValue(parentSolrProduct.getMarketPrices().get(i).getMarketPrice(), 2)));
                            maxCount = parentSolrProduct.getMarketPrices().get(i).getMaxOrders();
                            isHasBase = true;
                            break;
                        }
                    }
                    if (!isHasBase) {
                        for (int i = 0; i < parentSolrProduct.getMarketPrices().size(); i++) {
                            if (parentSolrProduct.getMarketPrices().get(i).getUserLevel() != 10) {//非会员数量起步，基本价格
                                price.setText(con.getString(R.string.price, Tools.getValue(parentSolrProduct.getMarketPrices().get(i).getMarketPrice(), 2)));
                                maxCount = parentSolrProduct.getMarketPrices().get(i).getMaxOrders();
                                break;
                            }
                        }
                    }
                    // Strike-through price is hidden and the tips shown for this user whatever
                    // tier was found.
                    priceThru.setVisibility(View.GONE);
                    tips.setVisibility(View.VISIBLE);
                } else {
                    boolean isHasBase = false;
                    // Only checks whether a level-10 tier exists, without reading it.
                    for (int i = 0; i < parentSolrProduct.getMarketPrices().size(); i++) {
                        if (parentSolrProduct.getMarketPrices().get(i).getUserLevel() == 10) {//会员数量起步，基本价格
                            isHasBase = true;
                            break;
                        }
                    }
                    if (!isHasBase) {
                        tips.setVisibility(View.VISIBLE);
                    }
                    // When a level-10 tier exists, index 0 is skipped, so the first non-10 tier
                    // from index 1 sets the price and the limit from above stays in place;
                    // otherwise the first non-10 tier sets both the price and the limit.
                    for (int i = isHasBase ? 1 : 0; i < parentSolrProduct.getMarketPrices().size(); i++) {
                        if (parentSolrProduct.getMarketPrices().get(i).getUserLevel() != 10) {//非会员数量起步，基本价格
                            price.setText(con.getString(R.string.price, Tools.getValue(parentSolrProduct.getMarketPrices().get(i).getMarketPrice(), 2)));
                            if (!isHasBase) {
                                maxCount = parentSolrProduct.getMarketPrices().get(i).getMaxOrders();
                            }
                            break;
                        }
                    }
                }
            } else {
                tips.setVisibility(View.GONE);
                // Users at level "10" get the SKU's first member price, with the limit becoming
                // the smaller of the member limit and the stock; everyone else sees the first
                // market price and keeps the earlier limit.
                if ("10".equals(UserInfo.getUserLevel(con)) && (selectProduct.getMemberPrices() != null && selectProduct.getMemberPrices().size() != 0)) {
                    price.setText(con.getString(R.string.price, Tools.getValue(selectProduct.getMemberPrices().get(0).getMarketPrice(), 2)));
                    maxCount = Integer.parseInt(Integer.parseInt(selectProduct.getLimitMemberQuantity()) < Integer.parseInt(selectProduct.getStock()) ? selectProduct.getLimitMemberQuantity() : selectProduct.getStock());
                } else {
                    price.setText(con.getString(R.string.price, Tools.getValue(selectProduct.getMarketPrices().get(0).getMarketPrice(), 2)));
                }
            }
            // Clamping keeps the quantity valid after switching to a SKU with a lower limit, for
            // example 7 becomes 3 when `maxCount` drops to 3.
            if (count > maxCount) count = maxCount;
            countTv.setText(con.getString(R.string.yixuanzexfen, "" + count));
            // A zero limit disables typing and leaves the old text in the field; otherwise writing
            // the count fires the text watcher (once it is attached), which calls `updatePrice`.
            if (maxCount == 0) {
                num.setEnabled(false);
            } else {
                num.setEnabled(true);
                num.setText("" + count);
            }
            canBuyNum.setText(con.getString(R.string.haikeyigoumai, "" + maxCount));
            con.imageLoader.displayImage(selectProduct.getThumbImage(), image, BaseImageAdapter.getDisplayImageOptions0Time(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
        }
    }

    /**
     * Called by the text watcher and the buttons on each quantity change; it decides which tier
     * list and start index apply, then lets `updatePriceSection` choose the tier.
     */
    public void updatePrice(int count) {
        if (selectedProduct.getMarketPrices().get(0).getPriceType() == 30) {//计件换购
            // This branch shows the SKU's first market price whatever the count is.
            if ("10".equals(parentSolrProduct.getUser().getUserLevel())) {//登录，且用户登记为会员
                price.setText(con.getString(R.string.price, Tools.getValue(selectedProduct.getMarketPrices().get(0).getMarketPrice(), 2)));
                priceThru.setVisibility(View.GONE);
                tips.setVisibility(View.VISIBLE);
            } else {
                boolean isHasBase = false;
                for (int i = 0; i < parentSolrProduct.getMarketPrices().size(); i++) {
                    if (parentSolrProduct.getMarketPrices().get(i).getUserLevel() == 10) {//会员数量起步，基本价格
                        isHasBase = true;
                        break;
                    }
                }
                // With a level-10 tier present, tier matching starts at index 1 so that tier is
                // never picked by quantity.
                if (isHasBase) {
                    tips.setVisibility(View.GONE);
                    updatePriceSection(count, 1);
                } else {
                    tips.setVisibility(View.VISIBLE);
                    updatePriceSection(count, 0);
                }
            }
        } else {
            tips.setVisibility(View.GONE);
            updatePriceSection(count, 0);
        }
    }

    /**
     * Level "10" users with member prices always see the first member price; everyone else gets
     * the first tier from `startIndex` whose min and max orders both include `count`.
     */
    private void updatePriceSection(int count, int startIndex) {
        if ("10".equals(UserInfo.getUserLevel(con)) && (selectedProduct.getMemberPrices() != null && selectedProduct.getMemberPrices().size() != 0)) {
            price.setText(con.getString(R.string.price, Tools.getValue(selectedProduct.getMemberPrices().get(0).getMarketPrice(), 2)));
        } else {
            // Stays startIndex when no tier matches; the price text then keeps its previous value.
            int index = startIndex;
            for (int i = startIndex; i < selectedProduct.getMarketPrices().size(); i++) {
                SolrMarketPrice marketPrice = selectedProduct.getMarketPrices().get(i);
                if (marketPrice != null) {
                    // Null tiers and tiers whose range excludes `count` are skipped, for example a
                    // count of 6 skips a tier spanning 1 to 4.
                    if (count > marketPrice.getMaxOrders() || count < marketPrice.getMinOrders()) {
                        continue;
                    }
                    price.setText(con.getString(R.string.price, Tools.getValue(marketPrice.getMarketPrice(), 2)));
                    index = i;
                    break;
                }
            }
            // A match beyond `startIndex` shows the start tier's price struck through. With tiers
            // [1–4 at 10, 5–99 at 8], starting at 0, a count of 6 shows 8 with 10 struck through,
            // while a count of 2 hides the struck price.
            if (index != startIndex) {
                priceThru.setVisibility(View.VISIBLE);
                priceThru.setText(con.getString(R.string.price, Tools.getValue(selectedProduct.getMarketPrices().get(startIndex).getMarketPrice(), 2)));
                priceThru.getPaint().setFlags(priceThru.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceThru.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the caller read the price view directly, for example to get the shown price text.
     */
    public TextView getPrice() {
        return price;
    }

    /**
     * Only swaps the field; listeners and updates then write to the new view.
     */
    public void setPrice(TextView price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    /**
     * Only stores the value; the field, labels and price are not refreshed.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Implemented by the hosting activity, which is cast to this type in the constructor, to learn
     * about each SKU chosen in the chip list.
     */
    public interface GetSelectItem {
        void getSelectItem(SolrSalesPrice selectProduct);
    }

    /**
     * Binds one chip per SKU of the parent product and forwards taps to the listener set in the
     * constructor.
     */
    public class AttriAdapter extends BaseRecyclerAdapter<SolrSalesPrice, AttriAdapter.ViewHolder1> {

        private BaseActivity activity;

        public AttriAdapter(Context context) {
            super(context);
            this.activity = (BaseActivity) context;
        }

        @Override
        public ViewHolder1 onCreateViewHolder(ViewGroup parent,
                                              int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.product_details_select_attri_item, parent, false);
            ViewHolder1 viewHolder = new ViewHolder1(view);
            (viewHolder).text = (TextView) view.findViewById(R.id.pdsai_con);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder1 holder,
                                     int position) {
            SolrSalesPrice model = mItemLists.get(position);
            if (model != null) {
                holder.text.setText(model.getAttributeName());
                // Highlights the chip whose SKU code equals the selected one; `getSkuCode()` on
                // the selected SKU must not return null here.
                if (selectedProduct != null && selectedProduct.getSkuCode().equals(model.getSkuCode())) {
                    holder.text.setTextColor(0xFFF54D5A);
                    holder.text.setBackgroundResource(R.drawable.search_record_rectangle_red_s_fillet_transparent_bg);
                } else {
                    holder.text.setTextColor(0xFFD7D7D7);
                    holder.text.setBackgroundResource(R.drawable.search_record_rectangle_d7d7d7_s_fillet_transparent_bg);
                }
                // Reads the selected SKU's stock, not this chip's, so every bind sets the same
                // out-of-stock state: a stock of 0 hides the quantity controls and turns the
                // confirm button into an arrival-notice button.
                if (Integer.parseInt(selectedProduct.getStock()) == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    numLayout.setVisibility(View.GONE);
                    enter.setText(con.getString(R.string.yuyuedaohuotongzhi));
                    enter.setBackgroundColor(0xFFFFAB27);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    numLayout.setVisibility(View.VISIBLE);
                    enter.setText(con.getString(R.string.queding));
                    enter.setBackgroundColor(0xFF000000);
                }
            }
            // Stores the bound position for the click handlers, which report it to the listener.
            holder.position = position;
        }

        /**
         * Listens on the inner `pdsai_layout` view rather than the whole item view, so only taps
         * on that view count.
         */
        public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
            private View view;
            int position;
            TextView text;

            public ViewHolder1(View itemView) {
                super(itemView);
                view = itemView.findViewById(R.id.pdsai_layout);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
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
                    return onRecyclerViewListener.onItemLongClick(position);
                }
                return false;
            }
        }
    }
}
