/*
 * Shows SolrCatalog entries in a four-column grid inside a full-width popup and hands the tapped
 * entry back to the caller. The constructor copies the given list into rightLinkedList, which
 * backs ClassifyRightAdapter, and the item-click listener reads that same list by position.
 * Tapping an entry calls SelecdFilter.selecdCatalogSuccess and then dismisses the popup. A touch
 * released above the slpw_layout area dismisses it without calling back.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import custom.library.BaseActivity;

import java.util.LinkedList;
import java.util.List;

import w.x.R;
import w.x.adapter.ClassifyRightAdapter;
import w.x.bean.SolrCatalog;
import w.x.widget.wraprecyclerview.BaseRecyclerAdapter.OnRecyclerViewListener;
import w.x.widget.wraprecyclerview.WrapRecyclerView;

/**
 * 商品筛选
 * 
 */
public class ProductFilterPopupWindow extends PopupWindow{
	private View mMenuView;

	private BaseActivity mCon;
	private WrapRecyclerView wrapRecyclerView;
	private ClassifyRightAdapter adapter;
	/**
	 * Raw LinkedList holding the caller's entries; the adapter and the click handler both index
	 * it, so its order is the grid order.
	 */
	private LinkedList rightLinkedList = new LinkedList<SolrCatalog>();
	private SelecdFilter selecdFilter;
	
	/**
	 * 补充：
	 * setBackgroundDrawable(dw) ，如果你创建的是非焦点非模态的窗口，这个设置
	 * 是影响返回键和外部点击事件的。
	 * 为了让PopupWindow支持返回键和外部点击，最后始终给它设置一个背景
	 * @param activity
	 */
	public ProductFilterPopupWindow(Activity activity, SelecdFilter selecdFilter, List<SolrCatalog> lists) {
		super(activity);
		// The activity must be a BaseActivity, otherwise this cast throws ClassCastException.
		this.mCon = (BaseActivity) activity;
		this.selecdFilter = selecdFilter;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.product_filter_popup_window, null);
        wrapRecyclerView = (WrapRecyclerView)mMenuView.findViewById(R.id.pfpw_wraprecyclerview);
        // Copying into a separate list means later changes to the caller's list do not reach the
        // grid; a null lists throws here.
        rightLinkedList.addAll(lists);
        adapter = new ClassifyRightAdapter(mCon, rightLinkedList);
        
        GridLayoutManager layoutManager = new GridLayoutManager(mCon, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setLayoutManager(layoutManager);
        adapter.setOnRecyclerViewListener(new OnRecyclerViewListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				SolrCatalog newCatalog = (SolrCatalog)rightLinkedList.get(position);
				// The callback runs before dismiss, and a null entry neither calls back nor closes
				// the popup.
				if (newCatalog != null) {
					selecdFilter.selecdCatalogSuccess(newCatalog);
					dismiss();
				}
			}
			
			@Override
			public boolean onItemLongClick(int position) {
				return false;
			}
		});
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        //设置动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
				// A touch whose y lies above the top edge of slpw_layout counts as outside the
				// panel and closes it on release.
				int height = mMenuView.findViewById(R.id.slpw_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				// Returning true for every event, ACTION_DOWN included, keeps the gesture on this
				// view so that ACTION_UP reaches the check above.
				return true;
			}
		});
	}
	/**
	 * 选中目录,返回到之前
	 *
	 */
	public interface SelecdFilter{
		public void selecdCatalogSuccess(SolrCatalog newCatalog);
	}
}
