/*
 * Builds a Japanese delivery-address form inside a RelativeLayout. It has ten text fields, two
 * toggles for the default and frequent flags, and a postal-code lookup that fills the prefecture,
 * town and street fields from the server. The hosting context must be a BaseActivity that also
 * implements UpdateJPSaveButton, and every text change calls isGary so the host can enable or
 * disable its save button. To edit an existing address, the host calls setAddressBean and then
 * updateAddress. To save, it calls getRequestMap, which validates the fields and builds the
 * request parameters, including a delivery_id taken from the same bean.
 */
package w.x.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.DefaultVariable;
import custom.library.BaseActivity;
import custom.library.controller.VolleyController;
import custom.library.tools.LogPrinter;
import custom.library.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import w.x.R;
import w.x.bean.XBizDeliveryCustom;
import w.x.bean.XJapZip;
import w.x.hepler.NetHeaderHelper;
import w.x.request.BaseRequest;
import w.x.tools.Tools;

public class NewJPAddressFragment extends RelativeLayout {
    private BaseActivity mCon;
    private LinearLayout isFault; //设为默认地址
    private ImageView isFaultIcon;
    private LinearLayout isOften; //设为常用地址
    private ImageView isOftenIcon;
    private EditText xing; //姓
    private EditText ming; //名
    private EditText mingJp; //日文名
    private EditText xingJp; //日文姓
    private EditText postCode; //邮编
    private EditText dudaofuxian; //道府县
    private EditText shiqudingcun; //市区町村
    private EditText fandi; //番地
    private EditText jianwu; //建物
    private EditText phone; //手机号

    private Animation outAnim;
    /**
     * inAnim is played on a toggle icon each time the click handler swaps its image.
     */
    private Animation inAnim;
    /**
     * These flags are written into the request as status "9"/"0" and delivery_group "1"/"0". Both
     * start false for a new address, and updateAddress overwrites them from the bean.
     */
    private boolean isFaultBoolean = false;
    private boolean isOftenBoolean = false;

    private UpdateJPSaveButton updateJPSaveButton;

    /**
     * Holds the ten fields in one list so that a text-change listener can be attached to each of
     * them in a single loop.
     */
    private ArrayList<EditText> editTextArrayList;

    /**
     * The host implements this callback and uses it to set its save button; the flag passed is
     * true only when every field is empty.
     */
    public interface UpdateJPSaveButton{
        public void updateJPSaveButton(boolean boo); //true不可用，false 可用
    }

    public NewJPAddressFragment(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.new_jp_address, this);
        // Both casts throw ClassCastException here in the constructor if the context is not a
        // BaseActivity that also implements UpdateJPSaveButton.
        mCon = (BaseActivity) context;
        updateJPSaveButton = (UpdateJPSaveButton) context;

        outAnim = AnimationUtils.loadAnimation(mCon,R.anim.star_out);
        inAnim = AnimationUtils.loadAnimation(mCon,R.anim.star_in);

        isFaultIcon = (ImageView) findViewById(R.id.nja_is_default_icon);
        isOftenIcon = (ImageView) findViewById(R.id.nja_is_often_icon);

        isFault = (LinearLayout) findViewById(R.id.nja_is_default_address);
        isOften = (LinearLayout) findViewById(R.id.nja_is_often);
        xing = (EditText) findViewById(R.id.nja_xing);
        ming = (EditText) findViewById(R.id.nja_ming);
        mingJp = (EditText) findViewById(R.id.nja_ming_jp);
        xingJp = (EditText) findViewById(R.id.nja_xing_jp);
        postCode = (EditText) findViewById(R.id.nja_postCode);
        dudaofuxian = (EditText) findViewById(R.id.nja_dudaofuxian);
        shiqudingcun = (EditText) findViewById(R.id.nja_shiqudingcun);
        fandi = (EditText) findViewById(R.id.nja_fandi);
        jianwu = (EditText) findViewById(R.id.nja_jianwu);
        phone = (EditText) findViewById(R.id.nja_phone);

        editTextArrayList = new ArrayList<>();
        editTextArrayList.add(xing);
        editTextArrayList.add(ming);
        editTextArrayList.add(mingJp);
        editTextArrayList.add(xingJp);
        editTextArrayList.add(postCode);
        editTextArrayList.add(dudaofuxian);
        editTextArrayList.add(shiqudingcun);
        editTextArrayList.add(fandi);
        editTextArrayList.add(jianwu);
        editTextArrayList.add(phone);

