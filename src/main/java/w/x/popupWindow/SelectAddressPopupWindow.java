/*
 * Lets the user pick a province, a city and a district on three linked wheels in a bottom popup,
 * and keeps the chosen names and codes, with the district's code as mCurrentZipCode. setUpData
 * runs initProvinceDatas, which copies provinceList into mProvinceDatas and code-keyed maps, and
 * then fills the wheels from left to right. updateCities follows the province wheel and calls
 * updateAreas, which follows the city wheel, so each step resets the wheels to its right to their
 * first entry. onChanged runs that cascade for the wheel that moved and then looks up the code by
 * city and district name.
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

import custom.library.BaseActivity;
import custom.library.tools.LogPrinter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w.x.R;
import w.x.bean.CityModel;
import w.x.bean.DistrictModel;
import w.x.bean.ProvinceModel;
import w.x.widget.wheel.widget.OnWheelChangedListener;
import w.x.widget.wheel.widget.WheelView;
import w.x.widget.wheel.widget.adapters.ArrayWheelAdapter;

/**
 *地址三级联动 
 */
public class SelectAddressPopupWindow extends PopupWindow implements OnWheelChangedListener{
	private BaseActivity mCon;//上下文对象
	private View mMenuView;//弹窗布局
	private TextView enter;//确认按钮
	private UpdateAreaInfo updateAreaInfo;//点击外部关闭时更新地区信息的回调
	public WheelView mViewProvince;
	public WheelView mViewCity;
	public WheelView mViewDistrict;
	
