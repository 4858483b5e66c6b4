/*
 * Collects a user's basic profile (name, an ID field, gender, birthday, hometown, current location
 * and job) inside a PersonalDetailsActivity and writes it back into that activity's account
 * object. onCreateView binds the views and builds the region data, and initListener gives each row
 * a picker popup or date dialog. Picker callbacks store both a display text and an id, and
 * getBaseInfo later reads those ids. request() fills the form once from the activity's existing
 * account, and getBaseInfo() checks every field and returns the updated account, or null when a
 * field is missing.
 */
package w.x.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.activity.PersonalDetailsActivity;
import w.x.bean.CityModel;
import w.x.bean.CountryBean;
import w.x.bean.ProvinceModel;
import w.x.bean.SolrSimple;
import w.x.bean.XBizParamAccount;
import w.x.dialog.PersonalDatailsDialog;
import w.x.popupWindow.SelectActivityAddressPopupWindow;
import w.x.popupWindow.SelectAddressPopupWindow;
import w.x.popupWindow.SelectBasePopupWindow;
import w.x.popupWindow.SelectGenderPopupWindow;
import w.x.popupWindow.SelectHomeTownPopupWindow;
import w.x.tools.Tools;

/**
 * 基础信息
 */
public class PersonalBaseInfoFragment extends Fragment implements
		SelectGenderPopupWindow.SelecdGender, SelectActivityAddressPopupWindow.UpdateAreaInfo, SelectHomeTownPopupWindow.UpdateHomeTownInfo, SelectBasePopupWindow.Selecd, SelectAddressPopupWindow.UpdateAreaInfo {
	
	/**
	 * 
	 *个人基本信息填写Activity
	 */
	private PersonalDetailsActivity mCon;

	/**
	 * Tapping each of these rows opens the matching picker; the TextViews below show what was
	 * chosen.
	 */
	private RelativeLayout genderLayout;
	private RelativeLayout homeTownLayout;
	private RelativeLayout addressNowLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout jobLayout;
	private SelectGenderPopupWindow selectGenderPopupWindow;
	private SelectHomeTownPopupWindow selectHomeTownPopupWindow;
	private TextView genderTv;
	private EditText nameTv;
	private EditText wxIdTv;
	private TextView addressNowTv;
	private TextView birthdayTv;
	private TextView jobTv;
	private TextView homeTownTv;
	/**
	 * Codes and values that getBaseInfo saves; the TextViews hold only the display form. Hometown
	 * and location are comma-joined names, not numeric codes.
	 */
	private String genderId;
	private String homeTownId;
	private String addressNowId;
	private String jobId;
	/** 地址列表 */
	private List<CountryBean> addressList = new ArrayList<CountryBean>();
	/** 当前选中的用户地址所选省份、市、国家下标 */
	private int[] selectedAddress = new int[3];
	/** 当前选中的家乡所居住的省份、城市、区县下标 */
	private int[] selectedHomeTown = new int[3];
	/**
	 * 存储所有的省市县
	 */
	private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
	/**
	 * Held in a field so the confirm listener and updateAreaInfo can read its wheel positions and
	 * names after it is created.
	 */
	private SelectActivityAddressPopupWindow selectActivityAddressPopupWindow;
	private DatePickerDialog datePickerDialog;
	
	/**
	 * Date the birthday dialog opens on: today at first, then the last confirmed date. mMonth is
	 * zero-based, as Calendar and DatePicker use.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;
	private PersonalDatailsDialog personalDatailsDialog;
	private SelectBasePopupWindow selectBasePopupWindow;
	
	private String platforms;
	private String buyId;
	private String moneyId;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Casting here means the fragment only works inside PersonalDetailsActivity; any other
		// host throws ClassCastException.
		mCon = (PersonalDetailsActivity) getActivity();
		View view = inflater.inflate(R.layout.personal_base_info_fragment,
				null);
		nameTv = (EditText) view.findViewById(R.id.pd_name);
		wxIdTv = (EditText) view.findViewById(R.id.pd_wxID);;
		genderLayout = (RelativeLayout) view.findViewById(R.id.pd_gender_layout_all);
		homeTownLayout = (RelativeLayout) view.findViewById(R.id.pd_jiaxiang_layout_all);
		addressNowLayout = (RelativeLayout) view.findViewById(R.id.pd_mqszd_layout_all);
		birthdayLayout = (RelativeLayout) view.findViewById(R.id.pd_birthday_layout_all);
		jobLayout = (RelativeLayout) view.findViewById(R.id.pd_current_career_layout_all);
		genderTv = (TextView) view.findViewById(R.id.pd_gender);
		homeTownTv = (TextView) view.findViewById(R.id.pd_jiaxiang);
		addressNowTv = (TextView) view.findViewById(R.id.pd_mqszd);
		birthdayTv = (TextView) view.findViewById(R.id.pd_birthday);
		jobTv = (TextView) view.findViewById(R.id.pd_current_career);
		initListener();
		Calendar cal = Calendar.getInstance();// 获取日历
		mYear = cal.get(Calendar.YEAR);// 获取年份
		mMonth = cal.get(Calendar.MONTH);// 获取月份
		mDay = cal.get(Calendar.DAY_OF_MONTH);// 获取日

		// The same data is read twice: provinceList goes to the hometown picker with its district
		// level, and only allAddressList has its districts removed below.
		List<ProvinceModel> allAddressList = Tools.readAddressData(mCon);
		provinceList = Tools.readAddressData(mCon);
		//取消cityList中的districtList
		for (int i = 0; i < allAddressList.size(); i++) {
			// Each entry of a province's area list is cast to CityModel, and its child list is set
			// to null so the location picker stops at city level.
			for (int j = 0; j < allAddressList.get(i).getAreaLst().size(); j++) {
				((CityModel) allAddressList.get(i).getAreaLst().get(j)).setAreaLst(null);
			}
		}
		List<ProvinceModel> allAddressJpList = Tools.readAddressJpData(mCon);
		// 国家列表：中国、日本
		CountryBean countryBean = new CountryBean();
		countryBean.setcName(mCon.getString(R.string.zhongguo));
		countryBean.setCode("1440000");
		countryBean.setAreaLst(allAddressList);
		CountryBean contryRiBenBean = new CountryBean();
		contryRiBenBean.setcName(mCon.getString(R.string.riben));
		contryRiBenBean.setCode("1250000");
		contryRiBenBean.setAreaLst(allAddressJpList);
		// Clearing first keeps the list at two countries when the view is created again.
		addressList.clear();
		addressList.add(countryBean);
		addressList.add(contryRiBenBean);
		
		return view;
	}
	public void initListener()
	{
		// Each row hides the keyboard first, so the popup is not covered, and then shows its
		// picker anchored to the bottom centre.
		genderLayout.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Tools.HideKeyBoard(mCon);
				ArrayList<SolrSimple> genderList = new ArrayList<SolrSimple>();
				// Converts each map in the account's sex types to a SolrSimple through its "code"
				// and "name" keys; the current genderId is passed to the popup.
				for (int i = 0; i < mCon.xBizParamAccount.getSexTypes().size(); i++) {
					SolrSimple solrSimple = new SolrSimple();
					solrSimple.setCode((String) ((Map) mCon.xBizParamAccount.getSexTypes().get(i)).get("code"));
					solrSimple.setName((String) ((Map) mCon.xBizParamAccount.getSexTypes().get(i)).get("name"));
					genderList.add(solrSimple);
				}
				// 实例化SelectGenderPopupWindow
				selectGenderPopupWindow = new SelectGenderPopupWindow(
						mCon, PersonalBaseInfoFragment.this,genderList, genderId);
				// 显示窗口
				selectGenderPopupWindow.showAtLocation(genderLayout, // 要依赖的父级布局
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		homeTownLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Tools.HideKeyBoard(mCon);
				// selectedHomeTown carries the last wheel positions into a new popup. The confirm
				// listener calls updateHomeTownInfo before dismiss, so the wheels are still
				// readable.
				selectHomeTownPopupWindow = new SelectHomeTownPopupWindow(
						mCon, PersonalBaseInfoFragment.this, selectedHomeTown, new View.OnClickListener() {
							public void onClick(View v) {
								homeTownTv.setText(selectHomeTownPopupWindow.getmCurrentProviceName()
										+ selectHomeTownPopupWindow.getmCurrentCityName()
										+ selectHomeTownPopupWindow.getmCurrentDistrictName());
								updateHomeTownInfo();
								selectHomeTownPopupWindow.dismiss();
							}
						}, provinceList
						);
				// 显示窗口
				selectHomeTownPopupWindow.showAtLocation(homeTownLayout, // 要依赖的父级布局
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		addressNowLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Tools.HideKeyBoard(mCon);
				// The confirm listener reads country, province and city names, then stores them
				// through updateAreaInfo before closing the popup.
				selectActivityAddressPopupWindow = new SelectActivityAddressPopupWindow(
						mCon, PersonalBaseInfoFragment.this, selectedAddress, new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								addressNowTv.setText(selectActivityAddressPopupWindow.getmCurrentCountryName()
										+ selectActivityAddressPopupWindow.getmCurrentProviceName()
										+ selectActivityAddressPopupWindow.getmCurrentCityName());
								updateAreaInfo();
								selectActivityAddressPopupWindow.dismiss();
							}
						}, addressList);
				// 显示窗口
				selectActivityAddressPopupWindow.showAtLocation(addressNowLayout, // 要依赖的父级布局
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		birthdayLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Tools.HideKeyBoard(mCon);
				// No date-set listener is given; the custom positive button below reads the picker
				// itself and saves the date.
				datePickerDialog = new DatePickerDialog(mCon, null, mYear, mMonth, mDay);
				datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, mCon.getString(R.string.wancheng), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
								// 获取DatePicker控件并初始化当前日期
								DatePicker datePicker = datePickerDialog.getDatePicker();
								mYear = datePicker.getYear();
								mMonth = datePicker.getMonth();
								mDay = datePicker.getDayOfMonth();
								display();
							}
					});
				// Cancel only logs, so mYear, mMonth, mDay and the shown birthday stay as they
				// were.
				datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mCon.getString(R.string.quxiao), new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int which) {
						System.out.println("BUTTON_NEGATIVE~~");
					}
				});
				datePickerDialog.show();
			}
		});
		jobLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Tools.HideKeyBoard(mCon);
				//16-职业
				ArrayList<SolrSimple> jobList = new ArrayList<SolrSimple>();
				// Built from the account's job types the same way as genders. The type 16 passed
				// to the popup comes back in selecdSuccess and routes the result to the job
				// fields.
				for (int i = 0; i < mCon.xBizParamAccount.getJobTypes().size(); i++) {
					SolrSimple solrSimple = new SolrSimple();
					solrSimple.setCode((String) ((Map) mCon.xBizParamAccount.getJobTypes().get(i)).get("code"));
					solrSimple.setName((String) ((Map) mCon.xBizParamAccount.getJobTypes().get(i)).get("name"));
					jobList.add(solrSimple);
				}
				selectBasePopupWindow = new SelectBasePopupWindow(
						mCon, PersonalBaseInfoFragment.this, mCon.getString(R.string.muqianzhiye), jobList, jobId,16);
				// 显示窗口
				selectBasePopupWindow.showAtLocation(jobLayout, // 要依赖的父级布局
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
	}
	/**
	 * Guards request() so the form is filled from the account only once.
	 */
	private boolean isLoad = false;
	public void request()
	{
		if(isLoad){
			return;
		}
		// The flag is set before the null check, so with no account yet, later calls will not fill
		// the form either.
		isLoad = true;
		if(mCon.xBizParamAccount != null){
			nameTv.setText(mCon.xBizParamAccount.getUserName());
			nameTv.setSelection(mCon.xBizParamAccount.getUserName().length());
			wxIdTv.setText(mCon.xBizParamAccount.getWxName());
			genderTv.setText(mCon.xBizParamAccount.getSexName());
			genderId = mCon.xBizParamAccount.getSex();
			jobTv.setText(mCon.xBizParamAccount.getJobName());
			jobId = mCon.xBizParamAccount.getJob();
			platforms = mCon.xBizParamAccount.getTradePlatform();
			buyId = mCon.xBizParamAccount.getPurchaseType();
			birthdayTv.setText(mCon.xBizParamAccount.getBirthday());
			moneyId = mCon.xBizParamAccount.getTradeMoney();
			homeTownId = mCon.xBizParamAccount.getLocal();
			// Stored values are comma-joined names; commas are removed for display, so "A,B,C"
			// shows as "ABC" while homeTownId keeps the commas.
			homeTownTv.setText(mCon.xBizParamAccount.getLocal().replace(",", ""));
			addressNowId = mCon.xBizParamAccount.getLive();
			addressNowTv.setText(mCon.xBizParamAccount.getLive().replace(",", ""));
			// Calls back into the activity only after every field is filled.
			mCon.init();
		}
	}
	/**
	 * 校验并收集基础信息
	 * @return 填写完整时返回更新后的账户信息，否则提示并返回null
	 */
	public XBizParamAccount getBaseInfo() {
		//姓名,微信ID,性别,当前职业
		String name = nameTv.getText().toString().trim();
		// Checks run in form order and stop at the first gap with a toast. Gender and job are
		// checked by their ids; birthday, hometown and location are checked by their shown text.
		if(TextUtils.isEmpty(name)){
			ToastUtil.getInstance(mCon).show(mCon.getString(R.string.bunengweikong, mCon.getString(R.string.zhenshixingming)));
			return null;
		}
		String wxId = wxIdTv.getText().toString().trim();
		if(TextUtils.isEmpty(wxId)){
			ToastUtil.getInstance(mCon).show(mCon.getString(R.string.bunengweikong, mCon.getString(R.string.weixinid)));
			return null;
		}
		if(TextUtils.isEmpty(genderId)){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanzhexingbie));
			return null;
		}
		if(TextUtils.isEmpty(birthdayTv.getText().toString().trim())){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanzheshengri));
			return null;
		}
		if(TextUtils.isEmpty(homeTownTv.getText().toString().trim())){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanzhejiaxiang));
			return null;
		}
		if(TextUtils.isEmpty(addressNowTv.getText().toString().trim())){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanzhemuqiansuozaidi));
			return null;
		}
		if(TextUtils.isEmpty(jobId)){
			ToastUtil.getInstance(mCon).show(getString(R.string.qingxuanz, getString(R.string.muqianzhiye)));
			return null;
		}
		
		// Writes into the activity's own account object and returns that same instance rather than
		// a copy, so a null return leaves it unchanged.
		XBizParamAccount xBizParamAccount = mCon.xBizParamAccount;
		xBizParamAccount.setUserName(name);
		xBizParamAccount.setWxName(wxId);
		// The head and picture fields are taken from the activity, not from this form.
		xBizParamAccount.setUserHead(mCon.userHead);
		xBizParamAccount.setUserPic(mCon.userPic);
		xBizParamAccount.setSex(genderId);
		xBizParamAccount.setLocal(homeTownId);
		xBizParamAccount.setLive(addressNowId);
		xBizParamAccount.setBirthday(birthdayTv.getText().toString().trim());
		xBizParamAccount.setJob(jobId);
		return xBizParamAccount;
	}
	/**
	 * 将当前日期显示到textView上
	 */
	public void display() {
		// Sets an opaque dark grey (alpha ff) text colour once a date has been chosen.
		birthdayTv.setTextColor(0xff4c4c4c);
		// Month is shown +1 because it is stored zero-based. No zero padding is added, so month
		// index 0 and day 5 give "-1-5" after the year.
		birthdayTv.setText(new StringBuffer().append(mYear).append("-").
				append(mMonth + 1).append("-").append(mDay));
	}
	public void selecdGenderSuccess(SolrSimple solrSimple) {
		// A null selection is ignored and the previous gender is kept.
		if(solrSimple == null){
			return;
		}
		genderId = solrSimple.getCode();
		genderTv.setText(solrSimple.getName());
	}
	public void updateHomeTownInfo() {

		// Saves the three wheel positions so the next hometown popup reopens at them, then builds
		// the shown text and the comma-joined id from the same names.
		this.selectedHomeTown[0] = selectHomeTownPopupWindow.mViewProvince.getCurrentItem();
		this.selectedHomeTown[1] = selectHomeTownPopupWindow.mViewCity.getCurrentItem();
		this.selectedHomeTown[2] = selectHomeTownPopupWindow.mViewDistrict.getCurrentItem();
		homeTownTv.setText(selectHomeTownPopupWindow.getmCurrentProviceName()
				+ selectHomeTownPopupWindow.getmCurrentCityName()
				+ selectHomeTownPopupWindow.getmCurrentDistrictName());
		homeTownId = selectHomeTownPopupWindow.getmCurrentProviceName()+","+
				selectHomeTownPopupWindow.getmCurrentCityName()+","+
				selectHomeTownPopupWindow.getmCurrentDistrictName();
	}
	public void updateAreaInfo() {
		// Stores the province, city and district wheel positions, while the text and id use
		// country, province and city names joined with commas.
		this.selectedAddress[0] = selectActivityAddressPopupWindow.mViewProvince.getCurrentItem();
		this.selectedAddress[1] = selectActivityAddressPopupWindow.mViewCity.getCurrentItem();
		this.selectedAddress[2] = selectActivityAddressPopupWindow.mViewDistrict.getCurrentItem();
		addressNowTv.setText(selectActivityAddressPopupWindow.getmCurrentCountryName()
				+ selectActivityAddressPopupWindow.getmCurrentProviceName()
				+ selectActivityAddressPopupWindow.getmCurrentCityName());
		
		addressNowId = selectActivityAddressPopupWindow.getmCurrentCountryName() + ","
				+ selectActivityAddressPopupWindow.getmCurrentProviceName() + ","
				+ selectActivityAddressPopupWindow.getmCurrentCityName();
	}
	public void selecdSuccess(int type, SolrSimple solrSimple) {
		if(solrSimple == null){
			return;
		}
		// Only type 16 (job) is handled here; any other type is ignored.
		if(type == 16)//职业
		{
			jobId = solrSimple.getCode();
			jobTv.setText(solrSimple.getName());
		}
	}
}