        // The postal-code lookup runs on focus loss rather than on each keystroke, so a request is
        // sent each time focus leaves a non-blank code.
        postCode.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    LogPrinter.debugError("获得焦点");
                }else {
                    LogPrinter.debugError("失去焦点");
                    String code = postCode.getText().toString().trim();
                    // A blank or whitespace-only code sends nothing and leaves the address fields
                    // as they are.
                    if(TextUtils.isEmpty(code)) return;
                    Tools.HideKeyBoard(mCon);
                    HashMap<String,Object>map = new HashMap<>();
                    map.put("delivery_postCode",code);
                    // The trimmed code is sent as delivery_postCode to the deliveryZip endpoint,
                    // and the response is parsed into XJapZip.
                    BaseRequest request  =new BaseRequest(mCon,NetHeaderHelper.getInstance().getParam(map, DefaultVariable.deliveryZip),XJapZip.class,new BaseRequest.RequestSuccess(){

                        @Override
                        public void initData(Object data, String msg) {
                            XJapZip zip = (XJapZip) data;
                            // On a result, state, town and street overwrite whatever the user
                            // typed in those three fields. Each setText also fires that field's
                            // text watcher and so re-runs isGary.
                            if(zip != null) {
                                dudaofuxian.setText(zip.getState());
                                shiqudingcun.setText(zip.getTown());
                                fandi.setText(zip.getStreet());
                            }
                        }
                    });
                    VolleyController.getInstance(mCon).addToRequestQueue(request);
                }
            }
        });

        //设为默认地址
        isFault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and shows the matching icon, so the icon tracks the
                // value that getRequestMap will send.
                isFaultBoolean = !isFaultBoolean;
                isFaultIcon.setImageResource(isFaultBoolean?R.drawable.wx8_12: R.drawable.wx8_10);
                isFaultIcon.startAnimation(inAnim);
            }
        });
        //设为常用地址
        isOften.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isOftenBoolean = !isOftenBoolean;
                isOftenIcon.setImageResource(isOftenBoolean? R.drawable.wx8_12: R.drawable.wx8_10);
                isOftenIcon.startAnimation(inAnim);
            }
        });

        // Each field gets its own watcher, and only afterTextChanged does work. The save-button
        // state is therefore recomputed after every edit, including programmatic setText calls
        // from the zip lookup and from updateAddress.
        for(int i=0;i<editTextArrayList.size(); i++){
            editTextArrayList.get(i).addTextChangedListener(new TextWatcher() {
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
        }
    }

    /**
     * Reports true (save unavailable) only when all ten trimmed fields are empty; a single
     * non-blank character in any field reports false. Whitespace-only input counts as empty
     * because of the trim.
     */
    public void isGary(){
        String xingStr = xing.getText().toString().trim();
        String mingStr = ming.getText().toString().trim();
        String xingJpStr = xingJp.getText().toString().trim();
        String mingJpStr = mingJp.getText().toString().trim();
        String dudaofuxianStr = dudaofuxian.getText().toString().trim();
        String shiqudingcunStr = shiqudingcun.getText().toString().trim();
        String postCodeStr = postCode.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String fandiStr = fandi.getText().toString().trim();
        String jianwuStr = jianwu.getText().toString().trim();

        if(TextUtils.isEmpty(xingStr) && TextUtils.isEmpty(mingStr) && TextUtils.isEmpty(xingJpStr)
                && TextUtils.isEmpty(mingJpStr) && TextUtils.isEmpty(dudaofuxianStr) && TextUtils.isEmpty(shiqudingcunStr)
                && TextUtils.isEmpty(postCodeStr) && TextUtils.isEmpty(phoneStr) && TextUtils.isEmpty(fandiStr)
                && TextUtils.isEmpty(jianwuStr)){
            updateJPSaveButton.updateJPSaveButton(true);
        }else {
            updateJPSaveButton.updateJPSaveButton(false);
        }
    }

    /**
     * Validation stops at the first empty trimmed field, shows that field's toast and returns
     * null, so callers must treat null as not savable. The order checked is surname, given name,
     * Japanese surname, Japanese given name, prefecture, city, postal code, phone, street number,
     * then building, and all ten are required here.
     */
    public HashMap<String,Object> getRequestMap(){ //取得addressId，没有addressBean是null，有的话获得id
        String xingStr = xing.getText().toString().trim();
        String mingStr = ming.getText().toString().trim();
        String xingJpStr = xingJp.getText().toString().trim();
        String mingJpStr = mingJp.getText().toString().trim();
        String dudaofuxianStr = dudaofuxian.getText().toString().trim();
        String shiqudingcunStr = shiqudingcun.getText().toString().trim();
        String postCodeStr = postCode.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String fandiStr = fandi.getText().toString().trim();
        String jianwuStr = jianwu.getText().toString().trim();

        if(TextUtils.isEmpty(xingStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.xingbunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(mingStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.mingbunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(xingJpStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.xingJPbunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(mingJpStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.mingJPbunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(dudaofuxianStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.dudaofuxianbunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(shiqudingcunStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.shiqudingchunbunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(postCodeStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.youbianfanhaobunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(phoneStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.xiedaibunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(fandiStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.fandibunengweikong));
            return null;
        }
        if(TextUtils.isEmpty(jianwuStr)) {
            ToastUtil.getInstance(mCon).show(mCon.getString(R.string.jianwubunengweikong));
            return null;
        }

        // delivery_id is the bean's id when a bean is set and its id is non-empty; otherwise it is
        // an empty string.
        HashMap<String,Object> map = new HashMap<>();
        String addressId;
        if(addressBean == null){
            addressId = "";
        }else {
            if(addressBean != null && !TextUtils.isEmpty(addressBean.getId())){
                addressId = addressBean.getId();
            }else {
                addressId = "";
            }
        }
        map.put("delivery_id",addressId);
        // country_code is the same fixed value for every address built here.
        map.put("country_code","1250000");
        // Field mapping: xingJp goes to delivery_frist_name_jp and xing to delivery_name, while
        // mingJp and ming go to the two last-name keys.
        map.put("delivery_frist_name_jp",xingJpStr);
        map.put("delivery_last_name_jp",mingJpStr);
        map.put("delivery_area1",dudaofuxianStr);
        map.put("delivery_area2",shiqudingcunStr);
        map.put("delivery_area3",fandiStr);
        map.put("delivery_area4",jianwuStr);

        map.put("area_code",postCodeStr);
        // The postal code is sent twice, as area_code and as delivery_postCode, and area_name is
        // sent empty.
        map.put("area_name","");

        map.put("delivery_name",xingStr);
        map.put("delivery_last_name",mingStr);
        map.put("delivery_mobile",phoneStr);
        map.put("delivery_postCode",postCodeStr);
        // The full address joins the four parts with no separator; for example, "A", "B", "1-2"
        // and "C" give "AB1-2C".
        map.put("delivery_address",dudaofuxianStr + shiqudingcunStr + fandiStr + jianwuStr);

        // These encodings match what updateAddress reads back, where group "1" and status 9 set
        // the flags to true.
        map.put("delivery_group",isOftenBoolean?"1":"0");
        map.put("status",isFaultBoolean?"9":"0");
        return map;
    }

    public XBizDeliveryCustom getAddressBean() {
        return addressBean;
    }

    /**
     * Only stores the bean; the form is not refilled until updateAddress is called.
     */
    public void setAddressBean(XBizDeliveryCustom addressBean) {
        this.addressBean = addressBean;
    }

    private XBizDeliveryCustom addressBean;


    public void request(){

    }
    /**
     * Does nothing without a bean. Each setText below fires the field watchers, so isGary runs and
     * the host's save button updates as the fields fill. Setting postCode here does not trigger
     * the zip lookup, because that lookup runs only on focus loss.
     */
    public void updateAddress(){
        if(addressBean == null) return;
        xing.setText(addressBean.getDeliveryName());
        ming.setText(addressBean.getDeliveryLastName());
        xingJp.setText(addressBean.getDeliveryFristNameJp());
        mingJp.setText(addressBean.getDeliveryLastNameJp());
        postCode.setText(addressBean.getPostCode());
        dudaofuxian.setText(addressBean.getDeliveryArea1());
        shiqudingcun.setText(addressBean.getDeliveryArea2());
        fandi.setText(addressBean.getDeliveryArea3());
        jianwu.setText(addressBean.getDeliveryArea4());
        phone.setText(addressBean.getMobile());

        // Any status other than 9 clears the flag. Icons are set without the
        // animation that the click handlers play.
        if(addressBean.getStatus() == 9) {
            isFaultBoolean = true;
            isFaultIcon.setImageResource(R.drawable.wx8_12);
        }else {
            isFaultBoolean = false;
            isFaultIcon.setImageResource(R.drawable.wx8_10);
        }

        if("1".equals(addressBean.getGroup())) {
            isOftenBoolean = true;
            isOftenIcon.setImageResource(R.drawable.wx8_12);
        }else {
            isOftenBoolean = false;
            isOftenIcon.setImageResource(R.drawable.wx8_10);
        }
    }
}
