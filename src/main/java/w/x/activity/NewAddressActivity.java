/*
 * Lets the user enter a delivery address in a domestic form, a JP form or both as pages of a
 * swipeable pager, then saves it with a network request and returns the outcome to the calling
 * screen. process reads the intent to choose which forms are shown, whether an existing address is
 * being edited and which form opens first. getAll loads a form when it becomes active and records
 * it in requestIndex. The save button reads the request map from the form named by requestIndex
 * and picks one of three save paths from the isFromOrdertails and isForWard flags. The forms
 * report back through the two update callbacks, which recolour the shared save button.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;
import custom.library.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.bean.XBizDeliveryCustom;
import w.x.dialog.PublicDialog;
import w.x.fragment.NewDomesticAddressFragment;
import w.x.fragment.NewJPAddressFragment;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

/**
 * Implements both form callbacks so either form can recolour the one save button.
 */
public class NewAddressActivity extends BaseActivity implements NewDomesticAddressFragment.UpdateSaveButton
		,NewJPAddressFragment.UpdateJPSaveButton{

    private ViewPager                               viewPager;                        // 滑动页面
    /**
     * Pages of the pager in display order; it holds one or two forms depending on the country code
     * and is shared with GuidePageAdapter.
     */
    private ArrayList<View> pageViews;                       // 用来放用到布局文件集合
    /**
     * One indicator per page, in the same order as pageViews; only the selected one is visible.
     */
    private ImageView[]                             imageViews;                                     //用来实例图片的布局
    private ImageView                               imageView;                                      // 指示图片
    private GuidePageAdapter viewAdapter;

    private TextView                     domesticTip;
    private TextView                     jpTip;
    private ViewGroup    group;

    /**
     * Set from the isOrderDetails extra in process; it selects the order-related save paths.
     */
    public boolean      isFromOrdertails;

    private XBizDeliveryCustom addressBean;
    private boolean             isSample;
    /**
     * Form currently loaded: 0 domestic, 1 JP, -1 before any. It names the form, not the pager
     * position: with only the JP form shown it is 1 while the pager stays on position 0. Save does
     * nothing while it is -1.
     */
    private int           requestIndex        = -1;
    private RelativeLayout        titleLayout;

    /**
     * Read from the intent only when the screen is opened from order details with no address to
     * edit; it is sent with the order save.
     */
    public String                        orderId;

    /**
     * Confirmation dialog of the forward path, kept so a later successful save can close the
     * previous one before showing another.
     */
    public PublicDialog                  exitDialog;

    private TextView              saveAddress;

    /**
     * From the isForWard extra; together with isFromOrdertails it picks the path that saves to the
     * address list and then asks for confirmation.
     */
    private boolean               isForWard;

	@Override
	protected void initPageView() {
		((TextView)findViewById(R.id.titleTv)).setText(getString(R.string.xinjiandizhi));
		
		saveAddress = (TextView) findViewById(R.id.na_save);
		
	    domesticTip = (TextView) findViewById(R.id.na_shou);
	    jpTip = (TextView) findViewById(R.id.na_ok);
	    viewPager = (ViewPager) findViewById(R.id.na_page_view);
	    group = (ViewGroup) findViewById(R.id.na_viewGroup);
	    titleLayout = (RelativeLayout) findViewById(R.id.na_title_bfg);
	    
	    // Both forms are always built here, before process decides which go into the pager;
	    // process uses these fields and titleLayout, so this setup has to run first.
	    addressFragment = new NewDomesticAddressFragment(this);
	    jpAddressFragment = new NewJPAddressFragment(this);
	}

	@Override
	protected void initPageViewListener() {

	    domesticTip.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            viewPager.setCurrentItem(0);
	        }
	    });

	    jpTip.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            viewPager.setCurrentItem(1);
	        }
	    });
		
		findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		saveAddress.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tools.HideKeyBoard(NewAddressActivity.this);
				HashMap<String, Object> paramMap = null;
				// Asks the form named by requestIndex for its request parameters; a null map,
				// whether returned by the form or left because requestIndex is still -1, ends the
				// save without a request.
				switch (requestIndex) {
				case 0:
					paramMap = addressFragment.getRequestMap();
					break;
				case 1:
					paramMap = jpAddressFragment.getRequestMap();
					break;
				default:
					break;
				}
				if (paramMap == null) {
					return;
				}
				// From order details with forward, the address is saved to the address list and
				// the user confirms its use; from order details alone, it is saved against the
				// order; otherwise it is saved to the address list and handed back.
				if (isFromOrdertails && isForWard) {
					
					// isSample picks the sample save endpoint over the regular one; the plain path
					// makes the same choice.
					BaseRequest request = new BaseRequest(NewAddressActivity.this,
							NetHeaderHelper.getInstance().getParam(paramMap, isSample ? DefaultVariable.userSampleDeliverySave : DefaultVariable.deliveryAddressSave), XBizDeliveryCustom.class,
							new BaseRequest.RequestSuccess() {

								@Override
								public void initData(Object paramObj, String message) {
									ToastUtil.getInstance(NewAddressActivity.this).show(message);
									// Closes any dialog left from an earlier save so only one is
									// on screen.
									if (null!=exitDialog) {
		                                exitDialog.cancel();
		                                exitDialog.dismiss();
		                            }
		                            exitDialog = new PublicDialog(NewAddressActivity.this, R.style.dialog, getString(R.string.quedingshiyonggaidizhima),
		                                    new View.OnClickListener() {

		                                        @Override
		                                        public void onClick(View v) {
		                                            exitDialog.dismiss();
		                                            Intent intent = new Intent();
		                                            // Returns the server's saved address, not the form
		                                            // values, under newAddressCode.
		                                            intent.putExtra("addressBean", (XBizDeliveryCustom)paramObj);
		                                            setResult(AddressManageActivity.newAddressCode, intent);
		                                            finish();
		                                        }
		                                    });
		                            exitDialog.showWindow();
								}
							});
					VolleyController.getInstance(NewAddressActivity.this).addToRequestQueue(request);
				}else
				if (isFromOrdertails) {
					// The order save nests the form parameters under delivery beside orderId
					// instead of sending them at the top level.
					HashMap<String, Object> postMap = new HashMap<String, Object>();
					postMap.put("orderId", orderId);
					postMap.put("delivery", paramMap);
					BaseRequest request = new BaseRequest(NewAddressActivity.this,
							NetHeaderHelper.getInstance().getParam(postMap, DefaultVariable.orderExpressSave), XBizDeliveryCustom.class,
							new BaseRequest.RequestSuccess() {

								@Override
								public void initData(Object paramObj, String message) {
									ToastUtil.getInstance(NewAddressActivity.this).show(message);
									// Finishes with result code 74 and no intent data.
									setResult(74);
									finish();
								}
							});
					VolleyController.getInstance(NewAddressActivity.this).addToRequestQueue(request);
				} else {
					// Kept final for the callback, which rebuilds a bean from the submitted
					// values.
					final HashMap<String, Object> finalParamMap = paramMap;
					BaseRequest request = new BaseRequest(NewAddressActivity.this,
							NetHeaderHelper.getInstance().getParam(paramMap, isSample ? DefaultVariable.userSampleDeliverySave : DefaultVariable.deliveryAddressSave), XBizDeliveryCustom.class,
							new BaseRequest.RequestSuccess() {

								@Override
								public void initData(Object paramObj, String message) {
									ToastUtil.getInstance(NewAddressActivity.this).show(message);
									// The form map is written to JSON and parsed back as
									// XBizDeliveryCustom, so this bean holds what was submitted
									// rather than the server's reply.
									XBizDeliveryCustom deliveryAddress = JacksonParser.getInstance().fromJson(
											JacksonParser.getInstance().toJson(finalParamMap),
											XBizDeliveryCustom.class);
									Intent intent = new Intent();
									// Editing returns the rebuilt bean under addressCode; a new
									// address returns the server's object under newAddressCode.
									if (addressBean != null) {
										intent.putExtra("addressBean", deliveryAddress);
										setResult(AddressManageActivity.addressCode, intent);
									}else {
										String id = ((XBizDeliveryCustom)paramObj).getId();
										deliveryAddress.setId(id);
										intent.putExtra("addressBean", (XBizDeliveryCustom)paramObj);
										setResult(AddressManageActivity.newAddressCode, intent);
									}
									finish();
								}
							});
					VolleyController.getInstance(NewAddressActivity.this).addToRequestQueue(request);
				}
			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent intent = getIntent();
		String countryCode = "";
		if (intent != null) {
			isSample = intent.getBooleanExtra("isSample", false);
			countryCode = intent.getStringExtra("countryCode");
			isForWard = intent.getBooleanExtra("isForWard", false);
			}
		pageViews = new ArrayList<View>();
		// 1440000 shows only the domestic form and 1250000 only the JP form, each with the tab
		// header hidden; any other code, null included, shows both with the header.
		if ("1440000".equals(countryCode)) { // 大陆地址
		    pageViews.add(addressFragment);
		    titleLayout.setVisibility(View.GONE);
		} else if("1250000".equals(countryCode)){ // 日本地址
		    pageViews.add(jpAddressFragment);
		    titleLayout.setVisibility(View.GONE);
		} else {
		    pageViews.add(addressFragment);
		    pageViews.add(jpAddressFragment);
		    titleLayout.setVisibility(View.VISIBLE);
		}
		// Indicators are built after pageViews is filled, since one is made per page.
		initImage();

		viewAdapter = new GuidePageAdapter(pageViews);// 初始化Adapter
		viewPager.setAdapter(viewAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
		
		int _index = 0;
        // 从别的页面跳进来的数据
        if(intent != null) {
		// An address passed as delivery puts the screen in edit mode: it goes into the domestic
		// form for 1440000 and into the JP form for any other code.
		addressBean = (XBizDeliveryCustom)intent.getSerializableExtra("delivery");
        isFromOrdertails = intent.getBooleanExtra("isOrderDetails", false);

        if(addressBean != null) {
            if("1440000".equals(countryCode)) {
                _index = 0;
                addressFragment.setAddressBean(addressBean);
            } else {
                _index = 1;
                jpAddressFragment.setAddressBean(addressBean);
            }
        } else {
            if(!isFromOrdertails) {
                // For a new address outside order details, the caller may choose the opening tab.
                // It defaults to 0, or to 1 when only the JP form is shown.
                _index = intent.getIntExtra("requestIndex", "1250000".equals(countryCode) ? 1 : 0);
            } else {
                // Order-details entries without an address read orderId and open the domestic form
                // for 1440000, otherwise the JP form.
                orderId = intent.getStringExtra("orderId");
                if("1440000".equals(countryCode)) {
                    _index = 0;
                } else {
                    _index = 1;
                }
            }
        }
        }
        // Selecting a page on a pager already showing it fires no onPageSelected (page 0, or the
        // JP form when it is the only page), so the form is loaded here directly.
        if (_index == 0) {
            getAll(_index);
            addressFragment.updateAddress();
        } else {
            // Index 1 and any other value passed as requestIndex end up here; getAll ignores
            // values other than 0 and 1, which leaves requestIndex at -1.
            getAll(_index);
            // When the JP form is the only page, index 1 is clamped to position 0.
            viewPager.setCurrentItem(_index);
            jpAddressFragment.updateAddress();
        }
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.new_address;
	}
	
	
	public NewDomesticAddressFragment addressFragment;
	public NewJPAddressFragment        jpAddressFragment;
	
	@Override
	public void updateSaveButton(boolean isGray) {
		if (isGray) {
			saveAddress.setBackgroundColor(getResources().getColor(R.color.address_button));
		} else {
			saveAddress.setBackgroundColor(getResources().getColor(R.color.text_color_block));
		}
	}

	@Override
	public void updateJPSaveButton(boolean isGray) {
		if (isGray) {
			saveAddress.setBackgroundColor(getResources().getColor(R.color.address_button));
		} else {
			saveAddress.setBackgroundColor(getResources().getColor(R.color.text_color_block));
		}
	}
	/**
	 * 填充容器
	 */
	private void initImage() {
		// Each indicator takes an equal share of the group width through weight 1.0, with margins
		// of one eighth of the screen width per side; a 1080 px wide screen gives 135 px on each
		// side.
		imageViews = new ImageView[pageViews.size()];
		for (int i = 0; i<pageViews.size(); i++) {
			imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , LinearLayout.LayoutParams.MATCH_PARENT,1.0f);
			params.leftMargin = (mDisplayMetrics.widthPixels>>3);
			params.rightMargin = (mDisplayMetrics.widthPixels>>3);
			imageView.setLayoutParams(params);
			
			imageViews[i] = imageView;
			imageViews[i].setBackgroundResource(R.drawable.choose_line);
			// The first indicator starts visible to match the pager's first page.
			if (i == 0) {
				imageViews[i].setVisibility(View.VISIBLE);
			} else {
				imageViews[i].setVisibility(View.INVISIBLE);
			}
			group.addView(imageViews[i]);
		}
	}

	/**
	 * Pager adapter over ready-made views: each page object is the View itself, so
	 * isViewFromObject compares identity and instantiateItem and destroyItem only add or remove
	 * that view.
	 */
	public class GuidePageAdapter extends PagerAdapter {
		private ArrayList<View> pageViews;

		public GuidePageAdapter(ArrayList<View> views) {
			this.pageViews=views;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// The PagerAdapter default reports positions as unchanged, so the pager keeps its
			// pages on notifyDataSetChanged.
			return super.getItemPosition(object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void finishUpdate(View container) {
		
		} 

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		
		}

		@Override
		public Parcelable saveState() {
			// No page state is saved or restored.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		
		} 
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {

			// Shows the indicator at position and hides all the others.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setVisibility(View.VISIBLE);
				if (position !=i) {
					imageViews[i].setVisibility(View.INVISIBLE);
				}
			}
			// Loads the newly selected form unless it is already the active one.
			getAll(position);
			requestIndex = position;
		}
	}
	
	/**
	 * Loads a form's data and refreshes its button colour whenever it becomes the active form;
	 * calling it again for the active form returns early, so selecting 0, 0, 1, 0 runs request
	 * three times.
	 */
	private void getAll(int position) {
		switch (position) {
		case 0:
			if (requestIndex == 0) {
				return;
			}
			requestIndex = 0;
			addressFragment.request();
			addressFragment.isGary();
			break;
		case 1:
			if (requestIndex == 1) {
				return;
			}
			requestIndex = 1;
			jpAddressFragment.request();
			jpAddressFragment.isGary();
			break;
		default:
			break;
		}
	}
}
