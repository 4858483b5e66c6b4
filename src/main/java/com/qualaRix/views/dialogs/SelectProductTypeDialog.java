/*
 * Shows a titled dialog listing every catalog entry from the name and id string arrays, with the
 * entries named in the comma-separated selection pre-checked. The dialog builds its list in
 * onCreate, keeps a running count of checked rows, and blocks new checks once that count reaches
 * the limit. The confirm button runs only the caller's listener, which is expected to read the
 * checked flags back through getAdapterDate.
 */
package com.qualaRix.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.base.BaseActivity;
import com.base.netWork.model.entities.XCouponCustom;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qualaRix.R;
import com.qualaRix.databinding.SelectProductTypeDialogBinding;
import com.qualaRix.views.adapters.SelectProductTypeAdapter;

import java.util.List;

public class SelectProductTypeDialog extends Dialog {
	private BaseActivity context;
	private SelectProductTypeAdapter mAdapter;
	private SelectProductTypeDialogBinding mBinding;
	private View.OnClickListener onClickListener;
	private String selected;
	private String title;
	private int selectNum;
	/**
	 * This is the limit for the constructor that takes no maxNum; the other constructor overwrites
	 * it.
	 */
	private int maxNum = 3;


	public SelectProductTypeDialog(@NonNull Context context, int themeResId, String selected, View.OnClickListener onClickListener, int maxNum, String title) {
		super(context, themeResId);
		// The context must be a BaseActivity, or this cast throws.
		this.context = (BaseActivity) context;
		this.onClickListener = onClickListener;
		this.maxNum = maxNum;
		this.selected = selected;
		this.title = title;
	}

	/**
	 * Leaves maxNum at its default of 3.
	 */
	public SelectProductTypeDialog(@NonNull Context context, int themeResId, String selected, View.OnClickListener onClickListener, String title) {
		super(context, themeResId);
		this.context = (BaseActivity) context;
		this.onClickListener = onClickListener;
		this.selected = selected;
		this.title = title;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.select_product_type_dialog, null, false);
		setContentView(mBinding.getRoot());

		mBinding.selectProductTypeTitle.setText(title);
		mBinding.selectProductTypeConfirm.setOnClickListener(onClickListener);

		mAdapter = new SelectProductTypeAdapter();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		mBinding.selectProductTypeList.setLayoutManager(linearLayoutManager);
		String[] catalogNameArr = context.getResources().getStringArray(R.array.catalogName);
		String[] catalogIdArr = context.getResources().getStringArray(R.array.catalogId);
		// selected must not be null; for example "12,30" becomes ["12","30"], and each entry is
		// compared with the catalog ids exactly as written.
		String[] selectedArr = selected.split(",");

		// Names and ids are paired by index, so the id array must be at least as long as the name
		// array.
		for (int i = 0; i < catalogNameArr.length; i++) {
			XCouponCustom coupon = new XCouponCustom();
			coupon.setCouponTitle(catalogNameArr[i]);
			coupon.setCouponCode(catalogIdArr[i]);

			if (selectedArr != null && selectedArr.length != 0) {
				for (int j = 0; j < selectedArr.length; j++) {
					// The break stops the count at one per catalog entry, even when the same id
					// appears twice in selected.
					if (coupon.getCouponCode().equals(selectedArr[j])) {
						coupon.setSelect(true);
						selectNum++;
						break;
					}
				}
			}

			mAdapter.addData(coupon);
		}

		mBinding.selectProductTypeList.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
				XCouponCustom couponCustom = mAdapter.getItem(i);
				if (couponCustom.isSelect()) {
					couponCustom.setSelect(false);
					selectNum--;
				} else {
					// Unchecking is always allowed, but a new check is dropped once the limit is
					// reached. With maxNum 3 and three rows checked, a tap on a fourth row does
					// nothing. If more than maxNum entries were pre-checked, only unchecking works
					// until the count falls below the limit.
					if (selectNum >= maxNum) {
						return;
					}
					couponCustom.setSelect(true);
					selectNum++;
				}
				mAdapter.notifyItemChanged(i);
			}
		});
	}

	public void showWindow() {
		show();
	}

	/**
	 * Returns null before onCreate has run, which happens on the first show, and also when the
	 * list is empty. Otherwise it returns the adapter's own data list, with each entry's select
	 * flag set.
	 */
	public List<XCouponCustom> getAdapterDate() {
		if (null == mAdapter || mAdapter.getItemCount() == 0) {
			return null;
		}
		return mAdapter.getData();
	}
}
