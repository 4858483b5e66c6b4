/*
 * Opens a theme without logging in, waits for its three product rows, and taps the first row
 * twice. The logged-out tap starts LoginActivity. After LoginFlow.logIn the same tap starts
 * ProductDetailsActivity with a productId beginning with P.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * A theme (form.activity.detail) lists its products under its picture; a product opens its details, and only
 * for a logged-in user (a logged-out tap goes to the login screen).
 */
@RunWith(ShopTestRunner.class)
public class LegacyThemeTest {

    @Test
    public void themeListsItsProductsAndOpensOneAfterLogin() throws Exception {
        Activity screen = LegacyScreens.open("ThemeActivity", new Intent().putExtra("activity_no", "PRO01"));
        View list = screen.findViewById(R.id.theme_listView);
        // Waiting for exactly three names both waits for the load and fixes the product count.
        ShopTestRunner.idleUntil(() -> BrowseScreens.texts(list, R.id.pi_name).size() == 3);
        List<String> names = BrowseScreens.texts(list, R.id.pi_name);

        BrowseScreens.tapRow(list, R.id.pi_name, names.get(0));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Logging in while the screen stays open shows that the login check runs on each tap, not
        // once when the screen is created.
        LoginFlow.logIn("13900991031");
        BrowseScreens.tapRow(list, R.id.pi_name, names.get(0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Only the first character is checked, so any productId starting with P passes.
        assertEquals("P", next.getStringExtra("productId").substring(0, 1));
    }
}
