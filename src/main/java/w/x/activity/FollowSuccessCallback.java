/*
 * Handles a successful follow request from BrandDetailsActivity: shows a toast from the response
 * message and a success string, marks the brand followed and switches the follow icon.
 */
package w.x.activity;

import custom.library.tools.ToastUtil;

import w.x.R;
import w.x.request.BaseRequest;

//关注品牌的成功回调
class FollowSuccessCallback implements BaseRequest.RequestSuccess {
	final BrandDetailsActivity activity;//持有活动引用

	FollowSuccessCallback(BrandDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void initData(Object data, String info) {
		ToastUtil.getInstance(activity).show(info, activity.getString(R.string.caozuochenggong));
		//已经关注
		activity.solrBrand.setUserFollower("1");//这里设置为已关注
		activity.exchange.setImageResource(R.drawable.wx187_03);
	}
}
