/*
 * A form view for entering a mainland delivery address, hosted by an Activity that must be both a
 * BaseActivity and an UpdateSaveButton. The province/city/district can be chosen three ways: from
 * a wheel popup, by parsing free text pasted into the recognition box, or by loading an order's
 * existing delivery from the server. All three write the same shared state: the
 * provinceModel/cityModel/districtModel fields, the selected index triple and the area label.
 * getRequestMap later reads that state back into request parameters. request() must run first,
 * because it loads provinceList, which the popup, recognition and updateAddress all read.
 */
package w.x.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.JacksonParser;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import w.x.R;
import w.x.activity.NewAddressActivity;
import w.x.bean.CityModel;
import w.x.bean.DistrictModel;
import w.x.bean.ProvinceModel;
import w.x.bean.XBizDeliveryCustom;
import w.x.bean.XBizOrder;
import w.x.hepler.NetHeaderHelper;
import w.x.popupWindow.SelectAddressPopupWindow;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

/**
 * 國內新建地址的fragment
 */
public class NewDomesticAddressFragment extends RelativeLayout implements SelectAddressPopupWindow.UpdateAreaInfo {
    /**
     * 所在Activity的上下文
     */
    private BaseActivity mCon;
    //新建地址Activity
    private UpdateSaveButton updateSaveButton;
    //旋转动画
    private Animation outAnim, inAnim;
    /**
     * 省市區
     */
    private TextView getArea;
    /**
     * 是否默认地址图标
     */
    private ImageView isFaultIcon;
    /**
     * 是收藏地址图标
     */
    private ImageView isOftenIcon;
    /**
     * 姓名
     */
    private EditText name;
    /**
     * 电话
     */
    private EditText phone;
    /**
     * 地址详情
     */
    private EditText addressDetails;
    /**
     * 智能识别内容
     */
    private EditText intelligenceCon;
    /**
     * 智能识别按钮
     */
    private TextView enterIntelligence;
    /**
     * 是否设置为默认地址
     */
    private LinearLayout isFault;
    /**
     * 是否收藏到地址簿
     */
    private LinearLayout isOften;
    //選擇地區的彈窗
    private SelectAddressPopupWindow selectAddressPopupWindow;
    //選中的地區
    private int[] selected = new int[3];
    /**
     * 是否是默认地址
     */
    private boolean isFaultBoolean;
    /**
     * 是否收藏到地址簿
     */
    private boolean isOftenBoolean;
    /**
     * 本地的地址数据库
     */
    private List<ProvinceModel> provinceList;
    /**
     * Raw recognition text from the last successful recognition click; getRequestMap sends it as
     * delivery_area1, so it stays empty until recognition is run.
     */
    private String originalStr = "";
    /**
     * Delivery being edited: filled from the order fetched in request() or through setAddressBean;
     * getRequestMap sends its id as delivery_id.
     */
    private XBizDeliveryCustom addressBean;
    /**
     * The three region models are set by recognition or by updateAddress; autoDiscern clears them
     * before each run, and ProvinceCityDistrict's fallback tests depend on that reset.
     */
    private ProvinceModel provinceModel;
    private CityModel cityModel;
    private DistrictModel districtModel;

    /**
     * Builds the view, looks up its children and wires their listeners; the context is cast to
     * both BaseActivity and UpdateSaveButton, so a host implementing only one fails here with a
     * ClassCastException.
     */
    public NewDomesticAddressFragment(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.new_domestic_address, this);
        mCon = (BaseActivity) context;
        updateSaveButton = (UpdateSaveButton) context;
        // Only inAnim is started, by the two toggle rows below; outAnim is loaded but not started
        // in this view.
        outAnim = AnimationUtils.loadAnimation(mCon, R.anim.star_out);
        inAnim = AnimationUtils.loadAnimation(mCon, R.anim.star_in);
        getArea = (TextView) findViewById(R.id.nda_address);
        isFaultIcon = (ImageView) findViewById(R.id.nda_is_default_icon);
        isOftenIcon = (ImageView) findViewById(R.id.nda_is_often_icon);
        name = (EditText) findViewById(R.id.nda_name);
        phone = (EditText) findViewById(R.id.nda_phone);
        addressDetails = (EditText) findViewById(R.id.nda_address_detail);
        intelligenceCon = (EditText) findViewById(R.id.nda_intelligence_con);
        enterIntelligence = (TextView) findViewById(R.id.nda_intelligence_enter);
        isFault = (LinearLayout) findViewById(R.id.nda_is_default_address);
        isOften = (LinearLayout) findViewById(R.id.nda_is_often);

