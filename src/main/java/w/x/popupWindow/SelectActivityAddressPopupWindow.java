/*
 * Lets the user pick a country, a province and a city on three linked wheels in a bottom popup,
 * and keeps the chosen names and the city's code. The constructor finds the wheels and registers
 * this object as their change listener, then runs setUpData. setUpData has initProvinceDatas turn
 * countryList into name arrays and name-keyed maps, and then has updateCities and updateAreas fill
 * the middle and right wheels. mViewProvince shows countries, mViewCity shows that country's
 * provinces and mViewDistrict shows that province's cities. onChanged refreshes the wheels to the
 * right of the one that moved and stores the current names and code, which the caller reads
 * through the getters.
 */
package w.x.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import custom.library.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.bean.CityModel;
import w.x.bean.CountryBean;
import w.x.bean.ProvinceModel;
import w.x.widget.wheel.widget.OnWheelChangedListener;
import w.x.widget.wheel.widget.WheelView;
import w.x.widget.wheel.widget.adapters.ArrayWheelAdapter;

public class SelectActivityAddressPopupWindow extends PopupWindow implements OnWheelChangedListener{
	private BaseActivity mCon;//上下文对象
	private View mMenuView;//弹窗布局
	private TextView enter;//确认按钮
	private UpdateAreaInfo updateAreaInfo;//点击外部关闭时更新地区信息的回调
	public WheelView mViewProvince;
	public WheelView mViewCity;
	public WheelView mViewDistrict;
	private List<CountryBean> countryList;
	/**
	 * Start positions as [country, province, city]; it needs at least three entries, each valid
	 * for the list it indexes, since initProvinceDatas and setUpData index with them directly.
	 */
	private int[] index;
	protected String[] mCountryDatas = new String[0];
	/**
	 * Maps a country name to that country's province names, and the next map maps a province name
	 * to its city names; both are keyed by name only, so a name repeated under another parent
	 * replaces the earlier entry.
	 */
	protected Map<String, String[]> mProviceDatasMap = new HashMap<String, String[]>();
	protected Map<String, String[]> mCityDatasMap = new HashMap<String, String[]>();

