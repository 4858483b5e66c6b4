package w.x;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (no test: run by name, see README): Robolectric creates WorldXApplication from the manifest and launches
 * WelcomeActivity against the stand-in server; its clock runs through the fade, the first-run guide (paged and tapped
 * as a user would) and the splash ad on to HomeActivity. Each screen reached is printed with its visible texts.
 */
@RunWith(ShopTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("application " + RuntimeEnvironment.getApplication().getClass().getName());
        // a cold JVM first: the splash fades on a real-time thread, which a slow first screen would outrun
        Robolectric.buildActivity(Activity.class).setup();
        android.view.LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.welcome, null);
        Activity screen = Robolectric.buildActivity(Class.forName("w.x.activity.WelcomeActivity").asSubclass(Activity.class)).setup().get();
        print(screen);
        boolean guide = false, splash = false;
        long end = System.currentTimeMillis() + 30000;
        while (!screen.getClass().getSimpleName().equals("HomeActivity") && System.currentTimeMillis() < end) {
            run(50);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                System.out.println("-> " + next.getComponent().getClassName());
                if (next.getComponent().getClassName().endsWith(".HomeActivity")) {
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
            } else if (!guide && screen.findViewById(R.id.welcome_vp_all).getVisibility() == View.VISIBLE) {
                guide = true; // first run: the user pages through the guide and taps the last page's button
                ViewPager pager = screen.findViewById(R.id.welcome_vp);
                for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                    pager.setCurrentItem(page);
                    run(100);
                }
                print(screen);
                for (View button : pager.getTouchables()) {
                    if (button.getId() == R.id.welcome_buttom && button.isShown()) {
                        button.performClick();
                    }
                }
            } else if (!splash && screen.findViewById(R.id.home_propaganda_all).getVisibility() == View.VISIBLE) {
                splash = true;
                print(screen);
            }
        }
        run(2000);
        print(screen);
    }

    /** Lets the clock and the main looper run for ms milliseconds (the app's own threads and the server's answers). */
    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + ": " + String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
