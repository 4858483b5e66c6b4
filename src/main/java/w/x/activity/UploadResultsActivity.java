/*
 * Collects a weixin ID, a phone number with a selectable country code and two uploaded images,
 * then submits them with the advert's code. Tapping an image slot records the slot in selectType
 * and opens the picker through imgCur. The chosen file comes back in onActivityResult, is sent as
 * a multipart upload, and the url in the reply is stored in url1 or url2 and shown in that slot.
 * Submit requires every field and both URLs, adjusts the country code, queues a BaseRequest, and
 * on success opens ForwardActivity and finishes. The slot taps and submit rely on imgCur and
 * solrAdvert, which process sets.
 */
package w.x.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.base.DefaultVariable;
import com.common.views.dialogs.ImageExhibitionDialog;

import custom.library.BaseActivity;
import custom.library.adapter.BaseImageAdapter;
import custom.library.controller.VolleyController;
import custom.library.error.VolleyErrorHelper;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import w.x.R;
import w.x.bean.SolrAdvert;
import w.x.dialog.SelectCountryCodeDialog;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.request.MultipartRequest;
import w.x.tools.ImageCut;
import w.x.tools.Tools;

/**
 * Implements SelectCountryCodeDialog.Selected so the country-code dialog opened below can report
 * the chosen code back through selected().
 */
public class UploadResultsActivity extends BaseActivity implements SelectCountryCodeDialog.Selected{


	/************** View 布局 ***************/
	// 微信
	private EditText weixin;
	private EditText phone;
	private TextView exampleImage1;
	private TextView exampleImage2;
	private TextView uploadResult;
	private ImageView add1;
	private ImageView add2;
	private SelectCountryCodeDialog selectCountryCodeDialog;
	private TextView phoneCode;
	private LinearLayout underReview;
	private ScrollView infoLayout;

	// 当前上传的图片选择框
	private int selectType;

	/************** Dialog ***************/
	private ImageExhibitionDialog imageExhibitionDialog;

	/************** 业务属性 *************/
	private SolrAdvert solrAdvert;
	/**
	 * Created in process; both image slots open the picker through it.
	 */
	private ImageCut imgCur;

	// 第一个图片的URL
	private String url1;
	// 第二个图片的URL
	private String url2;

	@Override
	protected int initPageLayoutID() {
		return R.layout.upload_result;
	}

	@Override
	protected void initPageView() {

		((TextView) this.findViewById(R.id.titleTv)).setText(getString(R.string.shangchuanjieguo));

		weixin = this.findViewById(R.id.ur_weixinhao);
		phone = this.findViewById(R.id.ur_phone);
		uploadResult = this.findViewById(R.id.ur_result);
		exampleImage1 = this.findViewById(R.id.ur_image_example_tip1);
		exampleImage2 = this.findViewById(R.id.ur_image_example_tip2);
		phoneCode = this.findViewById(R.id.ur_quhao_code);
		add1 = this.findViewById(R.id.ur_image_add1);
		add2 = this.findViewById(R.id.ur_image_add2);
		underReview = this.findViewById(R.id.ur_under_review);
		infoLayout = this.findViewById(R.id.ur_info_layout);
	}

