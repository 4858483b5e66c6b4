package w.x.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Assume;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import w.x.LoginFlow;

/**
 * Opens the older w.x screens by class name, so these tests compile while the screens are still
 * off the build, and skips a test until the screen and the login gate are in the build.
 */
final class LegacyScreens {

    private LegacyScreens() {
    }

    /** Skips unless the screen and LoginActivity are built; then logs in as phone by the real captcha flow. */
    static void logIn(String screen, String phone) {
        for (String c : new String[]{"w.x.activity.LoginActivity", "w.x.activity." + screen}) {
            try {
                Class.forName(c);
            } catch (ClassNotFoundException e) {
                Assume.assumeTrue(c + " not in the build yet", false);
            }
        }
        LoginFlow.logIn(phone);
    }

    static ActivityController<? extends Activity> start(String screen, Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup();
    }

    static Activity open(String screen, Intent intent) throws Exception {
        return start(screen, intent).get();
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

    /** One getter of every row item the list's adapter holds (header and footer rows left out). */
    static List<Object> items(ListView list, String getter) throws Exception {
        List<Object> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null) {
                out.add(item.getClass().getMethod(getter).invoke(item));
            }
        }
        return out;
    }
}
