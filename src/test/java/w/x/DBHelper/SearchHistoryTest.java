/*
 * Checks the two SQLite keyword histories directly, with no screen, under the plain
 * RobolectricTestRunner, so no shop server is started; each history is fed keywords and read back
 * with searchAllData, newest first.
 */
package w.x.DBHelper;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The search history kept in SQLite by the product and order search screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTest {

    @Test
    public void productKeywordSearchedAgainComesFirstOnceAndDeleteAndClearWork() {
        ProductSearchHistory history = new ProductSearchHistory(RuntimeEnvironment.getApplication());
        history.insertProductInfo("tea");
        history.insertProductInfo("rice");
        history.insertProductInfo("cup");
        // "tea" inserted again is not stored twice: it moves to the front, giving tea, cup, rice.
        history.insertProductInfo("tea");
        assertEquals(Arrays.asList("tea", "cup", "rice"), history.searchAllData());

        // Deleting the middle entry keeps the order of the rest.
        history.delectProduct("cup");
        assertEquals(Arrays.asList("tea", "rice"), history.searchAllData());

        history.clear();
        assertEquals(Arrays.asList(), history.searchAllData());
    }

    @Test
    public void orderHistoryShowsTheTenNewestKeywords() {
        OrderSearchHistory history = new OrderSearchHistory(RuntimeEnvironment.getApplication());
        // Twelve keywords, "order 1" to "order 12", are stored oldest first.
        for (int i = 1; i <= 12; i++) {
            history.insertProductInfo("order " + i);
        }
        assertEquals(10, history.searchAllData().size());
        assertEquals("order 12", history.searchAllData().get(0));
        // Newest first and capped at ten: 12 down to 3 is ten entries, so "order 1" and "order 2"
        // are left out.
        assertEquals("order 3", history.searchAllData().get(9));
    }
}