	@Override
	protected void initPageViewListener() {

		phoneCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hands the dialog the code currently shown; a choice returns through selected(),
				// which keeps the current code when the chosen one is empty.
				selectCountryCodeDialog = new SelectCountryCodeDialog(UploadResultsActivity.this, R.style.dialog, phoneCode.getText().toString().trim());
				selectCountryCodeDialog.showWindow();
			}
		});

		this.findViewById(R.id.leftRel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		exampleImage1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The two example tips differ only in passing 1 or 2 as the third argument.
				imageExhibitionDialog = new ImageExhibitionDialog(UploadResultsActivity.this, R.style.login_out_dialog, 1, "");
				imageExhibitionDialog.showWindow();
			}
		});

		exampleImage2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				imageExhibitionDialog = new ImageExhibitionDialog(UploadResultsActivity.this, R.style.login_out_dialog, 2, "");
				imageExhibitionDialog.showWindow();
			}
		});

		add1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// selectType is read when the upload reply arrives in onActivityResult. It decides
				// whether url1/add1 or url2/add2 receives the result, so the slot tapped most
				// recently at that moment wins.
				selectType = 1;
				imgCur.getPicFromPicked(UploadResultsActivity.this);
			}
		});
		add2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectType = 2;
				imgCur.getPicFromPicked(UploadResultsActivity.this);
			}
		});

		// 提交
		uploadResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String weixinEditText = weixin.getText().toString().trim();
				if (TextUtils.isEmpty(weixinEditText)) {
					ToastUtil.getInstance(UploadResultsActivity.this).show(getString(R.string.weixinghaobunengweikong));
					return;
				}

				String phoneEditText = phone.getText().toString().trim();
				if (TextUtils.isEmpty(phoneEditText)) {
					ToastUtil.getInstance(UploadResultsActivity.this).show(getString(R.string.shoujihaobunengweikong));
					return;
				}

				// A slot's URL is set only after the server replied with a non-empty url, so both
				// images must have finished uploading.
				if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
					ToastUtil.getInstance(UploadResultsActivity.this).show(getString(R.string.qinganfanlishanghcuantupian));
					return;
				}

				// The phone is non-empty here, so this takes exactly its first character.
				String numFirst = phoneEditText.substring(0, 1);

				// Corrects the country code from the leading digit. With +86 shown and a number
				// starting with 0, the code becomes +81; with +81 shown and a number starting with
				// 1, it becomes +86. Any other code is sent unchanged.
				if ("+86".equals(phoneCode.getText().toString().trim())) {

					if (!"1".equals(numFirst)) {
						phoneCode.setText("+81");
					}

				} else if ("+81".equals(phoneCode.getText().toString().trim())) {

					if ("1".equals(numFirst)) {
						phoneCode.setText("+86");
					}
				}

				HashMap<String, Object> tempMap = new HashMap<>();
				tempMap.put("advert_code", solrAdvert.getAdvertCode());
				tempMap.put("user_url1", url1);
				tempMap.put("user_url2", url2);
				// Read after the correction above, so the request carries the adjusted code.
				tempMap.put("user_phone_code", phoneCode.getText().toString().trim());
				tempMap.put("user_phone", phoneEditText);
				tempMap.put("user_weixin", weixinEditText);
				// NetHeaderHelper combines the field map with DefaultVariable.advertUpdateUser
				// into the request parameters. On success the server's message is toasted and the
				// user is sent to ForwardActivity.
				BaseRequest request = new BaseRequest(UploadResultsActivity.this, NetHeaderHelper.getInstance().getParam(tempMap, DefaultVariable.advertUpdateUser), SolrAdvert.class, new BaseRequest.RequestSuccess() {
					@Override
					public void initData(Object object, String msg) {
						ToastUtil.getInstance(UploadResultsActivity.this).show(msg);
						underReview.setVisibility(View.VISIBLE);
						infoLayout.setVisibility(View.GONE);

						Intent intent = new Intent();
						intent.setClass(UploadResultsActivity.this, ForwardActivity.class);
						startActivity(intent);

						finish();
					}
				});
				VolleyController.getInstance(UploadResultsActivity.this).addToRequestQueue(request);


			}
		});
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		imgCur = new ImageCut();
		Intent intent = getIntent();
		if (null == intent) return;
		// Submit reads getAdvertCode() from this, so the caller must put a SolrAdvert under the
		// extra key advertCode.
		solrAdvert = (SolrAdvert) intent.getSerializableExtra("advertCode");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 26 is handled; other results go no further than super.
		if(requestCode == 26){

			if(null == data) return;

			LogPrinter.debugError("data.getData().toString() = "+data.getData().toString());

			// Tools.uri2File turns the picked URI into a path. If no file exists at that path, a
			// toast is shown and nothing is uploaded.
			String filePath = Tools.uri2File(data.getData(),this);
			File file = new File(filePath);
			// 文件不存在则提示
			if(!file.exists()){
				ToastUtil.getInstance(this).show(getString(R.string.wenjaincuowu));
				return;
			}

			// Both the error and the success listener below dismiss this dialog, so it ends
			// however the upload finishes.
			showLoadingDialogNoHide(getString(R.string.uploading_wait));

			String url = System.getProperty("worldx.server", "http://test.upload.example/") + "admin/saveFile/ossAdvert";

			HashMap<String, String> headers = new HashMap<>();
			headers.put("worldx","123");
			// Sends the file as the multipart part named attach, together with the headers map.
			// Errors show an alert built by VolleyErrorHelper and leave both URLs as they were.
			MultipartRequest multipartRequest = new MultipartRequest(url, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dismissLoadingDialog();
					showSimpleAlertDialog(VolleyErrorHelper.getMessage(error, UploadResultsActivity.this));
					LogPrinter.debugError("onErrorResponse-->"+error.getMessage());
				}
			}, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					dismissLoadingDialog();
					ToastUtil.getInstance(UploadResultsActivity.this).show(getString(R.string.tupianshangchuanchenggong));
					LogPrinter.debugError("onResponse = "+ response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						// optString returns an empty string when url is absent. In that case
						// neither slot changes, and submit still asks for the missing image even
						// though the success toast has appeared.
						String urlJson = jsonObject.optString("url");
						if(!TextUtils.isEmpty(urlJson)){

							// Routes by selectType as it is when the reply arrives, not as it was
							// when the upload was queued.
							switch (selectType){

								case 1:
									url1 = urlJson;
									imageLoader.displayImage(urlJson, add1, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
									break;
								case 2:
									url2 = urlJson;
									imageLoader.displayImage(urlJson, add2, BaseImageAdapter.getDisplayImageOptions(R.drawable.default_product_image), BaseImageAdapter.getAnimateFirstListener());
									break;
								default:
									break;
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			},"attach", file,headers);
			VolleyController.getInstance(this).addToRequestQueue(multipartRequest);

		}
	}

	@Override
	public void selected(String countryCode) {
		// An empty code is ignored, so the previously shown code stays.
		if(TextUtils.isEmpty(countryCode)) return;

		phoneCode.setText(countryCode);
	}
}
