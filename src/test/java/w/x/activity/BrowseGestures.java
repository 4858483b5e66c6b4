package w.x.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** A finger pulling a pull-to-refresh view (PullToRefresh 2.1.1 starts its listener only on a released drag). */
final class BrowseGestures {

    private BrowseGestures() {
    }

    /** Drags down from the top edge (down = true, "pull to refresh") or up from the bottom ("pull up for more") and lets go. */
    static void pull(View view, boolean down) {
        float x = view.getWidth() / 2f;
        float from = down ? 10 : view.getHeight() - 10;
        float sign = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        send(view, t, MotionEvent.ACTION_DOWN, x, from);
        for (int step = 1; step <= 40; step++) {
            send(view, t, MotionEvent.ACTION_MOVE, x, from + sign * step * 20);
        }
        send(view, t, MotionEvent.ACTION_UP, x, from + sign * 800);
    }

    private static void send(View view, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
