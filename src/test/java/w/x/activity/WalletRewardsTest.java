package w.x.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import w.x.LoginFlow;
import w.x.R;
import w.x.ShopTestRunner;

/** J69 my rewards (user.advert.form) and friends' rewards (user.agent.form); J70 the agent details (user.sales.form). */
@RunWith(ShopTestRunner.class)
public class WalletRewardsTest {

    @Before
    public void fresh() {
        LoginFlow.freshStores();
    }

    private static Activity open(String screen) throws Exception {
        Class<? extends Activity> c = Class.forName("w.x.activity." + screen).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    private static TextView field(Activity a, String name) throws Exception {
        java.lang.reflect.Field f = a.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (TextView) f.get(a);
    }

    @Test
    public void rewardAndFriendRewardHeadersShowTheServersCounts() throws Exception {
        LoginFlow.logIn("13900006901");
        Activity reward = open("RewardActivity");
        TextView count = reward.findViewById(R.id.mrh_activity_count);
        ShopTestRunner.idleUntil(() -> count.getText().length() > 0);
        assertEquals("共参与0个活动", count.getText().toString());
        assertEquals("0", ((TextView) reward.findViewById(R.id.mrh_friend_count)).getText().toString());
        assertEquals("0.00", ((TextView) reward.findViewById(R.id.mrh_price)).getText().toString());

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
        ShopTestRunner.idleUntil(() -> commission.getText().length() > 0);
        assertEquals("0.00", commission.getText().toString());
        assertEquals("0", ((TextView) field(agent, "agentNumber")).getText().toString());
    }
}