        //收货地区
        getArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard so it does not cover the wheel popup, then logs the current
                // selection.
                Tools.HideKeyBoard(mCon);
                for (int i = 0; i < selected.length; i++) {
                    LogPrinter.debugError("selected[" + i + "] = " + selected[i]);
                }
                // A new popup is built on every click, seeded with the selected index triple, so
                // it opens on the last chosen or recognised region; provinceList must already be
                // loaded by request().
                selectAddressPopupWindow = new SelectAddressPopupWindow(mCon, NewDomesticAddressFragment.this, selected, new OnClickListener() {
                    public void onClick(View v) {
                        // Confirm handler: writes the concatenated names, lets updateAreaInfo
                        // store the wheel positions in selected, then closes the popup.
                        getArea.setText(selectAddressPopupWindow.getmCurrentProviceName()
                                + selectAddressPopupWindow.getmCurrentCityName() + selectAddressPopupWindow.getmCurrentDistrictName());
                        NewDomesticAddressFragment.this.updateAreaInfo();
                        selectAddressPopupWindow.dismiss();
                    }
                }, provinceList);
                // The popup is anchored to the area label and shown docked at the bottom centre of
                // the window.
                selectAddressPopupWindow.showAtLocation(NewDomesticAddressFragment.this.getArea, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        // Name, phone and detail all trigger isGary after each edit, so the host's save button
        // follows whether all three fields are blank.
        name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                //如果都为空
                isGary();
            }
        });

        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isGary();
            }
        });
        addressDetails.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                //如果都为空
                isGary();
            }
        });

        /**
         * 如果识别内容为空，识别按钮背景为灰色
         */
        intelligenceCon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The recognition button is given one colour while the trimmed recognition text is
            // empty and another once there is text.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(intelligenceCon.getText().toString().trim())) {
                    enterIntelligence.setBackgroundColor(getResources().getColor(R.color.address_button));
                } else {
                    enterIntelligence.setBackgroundColor(getResources().getColor(R.color.text_color_block));
                }
            }
        });
        //智能识别
        enterIntelligence.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only input only shows a toast; otherwise the text is kept in
                // originalStr for the save request and then parsed.
                String str = intelligenceCon.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.getInstance(mCon).show(mCon.getString(R.string.shibieneirongbunengweikong));
                } else {
                    originalStr = str;
                    LogPrinter.debugError("str == " + originalStr);
                    autoDiscern(str);
                }
            }
        });
        //是默认地址
        isFault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the default flag, swaps the icon between the two drawables and
                // replays the in animation; getRequestMap turns this flag into status.
                isFaultBoolean = !isFaultBoolean;
                isFaultIcon.setImageResource(isFaultBoolean ? R.drawable.wx8_12 : R.drawable.wx8_10);
                isFaultIcon.startAnimation(inAnim);
            }
        });
        //收藏到地址簿
        isOften.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle pattern for the address-book flag, which getRequestMap sends as
                // delivery_group.
                isOftenBoolean = !isOftenBoolean;
                isOftenIcon.setImageResource(isOftenBoolean ? R.drawable.wx8_12 : R.drawable.wx8_10);
                isOftenIcon.startAnimation(inAnim);
            }
        });
    }

    /**
     * 根据输入内容是否都为空更新保存按钮
     */
    public void isGary() {
        // The detail field's text is what is read here into zipCodeStr.
        String nameStr = name.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String zipCodeStr = addressDetails.getText().toString().trim();
        // Passes true only when all three trimmed fields are empty; any single filled field passes
        // false.
        if (TextUtils.isEmpty(nameStr) && TextUtils.isEmpty(phoneStr) && TextUtils.isEmpty(zipCodeStr)) {
            updateSaveButton.updateSaveButton(true);
        } else {
            updateSaveButton.updateSaveButton(false);
        }
    }

    /**
     * Loads the local province tree and, when the host came from an order with a non-empty
     * orderId, fetches that order to prefill the form.
     */
    public void request() {
        provinceList = Tools.readAddressData(mCon);
        // The context is cast to NewAddressActivity here, so this method needs that host, not just
        // any BaseActivity.
        if (((NewAddressActivity) mCon).isFromOrdertails && !TextUtils.isEmpty(((NewAddressActivity) mCon).orderId)) {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("orderId", ((NewAddressActivity) mCon).orderId);
            BaseRequest request = new BaseRequest(mCon, NetHeaderHelper.getInstance().getParam(paramMap, DefaultVariable.orderFormExpress),
                    XBizOrder.class, new BaseRequest.RequestSuccess() {
                // Runs when the request completes; a null order leaves the form untouched.
                public void initData(Object data, String result) {
                    XBizOrder orderBean = (XBizOrder) data;
                    if (orderBean != null) {
                        // The order's delivery object is converted to XBizDeliveryCustom by
                        // serialising it to JSON and parsing it back, then shown through
                        // updateAddress.
                        addressBean = JacksonParser.getInstance().fromJson(JacksonParser.getInstance().toJson(orderBean.getDelivery()), XBizDeliveryCustom.class);
                        updateAddress();
                    }
                }
            });
            // The request is asynchronous, so fields are filled only after the response arrives.
            VolleyController.getInstance(mCon).addToRequestQueue(request);
        }
    }

    /**
     * 得到填寫地址的參數
     *
     * @return
     */
    public HashMap<String, Object> getRequestMap() {
        // Builds save parameters, returning null after showing a toast on the first failed check,
        // in this order: area, name, phone, detail.
        String areaCode = "";
        // A popup that is still kept holds the district chosen on the wheel, so its zip code comes
        // first.
        if (selectAddressPopupWindow != null) {
            areaCode = selectAddressPopupWindow.getmCurrentZipCode();//获取当前区的邮政编号
        }
        // Recognition sets selectAddressPopupWindow to null, so then the recognised or loaded
        // district's code is used; with neither source, the area check fails.
        if (TextUtils.isEmpty(areaCode) && districtModel != null) {
            areaCode = districtModel.getCode();
        }
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.qingxuanzheshengshiqu));
            return null;
        }
        final String nameStr = name.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String addressDetailsStr = addressDetails.getText().toString().trim();
        if (TextUtils.isEmpty(nameStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.xingmingbunengweikong));
            return null;
        }
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.shoujihaobunengweikong));
            return null;
        }
        if (TextUtils.isEmpty(addressDetailsStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.xiangxidizhibunengweikong));
            return null;
        }
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        // An empty delivery_id is sent when there is no loaded address or it has no id.
        paramMap.put("delivery_id", addressBean != null && !TextUtils.isEmpty(addressBean.getId()) ? addressBean.getId() : "");
        paramMap.put("country_code", "1440000");
        paramMap.put("area_code", areaCode);
        paramMap.put("area_name", getArea.getText().toString().trim());
        paramMap.put("delivery_frist_name_jp", "");
        paramMap.put("delivery_last_name_jp", "");
        // Carries the raw recognition text, or an empty string when recognition was never run.
        paramMap.put("delivery_area1", originalStr);
        paramMap.put("delivery_area2", "");
        paramMap.put("delivery_area3", "");
        paramMap.put("delivery_area4", "");
        paramMap.put("delivery_name", nameStr);
        paramMap.put("delivery_mobile", phoneStr);
        paramMap.put("delivery_postCode", "");
        paramMap.put("delivery_address", addressDetailsStr);
        // Combines the area label and the detail, e.g. area label 广东省广州市天河区 plus detail X路1号 gives
        // 广东省广州市天河区X路1号.
        paramMap.put("delivery_address2", getArea.getText().toString().trim() + addressDetailsStr);
        // These encodings mirror updateAddress, which reads group "1" and status 9 back as set.
        paramMap.put("delivery_group", isOftenBoolean ? "1" : "0");
        paramMap.put("status", isFaultBoolean ? "9" : "0");
        paramMap.put("delivery_last_name", "");
        return paramMap;
    }

    @Override
    public void updateAreaInfo() {
        // Popup callback: copies the three wheel positions into selected so the next popup opens
        // on them, and refreshes the area label.
        selectAddressPopupWindow.showSelectedResult();
        selected[0] = selectAddressPopupWindow.mViewProvince.getCurrentItem();
        selected[1] = selectAddressPopupWindow.mViewCity.getCurrentItem();
        selected[2] = selectAddressPopupWindow.mViewDistrict.getCurrentItem();
        getArea.setText(selectAddressPopupWindow.getmCurrentProviceName()
                + selectAddressPopupWindow.getmCurrentCityName() + selectAddressPopupWindow.getmCurrentDistrictName());
    }

    /**
     * 自动识别
     *
     * @param str
     */
    private void autoDiscern(String str) {
        // Clears the previous result so ProvinceCityDistrict can tell, by null checks, which
        // levels this text matched.
        provinceModel = null;
        cityModel = null;
        districtModel = null;
        // Strips ASCII and full-width parentheses, then each keyword from the keyWordItem array
        // when followed by an ASCII colon, a full-width colon or a space, leaving only values.
        String[] keyArray = getResources().getStringArray(R.array.keyWordItem);
        String addressCon = str;
        addressCon = addressCon.replaceAll("\\(", "");
        addressCon = addressCon.replaceAll("\\)", "");
        addressCon = addressCon.replaceAll("（", "");
        addressCon = addressCon.replaceAll("）", "");
        for (int i = 0; i < keyArray.length; i++) {
            addressCon = addressCon.replace(keyArray[i] + ":", "");
            addressCon = addressCon.replace(keyArray[i] + "：", "");
            addressCon = addressCon.replace(keyArray[i] + " ", "");
        }
        LogPrinter.debugError("addressCon == " + addressCon);
        // Locates the first phone number, puts it in the phone field and splits the text around it
        // to separate the name from the address.
        String phoneStr = getNumber(addressCon);
        LogPrinter.debugError("phone = " + phoneStr);
        if (!TextUtils.isEmpty(phoneStr)) {
            phone.setText(phoneStr.trim());
            // String.split drops trailing empty pieces but keeps a leading one: a number at the
            // start gives ["", rest], one at the end gives [rest], and text that is only the
            // number gives an empty array.
            String[] other = addressCon.split(phoneStr);
            LogPrinter.debugError("other.length == " + other.length);
            // Nothing is left besides the number, so recognition stops with only the phone filled.
            if (other.length == 0) {
                return;
            }
            // A single piece means the number came last; that piece holds both the address and the
            // name.
            if (other.length == 1) {
                String txt = other[0];
                ProvinceCityDistrict(txt);
                nameAndAddress(txt.trim());
                return;
            }
            // Number first or last with text on one side: the region is parsed first, because
            // nameAndAddress reads provinceModel and the detail field that ProvinceCityDistrict
            // sets.
            if (other[0].equals("")) {
                String txt = other[1].trim();
                ProvinceCityDistrict(txt);
                nameAndAddress(txt);
            } else if (other[1].equals("")) {
                String txt = other[0].trim();
                ProvinceCityDistrict(txt);
                nameAndAddress(txt);
            } else {
                LogPrinter.debugError("手机号在中间");
                String name = "";
                String add = "";
                //较长的一段作为地址，较短的一段作为姓名
                if (other[0].length() > other[1].length()) {
                    // Number in the middle: e.g. pieces "ABC" and "广东省广州市天河区X路1号" give name ABC
                    // and that address. With equal lengths, neither branch runs and both stay
                    // empty.
                    name = other[1];
                    add = other[0];
                    LogPrinter.debugError("姓名在后面");
                } else if (other[0].length() < other[1].length()) {
                    LogPrinter.debugError("姓名在前面");
                    add = other[1];
                    name = other[0];
                }
                // Commas are dropped from the name; in this case nameAndAddress is not called.
                name = name.trim().replaceAll(",", "");
                this.name.setText(name);
                add = add.trim();
                ProvinceCityDistrict(add);
            }
        } else {
            // Without a number the whole cleaned text is parsed for the region only, and the name
            // is left unchanged.
            LogPrinter.debugError("没有正确的手机号码");
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.meiyouzhengquedeshoujihaoma));
            ProvinceCityDistrict(addressCon);
        }
        LogPrinter.debugError("name.getText().toString() == " + name.getText().toString());
        // This removes the recognised name, taken literally, from the detail field.
        addressDetails.setText(addressDetails.getText().toString().replace(name.getText().toString(), "").trim());
    }

    /**
     * 识别出名字和收货地址
     */
    public void nameAndAddress(String str) {
        // Extracts the name from text that also holds the address, using the province short form
        // from getTxt as the split point; it expects ProvinceCityDistrict to have run already.
        String txt = getTxt(provinceModel);
        LogPrinter.debugError("str == " + txt);
        LogPrinter.debugError("nameAndAddress == " + str);
        // The short province text may be missing from the input even when a province was
        // recognised through a city name.
        int index = str.indexOf(txt);
        //如果没有省级，直接从市级识别名字
        if (index == -1 && provinceModel != null) {
            // Searches the province's cities by name minus its last character; on a hit the
            // province text is prepended, so the split below still finds a split point at index 0.
            for (int j = 0; j < provinceModel.getAreaLst().size(); j++) {
                String c = provinceModel.getAreaLst().get(j).getcName();
                c = c.substring(0, c.length() - 1);
                index = str.indexOf(c);
                if (index != -1) {
                    str = txt + str;
                    index = str.indexOf(txt);
                    LogPrinter.debugError("没有省级，只有市级 index == " + index);
                    break;
                }
            }
        }
        LogPrinter.debugError("index == " + index);
        // Because add starts at the province text, splitting on it gives an empty first piece and
        // the remainder after the province as the second.
        if (index != -1 && !TextUtils.isEmpty(txt)) {
            String add = str.substring(index);
            String[] asdasdsa = add.split(txt);
            for (int k = 0; k < asdasdsa.length; k++) {
                LogPrinter.debugError("asdasdsa[" + k + "]=" + asdasdsa[k]);
            }
            // Periods, ASCII or full-width, are turned into spaces, and the last whitespace token
            // becomes the name, e.g. "省广州市天河区X路1号 ABC" gives ABC.
            if (asdasdsa[0].trim().equals("")) {
                String asadasda = asdasdsa[1].trim().replace("。", " ").replace(".", " ");
                String[] names = asadasda.split("\\s+");
                for (int k = 0; k < names.length; k++) {
                    LogPrinter.debugError("names[" + k + "]=" + names[k]);
                }
                // A blank last token keeps the name field as it was, rather than clearing it.
                if (!TextUtils.isEmpty(names[names.length - 1].trim())) {
                    name.setText(names[names.length - 1].trim().replaceAll(",", ""));
                }
            } else {
                name.setText(asdasdsa[0].trim().replaceAll(",", ""));
            }

        }
        // Region names, then the detail, are removed from the name, and the name is then removed
        // from the detail. Region names are used as regexes, the detail and name literally.
        if (provinceModel != null && cityModel != null && districtModel != null) {
            name.setText(name.getText().toString().trim().replaceAll(provinceModel.getcName(), "")
                    .replaceAll(cityModel.getcName(), "").replaceAll(districtModel.getcName(), ""));
        }
        if (!TextUtils.isEmpty(addressDetails.getText().toString().trim())) {
            name.setText(name.getText().toString().trim().replace(addressDetails.getText().toString().trim(), ""));
        }
        // The name is then removed from the detail, along with periods, so the two fields do not
        // overlap.
        if (!TextUtils.isEmpty(addressDetails.getText().toString().trim()) && !TextUtils.isEmpty(name.getText().toString().trim())) {
            addressDetails.setText(addressDetails.getText().toString().trim().replace(name.getText().toString().trim(), "").replace("。", "").replace(".", "").trim());
        }
        // A toast reports that no name was found, but the region and phone results are kept.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.wufashibiemingzi));
        }
    }

    /**
     * 得到省级列表里得到匹配的字符串
     */
    public String getTxt(ProvinceModel provinceModel) {
        // Returns the text used to find a province in free input: empty for null, fixed short
        // forms for the listed autonomous region names, the stored name for 北京, 天津 and 上海, and
        // otherwise the name minus its last character, e.g. 湖南省 to 湖南.
        if (provinceModel == null) {
            return "";
        }
        String str = provinceModel.getcName();
        switch (str) {
            case "内蒙古自治区":
                str = "内蒙";
                break;
            case "广西壮族自治区":
                str = "广西壮";
                break;
            case "西藏自治区":
                str = "西藏";
                break;
            case "宁夏回族自治区":
                str = "宁夏";
                break;
            case "新疆维吾尔自治区":
                str = "新疆";
                break;
            case "湘西土家族苗族自治州":
                str = "湘西";
                break;
            case "恩施土家族苗族自治州":
                str = "恩施";
                break;
            default:
                if (!(str.equals("北京") || str.equals("天津") || str.equals("上海"))) {
                    str = provinceModel.getcName().substring(0, provinceModel.getcName().length() - 1);
                }
                break;
        }
        return str;
    }


    /**
     * 根据输入的字符串取出省，市，区
     *
     * @param address
     */
    public void ProvinceCityDistrict(String address) {
        // Matches province, city and district in the text, sets the three model fields, puts the
        // text after the district into the detail field and syncs selected; empty input changes
        // nothing.
        if (TextUtils.isEmpty(address)) {
            return;
        }
        LogPrinter.debugError("address == " + address);
        String cityTxt = "";
        String xxAreaTxt = "";
        boolean flag = false;
        // Provinces are tried in list order and the loop breaks at the first match, so an earlier
        // province wins when the text fits several.
        for (int i = 0; i < provinceList.size(); i++) {
            String str = getTxt(provinceList.get(i));
            int index = 0;
            //只在前10个字符内查找省份
            if (address.substring(0, Math.min(10, address.length())).indexOf(str) != -1) {
                // A province counts only if its text appears within the first 10 characters, so a
                // place name later in the street detail does not override the real province.
                index = address.indexOf(str);
            } else {
                index = -1;
            }
            if (index != -1) {
                provinceModel = provinceList.get(i);
                LogPrinter.debugError("provinceModel == " + provinceModel.getcName());
                // replaceFirst takes the province text as a regex, removing only its first
                // occurrence before cities are searched.
                address = address.replaceFirst(str, "");
                // Each city of the matched province is tried in order; the municipalities are
                // handled separately because their districts come straight after the province.
                for (int j = 0; j < provinceModel.getAreaLst().size(); j++) {
                    //没有区的城市，北京市，天津市。上海市还有重庆市
                    if (provinceModel.getcName().equals("北京") || provinceModel.getcName().equals("天津")
                            || provinceModel.getcName().equals("上海") || provinceModel.getcName().equals("重庆市")) {
                        // For these names the first city entry is used directly, and each district
                        // is matched by its name minus the last character.
                        cityModel = provinceModel.getAreaLst().get(0);
                        LogPrinter.debugError("cityModel == " + cityModel.getcName());
                        for (int k = 0; k < cityModel.getAreaLst().size(); k++) {
                            String districtTxt = cityModel.getAreaLst().get(k).getcName().substring(0, cityModel.getAreaLst().get(k).getcName().length() - 1);
                            int index3 = address.indexOf(districtTxt);
                            if (index3 != -1) {
                                districtModel = cityModel.getAreaLst().get(k);
                                // Everything after the last occurrence of the district text is
                                // kept as the detail, e.g. 朝阳区X路1号 split on 朝阳 leaves 区X路1号, and
                                // the leading 区 is then removed to give X路1号.
                                String[] asdasdsaa = address.split(districtTxt);
                                if (asdasdsaa.length > 0) {
                                    if (asdasdsaa[asdasdsaa.length - 1].substring(0, 1).equals("县") || asdasdsaa[asdasdsaa.length - 1].substring(0, 1).equals("区")
                                            || asdasdsaa[asdasdsaa.length - 1].substring(0, 1).equals("旗")) {
                                        asdasdsaa[asdasdsaa.length - 1] = asdasdsaa[asdasdsaa.length - 1].substring(1, asdasdsaa[asdasdsaa.length - 1].length()).trim();
                                    }
                                    xxAreaTxt = asdasdsaa[asdasdsaa.length - 1];
                                }
                                break;
                            }
                        }
                    } else {
                        // City matching uses the name minus its last character, e.g. 广州市 becomes
                        // 广州, so input written without the suffix still matches.
                        cityTxt = provinceModel.getAreaLst().get(j).getcName().substring(0, provinceModel.getAreaLst().get(j).getcName().length() - 1);
                        LogPrinter.debugError("cityTxt == " + cityTxt);
                        int index2 = address.indexOf(cityTxt);
                        if (index2 != -1) {
                            cityModel = provinceModel.getAreaLst().get(j);
                            LogPrinter.debugError("cityModel 有城市 == " + cityModel.getcName());
                            // The city text is removed before the district search, so a district
                            // whose short name repeats part of the city name is not matched inside
                            // it.
                            address = address.replaceFirst(cityTxt, "");
                            LogPrinter.debugError("address ---- " + address);
                            for (int k = 0; k < cityModel.getAreaLst().size(); k++) {
                                String districtTxt = cityModel.getAreaLst().get(k).getcName().substring(0, cityModel.getAreaLst().get(k).getcName().length() - 1);
                                LogPrinter.debugError("districtTxt ---- " + districtTxt);
                                int index3 = address.indexOf(districtTxt);
                                if (index3 != -1) {
                                    districtModel = cityModel.getAreaLst().get(k);
                                    // A limit of 2 splits at the first district occurrence only,
                                    // so the detail keeps any later repeats of that text.
                                    String[] asdasdsaa = address.split(districtTxt, 2);
                                    if (asdasdsaa.length > 0) {
                                        if (asdasdsaa[asdasdsaa.length - 1].startsWith("县") || asdasdsaa[asdasdsaa.length - 1].startsWith("区")
                                                || asdasdsaa[asdasdsaa.length - 1].startsWith("旗")) {
                                            asdasdsaa[asdasdsaa.length - 1] = asdasdsaa[asdasdsaa.length - 1].substring(1, asdasdsaa[asdasdsaa.length - 1].length()).trim();
                                        }
                                        xxAreaTxt = asdasdsaa[asdasdsaa.length - 1];
                                    }
                                    break;
                                }
                            }
                            // Stops at the first matching city, so list order decides between
                            // cities whose short names both appear.
                            break;
                        }
                    }
                }
                //有省级但没有找到市级，直接在省内查找区县
                if (provinceModel != null && cityModel == null && districtModel == null) {
                    // Fallback when no city text was found: every district of the province is
                    // tried by full name within the first 10 characters, and the first hit also
                    // fixes the city.
                    for (int j = 0; j < provinceModel.getAreaLst().size(); j++) {
                        CityModel city = provinceModel.getAreaLst().get(j);
                        for (int k = 0; k < city.getAreaLst().size(); k++) {
                            DistrictModel district = city.getAreaLst().get(k);
                            if (address.substring(0, Math.min(10, address.length())).indexOf(district.getcName()) != -1) {
                                districtModel = district;
                                cityModel = city;
                                // Removes the full city name if present, then splits at the first
                                // full district name to get the detail; flag ends both loops.
                                address = address.replaceFirst(cityModel.getcName(), "");
                                String[] asdasdsaa = address.split(districtModel.getcName(), 2);
                                if (asdasdsaa.length > 0) {
                                    if (asdasdsaa[asdasdsaa.length - 1].startsWith("县") || asdasdsaa[asdasdsaa.length - 1].startsWith("区")
                                            || asdasdsaa[asdasdsaa.length - 1].startsWith("旗")) {
                                        asdasdsaa[asdasdsaa.length - 1] = asdasdsaa[asdasdsaa.length - 1].substring(1, asdasdsaa[asdasdsaa.length - 1].length()).trim();
                                    }
                                    xxAreaTxt = asdasdsaa[asdasdsaa.length - 1];
                                }
                                flag = true;
                                break;
                            }
                        }
                        if (flag) {
                            break;
                        }
                    }
                }
                // Only one province is ever processed, even when no city or district was found
                // under it.
                break;
            }
        }
        //没有省级，直接从市级识别
        if (provinceModel == null) {
            // With no province in the text, city short names are searched across all provinces
            // within the first 10 characters; a hit also sets the owning province.
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceModel provinceModel = provinceList.get(i);
                for (int j = 0; j < provinceModel.getAreaLst().size(); j++) {
                    CityModel cityModel = provinceModel.getAreaLst().get(j);
                    // The local variables shadow the fields here, so the this. prefix is what
                    // writes the result.
                    if (address.substring(0, Math.min(10, address.length())).indexOf(cityModel.getcName().substring(0, cityModel.getcName().length() - 1)) != -1) {
                        this.provinceModel = provinceModel;
                        this.cityModel = provinceModel.getAreaLst().get(j);
                        LogPrinter.debugError("cityModel 有城市 == " + this.cityModel.getcName());
                        // As in the province branch, the matched city text is removed before
                        // districts are matched by short name with a split limit of 2.
                        address = address.replaceFirst(this.cityModel.getcName().substring(0, this.cityModel.getcName().length() - 1), "");
                        LogPrinter.debugError("address ---- " + address);
                        for (int k = 0; k < this.cityModel.getAreaLst().size(); k++) {
                            String districtTxt = this.cityModel.getAreaLst().get(k).getcName().substring(0, this.cityModel.getAreaLst().get(k).getcName().length() - 1);
                            LogPrinter.debugError("districtTxt ---- " + districtTxt);
                            int index3 = address.indexOf(districtTxt);
                            if (index3 != -1) {
                                districtModel = this.cityModel.getAreaLst().get(k);
                                String[] asdasdsaa = address.split(districtTxt, 2);
                                if (asdasdsaa.length > 0) {
                                    if (asdasdsaa[asdasdsaa.length - 1].startsWith("县") || asdasdsaa[asdasdsaa.length - 1].startsWith("区")
                                            || asdasdsaa[asdasdsaa.length - 1].startsWith("旗")) {
                                        asdasdsaa[asdasdsaa.length - 1] = asdasdsaa[asdasdsaa.length - 1].substring(1, asdasdsaa[asdasdsaa.length - 1].length()).trim();
                                    }
                                    xxAreaTxt = asdasdsaa[asdasdsaa.length - 1];
                                }
                                break;
                            }
                        }
                        break;
                    }
                }

            }
        }
        // All three levels must be found before the label, detail and wheel indices change;
        // partial matches only show the failure toast.
        if (provinceModel != null && cityModel != null && districtModel != null) {
            getArea.setText(provinceModel.getcName() + cityModel.getcName() + districtModel.getcName());
            // The popup is rebuilt on the next click, so the recognised district's code is used.
            selectAddressPopupWindow = null;
            if (!TextUtils.isEmpty(xxAreaTxt)) {
                addressDetails.setText(xxAreaTxt);
                // A leading comma left after the district name is dropped from the detail.
                if (xxAreaTxt.substring(0, 1).equals(",")) {
                    addressDetails.setText(xxAreaTxt.substring(1, xxAreaTxt.length()).trim());
                }
            }
            // The province and city codes are derived from the district code, e.g. 110105 gives
            // 110000 and 110100, and then used to find list indices for the popup.
            String provinceCode = districtModel.getCode().substring(0, 2) + "0000";
            String cityCode = districtModel.getCode().substring(0, 4) + "00";
            String districtCode = districtModel.getCode();
            LogPrinter.debugError("provinceCode == " + provinceCode);
            LogPrinter.debugError("cityCode == " + cityCode);
            LogPrinter.debugError("districtCode == " + districtCode);
            // Walks province, city and district lists by code and stores the matching positions in
            // selected, so the next popup opens on the recognised region.
            for (int i = 0; i < provinceList.size(); i++) {
                ProvinceModel province = provinceList.get(i);
                if (provinceCode.equals(province.getCode())) {
                    selected[0] = i;
                    for (int j = 0; j < province.getAreaLst().size(); j++) {
                        CityModel city = province.getAreaLst().get(j);
                        if (cityCode.equals(city.getCode())) {
                            selected[1] = j;
                            for (int k = 0; k < city.getAreaLst().size(); k++) {
                                DistrictModel district = city.getAreaLst().get(k);
                                if (districtCode.equals(district.getCode())) {
                                    selected[2] = k;
                                    break;
                                }
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            for (int i = 0; i < selected.length; i++) {
                LogPrinter.debugError("selected[" + i + "] = " + selected[i]);
            }
        } else {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.dizhiwufashibie));
        }
    }

    /**
     * 用正则表达式找出第一个手机号或固话号码
     *
     * @param content
     */
    public String getNumber(String content) {
        // Accepts 3 digits, a dash and 8 digits; 4 digits, a dash and 7 digits; or 11 digits. Only
        // the first match is returned, e.g. 13800000000 from "ABC13800000000广东…".
        Pattern p = Pattern.compile("\\d{3}-\\d{8}|\\d{4}-\\d{7}|\\d{11}");
        Matcher m = p.matcher(content);
        while (m.find()) {
            return m.group(0);
        }
        // Null means no number was found; autoDiscern then parses the region only.
        return null;
    }

    /**
     * 地址詳情
     */
    public void updateAddress() {
        // Fills the form from addressBean: the area code gives the models and selected indices,
        // then the text fields and the two toggles are set.
        if (addressBean == null) {
            return;
        }
        // Same code split as in recognition: the first 2 and first 4 digits padded with zeros give
        // the province and city codes.
        String provinceCode = addressBean.getAreaCode().substring(0, 2) + "0000";
        String cityCode = addressBean.getAreaCode().substring(0, 4) + "00";
        String districtCode = addressBean.getAreaCode();
        for (int i = 0; i < provinceList.size(); i++) {
            ProvinceModel province = provinceList.get(i);
            if (provinceCode.equals(province.getCode())) {
                provinceModel = province;
                selected[0] = i;
                for (int j = 0; j < province.getAreaLst().size(); j++) {
                    CityModel city = province.getAreaLst().get(j);
                    if (cityCode.equals(city.getCode())) {
                        cityModel = city;
                        selected[1] = j;
                        for (int k = 0; k < city.getAreaLst().size(); k++) {
                            DistrictModel district = city.getAreaLst().get(k);
                            if (districtCode.equals(district.getCode())) {
                                districtModel = district;
                                selected[2] = k;
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            }
        }
        name.setText(addressBean.getDeliveryName());
        phone.setText(addressBean.getMobile());
        // The area label and detail are set only when both the address and the area name exist;
        // the area name is removed from the address so it is not shown twice.
        if (!TextUtils.isEmpty(addressBean.getAddress()) && !TextUtils.isEmpty(addressBean.getAreaName())) {
            getArea.setText(addressBean.getAreaName().replace(",", "").trim());
            addressDetails.setText(addressBean.getAddress().replace(addressBean.getAreaName(), "").trim());
        }
        // Status 9 is read as the default flag, matching the "9" that getRequestMap sends.
        if (addressBean.getStatus() == 9) {
            isFaultBoolean = true;
            isFaultIcon.setImageResource(R.drawable.wx8_12);
        } else {
            isFaultBoolean = false;
            isFaultIcon.setImageResource(R.drawable.wx8_10);
        }

        // Group "1" is read as saved to the address book; any other value, including null, clears
        // the flag.
        if ("1".equals(addressBean.getGroup())) {
            isOftenBoolean = true;
            isOftenIcon.setImageResource(R.drawable.wx8_12);
        } else {
            isOftenBoolean = false;
            isOftenIcon.setImageResource(R.drawable.wx8_10);
        }
    }

    /**
     * Implemented by the host Activity: isAllBlank is true when name, phone and detail are all
     * empty after trimming.
     */
    public interface UpdateSaveButton {
        void updateSaveButton(boolean isAllBlank);
    }

    /**
     * Returns the loaded or injected delivery, which may be null before request() has finished.
     */
    public XBizDeliveryCustom getAddressBean() {
        return addressBean;
    }

    /**
     * Setting a bean only changes what getRequestMap sends as delivery_id; the fields are filled
     * only when updateAddress is called.
     */
    public void setAddressBean(XBizDeliveryCustom addressBean) {
        this.addressBean = addressBean;
    }
}
