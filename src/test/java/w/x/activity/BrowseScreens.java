package w.x.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home-browsing tests: screen texts of lists and rows, popups. */
final class BrowseScreens {

    private BrowseScreens() {
    }

    /** Home (HomeActivity) with the given top tab tapped. */
    static Activity homeTab(int tab) throws Exception {
        Activity home = WelcomeTest.launch("w.x.activity.HomeActivity");
        home.findViewById(tab).performClick();
        return home;
    }

    /** The first view of that type under root. */
    static <T extends View> T first(View root, Class<T> type) {
        return LegacyScreens.first(root, type);
    }

    /** Lays the list out tall enough for all its rows, then the texts of the views with that id, in order. */
    static List<String> texts(View list, int id) {
        List<String> out = new ArrayList<>();
        for (View v : views(list, id)) {
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** Lays the list out tall enough for all its rows, then its shown views with that id, in order. */
    static List<View> views(View list, int id) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> out = new ArrayList<>();
        collect(list, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), id, out);
            }
        }
    }

    /** The texts of the direct children (TextViews) of a row of labels. */
    static List<String> labels(ViewGroup row) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** Taps the row of the list that shows that text (the nearest view around the text that takes clicks). */
    static void tapRow(View list, int id, String text) {
        texts(list, id);
        View v = EventsScreens.withText(list, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The latest popup window's row showing that text, tapped. */
    static void pickInPopup(String row) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EventsScreens.withText(popup.getContentView(), row).performClick();
    }
}
