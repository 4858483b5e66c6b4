/*
 * Covers both of NewAddressActivity's forms. An empty intent opens the China form, "requestIndex"
 * 1 opens the Japan form, and a "countryCode" plus a "delivery" bean opens an existing Japan
 * address for editing. Tests fill fields with type, tap save to check each missing-field toast in
 * turn, and finish with save. save idles until the screen closes, asserts result code 101 and
 * returns the bean from "addressBean". Validation toasts are checked right after the tap without
 * waiting; only the final save waits for the server.
 */
package w.x.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.XBizDeliveryCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The China address (smart paste, region picker data, required fields) and the Japan address (post code lookup,
 * ten required fields), both saved on the stand-in server through NewAddressActivity.
 */
@RunWith(ShopTestRunner.class)
public class AddressNewTest {

    private static String text(NewAddressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(NewAddressActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Taps save and waits for the screen to close with the server's answer. */
    private static XBizDeliveryCustom save(NewAddressActivity a) throws Exception {
        a.findViewById(R.id.na_save).performClick();
        ShopTestRunner.idleUntil(a::isFinishing);
        ShadowActivity s = shadowOf(a);
        // save asserts 101, the code for a new address; the edit case finishes with 10 and is
        // checked by hand instead.
        assertEquals(101, s.getResultCode());
        return (XBizDeliveryCustom) s.getResultIntent().getSerializableExtra("addressBean");
    }

    @Test
    public void chinaAddressBySmartPaste() throws Exception {
        LoginFlow.logIn("13900005301");
        NewAddressActivity a = Robolectric.buildActivity(NewAddressActivity.class, new Intent()).setup().get();

        // required: region first
        type(a, R.id.nda_name, "王五");
        // A name alone does not pass; the missing region is reported first here.
        a.findViewById(R.id.na_save).performClick();
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());

        // The field labels in the pasted text are skipped, and the region is split from the street
        // right after the district.
        type(a, R.id.nda_intelligence_con, "收货人：张三 手机号码：13800138000 所在地区：广东省广州市天河区体育西路100号");
        a.findViewById(R.id.nda_intelligence_enter).performClick();
        assertEquals("张三", text(a, R.id.nda_name));
        assertEquals("13800138000", text(a, R.id.nda_phone));
        assertEquals("广东省广州市天河区", text(a, R.id.nda_address));
        assertEquals("体育西路100号", text(a, R.id.nda_address_detail));

        // The default toggle makes the saved address come back with status 9.
        a.findViewById(R.id.nda_is_default_address).performClick();
        XBizDeliveryCustom saved = save(a);
        assertNotNull(saved.getId());
        assertEquals("440106", saved.getAreaCode());
        assertEquals(9, saved.getStatus());
        // The saved address2 joins the region and the detail with no separator.
        assertEquals("广东省广州市天河区体育西路100号", saved.getAddress2());
    }

    @Test
    public void smartPasteToastsAndRequiredFields() throws Exception {
        LoginFlow.logIn("13900005302");
        NewAddressActivity a = Robolectric.buildActivity(NewAddressActivity.class, new Intent()).setup().get();

        // An empty paste box only shows a toast.
        a.findViewById(R.id.nda_intelligence_enter).performClick();
        assertEquals("识别内容不能为空", ShadowToast.getTextOfLatestToast());

        // no phone number in the text
        type(a, R.id.nda_intelligence_con, "李四 上海市徐汇区漕溪北路88号");
        a.findViewById(R.id.nda_intelligence_enter).performClick();
        assertTrue(ShadowToast.showedToast("没有正确的手机号码"));
        // Without a phone the toast still comes, but the region is parsed; the address field shows
        // the province-level name before the city and district.
        assertEquals("上海上海市徐汇区", text(a, R.id.nda_address));

        // a phone but no name
        ShadowToast.reset();
        // The phone is stuck to the end of the detail, and the province is written without 省; the
        // parser still finds the phone and adds 省 in the region.
        type(a, R.id.nda_intelligence_con, "广东广州市天河区体育西路100号13912345678");
        a.findViewById(R.id.nda_intelligence_enter).performClick();
        assertEquals("无法识别名字", ShadowToast.getTextOfLatestToast());
        assertEquals("13912345678", text(a, R.id.nda_phone));
        assertEquals("广东省广州市天河区", text(a, R.id.nda_address));

        // region found, name still missing, then phone, then detail
        a.findViewById(R.id.na_save).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nda_name, "赵六");
        type(a, R.id.nda_phone, "");
        a.findViewById(R.id.na_save).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nda_phone, "13912345678");
        type(a, R.id.nda_address_detail, "");
        a.findViewById(R.id.na_save).performClick();
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nda_address_detail, "体育西路100号");
        // The region found from the shortened province gives the same area code as the labelled
        // paste.
        assertEquals("440106", save(a).getAreaCode());
    }

    @Test
    public void smartPasteEndingAtTheDistrict() throws Exception {
        LoginFlow.logIn("13900005303");
        NewAddressActivity a = Robolectric.buildActivity(NewAddressActivity.class, new Intent()).setup().get();

        // no street after the district, and the district written without its 区
        type(a, R.id.nda_intelligence_con, "张三 13800138000 广东省广州市天河");
        a.findViewById(R.id.nda_intelligence_enter).performClick();
        assertEquals("张三", text(a, R.id.nda_name));
        // The district is completed with its 区 even though the text ended at the district name.
        assertEquals("广东省广州市天河区", text(a, R.id.nda_address));
    }

    @Test
    public void japanAddressWithPostCodeLookup() throws Exception {
        LoginFlow.logIn("13900005401");
        Intent intent = new Intent().putExtra("requestIndex", 1);
        NewAddressActivity a = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();

        // the user types the post code and leaves the field
        EditText postCode = a.findViewById(R.id.nja_postCode);
        postCode.setText("1040061");
        // setText alone does not start the lookup; calling the focus-loss listener directly does
        // what leaving the field does, and the test waits for the answer to fill the prefecture.
        postCode.getOnFocusChangeListener().onFocusChange(postCode, false);
        ShopTestRunner.idleUntil(() -> "東京都".equals(text(a, R.id.nja_dudaofuxian)));
        assertEquals("中央区", text(a, R.id.nja_shiqudingcun));
        assertEquals("銀座", text(a, R.id.nja_fandi));

        type(a, R.id.nja_xing, "山田");
        a.findViewById(R.id.na_save).performClick();
        // With only the family name filled, the given name is reported first.
        assertEquals("名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nja_ming, "太郎");
        // The kana fields are filled here so that the next missing field reported is the phone.
        type(a, R.id.nja_xing_jp, "ヤマダ");
        type(a, R.id.nja_ming_jp, "タロウ");
        a.findViewById(R.id.na_save).performClick();
        assertEquals("携带电话不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nja_phone, "09012345678");
        a.findViewById(R.id.na_save).performClick();
        assertEquals("建物名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.nja_jianwu, "銀座ビル3F");
        a.findViewById(R.id.nja_is_default_address).performClick();

        XBizDeliveryCustom saved = save(a);
        assertEquals("1250000", saved.getCountryCode());
        // The saved address joins the prefecture, the city, the area and the building with no
        // separators.
        assertEquals("東京都中央区銀座銀座ビル3F", saved.getAddress());
        assertEquals("1040061", saved.getPostCode());
        assertEquals(9, saved.getStatus());

        // edit it as the list's edit button does: the JP form alone, filled in, default kept, saved with result 10
        Intent edit = new Intent().putExtra("countryCode", "1250000").putExtra("delivery", saved);
        // This intent opens the Japan form alone, already filled from the bean.
        NewAddressActivity e = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        assertEquals("山田", text(e, R.id.nja_xing));
        type(e, R.id.nja_jianwu, "銀座ビル5F");
        e.findViewById(R.id.na_save).performClick();
        ShopTestRunner.idleUntil(e::isFinishing);
        assertEquals(10, shadowOf(e).getResultCode());
        XBizDeliveryCustom edited = (XBizDeliveryCustom) shadowOf(e).getResultIntent().getSerializableExtra("addressBean");
        // The same id shows that the edit updated the stored address and did not create a new one.
        assertEquals(saved.getId(), edited.getId());
        assertEquals("東京都中央区銀座銀座ビル5F", edited.getAddress());
        assertEquals(9, edited.getStatus());
    }
}
