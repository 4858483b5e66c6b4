/*
 * Fragment for choosing a purchase type, transport type, annual sales band and business fields for
 * the hosting PersonalDetailsActivity's account. Tapping one of the first three rows turns the
 * matching option list on mCon.xBizParamAccount into SolrSimple items. It then opens a
 * SelectBasePopupWindow tagged 12, 13 or 14, with this fragment as its Selecd callback, and
 * selecdSuccess uses that tag to store the chosen code. The fields row opens a multi-select dialog
 * whose confirm button rebuilds goodAtIds. request() fills the four values once from the account,
 * and getSocilInfo() rejects any empty value before writing them back into that same account
 * object.
 */
package w.x.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;

import w.x.R;
import w.x.activity.PersonalDetailsActivity;
import w.x.bean.SolrSimple;
import w.x.bean.XBizParamAccount;
import w.x.bean.XCouponCustom;
import w.x.dialog.PersonalDatailsDialog;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.tools.Tools;

/**
 * 类说明：采购代理信息界面
 */
public class PersonalPurchasingAgentsInfoFragment extends Fragment implements SelectBasePopupWindow.Selecd {

	/**
	 * Set in onCreate by casting getActivity(), so the fragment must be hosted by
	 * PersonalDetailsActivity or the cast throws ClassCastException; its xBizParamAccount is both
	 * the option source and the object written back.
	 */
	private PersonalDetailsActivity mCon;

	/**
	 * 采购方式，运输方式，年销售额，经营领域
	 */
	private RelativeLayout buyTypeLayout, transportTypeLayout, salesLayout, goodAtLayout;
	private TextView buyTypeTv, transportTypeTv, salesTv, goodAtTv;

	/**
	 * Comma-joined codes of the selected business fields, e.g. "A,C"; null or empty means nothing
	 * chosen, and it is handed to the dialog as the current selection.
	 */
	String goodAtIds;
	
	/**
	 * 采购方式的id
	 */
	private String buyTypeId;
	/**
	 * Codes chosen in the transport and sales popups; they stay null until request() or
	 * selecdSuccess sets them, and an empty value makes getSocilInfo fail.
	 */
	private String transportTypeId;
	private String salesId;
	
	private SelectBasePopupWindow selectBasePopupWindow;

	PersonalDatailsDialog personalDatailsDialog;

	/**
	 * Makes request() run only once, so later calls cannot overwrite choices the user has already
	 * made.
	 */
	private boolean isLoad = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mCon = (PersonalDetailsActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.personal_purchasing_agents_info_fragment, null);
		
		//buyTypeLayout：采购方式,
		buyTypeLayout = (RelativeLayout) view.findViewById(R.id.ppaif_buyer_type_layout);
		//transportTypeLayout：运输方式
		transportTypeLayout = (RelativeLayout) view.findViewById(R.id.ppaif_transport_type_layout);
		//salesLayout：年销售额
		salesLayout = (RelativeLayout) view.findViewById(R.id.ppaif_sales_layout);
		//goodAtLayout：经营领域
		goodAtLayout = (RelativeLayout) view.findViewById(R.id.ppaif_good_at_layout);
		
		buyTypeTv = (TextView) view.findViewById(R.id.ppaif_buyer_type_con);
		transportTypeTv = (TextView) view.findViewById(R.id.ppaif_transport_type_con);
		salesTv = (TextView) view.findViewById(R.id.ppaif_sales_con);
		goodAtTv = (TextView) view.findViewById(R.id.ppaif_good_at_con);
		
		// Runs after every findViewById above, because the listeners refer to these layouts.
		initListener();
		
