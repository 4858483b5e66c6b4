/*
 * Creates or edits a sender with a name, a phone and two toggles, default and frequent, and
 * returns the saved sender to the calling screen. process fills the fields and toggles when a
 * delivery extra is passed; the toggles only flip flags that are read at save time. The save
 * button checks both fields, posts them and finishes with a result code that tells a new sender
 * from an edit. Text watchers call isGary after each edit to recolour the save button.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.ToastUtil;

import java.util.HashMap;

import w.x.R;
import w.x.bean.XBizDeliveryCustom;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;

public class NewSenderActivity extends BaseActivity {
	
	/**
	 * Sender being edited, from the delivery extra; null means a new sender, which decides the
	 * delivery_id sent and the result code.
	 */
	private XBizDeliveryCustom addressBean;
	private TextView save;
	private EditText name,phone;
	
		private LinearLayout isFault,isOften;
		
		/**
		 * One animation shared by both toggle icons.
		 */
		private Animation       inAnim;
		
	/**
	 * Default flag, sent as status 9 when set and 0 otherwise.
	 */
	private boolean isFaultBoolean;
	/**
	 * Frequent flag, sent as delivery_group 1 or 0.
	 */
	private boolean isOftenBoolean;
	
	private ImageView isFaultIcon,isOftenIcon;
	
	@Override
	protected void initPageView() {
		inAnim = AnimationUtils.loadAnimation(this, R.anim.star_in);
		((TextView)findViewById(R.id.titleTv)).setText(getString(R.string.xinjianfajianren));
		
		save = (TextView) findViewById(R.id.ns_save);
		name = (EditText) findViewById(R.id.ns_name);
		phone = (EditText) findViewById(R.id.ns_phone);
		
		isFaultIcon = (ImageView) findViewById(R.id.ns_is_default_icon);
		isOftenIcon = (ImageView) findViewById(R.id.ns_is_often_icon);
		
		isFault = (LinearLayout) findViewById(R.id.ns_is_default_address);
		isOften = (LinearLayout) findViewById(R.id.ns_is_often);
		
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both fields are trimmed, so whitespace-only input counts as empty and stops the
				// save with a toast.
				String nameStr = name.getText().toString().trim();
				String phoneStr = phone.getText().toString().trim();
				if (TextUtils.isEmpty(nameStr)) {
					ToastUtil.getInstance(NewSenderActivity.this).show(getString(R.string.xingmingbunengweikong));
					return;
				}
				if (TextUtils.isEmpty(phoneStr)) {
					ToastUtil.getInstance(NewSenderActivity.this).show(getString(R.string.shoujihaobunengweikong));
					return;
				}
				final HashMap<String, Object> paramMap = new HashMap<String, Object>();
				// An edit sends the existing id; a new sender, or one with an empty id, sends an
				// empty string.
				paramMap.put("delivery_id", addressBean!=null&&!TextUtils.isEmpty(addressBean.getId())?addressBean.getId():"");
				// The country code is fixed, as the form offers no country choice.
				paramMap.put("country_code", "1440000");
				paramMap.put("delivery_name", nameStr);
				paramMap.put("delivery_mobile", phoneStr);
				paramMap.put("delivery_group", isOftenBoolean?"1":"0");
				paramMap.put("status", isFaultBoolean?"9":"0");
				BaseRequest request = new BaseRequest(NewSenderActivity.this,
						NetHeaderHelper.getInstance().getParam(paramMap, DefaultVariable.senderSave), XBizDeliveryCustom.class,
						new BaseRequest.RequestSuccess() {

							@Override
							public void initData(Object paramObj, String message) {
								ToastUtil.getInstance(NewSenderActivity.this).show(message);
								
								
								// The submitted map is round-tripped through JSON into
								// XBizDeliveryCustom, so the returned sender carries the sent
								// values, not the server's reply.
								XBizDeliveryCustom newSender = JacksonParser.getInstance()
										.fromJson(JacksonParser.getInstance().toJson(paramMap), XBizDeliveryCustom.class);
								Intent intent = new Intent();
								// A new sender takes its id from the server reply and returns
								// under newSenderCode; an edit returns under editSenderCode with
								// the id it already sent.
								if (addressBean == null) {
									String id = ((XBizDeliveryCustom)paramObj).getId();
									newSender.setId(id);
									intent.putExtra("delivery", newSender);
									setResult(SenderActivity.newSenderCode, intent);
								}else {
									intent.putExtra("delivery", newSender);
									setResult(SenderActivity.editSenderCode, intent);
								}
								finish();
							}
						});
				VolleyController.getInstance(NewSenderActivity.this).addToRequestQueue(request);
			}
		});
		
		isFault.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each tap flips the flag and swaps the icon between the set and unset drawables.
				isFaultBoolean = !isFaultBoolean;
				isFaultIcon.setImageResource(isFaultBoolean?R.drawable.wx8_12:R.drawable.wx8_10);
				isFaultIcon.startAnimation(inAnim);
			}
		});
				
		isOften.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				isOftenBoolean = !isOftenBoolean;
				isOftenIcon.setImageResource(isOftenBoolean?R.drawable.wx8_12:R.drawable.wx8_10);
				isOftenIcon.startAnimation(inAnim);
			}
		});
		
		// Both fields recolour the save button after every change.
		name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			isGary();
			}
		});
		
	
		
			phone.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		  isGary();
		}
	});
			
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		Intent intent = getIntent();
		if (intent!=null) {
			addressBean=(XBizDeliveryCustom) intent.getSerializableExtra("delivery");
		}
		
		// With no sender to edit, the fields stay empty and both toggles stay off.
		if (addressBean==null) {
			return;
		}
		
		name.setText(addressBean.getDeliveryName());
		phone.setText(addressBean.getMobile());
		
		// Status 9 marks the default sender, the same value save sends; a group of 1 marks a
		// frequent one.
		if (addressBean.getStatus()==9) {
			isFaultBoolean=true;
			isFaultIcon.setImageResource(R.drawable.wx8_12);
		}else {
			isFaultBoolean=false;
			isFaultIcon.setImageResource(R.drawable.wx8_10);
		}
		if ("1".equals(addressBean.getGroup())) {
			isOftenBoolean=true;
			isOftenIcon.setImageResource(R.drawable.wx8_12);
		}else {
			isOftenBoolean=false;
			isOftenIcon.setImageResource(R.drawable.wx8_10);
		}
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.new_sender;
	}
	
	/**
	 * 判断保存按钮是否可用
	 */
	public void isGary() {
		String name1 = name.getText().toString().trim();
		String phone1 = phone.getText().toString().trim();
		// The button is grey only when both fields are empty; one filled field already gives the
		// dark colour, though save still needs both. The colour does not block clicks.
		if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(phone1)) {
			save.setBackgroundColor(getResources().getColor(R.color.address_button));
		}else {
			save.setBackgroundColor(getResources().getColor(R.color.text_color_block));
		}
	}
	
}
