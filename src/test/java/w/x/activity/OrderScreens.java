package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;

/** Small view look-ups shared by the order-screen tests; the screens are named so the tests compile on their own. */
final class OrderScreens {

    private OrderScreens() {
    }

    static Activity open(String screen, Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The first view of that type under root (root included). */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = first(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list's own adapter (without the pull-to-refresh header and footer). */
    static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** One tab page of OrderManageActivity (its public OrderManagerListFragment field). */
    static View page(Activity orderManage, String field) throws Exception {
        return (View) orderManage.getClass().getField(field).get(orderManage);
    }
}
