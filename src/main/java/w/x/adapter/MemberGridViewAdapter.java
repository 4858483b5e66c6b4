/*
 * Grid adapter over ProductBean items that passes its context and layout to DefaultAdapter;
 * setHolder is empty, so binding writes nothing into the row views.
 */
package w.x.adapter;

import android.content.Context;

import w.x.bean.ProductBean;
import w.x.widget.BaseViewHolder;
import w.x.widget.DefaultAdapter;

/** 宫格适配器 */
public class MemberGridViewAdapter extends DefaultAdapter<ProductBean> {

	public MemberGridViewAdapter(Context context, int layout) {
		super(context, layout);
	}

	@Override
	protected void setHolder(BaseViewHolder helper, ProductBean item) {

	}

}