	/**
	 * 注释:该构建方法在调用的时候需要做一直操作.在dismiss时,滚轮中间选中值的暂存处理
	 * @param activity
	 */
	public SelectAddressPopupWindow(Activity activity, UpdateAreaInfo updateUserInfo,int[] index, OnClickListener updateInfoListener, List<ProvinceModel> provinceList) {
		super(activity);
		this.mCon = (BaseActivity) activity;
		// provinceList and index are assigned before setUpData reads them; Java runs the
		// initializers of the maps declared further down right after super(activity), so those
		// maps already exist here.
		this.provinceList = provinceList;
		this.index=index;
		this.updateAreaInfo = updateUserInfo;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mMenuView = inflater.inflate(R.layout.select_address_popup_window, null);
		enter = (TextView)mMenuView.findViewById(R.id.sapw_enter);
		// 滚轮
		setUpViews(mMenuView);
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
						// An outside release tells the caller through updateAreaInfo before
						// dismissing; the field must not be null.
						updateAreaInfo.updateAreaInfo();
						dismiss();
					}
				}				
				return true;
			}
		});
	}

	public interface UpdateAreaInfo{
		public void updateAreaInfo();
	}
	
	
	private List<ProvinceModel> provinceList;
	/**
	 * Start positions as [province, city, district]; it needs three entries, each valid for the
	 * list it indexes.
	 */
	private int[] index;

	/**
	 * The getters return what initProvinceDatas or the latest wheel change stored, and values set
	 * through the setters last only until a wheel change replaces them.
	 */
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

	public String getmCurrentDistrictName() {
		return mCurrentDistrictName;
	}

	public void setmCurrentDistrictName(String mCurrentDistrictName) {
		this.mCurrentDistrictName = mCurrentDistrictName;
	}

	public String getmCurrentZipCode() {
		return mCurrentZipCode;
	}

	public void setmCurrentZipCode(String mCurrentZipCode) {
		this.mCurrentZipCode = mCurrentZipCode;
	}

	/**
	 * 所有省
	 */
	protected ProvinceModel[] mProvinceDatas;
	/**
	 * key - 省编码 value - 市
	 */
	protected Map<String, CityModel[]> mCitisDatasMap = new HashMap<String, CityModel[]>();
	/**
	 * key - 市编码 values - 区
	 */
	protected Map<String, DistrictModel[]> mDistrictDatasMap = new HashMap<String, DistrictModel[]>();

	/**
	 * key - 市名+区名 values - 邮编
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	/**
	 * 当前省的名称
	 */
	protected String mCurrentProviceName;
	/**
	 * 当前省的编码
	 */
	protected String mCurrentProviceCode;
	
	/**
	 * 当前市的名称
	 */
	protected String mCurrentCityName;
	/**
	 * 当前市的编码
	 */
	protected String mCurrentCityCode;
	/**
	 * 当前区的名称
	 */
	protected String mCurrentDistrictName = "";

	/**
	 * 当前区的邮编
	 */
	protected String mCurrentZipCode = "";

	/**
	 * 根据省份列表初始化省市区数据
	 */
	protected void initProvinceDatas() {
		// Leaves mProvinceDatas null when provinceList is null or empty, and setUpData checks for
		// that to show one blank province row.
		if(provinceList != null && provinceList.size() != 0){
			if (provinceList != null && !provinceList.isEmpty()) {
				// The start selection comes straight from index; the chosen city needs a non-null
				// district list, and an index beyond a list's end throws
				// IndexOutOfBoundsException.
				mCurrentProviceName = provinceList.get(index[0]).getcName();	
				mCurrentProviceCode = provinceList.get(index[0]).getCode();
				List<CityModel> C = provinceList.get(index[0]).getAreaLst();
				if (C != null && !C.isEmpty()) {
					mCurrentCityName = C.get(index[1]).getcName();
					 mCurrentCityCode = C.get(index[1]).getCode();
					  
					List<DistrictModel> D = C.get(index[1]).getAreaLst();
					mCurrentDistrictName = D.get(index[2]).getcName();
					mCurrentZipCode = D.get(index[2]).getCode();
				}
			}
			 // 所有省
            mProvinceDatas = new ProvinceModel[provinceList.size()];
            for (int i = 0; i< provinceList.size(); i++) {
                mProvinceDatas[i]=provinceList.get(i);
                // The raw lists are cast element by element, so every area entry must be a
                // CityModel or DistrictModel, and every province and city needs a non-null area
                // list.
                List C = provinceList.get(i).getAreaLst();
                CityModel[] mCitiesData = new CityModel[C.size()];
                for (int j = 0; j < C.size(); j++) {
                	mCitiesData[j] = (CityModel) C.get(j);
                	List D = ((CityModel) C.get(j)).getAreaLst();
                	DistrictModel[] mDistrictData = new DistrictModel[D.size()];
                	for (int k = 0; k < D.size(); k++) {
                		DistrictModel mDistrict = new DistrictModel(((DistrictModel) D.get(k)).getcName(),((DistrictModel) D.get(k)).getCode()); 
                		// The key joins city and district names with no separator, so city "AB"
                		// with district "C" and city "A" with district "BC" both give "ABC", and
                		// the later put wins.
                		mZipcodeDatasMap.put(((CityModel) C.get(j)).getcName()+((DistrictModel) D.get(k)).getcName(), ((DistrictModel) D.get(k)).getCode());
                		mDistrictData[k] = mDistrict;
                	}
                	// Keyed by city code, so a code repeated in another province replaces the
                	// earlier district array.
                	mDistrictDatasMap.put(mCitiesData[j].getCode(), mDistrictData);
                }
                mCitisDatasMap.put(provinceList.get(i).getCode(), mCitiesData);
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
		String[] provinceNames ;
		// With no provinces, the left wheel shows one blank row and the cascade below is skipped,
		// since updateCities would index a null mProvinceDatas.
		if (mProvinceDatas != null) {
			provinceNames = new String[mProvinceDatas.length];
			for (int i = 0; i < mProvinceDatas.length; i++) {
				provinceNames[i]=mProvinceDatas[i].getcName();
			}
		}else{
			provinceNames = new String[]{""};
		}
		mViewProvince.setViewAdapter(new ArrayWheelAdapter<String>(mCon, provinceNames));
		// 设置可见条目数量
		mViewProvince.setVisibleItems(7);
		mViewCity.setVisibleItems(7);
		mViewDistrict.setVisibleItems(7);
		if (mProvinceDatas != null) {
			updateCities();
			updateAreas();
		}
		// The start positions are applied only after every wheel has its adapter.
		mViewProvince.setCurrentItem(index[0]);
		mViewCity.setCurrentItem(index[1]);
		mViewDistrict.setCurrentItem(index[2]);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each lookup indexes the district array for mCurrentCityCode directly, so the current
		// city must have a district at the index used.
		mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityCode)[0].getcName();
		if (wheel == mViewProvince) {
			updateCities();
			// After updateCities, the city wheel is back at 0 and the districts belong to the new
			// first city, so the first district is taken.
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityCode)[0].getcName();
		} else if (wheel == mViewCity) {
			updateAreas();
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityCode)[0].getcName();
		} else if (wheel == mViewDistrict) {
			// Only the district changed, so the current city code stays and newValue picks the
			// district; for example, districts ["P", "Q"] and newValue 1 give "Q".
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityCode)[newValue].getcName();
		}
		// With city "X" and district "Q" the key is "XQ", and the result is null if that pair was
		// never stored.
		mCurrentZipCode = mZipcodeDatasMap.get(mCurrentCityName+mCurrentDistrictName);
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {
		// The middle wheel position indexes the cities of mCurrentProviceCode, so updateCities
		// must have set that code first.
		int pCurrent = mViewCity.getCurrentItem();
		mCurrentCityName = mCitisDatasMap.get(mCurrentProviceCode)[pCurrent].getcName();
		mCurrentCityCode = mCitisDatasMap.get(mCurrentProviceCode)[pCurrent].getCode();
		DistrictModel[] D = mDistrictDatasMap.get(mCurrentCityCode);
		String[] districtNames ;
		if (D == null) {
			districtNames = new String[] { "" };
		}else{
			districtNames = new String[D.length];
			for (int i = 0; i < D.length; i++) {
				districtNames[i]=D[i].getcName();
			}
		}
		mViewDistrict.setViewAdapter(new ArrayWheelAdapter<String>(mCon, districtNames));
		mViewDistrict.setCurrentItem(0);
	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		// The left wheel position indexes mProvinceDatas, and setUpData only reaches this when
		// mProvinceDatas is not null.
		int pCurrent = mViewProvince.getCurrentItem();
		mCurrentProviceName = mProvinceDatas[pCurrent].getcName();
		mCurrentProviceCode = mProvinceDatas[pCurrent].getCode();
		CityModel[] C = mCitisDatasMap.get(mCurrentProviceCode);
		String[] cityNames ;		
		if (C == null) {
			cityNames = new String[] { "" };
		}else {
			cityNames = new String[C.length];
			for (int i = 0; i < C.length; i++) {
				cityNames[i]=C[i].getcName();
			}
		}
		mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(mCon, cityNames));
		// The reset comes before updateAreas, so updateAreas reads position 0 and loads the first
		// city's districts.
		mViewCity.setCurrentItem(0);
		updateAreas();
	}

	public void showSelectedResult() {
		// Writes the four current values as one comma-separated line through
		// LogPrinter.debugError.
		LogPrinter.debugError("当前选中:" + mCurrentProviceName + "," + mCurrentCityName + ","
				+ mCurrentDistrictName + "," + mCurrentZipCode);
	}
}
