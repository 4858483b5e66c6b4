/*
 * Drives the address list screen from end to end. Each test logs in with its own phone and creates
 * addresses by filling and saving NewAddressActivity through add. It then opens
 * AddressManageActivity through open, which idles until the China fragment has rows or shows its
 * empty view. rows flattens the adapter into "header letter:name" strings so a whole list is
 * compared in one assertion. Changes made on the list are checked on the live adapter and again on
 * a freshly opened screen, which reloads from the server. Login must come before add, and add
 * before open.
 */
package w.x.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.adapter.AddressAdapter;
import w.x.bean.XBizDeliveryCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The list (China/Japan tabs, pinyin order under the common group, local search), default/common/delete,
 * picking an address for another screen, sample-receiving addresses. Addresses are entered through
 * NewAddressActivity's smart paste, as a user would.
 */
@RunWith(ShopTestRunner.class)
public class AddressManageTest {

    /** Adds a China address by pasting "name phone region+detail" and saving. */
    private static void add(boolean sample, String name, String phone, boolean common) throws Exception {
        // The "isSample" extra picks which list the saved address joins;
        // sampleAddressesAreTheirOwnList relies on the two lists staying apart.
        Intent intent = new Intent().putExtra("isSample", sample);
        NewAddressActivity a = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.nda_intelligence_con)).setText(name + " " + phone + " 上海市徐汇区漕溪北路88号");
        // The enter tap splits the pasted line into name, phone, region and detail, so every
        // address made here shares one region and detail.
        a.findViewById(R.id.nda_intelligence_enter).performClick();
        if (common) {
            // One tap marks the address common, which later gives it an extra row in the common
            // group at the top of the list.
            a.findViewById(R.id.nda_is_often).performClick();
        }
        a.findViewById(R.id.na_save).performClick();
        // Saving goes to the server; waiting for the screen to finish means the address is stored
        // before the next add or open reads the list.
        ShopTestRunner.idleUntil(a::isFinishing);
    }

    private static AddressManageActivity open(Intent intent) throws Exception {
        AddressManageActivity m = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        // Both conditions are needed because an account with no addresses never gets rows, so
        // waiting on the count alone would not end.
        ShopTestRunner.idleUntil(() -> m.addressFragment.adapter.getCount() > 0
                || m.addressFragment.findViewById(R.id.al_empty).getVisibility() == View.VISIBLE);
        return m;
    }

    private static List<String> rows(AddressAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            XBizDeliveryCustom b = (XBizDeliveryCustom) adapter.getItem(i);
            // The first character of the sort letters is the row's header: the common group's
            // character for common copies, otherwise the pinyin initial.
            names.add(b.getSortLetters().substring(0, 1) + ":" + b.getDeliveryName());
        }
        return names;
    }

    @Test
    public void listSortedByPinyinWithCommonOnTopAndSearch() throws Exception {
        LoginFlow.logIn("13900005101");
        add(false, "张三", "13800000001", true);
        add(false, "李四", "13800000002", false);
        add(false, "王五", "13800000003", false);
        add(false, "Amy", "13800000004", false);

        // Four addresses give five rows, because the common address is listed both in the common
        // group and under its own initial, and the Latin-script name sorts under A.
        AddressManageActivity m = open(new Intent());
        // the common group (常用地址) on top, then A–Z by pinyin
        assertEquals("[常:张三, A:Amy, L:李四, W:王五, Z:张三]", rows(m.addressFragment.adapter).toString());
        assertEquals("常用地址", ((TextView) m.addressFragment.findViewById(R.id.al_title)).getText().toString());
        // the letter headers of the rows
        View row = m.addressFragment.adapter.getView(2, null, new ListView(m));
        // Position 2 is the L row, after the common row and the A row; its address line is the
        // parsed region followed by the pasted detail.
        assertEquals("L", ((TextView) row.findViewById(R.id.ali_zimu)).getText().toString());
        assertEquals("上海上海市徐汇区漕溪北路88号", ((TextView) row.findViewById(R.id.ali_address)).getText().toString());

        // local search by name, then by phone, then nothing found
        EditText search = m.findViewById(R.id.am_word_sl);
        // Typing filters locally and swaps the paged list for a result list that matches on name
        // or phone.
        search.setText("李");
        ListView results = m.findViewById(R.id.am_listview);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getCount());
        search.setText("13800000003");
        assertEquals("王五", ((XBizDeliveryCustom) results.getAdapter().getItem(0)).getDeliveryName());
        // A name that matches nothing shows the search empty view instead of the results.
        search.setText("钱七");
        assertEquals(View.VISIBLE, m.findViewById(R.id.am_empty).getVisibility());
        // Clearing the box brings the paged list back.
        search.setText("");
        assertEquals(View.VISIBLE, m.findViewById(R.id.am_page_view).getVisibility());

        // the Japan tab loads its own list (none yet)
        m.findViewById(R.id.am_ok).performClick();
        // The Japan fragment loads its own list, and the China addresses do not appear in it, so
        // the test waits on its empty view.
        ShopTestRunner.idleUntil(() -> m.jpAddressFragment.findViewById(R.id.al_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, m.jpAddressFragment.adapter.getCount());
    }

    @Test
    public void defaultCommonAndDelete() throws Exception {
        LoginFlow.logIn("13900005201");
        add(false, "李四", "13800000012", false);
        add(false, "王五", "13800000013", false);
        AddressManageActivity m = open(new Intent());
        AddressAdapter adapter = m.addressFragment.adapter;
        ListView parent = new ListView(m);

        // With nothing common yet, L sorts before W, so row 0 is the first address and row 1 the
        // second.
        View lisi = adapter.getView(0, null, parent);
        lisi.findViewById(R.id.ali_default_address).performClick();
        // Each tap is answered by the server, so the test polls the item until it carries status
        // 9, the value the default tap leads to.
        ShopTestRunner.idleUntil(() -> ((XBizDeliveryCustom) adapter.getItem(0)).getStatus() == 9);
        lisi.findViewById(R.id.ali_common_address).performClick();
        // The common tap is confirmed by the item's group becoming "1".
        ShopTestRunner.idleUntil(() -> "1".equals(((XBizDeliveryCustom) adapter.getItem(0)).getGroup()));
        View wangwu = adapter.getView(1, null, parent);
        wangwu.findViewById(R.id.ali_del).performClick();
        // The delete is confirmed once only one row is left, and then its toast is checked.
        ShopTestRunner.idleUntil(() -> adapter.getCount() == 1);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());

        // the server kept all three changes: reopened, 李四 is default, common (on top and under L), 王五 is gone
        AddressManageActivity again = open(new Intent());
        // After reloading, the remaining address shows up twice, as the common copy and under L;
        // index 1 is the L row, which carries the default status.
        assertEquals("[常:李四, L:李四]", rows(again.addressFragment.adapter).toString());
        assertEquals(9, ((XBizDeliveryCustom) again.addressFragment.adapter.getItem(1)).getStatus());
    }

    @Test
    public void pickAnAddressForAnotherScreen() throws Exception {
        LoginFlow.logIn("13900005501");
        add(false, "李四", "13800000022", false);
        // With "isFrom" set, tapping an item hands the address back to the caller instead of
        // opening anything.
        AddressManageActivity m = open(new Intent().putExtra("isFrom", true));
        ListView list = m.addressFragment.findViewById(R.id.domestic_listview);
        list.performItemClick(null, 0, 0);
        assertTrue(m.isFinishing());
        // The picked address is returned with result code 101 in the "addressBean" extra, the same
        // code and extra that NewAddressActivity uses after a save.
        assertEquals(101, shadowOf(m).getResultCode());
        XBizDeliveryCustom picked = (XBizDeliveryCustom) shadowOf(m).getResultIntent().getSerializableExtra("addressBean");
        assertEquals("李四", picked.getDeliveryName());
    }

    @Test
    public void sampleAddressesAreTheirOwnList() throws Exception {
        LoginFlow.logIn("13900005601");
        // The addresses are added out of alphabetical order, so the expected list also shows the
        // sort.
        add(true, "王五", "13800000031", false);
        add(true, "李四", "13800000032", false);
        AddressManageActivity sample = open(new Intent().putExtra("isSample", true));
        AddressAdapter adapter = sample.addressFragment.adapter;
        assertEquals("[L:李四, W:王五]", rows(adapter).toString());

        // a sample row's edit, default and delete reach the sample addresses (104/105)
        adapter.getView(1, null, new ListView(sample)).findViewById(R.id.ali_edit).performClick();
        Intent edit = shadowOf(sample).getNextStartedActivity();
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, edit).setup().get();
        ((EditText) form.findViewById(R.id.nda_name)).setText("赵六");
        form.findViewById(R.id.na_save).performClick();
        ShopTestRunner.idleUntil(form::isFinishing);
        // Separately built activities do not pass results to each other, so the form's result is
        // delivered by hand with result code 10, the code a saved edit finishes with.
        shadowOf(sample).receiveResult(edit, 10, shadowOf(form).getResultIntent());
        // The rename moves the entry from W to Z, and the test waits until the list shows that.
        ShopTestRunner.idleUntil(() -> rows(adapter).toString().equals("[L:李四, Z:赵六]"));
        adapter.getView(0, null, new ListView(sample)).findViewById(R.id.ali_default_address).performClick();
        ShopTestRunner.idleUntil(() -> ((XBizDeliveryCustom) adapter.getItem(0)).getStatus() == 9);
        adapter.getView(1, null, new ListView(sample)).findViewById(R.id.ali_del).performClick();
        ShopTestRunner.idleUntil(() -> adapter.getCount() == 1);

        AddressManageActivity again = open(new Intent().putExtra("isSample", true));
        assertEquals("[L:李四]", rows(again.addressFragment.adapter).toString());
        assertEquals(9, ((XBizDeliveryCustom) again.addressFragment.adapter.getItem(0)).getStatus());
        // The ordinary delivery list stays empty, which shows that sample addresses never enter
        // it.
        AddressManageActivity delivery = open(new Intent());
        assertEquals(0, delivery.addressFragment.adapter.getCount());
        assertEquals(View.VISIBLE, delivery.addressFragment.findViewById(R.id.al_empty).getVisibility());
    }
}
