/*
 * Logs users in and opens the reward screens by class name, then checks header counts and row
 * texts once the server's answer has filled them. The first two tests use fresh users, so every
 * count and sum reads zero. The last test registers a friend with the user's id as invite code and
 * has the friend join AD01, which yields one row on both the own and the friends' reward lists.
 * field reads a private view of an activity by reflection, and texts lays a list out before
 * reading its rows.
 */
package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/**
 * My rewards (user.advert.form) and friends' rewards (user.agent.form), whose rows show only the last 4 digits of a
 * phone; the agent details (user.sales.form).
 */
@RunWith(ShopTestRunner.class)
public class WalletRewardsTest {

    /**
     * The name is resolved under w.x.activity; an unknown name throws ClassNotFoundException and
     * fails the test rather than skipping it.
     */
    private static Activity open(String screen) throws Exception {
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    private static TextView field(Activity a, String name) throws Exception {
        // getDeclaredField searches only the activity's own class, so a renamed field or one
        // declared in a superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (TextView) f.get(a);
    }

    @Test
    public void rewardAndFriendRewardHeadersShowTheServersCounts() throws Exception {
        LoginFlow.logIn("13900006901");
        Activity reward = open("RewardActivity");
        TextView count = reward.findViewById(R.id.mrh_activity_count);
        // The header text stays empty until the server answer is shown, so non-empty text marks
        // the load as done.
        ShopTestRunner.idleUntil(() -> count.getText().length() > 0);
        assertEquals("共参与0个活动", count.getText().toString());
        assertEquals("0", ((TextView) reward.findViewById(R.id.mrh_friend_count)).getText().toString());
        assertEquals("0.00", ((TextView) reward.findViewById(R.id.mrh_price)).getText().toString());

        // The friends' reward screen is a separate activity with its own header ids (mrfh_),
        // checked the same way.
        Activity friends = open("MineFriendRewardActivity");
        TextView friendCount = friends.findViewById(R.id.mrfh_activity_count);
        ShopTestRunner.idleUntil(() -> friendCount.getText().length() > 0);
        assertEquals("共参与0个活动", friendCount.getText().toString());
        assertEquals("0.00", ((TextView) friends.findViewById(R.id.mrfh_price)).getText().toString());
    }

    @Test
    public void agentDetailsShowAgentsAndCommission() throws Exception {
        LoginFlow.logIn("13900007001");
        Activity agent = open("AgentDetailsActivity");
        // the header lives in the adapter (BaseQuickAdapter), not laid out in the test window: read the screen's own views
        TextView commission = field(agent, "commission");
        // The commission text is empty until the answer arrives; the agent count is read after it,
        // from the same answer.
        ShopTestRunner.idleUntil(() -> commission.getText().length() > 0);
        assertEquals("0.00", commission.getText().toString());
        assertEquals("0", ((TextView) field(agent, "agentNumber")).getText().toString());
    }

    @Test
    public void rewardRowsShowOnlyTheLastFourDigitsOfThePhone() throws Exception {
        // logIn returns the user's id, which friend passes as invite_code when it registers the
        // new phone; join then runs as the friend, using the id that friend returns.
        String me = LoginFlow.logIn("13916601069");
        // a friend registered with my invite code joined the 朋友圈 campaign
        WalletFixture.join(new CartFixture(WalletFixture.friend(me, "13916601169")), "AD01");

        Activity reward = open("RewardActivity");
        RecyclerView mine = reward.findViewById(R.id.reward_new_listView);
        ShopTestRunner.idleUntil(() -> texts(mine, R.id.mri_phone).size() == 1);
        // Only the friend's last four digits show: 13916601169 ends in 1169.
        assertEquals("[1169]", texts(mine, R.id.mri_phone).toString());

        Activity friends = open("MineFriendRewardActivity");
        RecyclerView theirs = friends.findViewById(R.id.reward_new_listView);
        ShopTestRunner.idleUntil(() -> texts(theirs, R.id.mrfi_phone).size() == 1);
        // The same friend's row also appears among friends' rewards, with the same four digits.
        assertEquals("[1169]", texts(theirs, R.id.mrfi_phone).toString());
    }

    /** The texts of the rows' views with this id, the list laid out in a phone-sized window. */
    private static List<String> texts(RecyclerView list, int id) {
        // Measuring and laying out creates the row views that CartScreens.all then searches for
        // the id.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (View v : CartScreens.all(list, id)) {
            texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}
