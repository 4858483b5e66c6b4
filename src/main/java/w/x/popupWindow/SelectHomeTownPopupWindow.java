/*
 * Reuses the SelectAddressPopupWindow picker for a home-town choice, passing the caller's
 * UpdateHomeTownInfo in as the parent's callback.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.view.View.OnClickListener;

import java.util.List;

import w.x.bean.ProvinceModel;

/**
 * 家乡选择框：省、市、区县三级滚轮，与收货地址选择框相同；点击外部关闭时回调 updateHomeTownInfo
 */
public class SelectHomeTownPopupWindow extends SelectAddressPopupWindow {

	public SelectHomeTownPopupWindow(Activity activity, final UpdateHomeTownInfo updateHomeTownInfo, int[] index,
			OnClickListener updateInfoListener, List<ProvinceModel> provinceList) {
		// The method reference evaluates updateHomeTownInfo here, so a null callback fails at
		// construction rather than when the window closes.
		super(activity, updateHomeTownInfo::updateHomeTownInfo, index, updateInfoListener, provinceList);
	}

	public interface UpdateHomeTownInfo {
		public void updateHomeTownInfo();
	}
}
