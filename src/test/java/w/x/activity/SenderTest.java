/*
 * Runs the sender screens end to end in one test. It covers the form's validation and saving, the
 * list with its sort letters, the default, common and delete actions on rows, and the list opened
 * for picking from settlement. The helpers build NewSenderActivity, save one sender and wait for
 * the form to finish, and open SenderActivity and wait for its rows. They also render each row as
 * its first sort letter, its name and a star for status 9. Rows are made through the adapter's
 * getView with a throwaway ListView parent, so their buttons can be clicked without laying the
 * list out.
 */
package w.x.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.bean.XBizDeliveryCustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Senders — add (name and phone required), list in pinyin order, default/common/delete, pick for Settlement. */
@RunWith(ShopTestRunner.class)
public class SenderTest {

    private static NewSenderActivity form() {
        return Robolectric.buildActivity(NewSenderActivity.class, new Intent()).setup().get();
    }

    private static void add(String name, String phone) throws Exception {
        NewSenderActivity a = form();
        ((EditText) a.findViewById(R.id.ns_name)).setText(name);
        ((EditText) a.findViewById(R.id.ns_phone)).setText(phone);
        a.findViewById(R.id.ns_save).performClick();
        // Saving is asynchronous. The form finishes once the server accepts the sender.
        ShopTestRunner.idleUntil(a::isFinishing);
        // A successful save sets result code 58 before finishing.
        assertEquals(58, shadowOf(a).getResultCode());
    }

    private static SenderActivity open(Intent intent) throws Exception {
        SenderActivity s = Robolectric.buildActivity(SenderActivity.class, intent).setup().get();
        // The list loads from the server, so the helper waits until the adapter has at least one
        // row.
        ShopTestRunner.idleUntil(() -> ((ListView) s.findViewById(R.id.sender_listview)).getAdapter().getCount() > 0);
        return s;
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            XBizDeliveryCustom b = (XBizDeliveryCustom) list.getAdapter().getItem(i);
            // For example, a row whose sort letters start with C and whose status is 9 becomes
            // "C:" plus the name plus "*".
            names.add(b.getSortLetters().substring(0, 1) + ":" + b.getDeliveryName() + (b.getStatus() == 9 ? "*" : ""));
        }
        return names;
    }

    @Test
    public void sendersAddListStatusAndPick() throws Exception {
        LoginFlow.logIn("13900005701");
        NewSenderActivity empty = form();
        // An empty form is refused for the missing name before the phone is checked.
        empty.findViewById(R.id.ns_save).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) empty.findViewById(R.id.ns_name)).setText("周八");
        // With the name filled in, the same form then asks for the phone.
        empty.findViewById(R.id.ns_save).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

        add("周八", "13800000041");
        add("陈九", "13800000042");
        SenderActivity s = open(new Intent());
        ListView list = s.findViewById(R.id.sender_listview);
        // Rows are ordered by sort letter, so C comes before Z.
        assertEquals("[C:陈九, Z:周八]", rows(list).toString());

        // 周八 becomes default and common; 陈九 is deleted
        ListView parent = new ListView(s);
        // Position 1 is the Z row. Rendering it detached still gives buttons that act on that
        // item.
        View zhou = ((android.widget.BaseAdapter) list.getAdapter()).getView(1, null, parent);
        zhou.findViewById(R.id.si_default_address).performClick();
        // Making a sender the default sets its status to 9.
        ShopTestRunner.idleUntil(() -> ((XBizDeliveryCustom) list.getAdapter().getItem(1)).getStatus() == 9);
        zhou.findViewById(R.id.si_common_address).performClick();
        // Marking a sender as common sets its group to "1".
        ShopTestRunner.idleUntil(() -> "1".equals(((XBizDeliveryCustom) list.getAdapter().getItem(1)).getGroup()));
        ((android.widget.BaseAdapter) list.getAdapter()).getView(0, null, parent).findViewById(R.id.si_del).performClick();
        ShopTestRunner.idleUntil(() -> list.getAdapter().getCount() == 1);

        // from Settlement: the list comes back from the server as changed; tapping a sender returns 102
        SenderActivity pick = open(new Intent().putExtra("isFrom", true));
        ListView pickList = pick.findViewById(R.id.sender_listview);
        // In pick mode the server's list shows the one remaining sender twice, under the "常"
        // heading and under Z, and starred both times.
        assertEquals("[常:周八*, Z:周八*]", rows(pickList).toString());
        // Clicking position 1 picks the Z row. The screen finishes with result code 102 and
        // returns the sender in the addressBean extra.
        pickList.performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());
        assertEquals(102, shadowOf(pick).getResultCode());
        XBizDeliveryCustom chosen = (XBizDeliveryCustom) shadowOf(pick).getResultIntent().getSerializableExtra("addressBean");
        // The returned sender carries the phone saved for it at the start of this test.
        assertEquals("13800000041", chosen.getMobile());
    }
}