		return view;
	}

	private void initListener() {
		//采购方式：
		buyTypeLayout.setOnClickListener(v -> {
			Tools.HideKeyBoard(mCon);

			ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
			// Each option is a map read through its "code" and "name" keys and copied into a
			// SolrSimple, keeping the list order.
			for(int i = 0; i < mCon.xBizParamAccount.getPurchaseTypes().size(); i++){
				SolrSimple solrSimple = new SolrSimple();
				solrSimple.setCode(mCon.xBizParamAccount.getPurchaseTypes().get(i).get("code"));
				solrSimple.setName(mCon.xBizParamAccount.getPurchaseTypes().get(i).get("name"));
				list.add(solrSimple);
			}
			// The current buyTypeId goes to the popup, and the tag 12 is what selecdSuccess later
			// switches on to route the result.
			selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalPurchasingAgentsInfoFragment.this, mCon.getString(R.string.caigoufangshi), list, buyTypeId, 12);
			selectBasePopupWindow.showAtLocation(buyTypeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		});
		
		//运输方式：
		transportTypeLayout.setOnClickListener(v -> {
			Tools.HideKeyBoard(mCon);

			ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
			for(int i = 0; i < mCon.xBizParamAccount.getTradeTypes().size(); i++){
				SolrSimple solrSimple = new SolrSimple();
				solrSimple.setCode(mCon.xBizParamAccount.getTradeTypes().get(i).get("code"));
				solrSimple.setName(mCon.xBizParamAccount.getTradeTypes().get(i).get("name"));
				list.add(solrSimple);
			}
			// Same pattern as the purchase popup, using trade types and tag 13.
			selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalPurchasingAgentsInfoFragment.this, mCon.getString(R.string.yunshufangshi), list, transportTypeId, 13);
			selectBasePopupWindow.showAtLocation(transportTypeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		});
		
		//年销售额：
		salesLayout.setOnClickListener(v -> {
			Tools.HideKeyBoard(mCon);

			ArrayList<SolrSimple> list = new ArrayList<SolrSimple>();
			for(int i = 0; i < mCon.xBizParamAccount.getTradeMoneys().size(); i++){
				SolrSimple solrSimple = new SolrSimple();
				solrSimple.setCode(mCon.xBizParamAccount.getTradeMoneys().get(i).get("code"));
				solrSimple.setName(mCon.xBizParamAccount.getTradeMoneys().get(i).get("name"));
				list.add(solrSimple);
			}
			// Same pattern again, using trade money bands and tag 14.
			selectBasePopupWindow = new SelectBasePopupWindow(mCon, PersonalPurchasingAgentsInfoFragment.this, mCon.getString(R.string.nianxiaoshoue), list, salesId, 14);
			selectBasePopupWindow.showAtLocation(salesLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		});
		
		//经营领域：
		goodAtLayout.setOnClickListener(v -> {

			LogPrinter.debugError("goodAtIds == " + goodAtIds);

			Tools.HideKeyBoard(mCon);

			// The dialog gets the previous goodAtIds, so earlier picks can reappear, and a confirm
			// listener that rebuilds them.
			personalDatailsDialog = new PersonalDatailsDialog(mCon, R.style.dialog, goodAtIds, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					//记下选了哪些，下次打开时作为默认选择项
					goodAtIds = "";
					// Each selected item adds ",code", so selecting A and C builds ",A,C"; with
					// nothing selected the string stays "".
					for (int i = 0; i < personalDatailsDialog.getAdapterDate().size(); i++) {
						XCouponCustom xCouponCustom = personalDatailsDialog.getAdapterDate().get(i);
						if (xCouponCustom.isSelect()) {
							goodAtIds += "," + xCouponCustom.getCouponCode();
						}
					}
					
					// The escaped comma is a regex for a literal comma, and only the first match
					// is removed, so ",A,C" becomes "A,C".
					goodAtIds = goodAtIds.replaceFirst("\\,", "");
					
					if(!TextUtils.isEmpty(goodAtIds)){
						goodAtTv.setText(R.string.yixuanze);
					}else{
						goodAtTv.setText(R.string.qingxuanze);
					}
					personalDatailsDialog.dismiss();

				}
			}, mCon.getString(R.string.jylzgdsgjyspzl));
			personalDatailsDialog.showWindow();
		});
	}

	/**
	 * 用已有的账户数据填充界面（只执行一次）
	 */
	public void request() {
		if(isLoad){
			return;
		}
		isLoad = true;
		// With no account the fields stay null, so getSocilInfo stops at its first check.
		if(mCon.xBizParamAccount != null){
			buyTypeTv.setText(mCon.xBizParamAccount.getPurchaseName());
			buyTypeId = mCon.xBizParamAccount.getPurchaseType();
			
			transportTypeTv.setText(mCon.xBizParamAccount.getTradeName());
			transportTypeId = mCon.xBizParamAccount.getTradeType();
			
			salesTv.setText(mCon.xBizParamAccount.getTradeMoneyName());
			salesId = mCon.xBizParamAccount.getTradeMoney();
			
			goodAtIds = mCon.xBizParamAccount.getLocalProductTypes();
			if(!TextUtils.isEmpty(goodAtIds)){
				goodAtTv.setText(R.string.yixuanze);
			}else{
				goodAtTv.setText(R.string.qingxuanze);
			}
		}
	}

	/**
	 * 得到采购代理信息对象，有未选择项时提示并返回null
	 */
	public XBizParamAccount getSocilInfo(){
		// Checks run in screen order, and only the first empty value is reported; callers must
		// handle the null return.
		if(TextUtils.isEmpty(buyTypeId)){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanz, getString(R.string.caigoufangshi)));
			return null;
		}
		if(TextUtils.isEmpty(transportTypeId)){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanz, getString(R.string.yunshufangshi)));
			return null;
		}
		if(TextUtils.isEmpty(salesId)){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanz, getString(R.string.nianxiaoshoue)));
			return null;
		}
		if(TextUtils.isEmpty(goodAtIds)){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanz, getString(R.string.jylzgdsgjyspzl)));
			return null;
		}
		
		// The activity's own account object is changed in place and returned, so the new codes are
		// visible through mCon as well.
		XBizParamAccount xBizParamAccount = mCon.xBizParamAccount;
		xBizParamAccount.setPurchaseType(buyTypeId);
		xBizParamAccount.setTradeType(transportTypeId);
		xBizParamAccount.setTradeMoney(salesId);
		xBizParamAccount.setLocalProductTypes(goodAtIds);
		return xBizParamAccount;
	}

	@Override
	public void selecdSuccess(int type, SolrSimple solr) {
		// A null selection is ignored, and any tag other than 12, 13 or 14 falls through to
		// default with no change.
		if(solr == null)
			return;
		
		switch (type) {
		case 12:
			buyTypeId = solr.getCode();
			buyTypeTv.setText(solr.getName());
			break;
			
		case 13:
			transportTypeId = solr.getCode();
			transportTypeTv.setText(solr.getName());
			break;
			
		case 14:
			salesId = solr.getCode();
			salesTv.setText(solr.getName());
			break;
			
		default:
			break;
		}
	}

}
