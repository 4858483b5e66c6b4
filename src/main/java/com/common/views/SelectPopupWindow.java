/*
 * Builds a bottom popup list of SolrSimple entries from which the user picks one. Each constructor
 * inflates the shared layout and sets the title, either from the enum's message type or from a
 * given string. It then calls initData to configure the window and the dismiss-on-outside-touch
 * handling, and calls the matching initItem overload to add one row per entry. A row click reports
 * the choice through SelectPopItem, keyed by the enum or by the String code depending on the
 * constructor, and then dismisses.
 */
package com.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.netWork.model.entities.SolrSimple;
import com.common.R;
import com.common.enums.SelectPopBasisEnum;

import java.util.List;

public class SelectPopupWindow extends PopupWindow {

    private Context mCon;
    private View mMenuView;
    /**
     * Container that initItem fills with one inflated row per list entry.
     */
    private LinearLayout addLayout;

    /**
     * 颜色
     */
    private int selectedColor = 0xfff54458;
    /**
     * Only the String-code initItem reads these two fields, for the highlighted row and the other
     * rows.
     */
    private int normalColor = 0xff5a5a5a;

    // 定义回调接口
    private SelectPopItem mSelectPopItem;

    public SelectPopupWindow(Context context, SelectPopItem item, SelectPopBasisEnum selectPopBasisEnum, List<SolrSimple> fareList, String defaultSelectedCode) {
        super(context);
        this.mCon = context;
        this.mSelectPopItem = item;
        LayoutInflater inflater = (LayoutInflater) mCon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        addLayout = mMenuView.findViewById(R.id.select_pop_add_layout);
        TextView title = mMenuView.findViewById(R.id.select_pop_title);
        title.setText(selectPopBasisEnum.getMessageType());
        initData();
        initItem(selectPopBasisEnum, fareList, defaultSelectedCode);
    }

    /**
     * Variant for callers without an enum. Here selectPopBasisEnum is a plain String code, handed
     * back unchanged through the String overload of selectedItemSuccess.
     */
    public SelectPopupWindow(Context context, SelectPopItem item, String selectPopBasisEnum, String title, List<SolrSimple> fareList, String defaultSelectedCode) {
        super(context);
        this.mCon = context;
        this.mSelectPopItem = item;
        LayoutInflater inflater = (LayoutInflater) mCon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_popup_window, null);
        addLayout = mMenuView.findViewById(R.id.select_pop_add_layout);
        TextView textView = mMenuView.findViewById(R.id.select_pop_title);
        textView.setText(title);
        initData();
        initItem(selectPopBasisEnum, fareList, defaultSelectedCode);
    }

    /**
     * fareList must not be null, and an empty list leaves the container empty. With a non-empty
     * defaultSelectedCode, every row whose code equals it is highlighted, so no row is when
     * nothing matches. With null or empty, the first row is highlighted. Example: codes a, b, c
     * with default b highlight only b; an empty default highlights a.
     */
    private void initItem(String code, List<SolrSimple> fareList, String defaultSelectedCode) {
        for (int i = 0; i < fareList.size(); i++) {
            SolrSimple solrFare = fareList.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_pop_item, null);
            TextView selectText = view.findViewById(R.id.select_pop_item_title);
            selectText.setText(solrFare.getName());
            if (!TextUtils.isEmpty(defaultSelectedCode)) {
                if (defaultSelectedCode.equals(solrFare.getCode())) {
                    selectText.setTextColor(selectedColor);
                } else {
                    selectText.setTextColor(normalColor);
                }
            } else {
                if (i == 0) {
                    selectText.setTextColor(selectedColor);
                } else {
                    selectText.setTextColor(normalColor);
                }
            }
            // The entry and the code are captured per iteration, so each row reports its own entry
            // before dismissing.
            selectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPopItem.selectedItemSuccess(code, solrFare);
                    dismiss();
                }
            });
            addLayout.addView(view);
        }
    }

    /**
     * Builds rows the same way as the String overload, but clicks report the enum to the abstract
     * callback method.
     */
    private void initItem(SelectPopBasisEnum selectPopBasisEnum, List<SolrSimple> fareList, String defaultSelectedCode) {
        for (int i = 0; i < fareList.size(); i++) {
            SolrSimple solrFare = fareList.get(i);
            View view = LayoutInflater.from(mCon).inflate(R.layout.select_pop_item, null);
            TextView selectText = view.findViewById(R.id.select_pop_item_title);
            selectText.setText(solrFare.getName());
            if (!TextUtils.isEmpty(defaultSelectedCode)) {
                if (defaultSelectedCode.equals(solrFare.getCode())) {
                    selectText.setTextColor(0xfff54458);
                } else {
                    selectText.setTextColor(0xff5a5a5a);
                }
            } else {
                if (i == 0) {
                    selectText.setTextColor(0xfff54458);
                } else {
                    selectText.setTextColor(0xff5a5a5a);
                }
            }
            selectText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectPopItem.selectedItemSuccess(selectPopBasisEnum, solrFare);
                    dismiss();
                }
            });
            addLayout.addView(view);
        }
    }

    /**
     * Must run after mMenuView is inflated, since it installs that view as the content and
     * attaches the touch listener to it.
     */
    private void initData() {

        //设置SelectPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置SelectPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // A release whose y lies above the top of the top layout counts as outside the
                // panel. Example: with top at 600, releasing at y 300 dismisses and releasing at
                // 700 does not. Returning true consumes every touch that reaches the root view.
                int top = mMenuView.findViewById(R.id.select_pop_top_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Only the enum overload has to be implemented. The String overload does nothing by default,
     * so callers of the String constructor must override it to receive picks.
     */
    public interface SelectPopItem {

        default void selectedItemSuccess(String code, SolrSimple solrSimple) {
        }

        void selectedItemSuccess(SelectPopBasisEnum selectPopBasisEnum, SolrSimple solrSimple);
    }
}
