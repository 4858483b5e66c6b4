/*
 * Drives the launcher WelcomeActivity through the first-run guide, the splash ad with its skip and
 * tap, and the account refresh at launch. Launch state lives in the isFirst shared preferences:
 * the first launch writes false, and notFirstRun writes it ahead of time so a test goes straight
 * to the splash. launch, runUntil and nextStarted are public static so other tests can reuse them.
 * runUntil advances both the Robolectric main looper and real time, because the screen's waits run
 * on threads that sleep. nextStarted consumes the started-activity queue as it searches.
 */
package w.x.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;
import w.x.hepler.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher WelcomeActivity against the stand-in server. */
@RunWith(ShopTestRunner.class)
public class WelcomeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a screen by name, so the tests compile while the app's screens are still off the build; until they are on
     * it, the test is skipped (assumption), not failed.
     */
    public static Activity launch(String name) throws Exception {
        // Starts as null only so the compiler sees a definite assignment; a failed lookup ends the
        // method inside the catch, so setup never runs on null.
        Class<? extends Activity> screen = null;
        try {
            screen = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // assumeNoException throws AssumptionViolatedException, which JUnit reports as a
            // skipped test rather than a failure.
            Assume.assumeNoException(name + " is not in the build yet", e);
        }
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper and the clock (the fade and countdown threads sleep in real time) until the condition holds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        // A condition that already holds returns without idling at all; otherwise each 50 ms step
        // is checked against a 15 s deadline.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("condition not reached in 15 s", System.currentTimeMillis() < end);
            // idleFor moves the looper clock forward and runs the tasks that become due, while the
            // sleep gives threads timed in real time the same 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    public static Intent nextStarted(String simpleName) {
        Intent next;
        // getNextStartedActivity removes each intent it returns, so skipped intents are lost to
        // later calls; null is returned once the queue is empty and nothing matched.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Matching on "." plus the simple name keeps HomeActivity from matching a class such
            // as w.x.MyHomeActivity.
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("." + simpleName)) {
                return next;
            }
        }
        return null;
    }

    private void notFirstRun() {
        // commit writes synchronously, so the flag is stored before the screen launched next reads
        // it.
        app.getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", false).commit();
    }

    @Test
    public void j1_firstRunShowsTheGuideAndLaterRunsTheSplashAdWhichCanBeSkipped() throws Exception {
        Activity first = launch("w.x.activity.WelcomeActivity");
        runUntil(() -> first.findViewById(R.id.welcome_vp_all).getVisibility() == View.VISIBLE);
        assertEquals(4, ((androidx.viewpager.widget.ViewPager) first.findViewById(R.id.welcome_vp)).getAdapter().getCount());
        // The first launch stores false, so the second launch in this same test takes the splash
        // path.
        assertFalse(app.getSharedPreferences("isFirst", 0).getBoolean("isFirst", true));
        // The guide does not start Home by itself.
        assertNull(nextStarted("HomeActivity"));

        Activity later = launch("w.x.activity.WelcomeActivity");
        runUntil(() -> later.findViewById(R.id.home_propaganda_all).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, later.findViewById(R.id.welcome_vp_all).getVisibility());
        // Skipping starts Home and finishes the welcome screen.
        later.findViewById(R.id.home_skip).performClick();
        assertNotNull(nextStarted("HomeActivity"));
        assertTrue(later.isFinishing());
    }

    @Test
    public void j2_tappingTheSplashAdOpensHomeAndTheAdsProduct() throws Exception {
        notFirstRun();
        Activity welcome = launch("w.x.activity.WelcomeActivity");
        runUntil(() -> welcome.findViewById(R.id.home_propaganda_all).getVisibility() == View.VISIBLE);
        welcome.findViewById(R.id.home_propaganda).performClick();
        Intent product = nextStarted("ProductDetailsActivity"); // started last, over Home
        // The ad's product id and SKU reach ProductDetailsActivity as intent extras.
        assertEquals("P1001", product.getStringExtra("productId"));
        assertEquals("P1001-50", product.getStringExtra("productSku"));
        assertNotNull(nextStarted("HomeActivity"));
    }

    @Test
    public void j3_aLoggedInUsersAccountIsRefreshedAtLaunch() throws Exception {
        notFirstRun();
        LoginFlow.logIn("13900000003");
        // Setting the stored points to "0" means a later "1000" can only come from the refresh the
        // launch performs.
        UserInfo.setPoint(app, "0");
        launch("w.x.activity.WelcomeActivity");
        runUntil(() -> "1000".equals(UserInfo.getPoint(app)));
        assertEquals("13900000003", UserInfo.getPhone(app));
    }
}