	/**
	 * Keyed "province/city", for example "A/X", and holding that city's code; onChanged reads
	 * mCurrentZipCode from it.
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	protected String mCurrentCountryName;
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentZipCode = "";
	public interface UpdateAreaInfo{
		public void updateAreaInfo();
	}
	
	/**
	 * 注释:该构建方法在调用的时候需要做一直操作.在dismiss时,滚轮中间选中值的暂存处理
	 * @param activity
	 */
	public SelectActivityAddressPopupWindow(Activity activity, UpdateAreaInfo updateUserInfo,int[] index, OnClickListener updateInfoListener, List<CountryBean> countryList) {
		super(activity);
		this.mCon = (BaseActivity) activity;
		this.countryList = countryList;
		this.index=index;
		this.updateAreaInfo = updateUserInfo;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMenuView = inflater.inflate(R.layout.select_address_popup_window_layout, null);
		enter = (TextView)mMenuView.findViewById(R.id.sapw_enter);
		// 滚轮
		setUpViews(mMenuView);
		// The listeners are registered before setUpData fills and positions the wheels, and
		// setUpData needs the wheels that setUpViews found.
		setUpListener();
		setUpData();
		enter.setOnClickListener(updateInfoListener);//添加监听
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
				int height = mMenuView.findViewById(R.id.sapw_layout).getTop();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						// Unlike the confirm button, closing by an outside tap first tells the
						// caller through updateAreaInfo, which must not be null.
						updateAreaInfo.updateAreaInfo();
						dismiss();
					}
				}				
				return true;
			}
		});
	}

	/**
	 * The getters report what initProvinceDatas or the latest wheel change stored; values set
	 * through the setters last only until a wheel change overwrites them.
	 */
	public String getmCurrentCountryName() {
		return mCurrentCountryName;
	}

	public void setmCurrentCountryName(String mCurrentCountryName) {
		this.mCurrentCountryName = mCurrentCountryName;
	}

	public String getmCurrentProviceName() {
		return mCurrentProviceName;
	}

	public void setmCurrentProviceName(String mCurrentProviceName) {
		this.mCurrentProviceName = mCurrentProviceName;
	}

	public String getmCurrentCityName() {
		return mCurrentCityName;
	}
	
	public void setmCurrentCityName(String mCurrentCityName) {
		this.mCurrentCityName = mCurrentCityName;
	}

	public String getmCurrentZipCode() {
		return mCurrentZipCode;
	}

	public void setmCurrentZipCode(String mCurrentZipCode) {
		this.mCurrentZipCode = mCurrentZipCode;
	}

	protected void initProvinceDatas() {
		// The start names come from index; when the chosen country has no provinces, the province
		// and city names stay null, and an index past a list's end throws
		// IndexOutOfBoundsException.
		if(countryList != null && countryList.size() != 0){
			if (countryList != null && !countryList.isEmpty()) {
				mCurrentCountryName = countryList.get(index[0]).getcName();
				List<ProvinceModel> P = countryList.get(index[0]).getAreaLst();
				if (P != null && !P.isEmpty()) {
					mCurrentProviceName = P.get(index[1]).getcName();
					List<CityModel> C = P.get(index[1]).getAreaLst();
					mCurrentCityName = C.get(index[2]).getcName();
					mCurrentZipCode = C.get(index[2]).getCode();
				}
			}
			// With a null or empty countryList, mCountryDatas stays empty and all three maps stay
			// empty.
			mCountryDatas = new String[countryList.size()];

			// Every country and province must have a non-null area list, since each one's size is
			// read without a check.
			for (int i = 0; i < countryList.size(); i++) {
				mCountryDatas[i] = countryList.get(i).getcName();
				List<ProvinceModel> P = countryList.get(i).getAreaLst();
				String[] mProvinceDatas = new String[P.size()];
				for (int j = 0; j < P.size(); j++) {
					mProvinceDatas[j] = P.get(j).getcName();
					List<CityModel> C = P.get(j).getAreaLst();
					String[] mCityDatas = new String[C.size()];

					CityModel[] mCitisDatas = new CityModel[C.size()];
					for (int k = 0; k < C.size(); k++) {
						CityModel cityModel = new CityModel(C.get(k).getcName(), C.get(k).getCode(), null);
						// The zip map is keyed by province and city name, so a city name
						// repeated in another province keeps its own code.
						mZipcodeDatasMap.put(mProvinceDatas[j] + "/" + C.get(k).getcName(), C.get(k).getCode());
						mCitisDatas[k] = cityModel;
						mCityDatas[k] = cityModel.getcName();
					}
					mCityDatasMap.put(mProvinceDatas[j],mCityDatas);
				}
				mProviceDatasMap.put(countryList.get(i).getcName(), mProvinceDatas);
			}
		}
	}

	private void setUpViews(View mMenuView) {
		mViewProvince = (WheelView) mMenuView.findViewById(R.id.id_province);
		mViewCity = (WheelView) mMenuView.findViewById(R.id.id_city);
		mViewDistrict = (WheelView) mMenuView.findViewById(R.id.id_district);
	}

	private void setUpListener() {
		// 添加change事件
		mViewProvince.addChangingListener(this);
		// 添加change事件
		mViewCity.addChangingListener(this);
		// 添加change事件
		mViewDistrict.addChangingListener(this);
	}

	private void setUpData() {
		initProvinceDatas();
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mCon, mCountryDatas));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		updateCities();
		updateAreas();
		mViewProvince.setCurrentItem(index[0]);
		mViewCity.setCurrentItem(index[1]);
		mViewDistrict.setCurrentItem(index[2]);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		mCurrentCityName = cityAt(0);
		if (wheel == mViewProvince) {
			// A new country refills the province wheel at position 0 and, through updateAreas, the
			// city wheel, so the city becomes the first city of the new country's first province.
			updateCities();
			mCurrentCityName = cityAt(0);
		} else if (wheel == mViewCity) {
			updateAreas();
			mCurrentCityName = cityAt(0);
		} else if (wheel == mViewDistrict) {
			// Moving only the right wheel keeps the province and takes the city at newValue; for
			// example, province "A" with cities ["X", "Y"] and newValue 1 gives "Y" and the key
			// "A/Y".
			mCurrentCityName = cityAt(newValue);
		}

		// Looked up by province and city name, matching how mZipcodeDatasMap was filled.
		mCurrentZipCode = mZipcodeDatasMap.get(mCurrentProviceName + "/" + mCurrentCityName);
	}

	/**
	 * Falls back to "" when the current province has no entry or position is past its cities; the
	 * zip lookup in onChanged then finds no stored key and yields null.
	 */
	private String cityAt(int position) {
		String[] cities = mCityDatasMap.get(mCurrentProviceName);
		return cities != null && position < cities.length ? cities[position] : "";
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateAreas() {
		// Reads the middle wheel position as an index into the current country's provinces, so
		// updateCities must already have set mCurrentCountryName.
		int pCurrent = mViewCity.getCurrentItem();
		String[] provinces = mProviceDatasMap.get(mCurrentCountryName);
		mCurrentProviceName = provinces != null && pCurrent < provinces.length ? provinces[pCurrent] : "";
		String[] areas = mCityDatasMap.get(mCurrentProviceName);
		// A single empty entry keeps the right wheel showing one blank row when the province has
		// no cities.
		if (areas == null) {
			areas = new String[] { "" };
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mCon, areas));
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * 根据当前的国家，更新省WheelView的信息
	 */
	private void updateCities() {
		// The left wheel position picks the country from mCountryDatas, which initProvinceDatas
		// must fill first.
		int pCurrent = mViewProvince.getCurrentItem();
		// pCurrent indexes mCountryDatas, which is empty when no countries were passed in.
		mCurrentCountryName = pCurrent < mCountryDatas.length ? mCountryDatas[pCurrent] : "";
		String[] cities = mProviceDatasMap.get(mCurrentCountryName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mCon, cities));
		// The reset to 0 comes before updateAreas, so updateAreas picks the new country's first
		// province.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	/**
	 * Shows the current province, city and code in a short toast; a null value appears as the text
	 * null.
	 */
	private void showSelectedResult() {
		Toast.makeText(mCon, "当前选中:" + mCurrentProviceName + "," + mCurrentCityName + ",," + mCurrentZipCode, Toast.LENGTH_SHORT).show();
	}
}
